/*
 * Drives the record-creation screen: it asks the reservation use case for employees who can serve
 * the chosen services and submits an appointment, turning each callback into a LiveData update.
 * Employee lists go to employees, appointment data to onMakeAppointmentResult, and every failure
 * goes to message as a Result, whether it is a thrown error or a non-zero response code. Both
 * event streams are SingleLiveEvent, so observers get each value as a one-shot event. onCleared
 * unsubscribes the use case so its callbacks stop.
 */
package org.torvitia.clients.RecordsCreate

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import javax.inject.Inject

import org.torvitia.clients.R
import org.torvitia.clients.data.entitiesanderrors.BaseResponse
import org.torvitia.clients.data.entitiesanderrors.MakeRecordParams
import org.torvitia.clients.data.entitiesanderrors.MakeRecordResult
import org.torvitia.clients.data.entitiesanderrors.ReservationEmployee
import org.torvitia.clients.data.entitiesanderrors.SelectedService
import org.torvitia.clients.ui.base.callback.BaseDataGetCallback
import org.torvitia.clients.usecase.ReservationEmployeeUseCase
import org.torvitia.clients.utils.SingleLiveEvent
import org.torvitia.clients.utils.StringProvider

class RecordCreateViewModel @Inject constructor(
        private val reservationEmployeeUseCase: ReservationEmployeeUseCase
        , private val stringProvider: StringProvider
) : ViewModel() {
    /**
     * Written only by getEmployees and exposed read-only through employees.
     */
    private val m_employees = MutableLiveData<List<ReservationEmployee>>()
    val employees: LiveData<List<ReservationEmployee>> = m_employees
    val message = SingleLiveEvent<Result>()
    val onMakeAppointmentResult = SingleLiveEvent<MakeRecordResult>()

    fun getEmployees(
            token: String
            , salonId: Int
            , cabinetId: Int
            , services: List<SelectedService>
    ) {
        reservationEmployeeUseCase.getReservationEmployees(object : BaseDataGetCallback<List<ReservationEmployee>> {
            override fun onSuccess(result: List<ReservationEmployee>) {
                m_employees.value = result
            }

            override fun onError(error: Throwable) {
                message.value = Result(error, null)
            }

        }, token, salonId, cabinetId, services)
    }

    fun makeAppointment(makeRecordParams: MakeRecordParams) {
        reservationEmployeeUseCase.makeAppointment(object : BaseDataGetCallback<BaseResponse<MakeRecordResult>>{
            override fun onSuccess(result: BaseResponse<MakeRecordResult>) {
                // A response counts as success only when code is exactly 0, and a null code counts
                // as failure. For example, code 3 with message text yields a ServiceError carrying
                // both, while code 3 with no message falls back to the unknown_error string.
                if(result.code == null || result.code != 0) {
                    if(result.code != null && result.message != null) {
                        val error = ServiceError(result.message!!, result.code!!)
                        message.value  = Result(error, null)
                    } else {
                        message.value  = Result(null, stringProvider.getString(R.string.unknown_error))
                    }
                } else {
                    onMakeAppointmentResult.value = result.result
                }
            }

            override fun onError(error: Throwable) {
                message.value  = Result(error, null)
            }
        }, makeRecordParams)
    }

    override fun onCleared() {
        super.onCleared()
        reservationEmployeeUseCase.unSubscribe()
    }

    /**
     * Carries either a Throwable or ready text, and the other field is left null.
     */
    class Result(val error: Throwable?, val message: String?)
    class ServiceError(message: String, val code: Int) : Exception(message)

}
