/*
 * The contract for one view type: decide whether a position is handled, create the holder, and
 * bind it.
 */
package org.torvitia.clients.ui.base.listadapters

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

interface AdapterDelegate<in T> {
    fun isForViewType(items: List<T>, position: Int): Boolean

    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder?

    fun onBindViewHolder(holder: RecyclerView.ViewHolder, items: List<T>, position: Int)
}
