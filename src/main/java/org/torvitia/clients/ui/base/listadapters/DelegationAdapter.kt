/*
 * Keeps BaseAdapter's list editing but forwards view-type lookup, holder creation and binding to
 * manager. It passes the current items list each time, so the view type follows each item's
 * position.
 */
package org.torvitia.clients.ui.base.listadapters

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

open class DelegationAdapter<T> : BaseAdapter<T, RecyclerView.ViewHolder>() {

    val manager = AdapterManager<T>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return manager.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        manager.onBindViewHolder(items, position, holder)
    }

    override fun getItemViewType(position: Int): Int {
        return manager.getItemViewType(items, position)
    }

}
