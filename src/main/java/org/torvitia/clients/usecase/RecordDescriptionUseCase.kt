/*
 * Handles one client record: loading its details, loading data about an employee, and cancelling
 * the record. Each is a repository request whose single result is passed on to the caller's
 * callback. All three methods follow one pattern: build a DisposableSingleObserver that forwards
 * to the callback, then pass it together with the repository's Single to addToCompositeIDsposable.
 * None of them inspects or transforms the responses.
 */
package org.torvitia.clients.usecase

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject
import org.torvitia.clients.data.DataRepository
import org.torvitia.clients.data.entitiesanderrors.ClientOneRecordResponse
import org.torvitia.clients.data.entitiesanderrors.EmployeeDataResponse
import org.torvitia.clients.data.entitiesanderrors.MoveRecordResponse
import org.torvitia.clients.ui.base.callback.BaseDataGetCallback

class RecordDescriptionUseCase @Inject constructor(
        private val dataRepository: DataRepository,
        private val compositeDisposable: CompositeDisposable
) : AbstractUseCase() {

    init {
        lateinitCompisiteDisposable = compositeDisposable
    }

    /**
     * salonCode and recordId are nullable and are forwarded as they are, so any handling of
     * missing values is left to the repository. Only the token is required to be non-null here.
     */
    fun postGetOneRecord(callback: BaseDataGetCallback<ClientOneRecordResponse>,
                         token: String, salonCode: String?,
                         recordId: String?) {
        val disposableSingleObserver = object : DisposableSingleObserver<ClientOneRecordResponse>() {
            override fun onSuccess(t: ClientOneRecordResponse) {
                callback.onSuccess(t)
            }

            override fun onError(e: Throwable) {
                callback.onError(e)
            }

        }
        addToCompositeIDsposable(dataRepository.postGetOneRecord(token, salonCode, recordId), disposableSingleObserver)
    }

    /**
     * Unlike the other two methods, this request takes no token, only the salon and employee
     * identifiers, passed on in the order received.
     */
    fun getEmployeeData(callback: BaseDataGetCallback<EmployeeDataResponse>, salonId: String, employeeId: String){
        val disposableSingleObserver = object : DisposableSingleObserver<EmployeeDataResponse>() {
            override fun onSuccess(value: EmployeeDataResponse) = callback.onSuccess(value)

            override fun onError(e: Throwable) {
                callback.onError(e)
            }

        }
        addToCompositeIDsposable(dataRepository.getEmployeeData(salonId, employeeId), disposableSingleObserver)
    }

    /**
     * Every identifier here is non-null, unlike in postGetOneRecord, so a caller must already hold
     * both the salon code and the record id before cancelling.
     */
    fun postCancelClientRecord(
            callback: BaseDataGetCallback<MoveRecordResponse>,
            token: String,
            salonCode: String,
            recordID: String
    ) {
        // The MoveRecordResponse is passed to the callback without inspection. Whether the
        // cancellation actually took effect must be read from its contents by the caller.
        val disposableSingleObserver = object : DisposableSingleObserver<MoveRecordResponse>() {
            override fun onSuccess(value: MoveRecordResponse) = callback.onSuccess(value)

            override fun onError(e: Throwable) = callback.onError(e)
        }

        addToCompositeIDsposable(
                dataRepository.postCancelClientRecord(
                        token, salonCode, recordID
                ), disposableSingleObserver
        )
    }

}
