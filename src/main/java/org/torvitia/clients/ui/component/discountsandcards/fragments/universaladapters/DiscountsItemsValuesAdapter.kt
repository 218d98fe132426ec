/*
 * Shows one string per row for a single discount field. Rows of an inactive item are drawn in the
 * accent colour.
 */
package org.torvitia.clients.ui.component.discountsandcards.fragments.universaladapters

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import org.torvitia.clients.R

class DiscountsItemsValuesAdapter(val values:List<String>, val context:Context, val activeItem:Boolean) :RecyclerView.Adapter<ValuesItemsViewHolder>() {
    override fun onBindViewHolder(holder: ValuesItemsViewHolder, position: Int) {
        holder.let {
            it.textViewValue.text = values[position]
            // activeItem is fixed for the whole adapter, so either every row gets the accent
            // colour or every row keeps the layout's own colour.
            if(activeItem.not()){
                it.textViewValue.setTextColor(ContextCompat.getColor(context, R.color.accent))
            }
        }
    }

    override fun getItemCount(): Int {
        return values.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValuesItemsViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_discounts_and_cards_values_value, parent, false)
        return ValuesItemsViewHolder(view)
    }
}
