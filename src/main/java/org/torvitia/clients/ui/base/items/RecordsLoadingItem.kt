/*
 * Supplies the footer row that the pagination library shows while a page loads. Each holder only
 * wraps an inflated item_loading view, and binding does nothing because the row carries no data.
 */
package org.torvitia.clients.ui.base.items

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import org.torvitia.clients.R
import ru.alexbykov.nopaginate.item.LoadingItem

/**
 * Item for displaying a progress row while the next page loads
 */
class RecordsLoadingItem : LoadingItem {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_loading,
                parent,
                false
            )
        ) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }
}
