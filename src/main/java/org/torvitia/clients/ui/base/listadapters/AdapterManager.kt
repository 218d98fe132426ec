package org.torvitia.clients.ui.base.listadapters

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

/**
 * Keeps the delegates in the order they were added; a view type is the index of the first
 * delegate that takes the item. A delegate of a class already held takes that one's place, as a
 * retained list's fragment adds its delegates again for each new view.
 */
class AdapterManager<T> {

    private val delegates = mutableListOf<AdapterDelegate<T>>()

    fun addDelegate(delegate: AdapterDelegate<T>) {
        val held = delegates.indexOfFirst { it.javaClass == delegate.javaClass }
        if (held >= 0) delegates[held] = delegate else delegates.add(delegate)
    }

    fun getItemViewType(items: List<T>, position: Int): Int =
            delegates.indexOfFirst { it.isForViewType(items, position) }

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            delegates[viewType].onCreateViewHolder(parent)!!

    fun onBindViewHolder(items: List<T>, position: Int, holder: RecyclerView.ViewHolder) {
        delegates[holder.itemViewType].onBindViewHolder(holder, items, position)
    }
}
