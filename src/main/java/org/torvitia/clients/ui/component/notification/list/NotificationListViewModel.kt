/*
 * Loads the client's notifications page by page and pushes them to a view through callback fields.
 * postGetClientNotifications checks connectivity, shows progress and asks the use case for the
 * current page. checkResultCode takes the reply and, when the code is 0 and items are present,
 * hands it to mapNotificationsData. That method converts the items through the use case, shows
 * them, then either advances page or fires onAllRecordsLoaded. The isLoading flag blocks
 * overlapping requests, and the error branches end in performDefaultErrorActionsWithMessage, which
 * clears that flag.
 */
package org.torvitia.clients.ui.component.notification.list

import android.arch.lifecycle.ViewModel
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log
import com.crashlytics.android.Crashlytics
import javax.inject.Inject
import org.torvitia.clients.R
import org.torvitia.clients.data.entitiesanderrors.BaseResponse
import org.torvitia.clients.data.entitiesanderrors.ListResult
import org.torvitia.clients.data.entitiesanderrors.NotificationItem
import org.torvitia.clients.ui.base.callback.BaseDataGetCallback
import org.torvitia.clients.ui.base.callback.BaseNoArgsCallback
import org.torvitia.clients.ui.base.callback.BaseOneActionCallback
import org.torvitia.clients.ui.component.notification.list.adapter.NotificationListItem
import org.torvitia.clients.usecase.NotificationListUseCase
import org.torvitia.clients.utils.StringProvider

