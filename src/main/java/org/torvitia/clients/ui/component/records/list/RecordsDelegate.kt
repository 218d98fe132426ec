/*
 * Binds appointment records to rows of a RecyclerView list. isForViewType accepts RecordItem
 * entries, onCreateViewHolder inflates the row layout, and onBindViewHolder fills in the texts. It
 * also picks the title color, status label and icon from the record's status string. Tapping a row
 * starts RecordDescriptionActivity with the record id and the current salonCode as extras, using
 * the Context given to the constructor.
 */
package org.torvitia.clients.ui.component.records.list

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import kotlinx.android.synthetic.main.item_record_for_list.view.*

import org.torvitia.clients.R
import org.torvitia.clients.ui.base.delegates.AbstractAdapterDelegate
import org.torvitia.clients.ui.base.listadapters.RecordItem
import org.torvitia.clients.ui.base.listadapters.RecordItemMarker
import org.torvitia.clients.ui.component.records.description.RecordDescriptionActivity

/**
 * salonCode is set by the owner after construction; until then a tapped row sends "0" as the salon
 * extra.
 */
class RecordsDelegate(
        context: Context,
        private val callback: RecordsDelegate.Callback,
        private val isHistory: Boolean = false
) : AbstractAdapterDelegate<RecordItem, RecordItemMarker, RecordsDelegate.ViewHolder>(context) {
    /**
     * These are resolved once in init from the app's color and drawable resources.
     */
    private val colorPrimary: Int
    private val colorAccent: Int
    private val background: Drawable?
    var salonCode: Int = 0

    interface Callback {
        /**
         * Has an empty default body, so implementers override it only if they need it.
         */
        fun removeNotification(adapterPosition: Int) {}
    }

    init {
        colorPrimary = ContextCompat.getColor(context, R.color.primary)
        colorAccent = ContextCompat.getColor(context, R.color.accent)
        background = ContextCompat.getDrawable(context, R.drawable.bg_business_item)
    }

    /**
     * Returns true only for RecordItem, the one type onBindViewHolder takes; any other
     * RecordItemMarker gets false.
     */
    override fun isForViewType(item: RecordItemMarker, items: List<RecordItemMarker>, position: Int): Boolean {
        return item is RecordItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the XML layout params apply.
        val view = inflater.inflate(R.layout.item_record_for_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RecordItem) {
        holder.textViewStartTime.text = item.timeStart
        holder.textViewEndTime.text = item.timeEnd

        holder.textViewTitles.text = item.titleText
        holder.textViewEmployeeName.text = item.employee
        holder.textViewPrice.text = item.price

        // Clears any icon left from an earlier bind of this recycled holder before a status branch
        // sets its own.
        holder.imageViewTime.setImageResource(0)
        // A missing or unknown status is shown as finished
        when (item.status) {
            "completed" -> {
                holder.textViewTitles.setTextColor(ContextCompat.getColor(context, R.color.accent))
                holder.textViewTime.text = context.getString(R.string.appointment_status_finished)
                holder.imageViewTime.setImageResource(R.drawable.baseline_done_black_18)
            }
            "planned" -> {
                // Only planned records use the primary color; every other status, known or not,
                // uses accent.
                holder.textViewTitles.setTextColor(ContextCompat.getColor(context, R.color.primary))
                holder.textViewTime.text = context.getString(R.string.appointment_status_active)
                holder.imageViewTime.setImageResource(R.drawable.baseline_query_builder_black_18)
            }
            "cancelled" -> {
                holder.textViewTitles.setTextColor(ContextCompat.getColor(context, R.color.accent))
                holder.textViewTime.text = context.getString(R.string.appointment_status_cancaled)
                holder.imageViewTime.setImageResource(R.drawable.baseline_block_black_18)
            }
            else -> {
                holder.textViewTitles.setTextColor(ContextCompat.getColor(context, R.color.accent))
                holder.textViewTime.text = context.getString(R.string.appointment_status_finished)
                holder.imageViewTime.setImageResource(R.drawable.baseline_done_black_18)
            }
        }

        // The listener is replaced on each bind so a recycled row opens its current item;
        // salonCode is read at tap time, so a value of 12 set after binding is sent as "12".
        holder.itemView.setOnClickListener {
            val intent = Intent(context, RecordDescriptionActivity::class.java)
            intent.putExtra("org.torvitia.clients.OPEN_RECORD", item.id)
            // The salon code is put as a String, not an Int, so it must be read back as a string
            // extra.
            intent.putExtra("org.torvitia.clients.OPEN_RECORD_SALON", salonCode.toString())
            context.startActivity(intent)
        }
    }

    /**
     * Each child view is looked up once per holder, so binding does not search the view tree
     * again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textViewStartTime: TextView = view.text_view_start_time
        val textViewEndTime: TextView = view.text_view_end_time
        val textViewTitles: TextView = view.text_view_titles
        val textViewEmployeeName: TextView = view.text_view_employee_name
        val textViewPrice: TextView = view.text_view_price
        val textViewTime: TextView = view.text_view_time
        val imageViewTime: ImageView = view.image_view_time

    }
}
