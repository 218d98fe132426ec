/*
 * Loads a client's records one page at a time and reports each step to the view through callbacks.
 * postGetClientsRecords checks connectivity, shows progress and asks the use case for a page.
 * checkResultCode validates the response, and on success mapRecordsData turns it into RecordItem
 * lists for showDataCallback. State shared between these steps: isLoading blocks overlapping
 * requests, page advances after each page that does not finish the list, and recordsCount comes
 * from the first page's counter. Every lateinit callback must be assigned before the first
 * request, because both the success and error paths call them.
 */
package org.torvitia.clients.ui.component.records.list

import android.arch.lifecycle.ViewModel
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import com.crashlytics.android.Crashlytics
import javax.inject.Inject
import org.torvitia.clients.R
import org.torvitia.clients.data.entitiesanderrors.ClientRecordsResponse
import org.torvitia.clients.ui.base.callback.BaseDataGetCallback
import org.torvitia.clients.ui.base.callback.BaseNoArgsCallback
import org.torvitia.clients.ui.base.callback.BaseOneActionCallback
import org.torvitia.clients.ui.base.listadapters.RecordItem
import org.torvitia.clients.usecase.RecordsListUseCase
import org.torvitia.clients.utils.StringProvider

class RecordsListViewModel @Inject constructor(private val recordsListUseCase: RecordsListUseCase,
                                               private val stringProvider: StringProvider
) : ViewModel() {

    private var defaultErrorString: String = stringProvider.getString(id = R.string.an_error_occurred_try_again)
    private var TORVITIA_TAG: String = "TORVITIA1_REC_LIST_VM"
    private val perPage: Int = 10
    /**
     * Total taken from the server counter on page 1 only; it stays 0 when the counter is absent or
     * unparsable, so allLoaded then reports completion after the first page.
     */
    private var recordsCount: Int = 0

    lateinit var showLoadErrorCallback: BaseOneActionCallback<Int>
    lateinit var hideLoadErrorCallback: BaseNoArgsCallback
    lateinit var showProgressCallback: BaseOneActionCallback<Boolean>
    lateinit var hideLoadProgressCallback: BaseNoArgsCallback
    lateinit var showDataCallback: BaseOneActionCallback<ArrayList<RecordItem>>
    lateinit var onAllRecordsLoaded: BaseNoArgsCallback
    lateinit var showMessageCallback: BaseOneActionCallback<String>
    /**
     * Set just before a request; cleared on mapping success and in
     * performDefaultErrorActionsWithMessage.
     */
    private var isLoading = false

    /**
     * One-based; resetPage puts it back to 1 so that a new load starts from the first page.
     */
    var page: Int = 1
    var token: String = ""
    var salonCode: String = ""

    var clientResponse: ClientRecordsResponse? = null


    fun postGetClientsRecords(context: Context) {
        // A call made while a request is in flight has no effect.
        if (isLoading) return
        if (!checkInternetConnection(context = context)) {
            val noInternetMessage: String = context.getString(R.string.no_internet_message)
            // Offline is reported before any request is made, so isLoading is never set here.
            performDefaultErrorActionsWithMessage(message = noInternetMessage)
            return
        }
        hideLoadErrorCallback.onCall()
        showProgressCallback.performAction(true)
        isLoading = true
        recordsListUseCase.postGetClientsRecords(callback = object : BaseDataGetCallback<ClientRecordsResponse> {

            override fun onSuccess(result: ClientRecordsResponse) {
                clientResponse = result
                // Passing 1 marks the list fetch; checkResultCode treats any other value as an
                // error even when the code is 0.
                checkResultCode(result = result, numberOfAction = 1)
            }

            override fun onError(error: Throwable) {
                Log.e(TORVITIA_TAG, "Error - ${error.localizedMessage}", error)
                Crashlytics.logException(error)
                performDefaultErrorActionsWithMessage(message = defaultErrorString)
            }

        }, token = token, salonCode = salonCode, page = page, perPage = perPage)
    }

    fun mapRecordsData(clientRecordsResponse: ClientRecordsResponse) {
        recordsListUseCase.mapRecordsData(callback = object : BaseDataGetCallback<ArrayList<RecordItem>> {
            override fun onSuccess(result: ArrayList<RecordItem>) {
                isLoading = false
                showDataCallback.performAction(message = result)
                hideLoadProgressCallback.onCall()
                showProgressCallback.performAction(message = false)
                // Checked before page++, so the pages counted include the one just shown; on the
                // last page, page is left unchanged.
                if (allLoaded(itemList = result)) {
                    onAllRecordsLoaded.onCall()
                } else {
                    page++
                }
            }

            override fun onError(error: Throwable) {
                Log.e(TORVITIA_TAG, "Error - ${error.localizedMessage}", error)
                Crashlytics.logException(error)
                performDefaultErrorActionsWithMessage(message = defaultErrorString)
            }
        }, clientRecordsResponse = clientRecordsResponse)
    }

    fun resetPage() {
        page = 1
    }

    fun performDefaultErrorActionsWithMessage(message: String) {
        isLoading = false
        showProgressCallback.performAction(message = false)
        showMessageCallback.performAction(message = message)
        // The load-error view gets a string resource id, while showMessageCallback gets resolved
        // text.
        showLoadErrorCallback.performAction(message = R.string.record_fragment_error)
        hideLoadProgressCallback.onCall()
    }

    // All records are loaded once the pages fetched so far cover the total count
    private fun allLoaded(itemList: List<RecordItem>): Boolean {
        // With recordsCount 25 and perPage 10, page 1 gives 10 and page 2 gives 20, both below 25,
        // so loading continues; page 3 gives 30, which is at least 25, so loading ends.
        return recordsCount <= perPage * page
    }


    fun checkResultCode(result: ClientRecordsResponse, numberOfAction: Int) {
        // A nonzero code is a failure; the message shown is the nested result message, then the
        // top-level message, then the default string.
        if (result.code != 0) {
            if (result.result?.message != null) {
                performDefaultErrorActionsWithMessage(message = result.result?.message ?: "")
            } else if (result.message != null) {
                performDefaultErrorActionsWithMessage(message = result.message ?: "")
            } else {
                performDefaultErrorActionsWithMessage(message = defaultErrorString)
            }
        } else {
            if (numberOfAction != 1) {
                performDefaultErrorActionsWithMessage(message = defaultErrorString)
            } else {
                if (result.result?.items != null) {
                    // Read only on the first page, so later pages keep the total from page 1.
                    if (page == 1 && result.result?.counter != null) {
                        var count = 0
                        try {
                            // A counter that does not parse leaves count at 0.
                            count = Integer.parseInt(result.result?.counter ?: "")
                        } catch (e: Exception) {

                        }
                        recordsCount = count
                    }

                    mapRecordsData(clientRecordsResponse = result)
                } else {
                    // A zero code without items is also handled as an error, with the same message
                    // order as above.
                    if (result.result?.message != null) {
                        performDefaultErrorActionsWithMessage(message = result.result?.message ?: "")
                    } else if (result.message != null) {
                        performDefaultErrorActionsWithMessage(message = result.message ?: "")
                    } else {
                        performDefaultErrorActionsWithMessage(message = defaultErrorString)
                    }
                }
            }
        }
    }

    private fun checkInternetConnection(context: Context): Boolean {
        val connectivityManger = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkinfo = connectivityManger.activeNetworkInfo
        // A missing active network counts as no connection.
        return activeNetworkinfo?.isConnected ?: false
    }

    fun unsubscribe() {
        // Forwards to the use case; the view model holds no subscription of its own.
        recordsListUseCase.unSubscribe()
    }
}
