/*
 * Loads one page of client records from the repository and turns a loaded response into a list of
 * RecordItem rows. Each step reports to its own BaseDataGetCallback. Both methods follow the same
 * pattern: an observer forwards the Single's one result or error to the callback, and the observer
 * is handed to addToCompositeIDsposable with the repository's Single. mapRecordsData needs a
 * ClientRecordsResponse, such as one that postGetClientsRecords delivered. The conversion itself
 * happens inside DataRepository.mapRecordsData.
 */
package org.torvitia.clients.usecase

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject
import org.torvitia.clients.data.DataRepository
import org.torvitia.clients.data.entitiesanderrors.ClientRecordsResponse
import org.torvitia.clients.ui.base.callback.BaseDataGetCallback
import org.torvitia.clients.ui.base.listadapters.RecordItem

class RecordsListUseCase @Inject constructor(private val dataRepository : DataRepository,
                                                    private val compositeDisposable: CompositeDisposable
):AbstractUseCase(){

    init {
        lateinitCompisiteDisposable = compositeDisposable
    }

    /**
     * page and perPage go to the repository unchanged, and no range check happens here.
     */
    fun postGetClientsRecords(callback: BaseDataGetCallback<ClientRecordsResponse>
                              , token:String, salonCode:String, page:Int, perPage:Int){
        val disposableObserver = object : DisposableSingleObserver<ClientRecordsResponse>(){
            override fun onSuccess(response: ClientRecordsResponse) {
                callback.onSuccess(response)
            }

            override fun onError(error: Throwable) {
                callback.onError(error)
            }
        }
        addToCompositeIDsposable(
            dataRepository.postGetClientsRecords(token, salonCode, page, perPage),
            disposableObserver
        )
    }

    /**
     * Mapping is also delivered as a Single, so a failure signalled by that Single reaches
     * callback.onError in the same way a request error would.
     */
    fun mapRecordsData(callback: BaseDataGetCallback<ArrayList<RecordItem>>
                       , clientRecordsResponse: ClientRecordsResponse){
        val disposableObserver = object : DisposableSingleObserver<ArrayList<RecordItem>>(){
            override fun onSuccess(response: ArrayList<RecordItem>) {
                callback.onSuccess(response)
            }

            override fun onError(error: Throwable) {
                callback.onError(error)
            }
        }
        addToCompositeIDsposable(
            dataRepository.mapRecordsData(clientRecordsResponse),
            disposableObserver
        )
    }
}
