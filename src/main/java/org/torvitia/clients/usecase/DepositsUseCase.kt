/*
 * Requests one page of a salon's deposits through the data repository and relays the
 * DepositesListResponse or the error to the caller's callback as received. AbstractUseCase moves
 * the work to the computation scheduler, returns results on the main thread and keeps the
 * subscription in the injected CompositeDisposable for unSubscribe.
 */
package org.torvitia.clients.usecase

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import org.torvitia.clients.data.DataRepository
import org.torvitia.clients.data.entitiesanderrors.DepositesListResponse
import org.torvitia.clients.ui.base.callback.BaseDataGetCallback

class DepositsUseCase @Inject constructor(private val dataRepository: DataRepository,
    private val compositeDisposable: CompositeDisposable) :
    AbstractUseCase() {

    /**
     * Sets the base class's lateinit container, so any request made after construction has
     * somewhere to register.
     */
    init {
        lateinitCompisiteDisposable = compositeDisposable
    }

    fun postGetDeposits(callback: BaseDataGetCallback<DepositesListResponse>, token: String, salonCode: String, pageNumber: Int, perPage: Int) {
        val disposableSingleObserver = object : DisposableSingleObserver<DepositesListResponse>() {
            override fun onSuccess(result: DepositesListResponse) {
                callback.onSuccess(result)
            }

            override fun onError(error: Throwable) {
                callback.onError(error)
            }
        }
        // The page arguments go to the repository unchanged. An empty or out-of-range page is
        // whatever the repository returns.
        addToCompositeIDsposable(dataRepository.postGetDeposits(token, salonCode, pageNumber, perPage), disposableSingleObserver)
    }
}
