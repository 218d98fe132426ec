/*
 * Gets a client's discounts for one salon through the data repository and passes the
 * DiscountsListResponse or the error directly to a BaseDataGetCallback. The inherited helper
 * subscribes in the background, observes on the main thread and adds the subscription to the
 * injected CompositeDisposable, which unSubscribe clears.
 */
package org.torvitia.clients.usecase

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import org.torvitia.clients.data.DataRepository
import org.torvitia.clients.data.entitiesanderrors.DiscountsListResponse
import org.torvitia.clients.ui.base.callback.BaseDataGetCallback

class DiscountsUseCase @Inject constructor(private val dataRepository: DataRepository,
    private val compositeDisposable: CompositeDisposable) :
    AbstractUseCase() {

    /**
     * Done in init so the base class field is ready before the first call to
     * postGetClientDiscounts.
     */
    init {
        lateinitCompisiteDisposable = compositeDisposable
    }

    fun postGetClientDiscounts(callback: BaseDataGetCallback<DiscountsListResponse>, token: String, salonCode: String) {
        val disposableSingleObserver = object : DisposableSingleObserver<DiscountsListResponse>() {
            override fun onSuccess(result: DiscountsListResponse) {
                callback.onSuccess(result)
            }

            override fun onError(error: Throwable) {
                callback.onError(error)
            }
        }
        // The callback is invoked later on the main thread. Calling unSubscribe earlier drops the
        // result.
        addToCompositeIDsposable(dataRepository.postGetClientDiscounts(token, salonCode), disposableSingleObserver)
    }
}
