/*
 * A row type with no fields, distinguished from other rows only by its class.
 */
package org.torvitia.clients.ui.base.listadapters

class RetryItem : RecordItemMarker {
}
