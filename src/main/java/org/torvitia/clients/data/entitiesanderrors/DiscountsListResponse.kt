/*
 * Models a reply: a status code, an optional message and an optional result listing DiscountItem
 * entries.
 */
package org.torvitia.clients.data.entitiesanderrors

data class DiscountsListResponse (
    val code: Int,
    val result: Result?,
    val message: String?

){
    data class Result
        (
        val counter: Int?,
        val items: List<DiscountItem>?,
        val message: String?
    )
}
