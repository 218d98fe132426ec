/*
 * A row type with no fields, recognised by its class alone.
 */
package org.torvitia.clients.ui.base.listadapters

class EmptySearchResultItem : RecordItemMarker {
}
