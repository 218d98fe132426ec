/*
 * Registers a single notification delegate. A marker-typed onClick fits the delegate's
 * NotificationListItem callback because function parameter types are contravariant.
 */
package org.torvitia.clients.ui.component.notification.list.adapter

import android.content.Context

import org.torvitia.clients.ui.base.listadapters.DelegationAdapter

class NotificationsAdapter(context: Context, val onClick: (NotificationItemMarker) -> Unit)
    : DelegationAdapter<NotificationItemMarker>() {

    init {
        manager.addDelegate(NotificationDelegate(context, onClick))
    }

}
