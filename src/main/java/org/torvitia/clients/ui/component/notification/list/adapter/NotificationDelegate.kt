/*
 * Renders NotificationListItem rows in a mixed notification list. The delegate accepts only items
 * of that type and inflates one row layout per holder. On each bind the holder copies the item's
 * fields into its views and sends row clicks to the onClick callback given at construction.
 */
package org.torvitia.clients.ui.component.notification.list.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

import org.torvitia.clients.R
import org.torvitia.clients.ui.base.delegates.AbstractAdapterDelegate

class NotificationDelegate(context: Context, val onClick: (NotificationListItem) -> Unit)
    : AbstractAdapterDelegate<NotificationListItem, NotificationItemMarker, NotificationDelegate.MyViewHolder<NotificationListItem>>(context) {
    /**
     * Items are selected by type alone, so other NotificationItemMarker kinds are not handled
     * here.
     */
    override fun isForViewType(item: NotificationItemMarker, items: List<NotificationItemMarker>, position: Int): Boolean {
        return item is NotificationListItem
    }

    override fun onBindViewHolder(holder: MyViewHolder<NotificationListItem>, item: NotificationListItem) {
        holder.onBind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // attachToRoot is false so that the RecyclerView, not the inflater, adds the row to the
        // parent.
        val view = inflater.inflate(R.layout.item_notification_list, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(val view: View) : MyViewHolder<NotificationListItem>(view) {
        val date = view.findViewById<TextView>(R.id.notificationDateAndTimeTV)
        val title = view.findViewById<TextView>(R.id.notificationTitleTV)
        val text = view.findViewById<TextView>(R.id.notificationContentTV)
        val image = view.findViewById<RoundedImageView>(R.id.notificationImage)
        val context = view.context

        /**
         * Holders are reused, so every bind resets the text, visibility, listener and image, and
         * nothing from a previous item remains.
         */
        override fun onBind(item: NotificationListItem) {
            date.text = item.formattedDate
            title.text = item.title
            text.text = item.text
            // A null image hides the view, but the Picasso load below still runs with that null.
            image.visibility = if (item.image != null) View.VISIBLE else View.GONE
            view.setOnClickListener { onClick.invoke(item) }
            Picasso.get().load(item.image).into(image)
        }

    }

    abstract class MyViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun onBind(item: T)
    }

}
