/*
 * Describes, as nested immutable data classes, a response about one client appointment record: an
 * integer status code, an optional message and an optional result. The result holds its own
 * message, the record with its list of services, and the salon. Every property except the
 * top-level code is nullable, so callers must handle missing values at each level.
 */
package org.torvitia.clients.data.entitiesanderrors

/**
 * The code field is the only property in the whole tree that can never be null.
 */
data class ClientOneRecordResponse(
    val code: Int,
    val result: Result?,
    val message: String?
) {
    data class Result(
        val message: String?,
        val record: Record?,
        val salon: Salon?
    ) {
        /**
         * Price is a String while duration is an Int, and services appear both as a list and as
         * services_string.
         */
        data class Record(
            val date: String?,
            val employee: String?,
            val employee_avatar: String?,
            val employee_occupation: String?,
            val id: String?,
            val price: String?,
            val services: List<Service>?,
            val status: String?,
            val time_end: String?,
            val time_start: String?,
            val eid: Int?,
            val duration: Int?,
            val services_string: String?,
            val cabinet_id: Int?,
            val can_edit: Boolean?,
            val can_cancel: Boolean?,
            val editable: Boolean?
        ) {
            data class Service(
                val duration: Int?,
                val name: String?,
                val parameter: String?,
                val price: String?
            )
        }

        /**
         * Both the photos list and each of its entries may be null, so two null checks are needed.
         */
        data class Salon(
            val accept_cards: Boolean?,
            val address: String?,
            val capacity: String?,
            val currency: String?,
            val description: String?,
            val distance: String?,
            val distance_m: String?,
            val howfar: String?,
            val id: String?,
            val lat: Double?,
            val lon: Double?,
            val name: String?,
            val phone: String?,
            val phone_mask: String?,
            val photo: String?,
            val logo: String?,
            val photos: List<String?>?,
            val site: String?,
            val wifi: Boolean?,
            val working_time_weekdays: String?,
            val working_time_weekends: String?
        )
    }
}
