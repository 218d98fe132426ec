/*
 * Generic list wrapper whose counter is a String, unlike the Int counter in DiscountsListResponse.
 */
package org.torvitia.clients.data.entitiesanderrors

data class ListResult<ITEM_TYPE>(
    val counter: String?,
    val items: List<ITEM_TYPE>?,
    val message: String?
)
