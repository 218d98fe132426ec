/*
 * Holds one notification's id, title, message, datetime and optional photo list.
 */
package org.torvitia.clients.data.entitiesanderrors

data class NotificationDetailsResponsePayload(
    val id: Int,
    val title: String,
    val message: String,
    val photos: List<String>?,
    val datetime: String
)
