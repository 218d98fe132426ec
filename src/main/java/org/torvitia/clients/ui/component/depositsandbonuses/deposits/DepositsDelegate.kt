/*
 * Renders one deposit history entry as a list row. The adapter first asks isForViewType whether an
 * item belongs here, then inflates the history row layout into a holder, and finally binds the
 * name, value and date, coloring the value by the entry's type. The holder looks up the three text
 * views once per inflated row, so binding only assigns text and color.
 */
package org.torvitia.clients.ui.component.depositsandbonuses.deposits

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.android.synthetic.main.item_deposites_and_bonuses_history.view.*
import org.torvitia.clients.R
import org.torvitia.clients.data.entitiesanderrors.DepositesListResponse
import org.torvitia.clients.ui.base.delegates.AbstractAdapterDelegate
import org.torvitia.clients.ui.base.listadapters.RecordItemMarker

class DepositsDelegate(context: Context)
    : AbstractAdapterDelegate<DepositesListResponse.Result.DepositsItem, RecordItemMarker, DepositsDelegate.DepositsViewHolder>(context) {

    /**
     * Matches on the item's class alone; the surrounding list and the position are not consulted.
     */
    override fun isForViewType(item: RecordItemMarker, items: List<RecordItemMarker>, position: Int): Boolean {
        return item is DepositesListResponse.Result.DepositsItem

    }

    override fun onCreateViewHolder(parent: ViewGroup): DepositsDelegate.DepositsViewHolder {
        val view = inflater.inflate(R.layout.item_deposites_and_bonuses_history, parent, false)
        return DepositsDelegate.DepositsViewHolder(view)
    }

    override fun onBindViewHolder(holder: DepositsDelegate.DepositsViewHolder, item: DepositesListResponse.Result.DepositsItem) {
        holder.textViewCardName.text = item.name
        holder.textViewCardValue.text = item.value
        holder.textViewCardDate.text = item.date
        // Only the exact type "plus" gets the accent color, and any other type gets red. Because
        // both branches set a color, a recycled holder never keeps the color of its previous
        // entry.
        if(item.type=="plus"){
            holder.textViewCardValue.setTextColor(ContextCompat.getColor(context, R.color.accent))
        } else {
            holder.textViewCardValue.setTextColor(ContextCompat.getColor(context, R.color.app_red_color))
        }
    }

    class DepositsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textViewCardName: TextView = view.text_view_card_name
        val textViewCardValue: TextView = view.text_view_card_value
        val textViewCardDate: TextView = view.text_view_card_date
    }
}
