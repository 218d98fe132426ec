/*
 * Keeps the name text view and the nested values list of one field row, looked up once so
 * DiscountsItemsAdapter can refill them on each bind.
 */
package org.torvitia.clients.ui.component.discountsandcards.fragments.universaladapters

import android.support.v7.widget.RecyclerView
import android.view.View

import org.torvitia.clients.R
import org.torvitia.clients.shared.TextViewPlus

class ItemsViewHolder(view: View):RecyclerView.ViewHolder(view){
    val textViewName = view.findViewById<TextViewPlus>(R.id.text_view_name)
    val recyclerViewValues = view.findViewById<RecyclerView>(R.id.recycler_view_values)
}
