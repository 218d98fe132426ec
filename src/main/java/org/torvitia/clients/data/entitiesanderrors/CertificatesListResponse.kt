/*
 * Certificate list response whose nested Result carries a counter, a message and Items that
 * separate sold and used DiscountItem lists.
 */
package org.torvitia.clients.data.entitiesanderrors

data class CertificatesListResponse(
    val code: Int,
    val result: Result,
    val message: String?
) {
    data class Result(
        val counter: Int?,
        val items: Items?,
        val message: String?
    ) {
        data class Items(
            val sold: List<DiscountItem>?,
            val used: List<DiscountItem>?
        )
    }
}
