/*
 * Models the tickets reply: a status code, an optional message and a nullable result whose items
 * split DiscountItem tickets into active and used lists.
 */
package org.torvitia.clients.data.entitiesanderrors

/**
 * Ответ сервера со списком билетов пользователя
 */
data class TicketsListResponse(
    val code: Int,
    val result: Result?,
    val message: String?
) {
    data class Result(
        val counter: Int?,
        val items: Items?,
        val message: String?
    ) {
        data class Items(
            val active: List<DiscountItem>?,
            val used: List<DiscountItem>?
        )
    }
}
