/*
 * An injectable class that holds the messaging use case and hands each token request to it with an
 * anonymous callback. The caller gets nothing back, and the outcome is not stored or retried, so a
 * failed registration shows only in the log.
 */
package org.torvitia.clients.utils.firebase

import android.util.Log
import javax.inject.Inject
import org.torvitia.clients.data.entitiesanderrors.ServerResponse
import org.torvitia.clients.ui.base.callback.BaseDataGetCallback
import org.torvitia.clients.usecase.AppFirebaseMessagingUseCase

class AppFirebaseMessagingPresenter @Inject constructor(private val firebaseMessagingUseCase: AppFirebaseMessagingUseCase) {

    /**
     * Registers the device's push token for the client's token. The reply is only logged.
     */
    fun sendToken(token: String, deviceID: String) {
        // The callback goes first; the client token and the device id follow in that order.
        firebaseMessagingUseCase.postSendToken(object : BaseDataGetCallback<ServerResponse> {
            override fun onSuccess(result: ServerResponse) {
                Log.i("TORVITIA1", "token sent, code - " + result.code)
            }

            override fun onError(error: Throwable) {
                // The throwable is passed as well, so the stack trace is logged even when the
                // localized message is null.
                Log.e("TORVITIA1", "token not sent - " + error.localizedMessage, error)
            }
        }, token, deviceID)
    }
}
