/*
 * Callback receiving four values of the same type T in one call.
 */
package org.torvitia.clients.ui.base.callback

interface BaseOneActionFourParamCallback<T> {
    fun performAction(firstParam: T, secondParam: T, thirdParam: T, fourthParam: T)
}
