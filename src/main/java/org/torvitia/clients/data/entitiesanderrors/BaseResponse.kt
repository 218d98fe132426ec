/*
 * Generic response wrapper in which code, result and message may each be null.
 */
package org.torvitia.clients.data.entitiesanderrors

open class BaseResponse<RESULT>(
    val code: Int?,
    val result: RESULT?,
    val message: String?
)
