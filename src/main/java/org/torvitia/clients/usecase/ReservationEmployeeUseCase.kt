/*
 * Requests ReservationEmployee entries for a salon, a cabinet and a list of selected services, and
 * submits a new record from MakeRecordParams. Both go through the repository and an observer that
 * reports to a BaseDataGetCallback. The two methods treat the BaseResponse wrapper differently.
 * getReservationEmployees unwraps its result and substitutes an empty list when that result is
 * null. makeAppointment passes the whole BaseResponse on, so the caller reads the result field
 * itself. The injected CompositeDisposable is stored in the inherited field at construction,
 * before either method can run.
 */
package org.torvitia.clients.usecase

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject
import org.torvitia.clients.data.DataRepository
import org.torvitia.clients.data.entitiesanderrors.BaseResponse
import org.torvitia.clients.data.entitiesanderrors.MakeRecordParams
import org.torvitia.clients.data.entitiesanderrors.MakeRecordResult
import org.torvitia.clients.data.entitiesanderrors.ReservationEmployee
import org.torvitia.clients.data.entitiesanderrors.SelectedService
import org.torvitia.clients.ui.base.callback.BaseDataGetCallback

class ReservationEmployeeUseCase @Inject constructor(
    private val dataRepository : DataRepository,
    private val compositeDisposable: CompositeDisposable) :AbstractUseCase(){
    init {
        lateinitCompisiteDisposable = compositeDisposable
    }
    fun getReservationEmployees(
        callback: BaseDataGetCallback<List<ReservationEmployee>>,
        token: String, salonId: Int, cabinetId: Int, services: List<SelectedService>) {

        val disposableObserver = object : DisposableSingleObserver<BaseResponse<List<ReservationEmployee>>>(){
            override fun onSuccess(response: BaseResponse<List<ReservationEmployee>>) {
                // A null result becomes an empty list, so callers never see null here; for
                // example, a response with result = null yields onSuccess(emptyList()).
                callback.onSuccess(response.result?: emptyList())
            }

            override fun onError(error: Throwable) {
                callback.onError(error)
            }
        }

        addToCompositeIDsposable(
            dataRepository.getReservationEmployees(
                token, salonId, cabinetId, services),
            disposableObserver
        )
    }

    /**
     * Every request field travels inside makeRecordParams, and this method adds no token or checks
     * of its own.
     */
    fun makeAppointment(callback: BaseDataGetCallback<BaseResponse<MakeRecordResult>>,
                        makeRecordParams: MakeRecordParams) {
        val disposableObserver = object : DisposableSingleObserver<BaseResponse<MakeRecordResult>>() {
            override fun onSuccess(response: BaseResponse<MakeRecordResult>) {
                callback.onSuccess(response)
            }

            override fun onError(error: Throwable) {
                callback.onError(error)
            }
        }

        addToCompositeIDsposable(
            dataRepository.makeRecord(makeRecordParams),
            disposableObserver
        )
    }
}
