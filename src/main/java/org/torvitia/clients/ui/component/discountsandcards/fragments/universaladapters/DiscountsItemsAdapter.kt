/*
 * Lists the fields of a discount item. Each row shows a field name above a nested vertical list of
 * that field's values, drawn by DiscountsItemsValuesAdapter. activeItem is passed through
 * unchanged so the nested rows can be coloured.
 */
package org.torvitia.clients.ui.component.discountsandcards.fragments.universaladapters

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import org.torvitia.clients.R
import org.torvitia.clients.data.entitiesanderrors.DiscountItem

class DiscountsItemsAdapter(val fields:List<DiscountItem.Field>, val context:Context, val activeItem:Boolean) :RecyclerView.Adapter<ItemsViewHolder>(){
    override fun onBindViewHolder(holder: ItemsViewHolder, position: Int) {
        holder.let {
            it.textViewName.text = fields[position].name
            // Each bind attaches a fresh layout manager and adapter, so a recycled holder shows
            // only the current field's values.
            it.recyclerViewValues.layoutManager = LinearLayoutManager(context)
            // value must be non-null or !! throws. Null entries inside it are dropped before
            // display.
            it.recyclerViewValues.adapter = DiscountsItemsValuesAdapter(fields[position].value!!.filterNotNull(), context, activeItem)
            // With nested scrolling off, the inner list scrolls with the outer one instead of on
            // its own.
            it.recyclerViewValues.isNestedScrollingEnabled = false
        }
    }

    override fun getItemCount(): Int {
        return fields.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemsViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_discounts_and_cards_value, parent, false)
        return ItemsViewHolder(view)
    }
}
