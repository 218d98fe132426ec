/*
 * Requests salon data for the given salon codes and passes the repository's single reply or error
 * to a BaseDataGetCallback. It uses the same observer-plus-addToCompositeIDsposable pattern as the
 * other use cases in this package.
 */
package org.torvitia.clients.usecase

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject
import org.torvitia.clients.data.DataRepository
import org.torvitia.clients.data.entitiesanderrors.GetSalonsDataResponse
import org.torvitia.clients.ui.base.callback.BaseDataGetCallback

class SalonActivityUseCase @Inject constructor(
    private val dataRepository : DataRepository,
    private val compositeDisposable: CompositeDisposable):AbstractUseCase(){
    init {
        lateinitCompisiteDisposable = compositeDisposable
    }

    /**
     * token is nullable and is passed to getSalonsData as it is, so a call without a token still
     * reaches the repository; salonCodes is one String, not a list.
     */
    fun getSalonsData(callback: BaseDataGetCallback<GetSalonsDataResponse>, salonCodes:String, token:String?) {

        val disposableObserver = object : DisposableSingleObserver<GetSalonsDataResponse>(){
            override fun onSuccess(response: GetSalonsDataResponse) {
                callback.onSuccess(response)
            }

            override fun onError(error: Throwable) {
                callback.onError(error)
            }
        }
        addToCompositeIDsposable(
            dataRepository.getSalonsData(salonCodes, token),
            disposableObserver
        )
    }
}
