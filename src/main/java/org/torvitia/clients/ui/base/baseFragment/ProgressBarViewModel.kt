/*
 * Base view model that switches a screen among three states (progress, message, content) and turns
 * server responses into results or exceptions. Subclasses call showProgressBar, showMessage or
 * showContent. Each of these routes through setState, which sets exactly one visibility field on
 * the shared progressBarLayoutData to VISIBLE and the other two to GONE. checkResponse returns the
 * payload only when the code is 0 and the result is non-null; in every other case it throws
 * MyError carrying the server message or defaultErrorString.
 */
package org.torvitia.clients.ui.base.baseFragment

import android.arch.lifecycle.ViewModel
import android.view.View
import org.torvitia.clients.R
import org.torvitia.clients.data.entitiesanderrors.BaseResponse
import org.torvitia.clients.ui.base.callback.BaseOneActionCallback
import org.torvitia.clients.utils.StringProvider

abstract class ProgressBarViewModel(private val stringProvider: StringProvider) : ViewModel() {

    enum class ViewState {
        PROGRESS,
        MESSAGE,
        VIEW
    }

    class MyError(string: String) : Exception(string)

    val progressBarLayoutData = ProgressBarLayoutData()

    protected val defaultErrorString = stringProvider.getString(R.string.an_error_occurred_try_again)

    /**
     * lateinit, so reading it before a subclass or the view assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var showMessageCallback: BaseOneActionCallback<String>

    /**
     * Runs after the property initializers above, so progressBarLayoutData already exists; the
     * screen starts with content visible.
     */
    init {
        setState(ViewState.VIEW)
    }

    open fun unSubscribe(){

    }

    open fun refresh(){

    }

    private fun setState(viewState: ViewState) =
            with(progressBarLayoutData) {
                loadingVisibility.set((viewState == ViewState.PROGRESS).toVisibility())
                viewsVisibility.set((viewState == ViewState.VIEW).toVisibility())
                errorBlockVisibility.set((viewState == ViewState.MESSAGE).toVisibility())
            }

    protected fun showProgressBar() = setState(ViewState.PROGRESS)

    protected fun showMessage() = setState(ViewState.MESSAGE)

    protected fun showContent() = setState(ViewState.VIEW)

    /**
     * Example: code 0 with a result returns that result; code 0 with a null result and message "x"
     * throws MyError("x"); code 1 with no message throws MyError(defaultErrorString); a null code
     * always gives the default text.
     */
    protected fun <T> checkResponse(result: BaseResponse<T>) =
            when {
                result.code == null ->
                    throw MyError(defaultErrorString)
                result.code == 0 ->
                    result.result ?: result.message?.let{ msg ->throw MyError(msg)} ?: throw MyError(defaultErrorString)
                else ->
                    result.message?.let{ msg ->throw MyError(msg)} ?: throw MyError(defaultErrorString)
            }

    private fun Boolean.toVisibility() = if (this) View.VISIBLE else View.GONE
}
