/*
 * Runs phone-number sign-in: it checks the inputs, hands each request to the use case and sends
 * every server reply through checkResultCode. That method picks one outcome per reply: show a
 * message, fire showFromCallback, or finish through successCallback. After a successful login that
 * returns a token, the response is kept and, when deviceID is set, postSendToken forwards the
 * token before success is reported. The callbacks are lateinit, so the owner must assign all three
 * before making any request.
 */
package org.torvitia.clients.ui.component.authorization

import android.arch.lifecycle.ViewModel
import android.util.Log
import com.crashlytics.android.Crashlytics
import javax.inject.Inject
import org.torvitia.clients.R
import org.torvitia.clients.data.entitiesanderrors.ServerResponse
import org.torvitia.clients.ui.base.callback.BaseDataGetCallback
import org.torvitia.clients.ui.base.callback.BaseNoArgsCallback
import org.torvitia.clients.ui.base.callback.BaseOneActionCallback
import org.torvitia.clients.usecase.PhoneAuthorizationUseCase
import org.torvitia.clients.utils.StringProvider

class PhoneAuthorizationViewModel @Inject constructor(
        private val phoneAuthorizationUseCase: PhoneAuthorizationUseCase,
        private val stringProvider: StringProvider) : ViewModel() {

    /**
     * Reading any of these before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var showFromCallback: BaseNoArgsCallback
    lateinit var showMessageCallback: BaseOneActionCallback<String>
    lateinit var successCallback: BaseOneActionCallback<ServerResponse>
    /**
     * When null or empty, checkResultCode skips postSendToken and reports success at once.
     */
    var deviceID: String? = null

    /**
     * Set only in checkResultCode (action 1, token present); postSendToken reads it, so calling it
     * earlier throws.
     */
    private lateinit var authServerResponse: ServerResponse
    /**
     * Resolved once, when the view model is built.
     */
    private var defaultErrorString: String = stringProvider.getString(R.string.an_error_occurred_try_again)

    private var TORVITIA_TAG = "TORVITIA1_AUTH_VM"
    private var TORVITIA_ERROR_TAG = "TORVITIA1_AUTH_VM"

    fun postRequestSMSCode(phoneNumber: String) {
        // An empty number shows a prompt and makes no request.
        if (phoneNumber.isEmpty())
            showMessageCallback.performAction(stringProvider.getString(R.string.enter_your_phone_number))
        else
            phoneAuthorizationUseCase.postRequestSMSCode(object : BaseDataGetCallback<ServerResponse> {
                override fun onSuccess(result: ServerResponse) {
                    // Action 3 tells checkResultCode this reply answers an SMS code request.
                    checkResultCode(result, 3)
                }

                override fun onError(error: Throwable) {
                    Log.e(TORVITIA_ERROR_TAG, "MyError - " + error.getLocalizedMessage(), error)
                    Crashlytics.logException(error)
                    showMessageCallback.performAction(defaultErrorString)
                }
            }, phoneNumber)
    }

    fun postAuthWithSMSCode(phoneNumber: String, smsCode: String, currentCode: Int?, currentCodes: List<String>?) {
        // If either field is empty, no request is sent.
        if (phoneNumber.isEmpty() || smsCode.isEmpty())
            showMessageCallback.performAction(stringProvider.getString(R.string.fields_are_empty_error))
        else
            phoneAuthorizationUseCase.postAuthWithSMSCode(object : BaseDataGetCallback<ServerResponse> {
                override fun onSuccess(result: ServerResponse) {
                    checkResultCode(result, 1)
                }

                override fun onError(error: Throwable) {
                    Log.e(TORVITIA_ERROR_TAG, "MyError - " + error.getLocalizedMessage(), error)
                    Crashlytics.logException(error)
                    showMessageCallback.performAction(defaultErrorString)
                }
            }, phoneNumber, smsCode, currentCode, currentCodes)
    }

    /**
     * The parameter hides the deviceID property; the token comes from authServerResponse, with
     * non-null assertions on result and token.
     */
    fun postSendToken(deviceID: String) {
        phoneAuthorizationUseCase.postSendToken(object : BaseDataGetCallback<ServerResponse> {
            override fun onSuccess(result: ServerResponse) {
                // The reply to the token send is ignored; the stored login response is what gets
                // reported.
                successCallback.performAction(authServerResponse)
            }

            override fun onError(error: Throwable) {
                Log.e(TORVITIA_ERROR_TAG, "MyError - " + error.getLocalizedMessage(), error)
                Crashlytics.logException(error)
                // A failed token send is only logged, and login still completes with the stored
                // response.
                successCallback.performAction(authServerResponse)
            }
        }, authServerResponse.result!!.token!!, deviceID)
    }

    // numberOfAction: 1 - authorization with SMS code, 3 - SMS code request
    fun checkResultCode(serverResponse: ServerResponse, numberOfAction: Int) {
        val serverCode = serverResponse.code
        // A non-zero code is treated as an error, whatever the action.
        when (serverResponse.code != 0) {
            // Messages are chosen in this order: result.message, then the top-level message, then
            // defaultErrorString.
            true -> when (serverResponse.result?.message != null) {
                true -> showMessageCallback.performAction(serverResponse.result?.message!!)
                false -> when (serverResponse.message != null) {
                    true -> showMessageCallback.performAction(serverResponse.message)
                    false -> showMessageCallback.performAction(defaultErrorString)
                }
            }
            // With code 0, numberOfAction picks what happens next; an unknown value shows the
            // default error.
            false -> when (numberOfAction) {
                1 -> {
                    // Code 0 with no token counts as failure, and a message is shown using the
                    // same order as above.
                    when (serverResponse.result?.token != null) {
                        true -> {
                            authServerResponse = serverResponse
                            // An empty string counts the same as no device id.
                            when (deviceID != null && deviceID != "") {
                                true -> {
                                    // The non-null assertion holds because of the check just
                                    // above.
                                    postSendToken(deviceID!!)
                                }
                                false -> {
                                    Log.i("TORVITIA1", "No device id")
                                    successCallback.performAction(serverResponse)
                                }
                            }
                        }
                        false -> {
                            when (serverResponse.result?.message != null) {
                                true -> showMessageCallback.performAction(serverResponse.result?.message!!)
                                false -> when (serverResponse.message != null) {
                                    true -> showMessageCallback.performAction(serverResponse.message)
                                    false -> showMessageCallback.performAction(defaultErrorString)
                                }
                            }
                        }
                    }
                }
                2 -> {
                    // Action 2 only shows the server's message, using the same order as above.
                    when (serverResponse.result?.message != null) {
                        true -> showMessageCallback.performAction(serverResponse.result?.message!!)
                        false -> when (serverResponse.message != null) {
                            true -> showMessageCallback.performAction(serverResponse.message)
                            false -> showMessageCallback.performAction(defaultErrorString)
                        }
                    }
                }
                3 -> {
                    // Fires showFromCallback, which takes no data.
                    showFromCallback.onCall()
                }
                else -> showMessageCallback.performAction(defaultErrorString)
            }
        }
    }

    fun unsubscribe() {
        // Passes straight through to the use case.
        phoneAuthorizationUseCase.unSubscribe()
    }

    /**
     * Returns whatever the use case's approved-salon filter gives for these names.
     */
    fun filterSalons(list: List<String>) = phoneAuthorizationUseCase.filterApprovedSalons(list)

    fun isAllowedToAddingOwnSalon() = phoneAuthorizationUseCase.isAllowedToAddingOwnSalon()
}
