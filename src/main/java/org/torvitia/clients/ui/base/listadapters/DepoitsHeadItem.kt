/*
 * A header row model with a nullable record name and a nullable description.
 */
package org.torvitia.clients.ui.base.listadapters

class DepoitsHeadItem(
    recordName: String?,
    recordDescription: String?
)  : RecordItemMarker {
    val headRecordName: String? = recordName
    val headRecordescription: String? = recordDescription
}
