/*
 * Fetches a salon's certificates for a token through the data repository and forwards the success
 * or failure to a BaseDataGetCallback without changing it. Scheduling, main-thread delivery and
 * cancellation come from AbstractUseCase, using the CompositeDisposable injected here.
 */
package org.torvitia.clients.usecase

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import org.torvitia.clients.data.DataRepository
import org.torvitia.clients.data.entitiesanderrors.CertificatesListResponse
import org.torvitia.clients.ui.base.callback.BaseDataGetCallback

class CertificatesUseCase @Inject constructor(private val dataRepository: DataRepository,
    private val compositeDisposable: CompositeDisposable) :
    AbstractUseCase() {

    /**
     * This must run before postGetCertificates, because addToCompositeIDsposable adds to this
     * field. Construction guarantees that order.
     */
    init {
        lateinitCompisiteDisposable = compositeDisposable
    }

    fun postGetCertificates(callback: BaseDataGetCallback<CertificatesListResponse>, token: String, salonCode: String) {
        val disposableSingleObserver = object : DisposableSingleObserver<CertificatesListResponse>() {
            override fun onSuccess(result: CertificatesListResponse) {
                callback.onSuccess(result)
            }

            override fun onError(error: Throwable) {
                callback.onError(error)
            }
        }
        // The call returns at once. The callback fires at most once, and never does if unSubscribe
        // runs before the response arrives.
        addToCompositeIDsposable(dataRepository.postGetCertificates(token, salonCode), disposableSingleObserver)
    }
}
