/*
 * Models three request states: Loading, Success holding a typed state, or Error holding text.
 */
package org.torvitia.clients.data.entitiesanderrors

sealed class RetrofitResult<out STATE> {
    /**
     * Typed with Nothing so that, through the covariant out parameter, this one object fits any
     * RetrofitResult.
     */
    object Loading : RetrofitResult<Nothing>()
    data class Success<STATE>(val state: STATE) : RetrofitResult<STATE>()
    data class Error(val string: String) : RetrofitResult<Nothing>()
}
