/*
 * Keeps a mutable list of models behind a RecyclerView adapter and pairs each edit with a matching
 * notify call. Inserting into an empty list triggers a full refresh instead of a ranged insert.
 * Other edits report only the positions they touch. Subclasses create and bind holders and may
 * read items directly.
 */
package org.torvitia.clients.ui.base.listadapters

import android.support.v7.widget.RecyclerView

abstract class BaseAdapter<ModelT, ViewHolderT : RecyclerView.ViewHolder> :
        RecyclerView.Adapter<ViewHolderT>() {

    protected val items: MutableList<ModelT> = mutableListOf()

    fun isEmpty() = items.isEmpty()

    override fun getItemCount(): Int = items.size

    /**
     * Returns null for any position outside 0 until size, such as -1 or size.
     */
    fun getItem(position: Int): ModelT? {
        return if (position in (0 until items.size)) items[position]
        else null
    }

    @JvmOverloads
    fun add(item: ModelT, startPosition: Int = items.size) {
        var currentPosition = startPosition
        // A start beyond the end is clamped, so add(x, 10) on a 3-item list inserts at 3.
        if (currentPosition > items.size) currentPosition = items.size

        val previousSize = items.size

        items.add(currentPosition, item)

        if (previousSize == 0) {
            notifyDataSetChanged()
        } else {
            notifyItemInserted(currentPosition)
        }
    }

    open fun addAll(items: List<ModelT>?) {
        addAll(items, this.items.size)
    }

    fun addAll(items: List<ModelT>?, startPosition: Int) {
        if (items.isNullOrEmpty()) return

        val previousSize = this.items.size

        this.items.addAll(startPosition, items)

        if (previousSize == 0) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(startPosition, items.size)
        }
    }

    fun replace(item: ModelT, position: Int): ModelT? {
        var currentPosition = position
        if (currentPosition > items.size) currentPosition = items.size

        val previousItem = items.removeAt(currentPosition)
        items.add(currentPosition, item)

        notifyItemChanged(currentPosition)

        return previousItem
    }

    fun replaceAll(items: List<ModelT>?) {
        clear()
        addAll(items)
    }

    open fun clear() {
        val previousSize = items.size
        items.clear()
        // Reports the removed count taken before clearing, so clearing an empty list reports a
        // range of zero.
        notifyItemRangeRemoved(0, previousSize)
    }

    fun remove(position: Int): ModelT? {
        if (position !in (0 until items.size)) {
            return null
        }

        val removed = items.removeAt(position)

        // Refresh the whole list when the last item has been removed.
        if (items.isEmpty()) {
            notifyDataSetChanged()
        } else {
            notifyItemRemoved(position)
        }

        return removed
    }

    fun removeRange(positionStart: Int, itemCount: Int) {
        if (positionStart < 0 || positionStart >= items.size) {
            return
        }
        // Do not remove past the end of the list
        val remove = if (positionStart + itemCount > items.size) items.size - positionStart else itemCount
        // Removes from the highest index downward, so earlier removals do not shift the positions
        // still to be removed.
        var i = remove - 1
        while (i >= 0) {
            items.removeAt(i + positionStart)
            i--
        }
        notifyItemRangeRemoved(positionStart, remove)
    }
}
