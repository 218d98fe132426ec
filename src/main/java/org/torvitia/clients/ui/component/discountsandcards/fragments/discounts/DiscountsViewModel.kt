/*
 * Loads a client's discounts for one salon through DiscountsUseCase and reports every outcome to
 * the view through three callbacks. The caller must set token, salonCode and all three lateinit
 * callbacks before calling postGetClientDiscounts, because every result path invokes at least one
 * of them. Control goes from a connectivity check to the use case request, then to
 * checkResultCode, which either hands the response to successCallback or picks an error message
 * for performDefaultErrorActionsWithMessage. That method shows the message and switches the views
 * to state 3. unsubscribe passes through to the use case.
 */
package org.torvitia.clients.ui.component.discountsandcards.fragments.discounts

import android.arch.lifecycle.ViewModel
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log

import com.crashlytics.android.Crashlytics

import javax.inject.Inject

import org.torvitia.clients.R
import org.torvitia.clients.data.entitiesanderrors.DiscountsListResponse
import org.torvitia.clients.ui.base.callback.BaseDataGetCallback
import org.torvitia.clients.ui.base.callback.BaseOneActionCallback
import org.torvitia.clients.usecase.DiscountsUseCase
import org.torvitia.clients.utils.StringProvider

class DiscountsViewModel @Inject constructor(private val discountsUseCase: DiscountsUseCase, private val stringProvider: StringProvider):ViewModel() {

    /**
     * Tag used only for the Log.e call in the request's error handler.
     */
    private var TORVITIA_TAG = "TORVITIA1_DISCOUNTS"
    /**
     * Sent to the use case along with the salon code; it stays empty until the caller assigns it.
     */
    var token = ""
    /**
     * Sent as its decimal string, so 15 becomes "15"; it is 0 until the caller assigns it.
     */
    var salonCode: Int = 0
    /**
     * Resolved once at construction and used as the fallback message whenever neither the response
     * nor the network check supplies one.
     */
    private var defaultErrorString = stringProvider.getString(R.string.an_error_occurred_try_again)

    lateinit var changeViewsCallback: BaseOneActionCallback<Int>
    lateinit var successCallback: BaseOneActionCallback<DiscountsListResponse>
    lateinit var showMessageCallback: BaseOneActionCallback<String>

    /**
     * With no active connection no request is sent, and the view gets the no-internet message from
     * the context's resources instead.
     */
    fun postGetClientDiscounts(context: Context) {
        if (checkInternetConnection(context)){
            discountsUseCase.postGetClientDiscounts(object: BaseDataGetCallback<DiscountsListResponse>{
                override fun onSuccess(result: DiscountsListResponse) {
                    // Action number 1 marks this response as the discounts list request for
                    // checkResultCode.
                    checkResultCode(result, 1)
                }
                override fun onError(error: Throwable) {
                    // The failure is logged and reported to Crashlytics before the user sees the
                    // generic message.
                    Log.e(TORVITIA_TAG, "MyError - ${error.localizedMessage}", error)
                    Crashlytics.logException(error)
                    performDefaultErrorActionsWithMessage(defaultErrorString)
                }
            }, token, salonCode.toString())
        }else{
            val message = context.getString(R.string.no_internet_message)
            performDefaultErrorActionsWithMessage(message)
        }
    }

    /**
     * Code 0 with action 1 and non-null result.items is the only path to successCallback. Any
     * other case shows the first non-null message among result.result.message, result.message and
     * the default string. For example, code 2 with a null result and a message of "x" shows "x".
     */
    fun checkResultCode(result: DiscountsListResponse , numberOfAction: Int){
        when(result.code){
            0 ->{
                when(numberOfAction){
                    1 ->{
                        // A non-null but empty items list still counts as success.
                        if (result.result?.items != null){
                            successCallback.performAction(result)
                        }else{
                            if (result.result?.message != null){
                                performDefaultErrorActionsWithMessage(result.result?.message!!)
                            }else{
                                if (result.message != null){
                                    performDefaultErrorActionsWithMessage(result.message)
                                }else{
                                    performDefaultErrorActionsWithMessage(defaultErrorString)
                                }
                            }
                        }
                    }
                    else ->{
                        performDefaultErrorActionsWithMessage(defaultErrorString)
                    }
                }
            }
            else ->{
                if (result.result?.message != null){
                    performDefaultErrorActionsWithMessage(result.result?.message!!)
                }else{
                    if (result.message != null){
                        performDefaultErrorActionsWithMessage(result.message)
                    }else{
                        performDefaultErrorActionsWithMessage(defaultErrorString)
                    }
                }
            }
        }
    }
    /**
     * The message is always delivered before the views switch to the error state.
     */
    fun performDefaultErrorActionsWithMessage(message:String){
        showMessageCallback.performAction(message)
        // 3 is the error state of the views
        changeViewsCallback.performAction(3)
    }
    /**
     * Returns false when the ConnectivityManager reports no active network.
     */
    private fun checkInternetConnection(context: Context):Boolean{
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        return activeNetwork?.isConnected ?: false
    }
    fun unsubscribe(){
        // Passes the request straight to the use case's unSubscribe.
        discountsUseCase.unSubscribe()
    }

}
