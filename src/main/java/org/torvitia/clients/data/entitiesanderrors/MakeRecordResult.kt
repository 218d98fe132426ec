/*
 * Wraps the JSON record_id, which Gson reads into recordId, defaulting to 0.
 */
package org.torvitia.clients.data.entitiesanderrors

import com.google.gson.annotations.SerializedName

class MakeRecordResult(
    @SerializedName("record_id")
    val recordId: Int = 0
)
