/*
 * Nested data classes model a reply with an Int code, an optional message and an optional result.
 */
package org.torvitia.clients.data.entitiesanderrors

data class ClientRecordsResponse(
	val code: Int,
	val `message`: String?,
	val result: Result?
) {
	data class Result(
		val `message`: String?,
		val counter: String?,
		val items: List<Item?>?
	) {
		/**
		 * Every field is a nullable String, so the price and the start and end times stay as
		 * unparsed text.
		 */
		data class Item(
			val date: String?,
			val employee: String?,
			val id: String?,
			val price: String?,
			val services: List<String?>?,
			val status: String?,
			val time_end: String?,
			val time_start: String?
		)
	}
}
