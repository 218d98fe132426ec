/*
 * A record row model in which only titleText is non-null and every other field may be null.
 */
package org.torvitia.clients.ui.base.listadapters

import org.threeten.bp.LocalDateTime

class RecordItem(
    val id: String?,
    val createdAt: LocalDateTime?,
    val titleText: String,
    val status: String?,
    val employee: String?,
    val price: String?,
    val timeStart: String?,
    val timeEnd: String?

): RecordItemMarker
