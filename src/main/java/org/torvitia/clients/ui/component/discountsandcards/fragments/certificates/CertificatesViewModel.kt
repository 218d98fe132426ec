/*
 * Fetches the certificate list for the stored token and salon code and reports the outcome through
 * three callbacks that the screen must assign first. postGetCertificates checks for a connection,
 * then calls the use case. A response goes through checkResultCode, which hands a list to
 * successCallback or routes a message through performDefaultErrorActionsWithMessage. Thrown errors
 * are logged, sent to Crashlytics and shown as the default message. unsubscribe passes on to the
 * use case's unSubscribe.
 */
package org.torvitia.clients.ui.component.discountsandcards.fragments.certificates

import android.arch.lifecycle.ViewModel
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log

import com.crashlytics.android.Crashlytics

import javax.inject.Inject

import org.torvitia.clients.R
import org.torvitia.clients.data.entitiesanderrors.CertificatesListResponse
import org.torvitia.clients.ui.base.callback.BaseDataGetCallback
import org.torvitia.clients.ui.base.callback.BaseOneActionCallback
import org.torvitia.clients.usecase.CertificatesUseCase
import org.torvitia.clients.utils.StringProvider

class CertificatesViewModel @Inject constructor(
        private val certificatesUseCase: CertificatesUseCase,
        private val stringProvider: StringProvider
) : ViewModel() {

    var token : String = ""
    /**
     * Sent with the request as a decimal string, so 42 goes out as "42".
     */
    var salonCode : Int = 0

    private var TORVITIA_TAG = "TORVITIA1_CERTIFICATES"

    private var defaultErrorString = stringProvider.getString(R.string.an_error_occurred_try_again)

    /**
     * Reading any of these lateinit callbacks before it is assigned throws, so the screen sets all
     * three before the first request.
     */
    lateinit var showMessageCallback : BaseOneActionCallback<String>
    lateinit var changeViewsCallback : BaseOneActionCallback<Int>
    lateinit var successCallback : BaseOneActionCallback<CertificatesListResponse>

    fun postGetCertificates(context : Context){
        // With no connection the request is skipped and the no-internet message takes the error
        // path.
        if (!checkInternetConnection(context)){
            performDefaultErrorActionsWithMessage(context.getString(R.string.no_internet_message))
            return
        }
        certificatesUseCase.postGetCertificates(object : BaseDataGetCallback<CertificatesListResponse>{

            override fun onSuccess(result: CertificatesListResponse) {
                checkResultCode(result, 1)
            }

            override fun onError(error: Throwable) {
                Log.e(TORVITIA_TAG, "MyError - " + error.localizedMessage, error)
                Crashlytics.logException(error)
                performDefaultErrorActionsWithMessage(defaultErrorString)
            }

        }, token, salonCode.toString())
    }

    /**
     * Only code 0 with action 1 can succeed. Example: code 0, items null, nested message null and
     * top-level message "Expired" shows "Expired". Any other code tries the nested message, then
     * the top-level one, then the default.
     */
    fun checkResultCode(result : CertificatesListResponse, numberOfAction : Int){
        when (result.code) {
            0 -> when (numberOfAction) {
                1 -> if (result.result?.items != null){
                    successCallback.performAction(result)
                } else if (result.result?.message != null){
                    performDefaultErrorActionsWithMessage(result.result?.message!!)
                } else if (result.message != null){
                    performDefaultErrorActionsWithMessage(result.message)
                } else {
                    performDefaultErrorActionsWithMessage(defaultErrorString)
                }
                else -> performDefaultErrorActionsWithMessage(defaultErrorString)
            }
            else -> when {
                result.result?.message != null -> performDefaultErrorActionsWithMessage(result.result?.message!!)
                result.message != null -> performDefaultErrorActionsWithMessage(result.message)
                else -> performDefaultErrorActionsWithMessage(defaultErrorString)
            }
        }
    }

    /**
     * Every failure path ends here: the message goes out first, then changeViewsCallback gets 3.
     */
    fun performDefaultErrorActionsWithMessage(message : String){
        showMessageCallback.performAction(message)
        changeViewsCallback.performAction(3)
    }

    private fun checkInternetConnection(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return if (activeNetworkInfo != null) {
            activeNetworkInfo.isConnected
        } else false
    }

    fun unsubscribe(){
        certificatesUseCase.unSubscribe()
    }
}
