/*
 * Notification row data: formattedDate is shown as it is, and a null image hides the picture.
 */
package org.torvitia.clients.ui.component.notification.list.adapter

import org.threeten.bp.LocalDateTime

class NotificationListItem(
        val id: Int, val date: LocalDateTime?,
        val text: String, val title: String, val image: String?, val formattedDate: String?
) : NotificationItemMarker
