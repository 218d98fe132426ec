/*
 * Holds one notification entry with a single non-null photo string; Gson reads the datetime key
 * into dateTime.
 */
package org.torvitia.clients.data.entitiesanderrors

import com.google.gson.annotations.SerializedName
import org.torvitia.clients.ui.component.notification.list.adapter.NotificationItemMarker

/**
 * Implementing NotificationItemMarker lets these items be handled as that marker type.
 */
data class NotificationItem(
    val id: Int,
    val title: String,
    val message: String,
    val photo: String,
    @SerializedName("datetime")
    val dateTime: String
): NotificationItemMarker
