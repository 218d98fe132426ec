/*
 * Supplies the error row for a paginated list. It inflates item_retry into an anonymous view
 * holder, shows the errorMessage text and routes button clicks to the repeat listener it is given.
 */
package org.torvitia.clients.ui.base.items

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import kotlinx.android.synthetic.main.item_retry.view.*
import org.torvitia.clients.R
import ru.alexbykov.nopaginate.callback.OnRepeatListener
import ru.alexbykov.nopaginate.item.ErrorItem

/**
 * Item for displaying the retry button in case of an error
 */
class RecordsRetryItem : ErrorItem {

    /**
     * A string resource id that is read at bind time, so a new value appears on the next bind.
     */
    var errorMessage: Int = R.string.record_fragment_error

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_retry,
                parent,
                false
            )
        ) {}
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        onRepeatListener: OnRepeatListener?
    ) {
        holder.itemView.tvMessage.setText(errorMessage)
        // The listener may be null, and then a click does nothing.
        holder.itemView.btnRetry.setOnClickListener { onRepeatListener?.onClickRepeat() }
    }
}
