/*
 * Loads a page of client notifications and separately converts such a response into list items for
 * display, each step reporting to its own callback. mapNotificationResponse accepts the same
 * BaseResponse type that getClientNotifications delivers, so one result can be fed straight into
 * the other. Both methods wrap a repository Single in a DisposableSingleObserver and register it
 * through addToCompositeIDsposable. Each call therefore ends in exactly one onSuccess or onError
 * on its callback.
 */
package org.torvitia.clients.usecase

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject
import org.torvitia.clients.data.DataRepository
import org.torvitia.clients.data.entitiesanderrors.BaseResponse
import org.torvitia.clients.data.entitiesanderrors.ListResult
import org.torvitia.clients.data.entitiesanderrors.NotificationItem
import org.torvitia.clients.ui.base.callback.BaseDataGetCallback
import org.torvitia.clients.ui.component.notification.list.adapter.NotificationListItem

class NotificationListUseCase @Inject constructor(
        private val dataRepository: DataRepository,
        private val compositeDisposable: CompositeDisposable
) : AbstractUseCase() {

    init {
        lateinitCompisiteDisposable = compositeDisposable
    }

    /**
     * The page number is passed on unchanged with no bounds check here. Its base (first page
     * index) and what happens past the last page are whatever the repository request defines.
     */
    fun getClientNotifications(
            callback: BaseDataGetCallback<BaseResponse<ListResult<NotificationItem>>>,
            salonCode: String,
            token: String,
            page: Int
    ) {
        val disposableSingleObserver = object : DisposableSingleObserver<BaseResponse<ListResult<NotificationItem>>>() {

            override fun onSuccess(value: BaseResponse<ListResult<NotificationItem>>) = callback.onSuccess(value)

            override fun onError(e: Throwable) = callback.onError(e)
        }
        // The token comes before the salon code in the repository call, which is the reverse of
        // this method's parameter order.
        addToCompositeIDsposable(dataRepository.getClientNotifications(token, salonCode, page), disposableSingleObserver)
    }


    /**
     * The conversion runs as the repository's own single-result stream rather than inline. Any
     * error that stream signals therefore reaches callback.onError in the same way a request
     * failure does.
     */
    fun mapNotificationResponse(
            callback: BaseDataGetCallback<List<NotificationListItem>>,
            notificationListResponse: BaseResponse<ListResult<NotificationItem>>
    ) {
        val disposableSingleObserver = object : DisposableSingleObserver<List<NotificationListItem>>() {

            override fun onSuccess(value: List<NotificationListItem>) = callback.onSuccess(value)

            override fun onError(e: Throwable) = callback.onError(e)

        }
        addToCompositeIDsposable(dataRepository.mapNotificationClient(notificationListResponse), disposableSingleObserver)

    }

}
