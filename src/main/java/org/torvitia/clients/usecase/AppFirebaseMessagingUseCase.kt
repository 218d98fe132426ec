/*
 * Sends a token and a device ID through the data repository and passes the server's answer or
 * error unchanged to a BaseDataGetCallback. AbstractUseCase runs the work off the main thread and
 * calls the callback back on it. The injected CompositeDisposable holds the subscription until
 * unSubscribe clears it.
 */
package org.torvitia.clients.usecase

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import org.torvitia.clients.data.DataRepository
import org.torvitia.clients.data.entitiesanderrors.ServerResponse
import org.torvitia.clients.ui.base.callback.BaseDataGetCallback

class AppFirebaseMessagingUseCase @Inject constructor(private val dataRepository: DataRepository,
    private val compositeDisposable: CompositeDisposable) :
    AbstractUseCase() {

    /**
     * Runs at construction, before any method can call addToCompositeIDsposable, which reads this
     * field.
     */
    init {
        lateinitCompisiteDisposable = compositeDisposable
    }

    fun postSendToken(callback: BaseDataGetCallback<ServerResponse>, token: String, deviceID: String) {
        val disposableSingleObserver = object : DisposableSingleObserver<ServerResponse>() {
            override fun onSuccess(result: ServerResponse) {
                callback.onSuccess(result)
            }

            override fun onError(error: Throwable) {
                callback.onError(error)
            }
        }
        // This only starts the request, and the callback runs later on the main thread. If
        // unSubscribe is called first, the callback never runs.
        addToCompositeIDsposable(dataRepository.postSendToken(token, deviceID), disposableSingleObserver)
    }
}
