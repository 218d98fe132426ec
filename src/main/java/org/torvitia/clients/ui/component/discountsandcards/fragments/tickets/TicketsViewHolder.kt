/*
 * Holds the views of one ticket row for TicketsAdapter: name, number, percentage, area, a nested
 * list of fields and a progress bar. They are looked up once per holder, so binding only assigns
 * values and the bar's max and progress.
 */
package org.torvitia.clients.ui.component.discountsandcards.fragments.tickets

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ProgressBar

import org.torvitia.clients.R
import org.torvitia.clients.shared.TextViewPlus

class TicketsViewHolder(view: View): RecyclerView.ViewHolder(view) {
    val textViewPositionName = view.findViewById<TextViewPlus>(R.id.text_view_card_name)
    val textViewCardNumber = view.findViewById<TextViewPlus>(R.id.text_view_card_number)
    val textViewCardPercentage = view.findViewById<TextViewPlus>(R.id.text_view_card_percentage)
    val textViewCardArea = view.findViewById<TextViewPlus>(R.id.text_view_card_area)
    val recyclerViewValues = view.findViewById<RecyclerView>(R.id.recycler_view_positions)
    /**
     * TicketsAdapter sets this bar's max from the item's total and its progress from the item's
     * used, and tints it when the row is active.
     */
    val progressBar = view.findViewById<ProgressBar>(R.id.progress_bar)
}
