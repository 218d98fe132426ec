/*
 * Loads a paged list of deposits and bonuses for a token and salon code, and reports each outcome
 * to a view through callbacks. postGetBonuses checks connectivity, blocks overlapping requests
 * with isLoading, shows progress and passes token, salonCode, page and perPage to BonusesUseCase.
 * A successful reply goes to checkResultCode and a thrown error goes to
 * performDefaultErrorActionsWithMessage. checkResultCode reads the total counter and the balance
 * from page 1, then either moves page on or fires onAllRecordsLoaded, and delivers the response.
 * resetPage restarts paging, and unsubscribe forwards to the use case.
 */
package org.torvitia.clients.ui.component.depositsandbonuses.bonuses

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
import org.torvitia.clients.usecase.BonusesUseCase
import org.torvitia.clients.utils.StringProvider

class BonusesViewModel @Inject constructor(private val bonusesUseCase: BonusesUseCase,
                                               private val stringProvider: StringProvider): ViewModel() {

    /**
     * The view must assign every lateinit callback, including onAllRecordsLoaded, before
     * postGetBonuses runs, because reading an unset one throws
     * UninitializedPropertyAccessException.
     */
    lateinit var showDataCallback: BaseOneActionCallback<DepositesListResponse>

    lateinit var showMessageCallback: BaseOneActionCallback<String>

    lateinit var showProgressCallback: BaseOneActionCallback<Boolean>

    lateinit var showLoadErrorCallback: BaseOneActionCallback<Int>

    lateinit var hideLoadErrorCallback: BaseNoArgsCallback

    lateinit var hideLoadProgressCallback: BaseNoArgsCallback

    /**
     * This is assigned before the code is checked, so it may also hold a reply whose code reports
     * an error.
     */
    var clientResponse: DepositesListResponse? = null

    private var defaultErrorString: String

    private var TORVITIA_TAG: String = "TORVITIA1_BONUSES_VM"

    /**
     * Set to true just before the request and cleared on every success or error path; while it is
     * true, postGetBonuses does nothing.
     */
    private var isLoading = false

    /**
     * Holds the total taken from the page 1 counter; it stays 0 when the counter is missing.
     */
    private var recordsCount = 0

    private val perPage = 10

    /**
     * The 1-based page that the next request sends; it only grows after a success that leaves
     * records still unloaded.
     */
    var page = 1

    var currentDepositValue = ""

    var token = ""

    var salonCode = ""

    init {
        defaultErrorString = stringProvider.getString(R.string.an_error_occurred_try_again)
    }

    /**
     * A call made while a request is in flight is dropped without any callback.
     */
    fun postGetBonuses(context: Context) {
        if (!isLoading) {
            if (!checkInternetConnection(context)) {
                val message = context.getString(R.string.no_internet_message)
                performDefaultErrorActionsWithMessage(message)
                return
            }
            hideLoadErrorCallback.onCall()
            showProgressCallback.performAction(true)
            isLoading = true
            bonusesUseCase.postGetBonuses(object:BaseDataGetCallback<DepositesListResponse> {
                override fun onSuccess(result: DepositesListResponse) {
                    clientResponse = result
                    checkResultCode(result, 1)
                }

                override fun onError(error: Throwable) {
                    Log.e(TORVITIA_TAG, "MyError - ${error.localizedMessage}", error)
                    Crashlytics.logException(error)
                    performDefaultErrorActionsWithMessage(defaultErrorString)
                }

            }, token, salonCode, page, perPage)
        }
    }

    fun resetPage() {
        page = 1
        currentDepositValue = ""
    }

    /**
     * Clears the loading flag so a retry can go through, then hides progress, shows the message
     * and passes the error string resource to the view.
     */
    fun performDefaultErrorActionsWithMessage(message: String) {
        isLoading = false
        showProgressCallback.performAction(false)
        showMessageCallback.performAction(message)
        showLoadErrorCallback.performAction(R.string.record_fragment_error)
        hideLoadProgressCallback.onCall()
    }

    /**
     * Compares the server total with the rows requested so far. With perPage 10 and 25 records:
     * page 2 gives 25 <= 20, which is false, so page becomes 3; page 3 gives 25 <= 30, so loading
     * is complete. When recordsCount is 0, page 1 already counts as complete.
     */
    private fun allLoaded(itemList : List<DepositesListResponse.Result.DepositsItem>): Boolean {
        val neededRecords = perPage * page
        return (recordsCount <= neededRecords)
    }

    /**
     * Code 0 means success. Only action 1, the bonuses load, is handled; any other action number
     * reports the default error.
     */
    fun checkResultCode(result: DepositesListResponse, numberOfAction: Int) {
        when(result.code) {
            0 -> {
                //api returned 0 code - Success
                if (numberOfAction == 1) {
                    val list = result.result?.items
                    if (list != null) {
                        if (page == 1) {
                            result.result?.let {
                                if (it.counter != null) {
                                    var counterNumber = 0
                                    try {
                                        // A counter that toInt cannot parse leaves counterNumber
                                        // at 0, so recordsCount becomes 0 and the list ends after
                                        // the first page.
                                        counterNumber = it.counter.toInt()
                                    } catch(e: Exception) {

                                    }
                                    recordsCount = counterNumber
                                }
                            }
                        }
                        if (page == 1) {
                            result.result.let {
                                if (it?.balance != null) {
                                    currentDepositValue = it.balance
                                }
                            }
                        }
                        // These are the same items that list already checked for null above.
                        val itemList = result.result!!.items!!
                        if (!allLoaded(itemList.filterNotNull())) {
                            page++
                        }
                        else {
                            onAllRecordsLoaded.onCall()
                        }
                        // The flag is cleared and the page moved on before the data is shown, so
                        // the UI may request the next page from within showDataCallback.
                        isLoading = false
                        showDataCallback.performAction(result)
                        hideLoadProgressCallback.onCall()
                        showProgressCallback.performAction(false)
                    }
                    else {
                        // The message is picked in this order: the nested result message, then the
                        // top-level message, then the default text.
                        when {
                            result.result?.message != null -> performDefaultErrorActionsWithMessage(result.result?.message!!)
                            result.message != null -> performDefaultErrorActionsWithMessage(result.message!!)
                            else -> performDefaultErrorActionsWithMessage(defaultErrorString)
                        }
                    }
                }
                else {
                    //unknown number of action
                    performDefaultErrorActionsWithMessage(defaultErrorString)
                    return
                }
            }
            else -> {
                //api return code != 0, error
                when {
                    result.result?.message != null -> performDefaultErrorActionsWithMessage(result.result?.message!!)
                    result.message != null -> performDefaultErrorActionsWithMessage(result.message!!)
                    else -> performDefaultErrorActionsWithMessage(defaultErrorString)
                }
            }
        }
    }

    /**
     * Returns false when no network is active, so the request is never sent.
     */
    private fun checkInternetConnection(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo != null) return networkInfo.isConnected
        return false
    }

    fun unsubscribe() {
        bonusesUseCase.unSubscribe()
    }

    /**
     * Called instead of moving to the next page once perPage times page reaches the server total.
     */
    lateinit var onAllRecordsLoaded: BaseNoArgsCallback

}
