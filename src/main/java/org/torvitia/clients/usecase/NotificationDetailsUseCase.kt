/*
 * Fetches the details of one client notification through the data repository and reports the
 * outcome to a caller-supplied callback. The request is a single-result stream, and its observer
 * forwards exactly one success or one error to the callback. Both the stream and the observer are
 * handed to addToCompositeIDsposable.
 */
package org.torvitia.clients.usecase

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject
import org.torvitia.clients.data.DataRepository
import org.torvitia.clients.data.entitiesanderrors.BaseResponse
import org.torvitia.clients.data.entitiesanderrors.NotificationDetailsResponsePayload
import org.torvitia.clients.ui.base.callback.BaseDataGetCallback

class NotificationDetailsUseCase @Inject constructor(
        private val dataRepository: DataRepository,
        private val compositeDisposable: CompositeDisposable
) : AbstractUseCase() {
    init {
        // This runs during construction, so the base-class field already holds the injected
        // disposable container before any request method here can be called.
        lateinitCompisiteDisposable = compositeDisposable
    }

    fun getNotificationDetails(
            callback: BaseDataGetCallback<BaseResponse<NotificationDetailsResponsePayload>>,
            salonCode: String,
            token: String,
            notificationId: Int
    ) {
        val disposableSingleObserver = object : DisposableSingleObserver<BaseResponse<NotificationDetailsResponsePayload>>() {
            override fun onSuccess(value: BaseResponse<NotificationDetailsResponsePayload>) = callback.onSuccess(value)

            override fun onError(e: Throwable) = callback.onError(e)

        }

        // The caller passes the salon code before the token, but the repository call takes the
        // token first, so the arguments are reordered here.
        addToCompositeIDsposable(
                dataRepository.getClientNotification(token, salonCode, notificationId),
                disposableSingleObserver
        )

    }
}
