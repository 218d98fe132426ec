/*
 * Binds a list of DiscountItem to item_tickets rows. Each row gets text fields, a nested
 * DiscountsItemsAdapter list of the item's fields and a progress bar of used against total. The
 * activeItem flag is passed to every nested adapter and picks the colours: active rows get a
 * primary-tinted bar, inactive rows get accent-coloured text.
 */
package org.torvitia.clients.ui.component.discountsandcards.fragments.tickets

import android.content.Context
import android.graphics.PorterDuff
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import org.torvitia.clients.R
import org.torvitia.clients.data.entitiesanderrors.DiscountItem
import org.torvitia.clients.ui.component.discountsandcards.fragments.universaladapters.DiscountsItemsAdapter

class TicketsAdapter(val itemsList: List<DiscountItem>, val context: Context, val activeItem: Boolean): RecyclerView.Adapter<TicketsViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketsViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_tickets, parent, false)
        return TicketsViewHolder(view)
    }
    override fun onBindViewHolder(holder: TicketsViewHolder, position: Int) {
        // The first row copies its bottom margin to its top margin so it has equal spacing on both
        // sides. Other rows reset the top margin to 0, because recycled holders may keep a margin
        // set earlier.
        if (holder.adapterPosition == 0){
            val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = params.bottomMargin
        }else{
            val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = 0
        }
        holder.textViewPositionName.text = itemsList[position].name
        // The number is prefixed with the № sign, so 42 is shown as "№ 42".
        val cardNumber = "№ ${itemsList[position].number}"
        holder.textViewCardNumber.text = cardNumber
        holder.textViewCardPercentage.text = itemsList[position].value
        holder.textViewCardArea.text = itemsList[position].info
        holder.recyclerViewValues.layoutManager = LinearLayoutManager(context)
        // fields must be non-null or the !! throws; null entries are dropped before the nested
        // adapter receives the list.
        holder.recyclerViewValues.adapter = DiscountsItemsAdapter(itemsList[position].fields!!.filterNotNull(), context, activeItem)
        // Nested scrolling is turned off so the inner list does not scroll on its own inside the
        // outer list.
        holder.recyclerViewValues.isNestedScrollingEnabled = false

        // For progress bar
        val total = itemsList[position].total
        // total and used must be non-null. For total 10 and used 3, the bar shows 3 of 10.
        holder.progressBar.max = total!!
        val used = itemsList[position].used
        holder.progressBar.progress = used!!
        if (activeItem){
            // mutate() gives this bar its own drawable state, so the tint does not carry over to
            // other bars that share the same drawable.
            val progressDrawable = holder.progressBar.progressDrawable.mutate()
            progressDrawable.setColorFilter(ContextCompat.getColor(context, R.color.primary), PorterDuff.Mode.SRC_IN)
            holder.progressBar.progressDrawable = progressDrawable
        }else{
            // Inactive rows show their percentage and area text in the accent colour.
            holder.textViewCardPercentage.setTextColor(ContextCompat.getColor(context, R.color.accent))
            holder.textViewCardArea.setTextColor(ContextCompat.getColor(context, R.color.accent))
        }
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }
}
