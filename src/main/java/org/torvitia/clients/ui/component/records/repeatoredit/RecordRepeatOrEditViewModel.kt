/*
 * Asks the use case to move a client record to a new date and time, and tells the caller through
 * recordMovedCallback only when the move succeeds. A failure is never passed back; it is written
 * to the log and reported to Crashlytics. recordMovedCallback must be assigned before
 * postMoveClientRecord can succeed.
 */
package org.torvitia.clients.ui.component.records.repeatoredit

import android.arch.lifecycle.ViewModel
import android.util.Log

import com.crashlytics.android.Crashlytics

import javax.inject.Inject

import org.torvitia.clients.data.entitiesanderrors.MoveRecordResponse
import org.torvitia.clients.ui.base.callback.BaseDataGetCallback
import org.torvitia.clients.ui.base.callback.BaseNoArgsCallback
import org.torvitia.clients.usecase.RecordRepeatOrEditUseCase

class RecordRepeatOrEditViewModel @Inject constructor(private val recordRepeatOrEditUseCase: RecordRepeatOrEditUseCase) :
    ViewModel() {

    /**
     * This must be set before a move succeeds, because reading an unset lateinit property throws
     * UninitializedPropertyAccessException inside onSuccess.
     */
    lateinit var recordMovedCallback: BaseNoArgsCallback

    private var TORVITIA_TAG = "TORVITIA1_REPEAT_OR_EDIT"

    fun postMoveClientRecord(token: String, salonCode: String, recordID: String, recordDate: String, recordTime: String) {
        recordRepeatOrEditUseCase.postMoveClientRecord(object :
            BaseDataGetCallback<MoveRecordResponse> {
            override fun onSuccess(result: MoveRecordResponse) {
                recordMovedCallback.onCall()
            }

            // The caller is not told about a failure, so nothing the caller does on success
            // happens here.
            override fun onError(error: Throwable) {
                Log.e(TORVITIA_TAG, "MyError - ${error.localizedMessage}", error)
                Crashlytics.logException(error)
            }

        }, token, salonCode, recordID, recordDate, recordTime)
    }
}
