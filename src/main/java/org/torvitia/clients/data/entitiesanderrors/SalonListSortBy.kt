/*
 * Salon list sort orders, each paired with the string sent to the server.
 */
package org.torvitia.clients.data.entitiesanderrors

enum class SalonListSortBy(val serverValue: String) {
    DISTANCE("distance");
}