class NotificationListViewModel @Inject constructor(private val notificationListUseCase: NotificationListUseCase,
                                                    private val stringProvider: StringProvider) : ViewModel() {

    private val TORVITIA_TAG = "TORVITIA1_REC_LIST_VM"
    /**
     * Assumed page size, used only by allLoaded to compare the server's total with the number of
     * pages fetched so far.
     */
    private val perPage = 10
    private var defaultErrorString = stringProvider.getString(R.string.an_error_occurred_try_again)
    /**
     * Total number of records reported by the server; it is read only from the first page's
     * counter.
     */
    private var recordsCount = 0
    /**
     * Set to true just before a request and cleared after a successful mapping or in
     * performDefaultErrorActionsWithMessage, so a new request can only start once one of these has
     * run.
     */
    private var isLoading = false
    /**
     * One-based index of the next page to request; it grows by one after each displayed page while
     * records remain.
     */
    var page = 1

    var clientResponse: BaseResponse<ListResult<NotificationItem>>? = null

    /**
     * All these callbacks must be assigned before postGetClientNotifications is called, or the first
     * access throws.
     */
    lateinit var showDataCallback: BaseOneActionCallback<List<NotificationListItem>>
    lateinit var showProgressCallback: BaseOneActionCallback<Boolean>
    lateinit var hideLoadProgressCallback: BaseNoArgsCallback
    lateinit var showLoadErrorCallback: BaseOneActionCallback<Int>
    lateinit var hideLoadErrorCallback: BaseNoArgsCallback
    lateinit var showMessageCallback: BaseOneActionCallback<String>
    lateinit var onAllRecordsLoaded: BaseNoArgsCallback

    /**
     * Sent with every request, so the caller must set these before calling
     * postGetClientNotifications.
     */
    var token: String = ""
    var salonCode: String = ""


    fun postGetClientNotifications(context: Context) {
        // A call made while a request is outstanding is dropped without any feedback.
        if (isLoading) return

        if (!checkInternetConnection(context)) {
            val message = context.getString(R.string.no_internet_message)
            performDefaultErrorActionsWithMessage(message)
            return
        }

        hideLoadErrorCallback.onCall()
        showProgressCallback.performAction(true)
        isLoading = true

        val callback = object : BaseDataGetCallback<BaseResponse<ListResult<NotificationItem>>> {
            override fun onSuccess(result: BaseResponse<ListResult<NotificationItem>>) {
                clientResponse = result
                // Action number 1 selects the list branch of checkResultCode.
                checkResultCode(result, 1)
            }

            override fun onError(error: Throwable) {
                Log.e(TORVITIA_TAG, "MyError - ${error.localizedMessage}", error)
                Crashlytics.logException(error)
                performDefaultErrorActionsWithMessage(defaultErrorString)
            }
        }
        notificationListUseCase.getClientNotifications(callback, salonCode, token, page)
    }

    fun mapNotificationsData(notificationsResponse: BaseResponse<ListResult<NotificationItem>>) {
        val callback = object : BaseDataGetCallback<List<NotificationListItem>> {
            override fun onSuccess(result: List<NotificationListItem>) {
                isLoading = false
                showDataCallback.performAction(result)
                hideLoadProgressCallback.onCall()
                showProgressCallback.performAction(false)
                // With a counter of 25: page 1 gives 25 <= 10, false, so page becomes 2; page 2
                // gives 25 <= 20, false, so page becomes 3; page 3 gives 25 <= 30, true, so the
                // end is signalled and page stays at 3.
                if (allLoaded(result))
                    onAllRecordsLoaded.onCall()
                else
                    page += 1
            }

            override fun onError(error: Throwable) {
                Log.e(TORVITIA_TAG, "MyError - ${error.localizedMessage}", error)
                Crashlytics.logException(error)
                performDefaultErrorActionsWithMessage(defaultErrorString)
            }
        }
        notificationListUseCase.mapNotificationResponse(callback, notificationsResponse)
    }

    /**
     * recordsCount is left unchanged here; it is replaced when the next first-page reply carries a
     * counter.
     */
    fun resetPage() {
        page = 1
    }

    /**
     * Resets the loading flag, hides both progress indicators, shows the given message and shows
     * the fixed error text for the list.
     */
    fun performDefaultErrorActionsWithMessage(message: String) {
        isLoading = false
        showProgressCallback.performAction(false)
        showMessageCallback.performAction(message)
        showLoadErrorCallback.performAction(R.string.record_fragment_error)
        hideLoadProgressCallback.onCall()
    }

    /**
     * True once the fetched pages could hold every record; a recordsCount of 0 makes this true on
     * the first page.
     */
    private fun allLoaded(itemList: List<NotificationListItem>): Boolean {
        return recordsCount <= perPage * page
    }


    /**
     * A non-zero code shows the most specific message available: the result's message, then the
     * response's message, then the default text. Code 0 with items goes on to mapping.
     */
    fun checkResultCode(result: BaseResponse<ListResult<NotificationItem>>, numberOfAction: Int) {
        if (result.code != null && result.code != 0) {
            if (result.result?.message != null) {
                performDefaultErrorActionsWithMessage(result.result?.message ?: "")
            } else if (result.message != null) {
                performDefaultErrorActionsWithMessage(result.message)
            } else {
                performDefaultErrorActionsWithMessage(defaultErrorString)
            }
        } else if (result.code != null && result.code == 0) {
            when (numberOfAction) {
                1 -> {
                    if (result.result?.items != null) {
                        // The total is taken only on the first page, so later pages do not
                        // overwrite it.
                        if (page == 1 && result.result?.counter != null) {
                            try {
                                // If reading the counter throws, the total falls back to 0, and
                                // the first page then counts as the last one.
                                recordsCount = result.result?.counter?.toInt() ?: 0
                            } catch (e: Exception) {
                                recordsCount = 0
                            }
                        }
                        mapNotificationsData(result)
                    } else {
                        if (result.result?.message != null) {
                            performDefaultErrorActionsWithMessage(result.result?.message ?: "")
                        } else if (result.message != null) {
                            performDefaultErrorActionsWithMessage(result.message)
                        } else {
                            performDefaultErrorActionsWithMessage(defaultErrorString)
                        }
                    }
                }
                else -> performDefaultErrorActionsWithMessage(defaultErrorString)
            }
        }
    }

    /**
     * Returns false when there is no active network or when it is not connected.
     */
    private fun checkInternetConnection(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        return activeNetwork?.isConnected ?: false
    }

    /**
     * Delegates to the use case's unSubscribe.
     */
    fun unsubscribe() {
        notificationListUseCase.unSubscribe()
    }
}
