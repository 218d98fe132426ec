/*
 * A row type with no fields that carries no data, only its type.
 */
package org.torvitia.clients.ui.base.listadapters

class SearchInputItem : RecordItemMarker {
}
