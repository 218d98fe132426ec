/*
 * Holds a row's views, looked up once by id when the holder is created so binding does not search
 * the layout again; CertificatesAdapter fills the four text views, the nested list and the
 * divider.
 */
package org.torvitia.clients.ui.component.discountsandcards.fragments.certificates

import android.support.v7.widget.RecyclerView
import android.view.View

import org.torvitia.clients.R
import org.torvitia.clients.shared.TextViewPlus

class CertificatesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val textViewPositionName : TextViewPlus = view.findViewById(R.id.text_view_card_name)
    val textViewCardNumber : TextViewPlus = view.findViewById(R.id.text_view_card_number)
    val textViewCardPercentage : TextViewPlus = view.findViewById(R.id.text_view_card_percentage)
    val textViewCardArea : TextViewPlus = view.findViewById(R.id.text_view_card_area)
    val recyclerViewValues : RecyclerView = view.findViewById(R.id.recycler_view_positions)
    val deviderWithPadding : View = view.findViewById(R.id.divider_with_padding)
}
