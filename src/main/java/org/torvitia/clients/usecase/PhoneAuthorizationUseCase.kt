/*
 * Drives phone-number sign-in: requesting an SMS code, authenticating with that code, and sending
 * a device token. Each step is a repository request whose single result is forwarded to a
 * callback. All three use the same ServerResponse callback type, so callers can tell the replies
 * apart only by which method they called. Separately, an injected permission checker decides which
 * salon codes the user may keep, through filterApprovedSalons and isAllowedToAddingOwnSalon.
 */
package org.torvitia.clients.usecase

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject
import org.torvitia.clients.data.DataRepository
import org.torvitia.clients.data.entitiesanderrors.ServerResponse
import org.torvitia.clients.ui.base.callback.BaseDataGetCallback
import org.torvitia.clients.utils.SalonSelectionPermissionChecker

class PhoneAuthorizationUseCase @Inject constructor(
        private val dataRepository: DataRepository,
        private val compositeDisposable: CompositeDisposable,
        private val salonSelectionPermissionChecker: SalonSelectionPermissionChecker
) : AbstractUseCase() {
    init {
        lateinitCompisiteDisposable = compositeDisposable
    }

    fun postRequestSMSCode(callback: BaseDataGetCallback<ServerResponse>, phoneNumber: String) {
        val disposableSingleObserver = object : DisposableSingleObserver<ServerResponse>() {

            override fun onSuccess(value: ServerResponse) = callback.onSuccess(value)

            override fun onError(e: Throwable) = callback.onError(e)

        }
        addToCompositeIDsposable(dataRepository.postRequestSMSCode(phoneNumber), disposableSingleObserver)
    }

    /**
     * currentCode and currentCodes may be null and are passed through to the repository unchanged.
     * This class neither checks nor derives them.
     */
    fun postAuthWithSMSCode(callback: BaseDataGetCallback<ServerResponse>, phoneNumber: String, smsCode: String,
    currentCode:Int?, currentCodes:List<String>?) {
        val disposableSingleObserver = object : DisposableSingleObserver<ServerResponse>() {

            override fun onSuccess(value: ServerResponse) = callback.onSuccess(value)

            override fun onError(e: Throwable) = callback.onError(e)

        }
        addToCompositeIDsposable(dataRepository.postAuthWithSMSCode(phoneNumber, smsCode, currentCode, currentCodes), disposableSingleObserver)
    }

    fun postSendToken(callback: BaseDataGetCallback<ServerResponse>, token: String, deviceID: String) {
        val disposableSingleObserver = object : DisposableSingleObserver<ServerResponse>() {

            override fun onSuccess(value: ServerResponse) = callback.onSuccess(value)

            override fun onError(e: Throwable) = callback.onError(e)

        }
        addToCompositeIDsposable(dataRepository.postSendToken(token, deviceID), disposableSingleObserver)
    }

    /**
     * When the checker allows adding an own salon, the given list is returned as is, as the same
     * instance. Otherwise only codes found among the checker's resolved codes survive, and input
     * order and duplicates are kept. Example: the list [A, B, A] with resolved codes [A] gives [A,
     * A]. An empty list, or an empty set of resolved codes, gives an empty list.
     */
    fun filterApprovedSalons(list: List<String>): List<String> {
        if (salonSelectionPermissionChecker.isAllowedAddingOwnSalon())
            return list
        // The resolved codes are converted to a set so that each membership test in the filter
        // below is a hash lookup instead of a scan of the resolved list.
        val resolvedCodes = salonSelectionPermissionChecker.getResolvedCodes().toSet()
        return list.filter {
            resolvedCodes.contains(it)
        }

    }

    /**
     * This is the same check as the first branch of filterApprovedSalons, exposed so callers can
     * ask it without filtering a list.
     */
    fun isAllowedToAddingOwnSalon() = salonSelectionPermissionChecker.isAllowedAddingOwnSalon()
}
