/*
 * Models a reply whose result holds a nullable list of Code entries, each with a number plus
 * installation, name and photo text.
 */
package org.torvitia.clients.data.entitiesanderrors

data class GetSalonsDataResponse(
    val code: Int,
    val result: Result?,
    val message: String?
) {
    data class Result(
        val codes: List<Code>?,
        val message: String?
    ){
        data class Code(
            val code: Int?,
            val installation: String?,
            val name: String?,
            val photo: String?
        )
    }
}
