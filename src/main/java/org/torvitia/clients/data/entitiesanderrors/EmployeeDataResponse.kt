/*
 * Models a reply for one employee: a status code, an optional message and an optional result with
 * the employee's details.
 */
package org.torvitia.clients.data.entitiesanderrors

data class EmployeeDataResponse(
    val code: Int,
    val result: Result?,
    val message: String?
){
    /**
     * Every field is nullable, including its own message, so readers must handle each one being
     * absent.
     */
    data class Result(
        val id: String?,
        val name: String?,
        val occupation: String?,
        val photo: String?,
        val record_duration: Int?,
        val record_price: Int?,
        val message: String?
    )
}
