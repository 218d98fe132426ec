package org.torvitia.clients.ui.component.records.description

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import org.torvitia.clients.R

/**
 * One row per service: its name and its info line, taken at the same index of the two lists.
 */
class RecordDescriptionPositionsAdapter(
        private val positions: ArrayList<String>,
        private val parameters: ArrayList<String>,
        private val context: Context
) : RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_record_position, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textViewPositionName.text = positions[position]
        holder.textViewPositionInfo.text = parameters[position]
    }

    override fun getItemCount(): Int = positions.size
}
