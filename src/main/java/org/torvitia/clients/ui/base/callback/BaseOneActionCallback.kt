/*
 * Callback that receives one value of type T through performAction.
 */
package org.torvitia.clients.ui.base.callback

interface BaseOneActionCallback<T> {

    fun performAction(message: T)
}
