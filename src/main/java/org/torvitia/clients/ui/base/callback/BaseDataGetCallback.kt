/*
 * Callback with separate success and error entry points for data of type T.
 */
package org.torvitia.clients.ui.base.callback

interface BaseDataGetCallback<T> {

    fun onSuccess(result: T)

    fun onError(error: Throwable)
}
