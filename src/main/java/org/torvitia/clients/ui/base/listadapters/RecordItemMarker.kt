package org.torvitia.clients.ui.base.listadapters

/**
 * Marker interface for the records
 */
interface RecordItemMarker
