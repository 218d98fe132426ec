/*
 * Models a reply with an Int code, an optional message and an optional result carrying a balance,
 * a counter and deposit items.
 */
package org.torvitia.clients.data.entitiesanderrors

import org.torvitia.clients.ui.base.listadapters.RecordItemMarker

data class DepositesListResponse(
	val code: Int,
	val result: Result?,
	val `message`: String?
) {
	data class Result(
		val balance: String?,
		val counter: String?,
		val items: List<DepositsItem?>?,
		val `message`: String?
	) {
		/**
		 * Deposit items implement RecordItemMarker, so they can be handled as that type; every
		 * field, including value, is a nullable String.
		 */
		data class DepositsItem(
			val date: String?,
			val name: String?,
			val type: String?,
			val value: String?
		): RecordItemMarker
	}
}
