package org.torvitia.clients.ui.component.depositsandbonuses.deposits

import android.arch.lifecycle.ViewModel
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import com.crashlytics.android.Crashlytics
import javax.inject.Inject
import org.torvitia.clients.R
import org.torvitia.clients.data.entitiesanderrors.DepositesListResponse
import org.torvitia.clients.ui.base.callback.BaseDataGetCallback
import org.torvitia.clients.ui.base.callback.BaseNoArgsCallback
import org.torvitia.clients.ui.base.callback.BaseOneActionCallback
import org.torvitia.clients.usecase.DepositsUseCase
import org.torvitia.clients.utils.StringProvider

/**
 * Обработка данных и ошибок для фрагмента отображающего пользователю его текущий депозит
 */

class DepositsViewModel @Inject constructor(
        private val depositsUseCase: DepositsUseCase,
        private val stringProvider: StringProvider
                                            ) : ViewModel() {

    /**
     * Resolved once when the view model is built, and reused for network failures and for replies
     * that carry no message of their own.
     */
    private var defaultErrorString = stringProvider.getString(R.string.an_error_occurred_try_again)

    private var TORVITIA_TAG = "TORVITIA1_DEPOSITS_VM"

    /**
     * These callbacks are lateinit and are called without checks, so the screen must assign all of
     * them before the first postGetDeposits call.
     */
    lateinit var showMessageCallback: BaseOneActionCallback<String>
    lateinit var showLoadErrorCallback: BaseOneActionCallback<Int>
    lateinit var hideLoadErrorCallback: BaseNoArgsCallback
    lateinit var showProgressCallback: BaseOneActionCallback<Boolean>
    lateinit var hideLoadProgressCallback: BaseNoArgsCallback
    lateinit var onAllRecordsLoaded: BaseNoArgsCallback
    //показать данные
    lateinit var showDataCallback: BaseOneActionCallback<DepositesListResponse>

    //данные с сервера
    var clientResponse: DepositesListResponse? = null

    //Находится ли в данный момент загрузка в процессе
    private var isLoading = false

    /**
     * Total number of records reported by the server. It is read only from the first page's
     * counter and compared against perPage * page to decide when paging stops.
     */
    private var recordsCount = 0
    private val perPage = 10
    var page = 1
    var currentDepositValue = ""

    var token = ""
    var salonCode = ""


    /**
     * Loads the current page of deposits. On success, page moves forward for the next call; on
     * failure, page stays the same, so a retry asks for the same page.
     */
    fun postGetDeposits(context: Context) {
        // Drops the call while a request is in flight. Both the success path and
        // performDefaultErrorActionsWithMessage clear the flag again.
        if (isLoading) return
        // The offline path never sets isLoading, so another call can be made right away. Its
        // message comes from the passed Context, not from stringProvider.
        if (!checkInternetConnection(context)) {
            val string = context.getString(R.string.no_internet_message)
            performDefaultErrorActionsWithMessage(string)
            return
        }
        hideLoadErrorCallback.onCall()
        //Нужно отобразить прогрессбар
        showProgressCallback.performAction(true)
        isLoading = true
        depositsUseCase.postGetDeposits(object : BaseDataGetCallback<DepositesListResponse> {
            override fun onSuccess(result: DepositesListResponse) {
                clientResponse = result
                // The action number 1 selects the deposits-list branch in checkResultCode. Any
                // other number is treated as an error there.
                checkResultCode(result, 1)
            }

            override fun onError(error: Throwable) {
                Log.e(TORVITIA_TAG, "MyError - ${error.localizedMessage}", error)
                Crashlytics.logException(error)
                performDefaultErrorActionsWithMessage(defaultErrorString)
            }
        }, token, salonCode, page, perPage)
    }

    /**
     * Only page and the balance are cleared. recordsCount is kept until the next first-page reply
     * carries a counter.
     */
    fun resetPage() {
        page = 1
        currentDepositValue = ""
    }

    /**
     * Shared error path. It clears isLoading so the user can retry, and it switches off both
     * progress indicators as well as showing the message and the load-error view.
     */
    fun performDefaultErrorActionsWithMessage(message: String) {
        isLoading = false
        showProgressCallback.performAction(false)
        showMessageCallback.performAction(message)
        showLoadErrorCallback.performAction(R.string.record_fragment_error)
        hideLoadProgressCallback.onCall()
    }

    private fun allLoaded(itemList: List<DepositesListResponse.Result.DepositsItem>): Boolean {
        // For example, with 25 records and 10 per page: page 1 gives 25 <= 10, false; page 2 gives
        // 25 <= 20, false; page 3 gives 25 <= 30, true, so loading is complete.
        return recordsCount <= perPage * page
    }

    fun checkResultCode(result: DepositesListResponse, numberOfAction: Int) {
        when {
            // Only code 0 is treated as success. Any other code falls through to the message
            // lookups below.
            result.code == 0 -> {
                when (numberOfAction) {
                    1 -> {
                        if (result.result?.items != null) {
                            if (page == 1 && result.result?.counter != null) {
                                // If the counter is not a number, the count becomes 0. Then
                                // allLoaded is true on the first page and no further pages are
                                // requested.
                                recordsCount = try {
                                    result.result!!.counter!!.toInt()
                                } catch (e: Exception) {
                                    0
                                }
                            }
                            // The balance is taken only from the first page, so later pages cannot
                            // overwrite the value already shown.
                            if (page == 1 && result.result?.balance != null) {
                                currentDepositValue = result.result!!.balance!!
                            }
                            //Все прошло успешно

                            val items = result.result!!.items!!
                            if (allLoaded(items.filterNotNull())) {
                                onAllRecordsLoaded.onCall()
                            } else {
                                // Page advances only after a successful load with more records
                                // left, and before the data is shown, so the next postGetDeposits
                                // call asks for the following page.
                                page++
                            }
                            // isLoading is cleared before the data callback runs, so the screen
                            // may request the next page from inside showDataCallback.
                            isLoading = false
                            showDataCallback.performAction(result)
                            hideLoadProgressCallback.onCall()
                            showProgressCallback.performAction(false)
                        } else if (result.result?.message != null) {
                            //Это ошибка
                            performDefaultErrorActionsWithMessage(result.result!!.message!!)
                        } else if (result.message != null) {
                            performDefaultErrorActionsWithMessage(result.message!!)
                        } else {
                            performDefaultErrorActionsWithMessage(defaultErrorString)
                        }
                    }
                    else -> {
                        performDefaultErrorActionsWithMessage(defaultErrorString)
                    }
                }
            }
            // Non-success codes use the same message priority as the no-items case above.
            result.result?.message != null -> {
                performDefaultErrorActionsWithMessage(result.result!!.message!!)
            }
            result.message != null -> {
                performDefaultErrorActionsWithMessage(result.message!!)
            }
            else -> {
                performDefaultErrorActionsWithMessage(defaultErrorString)
            }
        }
    }

    private fun checkInternetConnection(context: Context): Boolean {
        val connectivityManager = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null activeNetworkInfo, meaning no active network, is treated as offline.
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        activeNetworkInfo?.let {
            return it.isConnected
        } ?: run {
            return false
        }
    }

    fun unsubscribe() {
        // Passes through to the use case so that a pending request stops delivering results, for
        // example when the screen goes away.
        depositsUseCase.unSubscribe()
    }
}
