/*
 * Loads one client record over the network, fills the bindable fields of RecordDescriptionData for
 * the screen, and lets the user cancel the record. postGetOneRecord checks connectivity, shows a
 * loading state and passes a callback to the use case; checkResult then sends the response either
 * to performSuccessActions or to performErrorBlock. A successful load stores the response, fires
 * loadServicesCallback, sets the edit and cancel button flags, and then fetches employee data
 * using the eid read from the record. A successful cancel reloads the record and fires
 * writeTriggerCallback. The three lateinit callbacks must be assigned before any request finishes,
 * or Kotlin throws on access.
 */
package org.torvitia.clients.ui.component.records.description

import android.arch.lifecycle.ViewModel
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import android.view.View
import com.crashlytics.android.Crashlytics
import javax.inject.Inject
import org.torvitia.clients.R
import org.torvitia.clients.data.entitiesanderrors.ClientOneRecordResponse
import org.torvitia.clients.data.entitiesanderrors.EmployeeDataResponse
import org.torvitia.clients.data.entitiesanderrors.MoveRecordResponse
import org.torvitia.clients.ui.base.callback.BaseDataGetCallback
import org.torvitia.clients.ui.base.callback.BaseNoArgsCallback
import org.torvitia.clients.ui.base.callback.BaseOneActionCallback
import org.torvitia.clients.usecase.RecordDescriptionUseCase
import org.torvitia.clients.utils.StringProvider
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class RecordDescriptionViewModel @Inject constructor(private val recordDescriptionUseCase: RecordDescriptionUseCase, private val stringProvider: StringProvider) : ViewModel() {

    var recordDescriptionData = RecordDescriptionData()

    lateinit var clientOneRecordResponse: ClientOneRecordResponse

    private var TORVITIA_TAG = "TORVITIA1_RECORD_DESC"
    /**
     * Resolved once, when the view model is built, and reused for every generic failure.
     */
    private var defaultErrorString = stringProvider.getString(R.string.an_error_occurred_try_again)

    lateinit var loadServicesCallback: BaseNoArgsCallback
    lateinit var showMessageCallback: BaseOneActionCallback<String>
    lateinit var writeTriggerCallback : BaseNoArgsCallback

    var employeeDataResponse : EmployeeDataResponse? = null
    
    /**
     * These default to empty strings, not null, but callers can set null; requests dereference
     * them with !!, so a null token, salon code or record id throws there.
     */
    var salonCodeLocal: String? = ""
    var recordIdLocal: String? = ""
    var tokenLocal: String? = ""
    /**
     * Set from the record's eid in performSuccessActions, so it stays empty until a record has
     * loaded.
     */
    private var employeeIdLocal = ""

    /**
     * Compared with the record status in setupButtons; only a planned record can show the edit or
     * cancel buttons.
     */
    val PLANNED = "planned"

    fun postGetOneRecord(context: Context) {

        // Without a connection, the error block is shown and no request is made.
        if (!checkInternetConnection(context)) {
            performErrorBlock(context.getString(R.string.no_internet_message))
            return
        }

        // Hide the error block and the content and show loading until the callback resolves.
        recordDescriptionData.errorBlockVisibility.set(View.GONE)
        recordDescriptionData.loadingVisibility.set(View.VISIBLE)
        recordDescriptionData.viewsVisibility.set(View.GONE)

        val callback = object : BaseDataGetCallback<ClientOneRecordResponse> {

            override fun onSuccess(result: ClientOneRecordResponse) {
                // Action 1 is the only number checkResult treats as a record load; any other
                // number falls through to the default error.
                checkResult(result, 1)
            }

            override fun onError(error: Throwable) {
                Log.e(TORVITIA_TAG, "MyError - " + error.localizedMessage, error)
                Crashlytics.logException(error)
                performErrorBlock(defaultErrorString)
            }
        }
        recordDescriptionUseCase.postGetOneRecord(callback, tokenLocal!!, salonCodeLocal, recordIdLocal)
    }
    
    /**
     * Failures here are only logged and reported, so employeeDataResponse keeps its previous value
     * and the screen is not changed.
     */
    fun getEmployeeData(){

        val callback = object : BaseDataGetCallback<EmployeeDataResponse> {

            override fun onSuccess(result: EmployeeDataResponse) {

                // employeeDataResponse stays null until this succeeds.
                employeeDataResponse = result

            }

            override fun onError(error: Throwable) {
                Log.e(TORVITIA_TAG, "MyError - " + error.localizedMessage, error)
                Crashlytics.logException(error)
            }
        }
        recordDescriptionUseCase.getEmployeeData(callback, salonCodeLocal!!, employeeIdLocal)
    }

    fun postCancelClientRecord(context: Context) {

        if (!checkInternetConnection(context)) {
            performErrorBlock(context.getString(R.string.no_internet_message))
            return
        }

        // Unlike a load, a cancel sets no loading state, and failures only push a message without
        // changing the block visibilities.
        val callback = object : BaseDataGetCallback<MoveRecordResponse> {

            override fun onSuccess(result: MoveRecordResponse) {
                checkCancelResult(result, 1, context)
            }

            override fun onError(error: Throwable) {
                Log.e(TORVITIA_TAG, "MyError - " + error.localizedMessage, error)
                showMessageCallback.performAction(defaultErrorString)
                Crashlytics.logException(error)
            }
        }
        recordDescriptionUseCase.postCancelClientRecord(callback, tokenLocal!!, salonCodeLocal!!, recordIdLocal!!)
    }

    /**
     * With code 0, action 1 and a non-null result, the record is shown. Any non-zero code shows
     * the nested message first, then the top-level message, then the default. For example, code 2
     * with a null result and message "X" calls performErrorBlock("X").
     */
    fun checkResult(result: ClientOneRecordResponse, numberOfAction: Int) {
        when (result.code) {

            0 -> {
                when (numberOfAction) {
                    1 -> {
                        when {
                            result.result != null -> performSuccessActions(result)
                            result.result?.message != null -> performErrorBlock(result.result?.message!!)
                            result.message != null -> performErrorBlock(result.message)
                            else -> performErrorBlock(defaultErrorString)
                        }
                    }

                    else
                    -> performErrorBlock(defaultErrorString)
                }
            }

            else
            -> {

                when {
                    result.result?.message != null -> performErrorBlock(result.result?.message!!)
                    result.message != null -> performErrorBlock(result.message)
                    else -> performErrorBlock(defaultErrorString)
                }
            }
        }
    }

    /**
     * Uses the same routing as checkResult but only pushes messages through showMessageCallback,
     * so the record already on screen stays visible when a cancel fails.
     */
    fun checkCancelResult(result: MoveRecordResponse, numberOfAction: Int, context: Context) {
        when (result.code) {

            0 -> {
                when (numberOfAction) {
                    1 -> {
                        when {
                            result.result != null -> {

                                // The reload picks up the record's new status, so setupButtons
                                // recomputes which buttons show.
                                postGetOneRecord(context)
                                writeTriggerCallback.onCall()
                            }

                            result.message != null -> showMessageCallback.performAction(result.message)
                            else -> showMessageCallback.performAction(defaultErrorString)
                        }
                    }

                    else
                    -> showMessageCallback.performAction(defaultErrorString)
                }
            }

            else
            -> {

                when {
                    result.message != null -> showMessageCallback.performAction(result.message)
                    else -> showMessageCallback.performAction(defaultErrorString)
                }
            }
        }
    }




    fun performSuccessActions(result: ClientOneRecordResponse) {

        employeeIdLocal = result.result?.record?.eid.toString()

        recordDescriptionData.loadingVisibility.set(View.GONE)
        recordDescriptionData.viewsVisibility.set(View.VISIBLE)

        recordDescriptionData.salonName.set(result.result?.salon?.name)
        recordDescriptionData.salonAddress.set(result.result?.salon?.address)

        // Joins date and time_start, parses them as "dd.MM.yyyy HH:mm" and reformats them as day,
        // full month name, year and weekday, then appends "start - end". A field that is null or
        // does not match the pattern makes parse throw.
        recordDescriptionData.dateString.set(
                LocalDateTime
                        .parse(
                                "${result.result?.record?.date} ${result.result?.record?.time_start}",
                                DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
                        )
                        .format(DateTimeFormatter.ofPattern("dd MMMM yyyy, EEEE"))
                + ", "
                + "${result.result?.record?.time_start} - ${result.result?.record?.time_end}")
        
        
        recordDescriptionData.employeeName.set(result.result?.record?.employee)
        recordDescriptionData.employeeProfession.set(result.result?.record?.employee_occupation)

        recordDescriptionData.priceString.set(result.result?.record?.price)

        // Assigned before loadServicesCallback runs, so anything reached from that callback sees
        // this record.
        clientOneRecordResponse = result

        loadServicesCallback.onCall()

        setupButtons(result.result?.record)
        
        // Must follow the assignment of employeeIdLocal above, which supplies the id for the
        // request.
        getEmployeeData()
    }
    
    /**
     * A button shows only when the record is editable, its status equals "planned" and its own
     * flag is true. For example, editable, planned, can_cancel true and can_edit false gives
     * cancel only. A null record hides both buttons.
     */
    private fun setupButtons(record: ClientOneRecordResponse.Result.Record?) {
        val editable = record?.editable ?: false
        val can_cancel = record?.can_cancel ?: false
        val can_edit = record?.can_edit ?: false
        val statusPlanned = record?.status == PLANNED
        val availabilityStatusPlanned = editable && statusPlanned

        recordDescriptionData.showEditButton.set(availabilityStatusPlanned && can_edit)
        recordDescriptionData.showCancelButton.set(availabilityStatusPlanned && can_cancel)
    }


    /**
     * Shows the error block in place of loading and content, and also passes the message to
     * showMessageCallback.
     */
    fun performErrorBlock(message: String) {
        recordDescriptionData.loadingVisibility.set(View.GONE)
        recordDescriptionData.viewsVisibility.set(View.GONE)
        recordDescriptionData.errorBlockVisibility.set(View.VISIBLE)
        showMessageCallback.performAction(message)
    }

    private fun checkInternetConnection(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager

        val activeNetworkInfo = connectivityManager.activeNetworkInfo

        // A null activeNetworkInfo, meaning there is no active network, counts as offline.
        return activeNetworkInfo?.isConnected ?: false
    }

    fun unSubscribe(){
        recordDescriptionUseCase.unSubscribe()
    }
}
