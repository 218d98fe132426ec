/*
 * Requests the list behind postGetTickets for one salon and token, and passes the
 * TicketsListResponse or the error on to a BaseDataGetCallback.
 */
package org.torvitia.clients.usecase

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject
import org.torvitia.clients.data.DataRepository
import org.torvitia.clients.data.entitiesanderrors.TicketsListResponse
import org.torvitia.clients.ui.base.callback.BaseDataGetCallback

class TicketsUseCase @Inject constructor(private val dataRepository : DataRepository,
                                             private val compositeDisposable: CompositeDisposable
):AbstractUseCase(){

    /**
     * This is set during construction, so the inherited holder is in place before postGetTickets
     * is called.
     */
    init {
        lateinitCompisiteDisposable = compositeDisposable
    }

    fun postGetTickets(callback: BaseDataGetCallback<TicketsListResponse>
                       , token:String, salonCode:String){
        // The observer only forwards and does no mapping, so the callback receives the response
        // object exactly as the repository's Single emits it.
        val disposableObserver = object : DisposableSingleObserver<TicketsListResponse>(){
            override fun onSuccess(response: TicketsListResponse) {
                callback.onSuccess(response)
            }

            override fun onError(error: Throwable) {
                callback.onError(error)
            }
        }
        addToCompositeIDsposable(
            dataRepository.postGetTickets(token, salonCode),
            disposableObserver
        )
    }
}
