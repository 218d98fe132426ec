/*
 * Holds one discount's data with every field nullable; Field pairs a name with a list of nullable
 * strings.
 */
package org.torvitia.clients.data.entitiesanderrors

data class DiscountItem(
	val expired: Boolean?,
	val fields: List<Field?>?,
	val info: String?,
	val name: String?,
	val number: String?,
	val total: Int?,
	val used: Int?,
	val value: String?
) {
	data class Field(
		val name: String?,
		val value: List<String?>?
	)
}
