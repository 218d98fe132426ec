/*
 * One chosen service and attribute pair, with quantity defaulting to one.
 */
package org.torvitia.clients.data.entitiesanderrors

data class SelectedService(
    val serviceId: Int,
    val attributeId: Int,
    val quantity: Int = 1
)
