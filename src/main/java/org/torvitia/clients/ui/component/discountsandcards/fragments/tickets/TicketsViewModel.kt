/*
 * Loads a salon's ticket list and reports the outcome through three callbacks that the caller
 * assigns. postGetTickets first checks connectivity, then asks TicketsUseCase for the list using
 * token and salonCode as a string. A successful response goes through checkResultCode, which
 * either hands it to successCallback or picks an error message. Every failure path ends in
 * performDefaultErrorActionsWithMessage, so the three lateinit callbacks, token and salonCode must
 * be set before postGetTickets is called.
 */
package org.torvitia.clients.ui.component.discountsandcards.fragments.tickets

import android.arch.lifecycle.ViewModel
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log

import com.crashlytics.android.Crashlytics

import javax.inject.Inject

import org.torvitia.clients.R
import org.torvitia.clients.data.entitiesanderrors.TicketsListResponse
import org.torvitia.clients.ui.base.callback.BaseDataGetCallback
import org.torvitia.clients.ui.base.callback.BaseOneActionCallback
import org.torvitia.clients.usecase.TicketsUseCase
import org.torvitia.clients.utils.StringProvider

class TicketsViewModel @Inject constructor(private val ticketsUseCase: TicketsUseCase, private val stringProvider: StringProvider) : ViewModel() {

    /**
     * Stays 0 unless the caller assigns it, in which case the request sends "0".
     */
    var salonCode = 0

    private var TORVITIA_TAG = "TORVITIA1_TICKETS"
    var token = ""
    /**
     * Resolved once, when the view model is constructed, and reused for every generic failure.
     */
    private var defaultErrorString = stringProvider.getString(R.string.an_error_occurred_try_again)

    /**
     * Reading any of these lateinit callbacks before it is assigned throws
     * UninitializedPropertyAccessException, so the screen must assign all three first.
     */
    lateinit var showMessageCallback: BaseOneActionCallback<String>
    lateinit var changeViewsCallback:BaseOneActionCallback<Int>
    lateinit var successCallback:BaseOneActionCallback<TicketsListResponse>


    fun postGetTickets(context:Context) {
        // Without a connection the request is never sent: the no-internet message goes through the
        // normal error path and the method returns.
        if(checkInternetConnection(context).not()){
            val message = context.getString(R.string.no_internet_message)
            performDefaultErrorActionsWithMessage(message)
            return
        }
        ticketsUseCase.postGetTickets(object : BaseDataGetCallback<TicketsListResponse> {
            override fun onSuccess(result: TicketsListResponse) {
                // Action number 1 is the only one that checkResultCode treats as a possible
                // success.
                checkResultCode(result, 1)
            }

            override fun onError(error: Throwable) {
                Log.e(TORVITIA_TAG,"MyError - "+ error.localizedMessage, error)
                Crashlytics.logException(error)
                performDefaultErrorActionsWithMessage(defaultErrorString)
            }
        }, token, salonCode.toString())
    }

    /**
     * Success needs code 0, action 1 and a non-null result.items list. Otherwise the message shown
     * is result.result.message, then result.message, then the default. For example, code 5 with
     * only result.message "X" shows "X".
     */
    fun checkResultCode(result: TicketsListResponse, numberOfAction: Int) {
        when (result.code) {
            0 -> {
                when (numberOfAction) {
                    1 -> {
                        if (result.result?.items != null) {
                            successCallback.performAction(result)
                        } else {
                            if (result.result?.message != null) {
                                performDefaultErrorActionsWithMessage(result.result!!.message!!)
                            } else if (result.message != null) {
                                performDefaultErrorActionsWithMessage(result.message)
                            } else {
                                performDefaultErrorActionsWithMessage(defaultErrorString)
                            }
                        }
                    }
                    else -> {
                        performDefaultErrorActionsWithMessage(defaultErrorString)
                    }
                }
            }
            else -> {
                if (result.result?.message != null) {
                    performDefaultErrorActionsWithMessage(result.result!!.message!!)
                } else if (result.message != null) {
                    performDefaultErrorActionsWithMessage(result.message)
                } else {
                    performDefaultErrorActionsWithMessage(defaultErrorString)
                }
            }

        }
    }

    /**
     * Shows the message first, then passes 3 to changeViewsCallback, on every error path.
     */
    fun performDefaultErrorActionsWithMessage(message: String) {
        showMessageCallback.performAction(message)
        changeViewsCallback.performAction(3)
    }

    /**
     * Returns true only when an active network exists and reports itself connected. With no active
     * network it returns false.
     */
    private fun checkInternetConnection(context: Context): Boolean {
        var activeNetworkInfo: NetworkInfo?
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        activeNetworkInfo = cm.activeNetworkInfo
        if (activeNetworkInfo != null) {
            if (activeNetworkInfo.isConnected) {
                return true
            }
        }
        return false
    }

    /**
     * Forwards to the use case, which the owner calls when the screen is done with the request.
     */
    fun unsubscribe() {
        ticketsUseCase.unSubscribe()
    }




}
