/*
 * Binds a list of DiscountItem entries to rows inflated from item_discounts_and_cards, one row per
 * entry. Each row takes its name, number, value and info texts from its entry. Each row also hosts
 * a vertical nested list whose DiscountsItemsAdapter gets that entry's non-null fields and the
 * same activeItem flag. When activeItem is false, the value and info texts are drawn in the accent
 * color.
 */
package org.torvitia.clients.ui.component.discountsandcards.fragments.certificates

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.torvitia.clients.R
import org.torvitia.clients.data.entitiesanderrors.DiscountItem
import org.torvitia.clients.ui.component.discountsandcards.fragments.universaladapters.DiscountsItemsAdapter

class CertificatesAdapter(
        val itemsList: List<DiscountItem>,
        val context: Context,
        val activeItem: Boolean
) : RecyclerView.Adapter<CertificatesViewHolder>() {

    override fun getItemCount(): Int {
        return itemsList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CertificatesViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_discounts_and_cards, parent, false)
        return CertificatesViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CertificatesViewHolder, position: Int) {
        // The first item gets a top margin equal to its bottom margin, the rest get none
        if (holder.adapterPosition == 0){
            (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        } else {
            (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
        }
        holder.textViewPositionName.text = itemsList[position].name
        holder.textViewCardNumber.text = "\u2116 ${itemsList[position].number}"
        holder.textViewCardPercentage.text = itemsList[position].value
        holder.textViewCardArea.text = itemsList[position].info
        // A fresh layout manager and adapter are set on each bind, so a recycled row shows only
        // the fields of the entry now at this position.
        holder.recyclerViewValues.layoutManager = LinearLayoutManager(context)
        holder.recyclerViewValues.adapter = DiscountsItemsAdapter(itemsList[position].fields!!.filterNotNull(), context, activeItem)
        // fields must be non-null here, as on the line above; the size counts null entries too, so
        // a list holding only nulls keeps the divider visible.
        if (itemsList[position].fields!!.size == 0){
            holder.deviderWithPadding.visibility = View.GONE
        } else {
            holder.deviderWithPadding.visibility = View.VISIBLE
        }
        // Turning off nested scrolling lets the inner list move with the outer one instead of
        // taking the scroll gestures itself.
        holder.recyclerViewValues.isNestedScrollingEnabled = false
        if (!activeItem){
            holder.textViewCardPercentage.setTextColor(ContextCompat.getColor(context, R.color.accent))
            holder.textViewCardArea.setTextColor(ContextCompat.getColor(context, R.color.accent))
        }
    }
}
