/*
 * Shows a retry row for RetryItem entries and forwards button clicks to Callback.onRetryClick. The
 * click listener is attached once, when the holder is created, and binding does nothing because
 * the row carries no per-item data.
 */
package org.torvitia.clients.ui.base.delegates

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import org.torvitia.clients.R
import org.torvitia.clients.ui.base.listadapters.RecordItemMarker
import org.torvitia.clients.ui.base.listadapters.RetryItem

class RetryDelegate(
        private val callback: Callback,
        context: Context
) : AbstractAdapterDelegate<RetryItem, RecordItemMarker, RetryDelegate.ViewHolder>(context) {

    interface Callback {
        fun onRetryClick()
    }

    override fun isForViewType(item: RecordItemMarker, items: List<RecordItemMarker>, position: Int): Boolean =
            item is RetryItem

    override fun onCreateViewHolder(parent: ViewGroup): RetryDelegate.ViewHolder =
            inflater.inflate(R.layout.item_retry_delegate, parent, false).let { 
                ViewHolder(it).also { 
                    // Set at creation, so recycled holders keep the listener and onBindViewHolder
                    // needs no work.
                    it.btnRetry.setOnClickListener { 
                        callback.onRetryClick()
                    }
                }
            }

    override fun onBindViewHolder(holder: ViewHolder, item: RetryItem) {
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Looked up once per holder; the inflated layout must contain button_retry as a Button.
         */
        val btnRetry: Button = view.findViewById(R.id.button_retry)
    }
}
