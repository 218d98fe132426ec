/*
 * Asks the repository to move one client record to a new date and time, then passes the single
 * reply or error on to a BaseDataGetCallback. The constructor stores the injected
 * CompositeDisposable in the inherited lateinitCompisiteDisposable. postMoveClientRecord builds an
 * observer that only forwards results, then hands it to addToCompositeIDsposable together with the
 * repository's Single.
 */
package org.torvitia.clients.usecase

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject
import org.torvitia.clients.data.DataRepository
import org.torvitia.clients.data.entitiesanderrors.MoveRecordResponse
import org.torvitia.clients.ui.base.callback.BaseDataGetCallback

class RecordRepeatOrEditUseCase @Inject constructor(private val dataRepository : DataRepository,
                                                    private val compositeDisposable: CompositeDisposable
):AbstractUseCase(){

    init {
        // This runs during construction, so the field is set before postMoveClientRecord can be
        // called.
        lateinitCompisiteDisposable = compositeDisposable
    }

    fun postMoveClientRecord(callback: BaseDataGetCallback<MoveRecordResponse>
                              , token:String, salonCode:String, recordID:String, recordDate:String, recordTime:String){
        // A Single ends with exactly one of onSuccess or onError, so each request leads to one of
        // the callback's two methods.
        val disposableObserver = object : DisposableSingleObserver<MoveRecordResponse>(){
            override fun onSuccess(response: MoveRecordResponse) {
                callback.onSuccess(response)
            }

            override fun onError(error: Throwable) {
                callback.onError(error)
            }
        }
        addToCompositeIDsposable(
            dataRepository.postMoveClientRecord(token, salonCode, recordID, recordDate, recordTime),
            disposableObserver
        )
    }
}
