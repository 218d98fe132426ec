/*
 * Holds the views of one discount card row: name, number, percentage, area, a nested list and a
 * padded divider. They are looked up once, when the holder is created, so binding a row only
 * assigns values.
 */
package org.torvitia.clients.ui.component.discountsandcards.fragments.discounts

import android.support.v7.widget.RecyclerView
import android.view.View

import org.torvitia.clients.R
import org.torvitia.clients.shared.TextViewPlus

class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
    val textViewPositionName = view.findViewById<TextViewPlus>(R.id.text_view_card_name)
    val textViewCardNumber = view.findViewById<TextViewPlus>(R.id.text_view_card_number)
    val textViewCardPercentage = view.findViewById<TextViewPlus>(R.id.text_view_card_percentage)
    val textViewCardArea = view.findViewById<TextViewPlus>(R.id.text_view_card_area)
    val recyclerViewValues = view.findViewById<RecyclerView>(R.id.recycler_view_positions)
    /**
     * This divider is the only view that differs from TicketsViewHolder, which has a progress bar
     * in its place.
     */
    val deviderWithPadding = view.findViewById<View>(R.id.divider_with_padding)
}
