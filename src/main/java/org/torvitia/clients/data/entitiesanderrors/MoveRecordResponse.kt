/*
 * Carries a numeric code plus an optional result flag and message.
 */
package org.torvitia.clients.data.entitiesanderrors

data class MoveRecordResponse(
    val code: Int,
    val result: Boolean?,
    val message: String?
)
