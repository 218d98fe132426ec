/*
 * Renders the header rows of the deposits list, each showing a title and a value text. Any
 * DepoitsHeadItem is routed here, so both the balance header and the history-title header that the
 * adapter inserts pass through this one delegate.
 */
package org.torvitia.clients.ui.component.depositsandbonuses.deposits

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.android.synthetic.main.item_deposits_and_bonuses_head.view.*
import org.torvitia.clients.R
import org.torvitia.clients.ui.base.delegates.AbstractAdapterDelegate
import org.torvitia.clients.ui.base.listadapters.DepoitsHeadItem
import org.torvitia.clients.ui.base.listadapters.RecordItemMarker

class DepositsHeaderDelegate(context: Context) : AbstractAdapterDelegate<DepoitsHeadItem, RecordItemMarker, DepositsHeaderDelegate.DepositsHeaderViewHolder>(context) {

    override fun isForViewType(item: RecordItemMarker, items: List<RecordItemMarker>, position: Int): Boolean {
        return item is DepoitsHeadItem

    }

    override fun onCreateViewHolder(parent: ViewGroup): DepositsHeaderViewHolder {
        val view = inflater.inflate(R.layout.item_deposits_and_bonuses_head, parent, false)
        return DepositsHeaderDelegate.DepositsHeaderViewHolder(view)
    }

    override fun onBindViewHolder(holder: DepositsHeaderViewHolder, item: DepoitsHeadItem) {
        holder.textViewTitle.text = item.headRecordName
        // The history-title row is added with an empty description, so this view stays blank for
        // that row.
        holder.textViewValue.text = item.headRecordescription

    }

    class DepositsHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textViewTitle: TextView = view.text_view_top_title
        val textViewValue: TextView = view.text_view_top_value

    }

}
