/*
 * Keeps the single text view of a value row so DiscountsItemsValuesAdapter can set its text and
 * colour without repeated lookups.
 */
package org.torvitia.clients.ui.component.discountsandcards.fragments.universaladapters

import android.support.v7.widget.RecyclerView
import android.view.View

import org.torvitia.clients.R
import org.torvitia.clients.shared.TextViewPlus

class ValuesItemsViewHolder(view: View):RecyclerView.ViewHolder(view) {
    val textViewValue = view.findViewById<TextViewPlus>(R.id.text_view_value)
}
