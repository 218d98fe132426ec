/*
 * Single-method callback invoked with no arguments and returning nothing.
 */
package org.torvitia.clients.ui.base.callback

interface BaseNoArgsCallback {

    fun onCall()
}
