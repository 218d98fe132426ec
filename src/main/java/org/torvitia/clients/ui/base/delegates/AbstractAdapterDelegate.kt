package org.torvitia.clients.ui.base.delegates

import android.content.Context
import android.content.res.Resources
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import org.torvitia.clients.ui.base.listadapters.AdapterDelegate

abstract class AbstractAdapterDelegate<I : T, T, VH : RecyclerView.ViewHolder>(
        protected val context: Context
) : AdapterDelegate<T> {

    /**
     * Built once from the constructor context and shared with subclasses for inflating rows and
     * reading resources.
     */
    protected val inflater: LayoutInflater = LayoutInflater.from(context)
    protected val resources: Resources = context.resources

    protected abstract fun isForViewType(item: T,
                                         items: List<T>,
                                         position: Int): Boolean

    override fun isForViewType(items: List<T>, position: Int): Boolean {
        return isForViewType(items[position], items, position)
    }

    abstract override fun onCreateViewHolder(parent: ViewGroup): VH

    protected abstract fun onBindViewHolder(holder: VH,
                                            item: I)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, items: List<T>, position: Int) {
        onBindViewHolder(holder as VH, items[position] as I)
    }
}
