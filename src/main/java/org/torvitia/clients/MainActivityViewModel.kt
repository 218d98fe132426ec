/*
 * Asks the server which of the app's built-in salon codes it resolves, then keeps the answer in
 * memory and in SharedPreferences and reports the outcome to the host. The host must assign
 * sharedPreferences, successCallback and unSuccessCallback before calling getSalonsData. The
 * use-case callback passes the response to checkResult, which either stores the codes through
 * performSuccessActions or sends a message to performErrorBlock.
 */
package org.torvitia.clients

import android.arch.lifecycle.ViewModel
import android.content.SharedPreferences
import android.util.Log

import com.crashlytics.android.Crashlytics

import javax.inject.Inject

import org.torvitia.clients.data.entitiesanderrors.GetSalonsDataResponse
import org.torvitia.clients.ui.base.callback.BaseDataGetCallback
import org.torvitia.clients.ui.base.callback.BaseNoArgsCallback
import org.torvitia.clients.ui.base.callback.BaseOneActionCallback
import org.torvitia.clients.usecase.SalonActivityUseCase
import org.torvitia.clients.utils.ObjectSerializer
import org.torvitia.clients.utils.StringProvider
import org.torvitia.clients.utils.TokenProvider

class MainActivityViewModel @Inject constructor(private val salonActivityUseCase: SalonActivityUseCase,
                                                private val stringProvider: StringProvider,
                                                private val tokenProvider: TokenProvider) : ViewModel() {

    /**
     * These three are lateinit, so reading one before the host assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferences: SharedPreferences
    lateinit var successCallback: BaseNoArgsCallback
    lateinit var unSuccessCallback: BaseOneActionCallback<String>

    /**
     * This stays null until a successful response. After that it holds the returned codes, and is
     * an empty set if the response lists none.
     */
    var resolvedSalonCodes: Set<String>? = null
    private var MAIN_ACTIVITY_TAG = "MAIN_ACTIVITY_TAG"
    /**
     * The default error text is resolved once, at construction, through the injected
     * StringProvider.
     */
    private var defaultErrorString = stringProvider.getString(R.string.an_error_occurred_try_again)

    fun getSalonsData(buildInSalonCodes: Set<String>) {

        // Joins the salon codes into a comma-separated list
        var codesString = ""
        // For example, {"A","B","C"} becomes "A,B,C". An empty set gives "", and the order follows
        // the set's iteration order.
        buildInSalonCodes.forEach {
            codesString = if (codesString.isEmpty()) it else "$codesString,$it"
        }

        salonActivityUseCase
                .getSalonsData(
                        object : BaseDataGetCallback<GetSalonsDataResponse> {
                            override fun onSuccess(result: GetSalonsDataResponse) {
                                checkResult(
                                        result = result,
                                        numberOfAction = 1
                                )
                            }

                            override fun onError(error: Throwable) {
                                performErrorBlock(defaultErrorString)
                                Log.e(MAIN_ACTIVITY_TAG, "MyError - ${error.localizedMessage}", error)
                                Crashlytics.logException(error)
                            }
                        },
                        codesString,
                        tokenProvider.provideToken() ?: ""
                )
    }

    /**
     * A nonzero code always fails. The message is taken from result.message first, then the
     * top-level message, then the default text.
     */
    fun checkResult(result: GetSalonsDataResponse, numberOfAction: Int) {
        when {
            result.code != 0 -> {
                when {
                    result.result?.message != null -> {
                        performErrorBlock(result.result?.message ?: "")
                    }
                    result.message != null -> {
                        performErrorBlock(result.message!!)
                    }
                    else -> {
                        performErrorBlock(defaultErrorString)
                    }
                }
            }
            // Only action 1 is handled. getSalonsData always passes 1, so any other value ends in
            // the default error.
            numberOfAction != 1 -> performErrorBlock(defaultErrorString)
            // When the code is 0, any non-null result counts as success, whatever its contents.
            result.result != null -> {
                performSuccessActions(result)
            }
            result.result?.message != null -> {
                performErrorBlock(result.result?.message ?: "")
            }
            result.message != null -> {
                performErrorBlock(result.message!!)
            }
            else -> {
                performErrorBlock(defaultErrorString)
            }
        }
    }

    fun performSuccessActions(result: GetSalonsDataResponse) {
        // Each code is turned into text with toString. A null result or null codes list gives an
        // empty list, which still counts as success.
        val availableCodes: List<String> = result.result?.codes?.map {
            it.code.toString()
        } ?: emptyList()

        val codesList = ArrayList(availableCodes)
        // toSet drops duplicate codes, while the stored list keeps them in response order.
        resolvedSalonCodes = codesList.toSet()
        // apply writes asynchronously. successCallback is called after the in-memory set is
        // assigned, without waiting for the disk write.
        sharedPreferences.edit().putString("org.torvitia.clients.RELOVED_CODES", ObjectSerializer.serialize(codesList)).apply()
        successCallback.onCall()
    }

    fun performErrorBlock(message: String) {
        // The message can be an empty string when result.message is null at the time it is read
        // again.
        unSuccessCallback.performAction(message)
    }
}
