/*
 * Fetches salon data for a set of salon codes and a token through the data repository and forwards
 * the GetSalonsDataResponse or the error to the caller's callback unchanged. Work runs in the
 * background through AbstractUseCase, results arrive on the main thread, and the injected
 * CompositeDisposable lets unSubscribe cancel the request.
 */
package org.torvitia.clients.usecase

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import org.torvitia.clients.data.DataRepository
import org.torvitia.clients.data.entitiesanderrors.GetSalonsDataResponse
import org.torvitia.clients.ui.base.callback.BaseDataGetCallback

class MainActivityUseCase @Inject constructor(private val dataRepository: DataRepository,
    private val compositeDisposable: CompositeDisposable) :
    AbstractUseCase() {

    /**
     * Assigns the shared container before getSalonsData can use it through
     * addToCompositeIDsposable.
     */
    init {
        lateinitCompisiteDisposable = compositeDisposable
    }

    fun getSalonsData(callback: BaseDataGetCallback<GetSalonsDataResponse>, salonCodes: String, token: String) {
        val disposableSingleObserver = object : DisposableSingleObserver<GetSalonsDataResponse>() {
            override fun onSuccess(result: GetSalonsDataResponse) {
                callback.onSuccess(result)
            }

            override fun onError(error: Throwable) {
                callback.onError(error)
            }
        }
        // salonCodes comes before token in this call, matching the repository's parameter order
        // rather than the order the other use cases use.
        addToCompositeIDsposable(dataRepository.getSalonsData(salonCodes, token), disposableSingleObserver)
    }
}
