/*
 * Holds a server reply that lists records: a status code, an optional message, and an optional
 * result carrying a counter and a record list.
 */
package org.torvitia.clients.data.entitiesanderrors

data class ServerRecordsResponse (
    val code: Int,
    val message: String?,
    val result: Result?
){
    data class Result (
        val message: String?,
        val counter: String?,
        val records: List<Record>?
    ){
        /**
         * Every record field is a nullable string, including price, date and times.
         */
        data class Record (
            val date: String?,
            val employee: String?,
            val id: String?,
            val price: String?,
            val services: String?,
            val status: String?,
            val time_end: String?,
            val time_start: String?
        )
    }
}
