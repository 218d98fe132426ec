/*
 * Shows each discount item of a DiscountsListResponse as a card row, with the item's fields in a
 * nested list that does not scroll on its own. onCreateViewHolder inflates the card, and
 * onBindViewHolder fills its texts, inner adapter, margins and divider. result and items are read
 * with !! on every call, so both must stay non-null.
 */
package org.torvitia.clients.ui.component.discountsandcards.fragments.discounts

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.torvitia.clients.R
import org.torvitia.clients.data.entitiesanderrors.DiscountsListResponse
import org.torvitia.clients.ui.component.discountsandcards.fragments.universaladapters.DiscountsItemsAdapter

class DiscountsAdapter(val response: DiscountsListResponse, val context: Context):
        RecyclerView.Adapter<ViewHolder>() {

    /**
     * Only the row at adapter position 0 gets a top margin, equal to its bottom margin, so the
     * first card has the same gap above it as the cards below; the else resets recycled views to
     * zero.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
            if(holder.adapterPosition == 0) {
                (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
            }else{
                (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
            }.run{
                holder.textViewPositionName.text = response.result?.items!![position].name
                holder.textViewCardNumber.text = "№ " + response.result?.items!![position].number
                holder.textViewCardPercentage.text = response.result?.items!![position].value
                holder.textViewCardArea.text = response.result?.items!![position].info
                holder.recyclerViewValues.layoutManager = LinearLayoutManager(context)
                holder.recyclerViewValues.adapter = DiscountsItemsAdapter(response.result?.items!![position].fields!!.filterNotNull(), context, true)
                holder.recyclerViewValues.isNestedScrollingEnabled = false
                // This checks the list before nulls are filtered, so fields holding only nulls
                // still show the divider.
                if (response.result?.items!![position].fields!!.isEmpty()) {
                    holder.deviderWithPadding.visibility = View.GONE
                } else {
                    holder.deviderWithPadding.visibility = View.VISIBLE
                }
            }

    override fun getItemCount(): Int = response.result?.items!!.size

    /**
     * Passing the parent with attachToRoot false gives the view RecyclerView layout params, which
     * extend MarginLayoutParams, so the casts in onBindViewHolder hold.
     */
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ViewHolder =
            LayoutInflater.from(context).inflate(
                    R.layout.item_discounts_and_cards, p0, false
            ).run {
                ViewHolder(this)
            }
}
