/*
 * Holds the mixed rows of the deposits screen and places two header rows before the first added
 * item. currentTitle and currentValue are copied into the balance header at that moment, so they
 * must be set before the first non-empty addAll; later changes do not reach a header that is
 * already in the list. Retry and empty-search markers are appended to and removed from the tail.
 */
package org.torvitia.clients.ui.component.depositsandbonuses.deposits

import android.content.Context
import org.torvitia.clients.R
import org.torvitia.clients.ui.base.listadapters.DelegationAdapter
import org.torvitia.clients.ui.base.listadapters.DepoitsHeadItem
import org.torvitia.clients.ui.base.listadapters.EmptySearchResultItem
import org.torvitia.clients.ui.base.listadapters.RecordItem
import org.torvitia.clients.ui.base.listadapters.RecordItemMarker
import org.torvitia.clients.ui.base.listadapters.RetryItem
import org.threeten.bp.LocalDate

class DepositsItemAdapter( val context: Context) : DelegationAdapter<RecordItemMarker>() {
    var currentValue = "0 руб."
    var currentTitle = ""

    var headerNotAdded = true

    override fun addAll(items: List<RecordItemMarker>?) {
        // A null or empty batch adds nothing, so the headers appear only together with real items.
        if (items.isNullOrEmpty()) return
        items?.forEach {

            // The balance header and the history title go in once, before the first item
            if (headerNotAdded) {
                headerNotAdded = false
                add(DepoitsHeadItem(currentTitle,currentValue))


                val deps = context.getString(R.string.history_of_changes)
                add(DepoitsHeadItem(deps, ""))
            }

            add(it)
        }


    }



    /**
     * Only asks the row at this position to redraw; the list contents stay the same.
     */
    fun removeBusinessItemNotification(position: Int) {
        notifyItemChanged(position)
    }


    /**
     * Single shared marker instances are reused across show and remove calls.
     */
    private val retryItem: RetryItem = RetryItem()
    private val emptySearchResultItem: EmptySearchResultItem = EmptySearchResultItem()

    /**
     * Returns null when the record has no creation time.
     */
    protected fun retrieveLocalDate(item: RecordItem): LocalDate? {
        return item.createdAt?.toLocalDate()
    }

    /**
     * headerNotAdded is left unchanged here, so headers are not inserted again after clearing.
     */
    override fun clear() {
        super.clear()

    }

    fun showEmptySearchResultItem() {
        add(emptySearchResultItem)
    }

    fun removeEmptySearchResultItem() {
        // Expects a non-empty list, since last() throws on an empty one; only a trailing
        // empty-search marker is removed.
        if (items.last() is EmptySearchResultItem)
            remove(items.size - 1)
    }

    fun showRetryItem() {
        // The empty check runs first so last() is never called on an empty list, and a second
        // retry row is never appended.
        if (items.isEmpty() || items.last() !is RetryItem) {
            add(retryItem)
        }
    }

    fun removeRetryItem() {
        if (items.last() is RetryItem)
            remove(items.size - 1)
    }

}
