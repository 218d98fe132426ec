/*
 * Describes an employee with optional name, occupation and photo; record_duration and record_price
 * map to Int fields that default to 0.
 */
package org.torvitia.clients.data.entitiesanderrors

import com.google.gson.annotations.SerializedName

data class ReservationEmployee(
    val id : Int,
    val name : String?,
    val occupation : String?,
    val photo : String?,
    @SerializedName("record_duration")
    val recordDuration : Int = 0,
    @SerializedName("record_price")
    val recordPrice : Int = 0
)
