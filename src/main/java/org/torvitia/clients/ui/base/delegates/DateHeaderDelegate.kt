/*
 * Binds DateHeaderItem rows, whose root view must be a TextView. The background colour follows the
 * item's status, and the top margin depends on whether the row is first. The text gains a "today"
 * or "tomorrow" template when formattedDateShort matches the current or next date. Those dates are
 * built as day, 1-based month and year separated by spaces, without zero padding.
 */
package org.torvitia.clients.ui.base.delegates

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.util.Calendar
import org.torvitia.clients.R
import org.torvitia.clients.ui.base.listadapters.DateHeaderItem
import org.torvitia.clients.ui.base.listadapters.RecordItemMarker

class DateHeaderDelegate(
        context: Context
) : AbstractAdapterDelegate<DateHeaderItem, RecordItemMarker, DateHeaderDelegate.ViewHolder>(context) {

    override fun isForViewType(item: RecordItemMarker, items: List<RecordItemMarker>, position: Int): Boolean =
            item is DateHeaderItem

    override fun onCreateViewHolder(parent: ViewGroup): DateHeaderDelegate.ViewHolder =
            inflater.inflate(R.layout.item_date_header_delegate, parent, false).let {
                ViewHolder(it)
            }

    override fun onBindViewHolder(holder: ViewHolder, item: DateHeaderItem) {

        // Both branches set the margin explicitly because layout params persist on recycled views.
        // The first row has none; later rows copy their bottom margin to the top.
        if (holder.adapterPosition == 0) {
            (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
        } else {
            (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        }

        // Only the exact string "planned" gets the primary colour; any other status, including
        // null, gets the accent colour.
        if (item.provideRecordStatus == "planned") {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.primary))
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.accent))
        }

        val todayDate = Calendar.getInstance()
        // MONTH is 0-based, hence the + 1: a calendar with day 5 and month index 2 yields "5 3 "
        // followed by the year.
        val todayDateString = "${todayDate[Calendar.DAY_OF_MONTH]} ${todayDate[Calendar.MONTH] + 1} ${todayDate[Calendar.YEAR]}"
        // This mutates todayDate in place; tomorrowDate below is the same object, which works only
        // because todayDateString was already built.
        todayDate.apply {
            add(Calendar.HOUR_OF_DAY, 24) // move on to the same time tomorrow
        }
        val tomorrowDate = todayDate
        val tomorrowDateString = "${tomorrowDate[Calendar.DAY_OF_MONTH]} ${tomorrowDate[Calendar.MONTH] + 1} ${tomorrowDate[Calendar.YEAR]}"
        // Today is checked before tomorrow; if neither matches, the plain formattedDate is shown.
        when {
            item.formattedDateShort == todayDateString ->
                holder.itemView.let {
                    (it as TextView).text = context.getString(
                            R.string.date_template_today,
                            item.formattedDate
                    )
                }
            item.formattedDateShort == tomorrowDateString ->
                holder.itemView.let {
                    (it as TextView).text = context.getString(
                            R.string.date_template_tomorrow,
                            item.formattedDate
                    )
                }
            else ->
                holder.itemView.let {
                    (it as TextView).text = item.formattedDate
                }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
