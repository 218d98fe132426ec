/*
 * Fetches the salons that match the codes a user has entered, stores them in PreferencesRepository
 * and signals the screen through two channels: successCallback fires after the salons are saved,
 * and unSuccessCallback receives error text. getSalonsData joins the codes and sends the request.
 * Its success callback hands the response to checkResult, which either goes on to
 * performSuccessActions or picks a message for performErrorBlock. The two permission flags are
 * read once, when the view model is built.
 */
package org.torvitia.clients.Salons

import android.arch.lifecycle.ViewModel
import android.content.SharedPreferences
import android.util.Log

import com.crashlytics.android.Crashlytics

import javax.inject.Inject

import org.torvitia.clients.R
import org.torvitia.clients.data.entitiesanderrors.GetSalonsDataResponse
import org.torvitia.clients.ui.base.callback.BaseDataGetCallback
import org.torvitia.clients.ui.base.callback.BaseOneActionCallback
import org.torvitia.clients.usecase.SalonActivityUseCase
import org.torvitia.clients.utils.PreferencesRepository
import org.torvitia.clients.utils.SalonSelectionPermissionChecker
import org.torvitia.clients.utils.SingleLiveEvent
import org.torvitia.clients.utils.StringProvider

class SalonViewModel @Inject constructor(private val salonActivityUseCase: SalonActivityUseCase, 
                                         private val salonSelectionPermissionChecker: SalonSelectionPermissionChecker,
                                         private val stringProvider: StringProvider,
                                         val tokenProvider: PreferencesRepository) : ViewModel() {
    private var TORVITIA_TAG  = "TORVITIA1_SALON_FRAGMENT"
    lateinit var sharedPreferences: SharedPreferences
    private var defaultErrorString = stringProvider.getString(R.string.an_error_occurred_try_again)
    /**
     * Set on each getSalonsData call; reading it before the first call throws, as it is lateinit.
     */
    lateinit var enteredCodesLocal : Set<String>
    /**
     * The screen must assign this before any error path runs, because performErrorBlock calls it
     * directly and an unset lateinit throws.
     */
    lateinit var unSuccessCallback : BaseOneActionCallback<String>
    val successCallback = SingleLiveEvent<Any>()
    var addOwnSalonEnabled: Boolean = salonSelectionPermissionChecker.isAllowedAddingOwnSalon()
    var changeSalonSelectionEnabled : Boolean = salonSelectionPermissionChecker.allowChangeSalon()

    fun getSalonsData(enteredCodes: Set<String>) {
        enteredCodesLocal = enteredCodes
        // Joins the codes with commas in the set's iteration order, so {"A1", "B2"} becomes
        // "A1,B2".
        var codesString = ""
        enteredCodes.forEach {

            if (codesString != "") {
                codesString += "," + it.toString()
            }
            else {
                codesString += it.toString()
            }
        }

        val callback = object : BaseDataGetCallback<GetSalonsDataResponse> {
            override fun onSuccess(result : GetSalonsDataResponse) {
                checkResult(result, 1)
            }

            // Transport failures are only logged and reported to Crashlytics. Neither callback
            // fires, so the screen gets no signal.
            override fun onError(error: Throwable) {
                Log.e(TORVITIA_TAG, "MyError - " + error.localizedMessage  , error)
                Crashlytics.logException(error)
            }
        }

        val token = tokenProvider.provideToken()
        // A missing token is sent as an empty string instead of null.
        salonActivityUseCase.getSalonsData(callback, codesString, token ?: "")
    }

     fun checkResult(result: GetSalonsDataResponse, numberOfAction : Int) {
         // Error text is taken from result.result.message, then result.message, then the default string.
         val code = result.code
         // A null code also differs from 0, so it is handled as an error.
         if (result.code != 0) {
             if (result.result?.message != null) {
                 performErrorBlock(result.result?.message)
             }
             else if(result.message != null) {
                 performErrorBlock(result.message)
             } else {
                 performErrorBlock(defaultErrorString)
             }
         }

         else if (numberOfAction == 1) {
             // result.code = 0  -> т.е. нет глобальной ошибки, поэтому сразу проверяем, если нет данных по result в result.result, то есть ошибка
             if(result.result != null) {

                 // result.code = 0 && в result.result УСПЕХ
                  performSuccessActions(result)
             }
             else  {
                 if (result.result?.message != null) {
                     performErrorBlock(result.result?.message)
                 }
                 else if(result.message != null) {
                     performErrorBlock(result.message)
                 } else {
                     performErrorBlock(defaultErrorString)
                 }
             }
         } else {
             // Any numberOfAction other than 1 reports the default error, even when code is 0.
             performErrorBlock(defaultErrorString)
         }
    }

    fun performSuccessActions(result: GetSalonsDataResponse) {
        // Entries with a null code are dropped. If result.result or its codes list is null, null
        // is saved instead of a list.
        var parsedSalons : List<PreferencesRepository.Salon>? = null
        val dataCodes = result.result?.codes
        if(result.result != null && dataCodes != null) {
            parsedSalons = dataCodes
                    .filter {salonData -> salonData.code != null }
                    .map { salonData -> PreferencesRepository.Salon(salonData.code!!, salonData.photo, salonData.name) }
        }

        tokenProvider.saveSalons(parsedSalons)
        // Emits a new placeholder object, because observers only care that the event happened.
        successCallback.value = Any()
    }

    fun performErrorBlock(message : String) {
        unSuccessCallback.performAction(message)
    }
}
