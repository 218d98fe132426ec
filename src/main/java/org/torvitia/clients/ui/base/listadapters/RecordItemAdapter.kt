package org.torvitia.clients.ui.base.listadapters

import org.threeten.bp.LocalDate

/**
 * Every input item must be a RecordItem; addAll casts each one.
 */
class RecordItemAdapter : DelegationAdapter<RecordItemMarker>() {

    /**
     * initial currentCreatedAt with null for creating header once
     */
    protected var currentCreatedAt: LocalDate? = null

    /**
     * One shared instance, so the retry row is found by type, not identity.
     */
    private val retryItem = RetryItem()
    private val emptySearchResultItem = EmptySearchResultItem()

    /**
     * if no header has been created yet, a header for the first item is added;
     * then for every item whose date differs from the current one a new header
     * with that date is added before the item
     */
    override fun addAll(items: List<RecordItemMarker>?) {
        if (items.isNullOrEmpty()) return

        if (currentCreatedAt == null) {
            currentCreatedAt = retrieveLocalDate(items.first() as RecordItem)
            add(DateHeaderItem(currentCreatedAt, (items.first() as RecordItem).status))
        }

        for (item in items) {
            val business = item as RecordItem
            val createdAt = retrieveLocalDate(business)
            // A record with no date gets no header and stays under the previous one.
            if (createdAt != null && createdAt != currentCreatedAt) {
                add(DateHeaderItem(createdAt, business.status))
                currentCreatedAt = createdAt
            }
            add(item)
        }
    }

    fun removeBusinessItemNotification(position: Int) {
        notifyItemChanged(position)
    }

    /**
     * retrieve only LocalDate
     */
    protected fun retrieveLocalDate(item: RecordItem): LocalDate? {
        return item.createdAt?.toLocalDate()
    }

    /**
     * clear current list and  initial currentCreatedAt with null
     */
    override fun clear() {
        // Reset before clearing so the next load starts again with a header.
        currentCreatedAt = null
        super.clear()
    }

    fun showEmptySearchResultItem() {
        add(emptySearchResultItem)
    }

    fun removeEmptySearchResultItem() {
        if (items.lastOrNull() is EmptySearchResultItem) {
            remove(items.size - 1)
        }
    }

    fun showRetryItem() {
        // Only adds when the last row is not already a retry row, so repeats never stack.
        if (items.isEmpty() || items.last() !is RetryItem) {
            add(retryItem)
        }
    }

    fun removeRetryItem() {
        // Only the last row is checked; a retry row elsewhere stays.
        if (items.lastOrNull() is RetryItem) {
            remove(items.size - 1)
        }
    }
}
