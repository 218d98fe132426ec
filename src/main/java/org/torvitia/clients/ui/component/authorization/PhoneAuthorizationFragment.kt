/*
 * Drives phone login through PhoneAuthorizationViewModel. onCreate injects the factory, gets the
 * view model and starts fetching the device id in the background; onCreateView sets the view
 * model's three callbacks and the button handlers. The button sends either a code request or a
 * login, depending on whether the code block is visible, and the view model answers through
 * showFromCallback, showMessageCallback or successCallback. On success, the token, phone, name and
 * salon codes go to shared preferences before the activity finishes. onDestroy disposes the device
 * id subscription and calls viewModel.unsubscribe().
 */
package org.torvitia.clients.ui.component.authorization

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.preference.PreferenceManager
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.torvitia.clients.App
import org.torvitia.clients.R
import org.torvitia.clients.data.entitiesanderrors.ServerResponse
import org.torvitia.clients.data.utils.FCMDeviceIdGetter
import org.torvitia.clients.databinding.FragmentPhoneAuthorizationBinding
import org.torvitia.clients.ui.base.callback.BaseNoArgsCallback
import org.torvitia.clients.ui.base.callback.BaseOneActionCallback
import org.torvitia.clients.utils.USER_TAG

/**
 * Login by phone: the button first asks for an SMS code, then, once the code block is shown, logs
 * in with the phone and the code. On success the screen closes, back to where it was opened from.
 */
class PhoneAuthorizationFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: PhoneAuthorizationViewModel
    lateinit var viewBinding: FragmentPhoneAuthorizationBinding
    /**
     * Kept so that onDestroy can dispose it if the id has not arrived yet.
     */
    private var deviceIdDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity!!.application as App).provideAppComponent().inject(this)
        // The injection on the previous line must come first, as viewModelFactory is lateinit.
        // ViewModelProviders scopes the view model to this fragment, and the factory finds it in
        // the view model map by this exact class.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PhoneAuthorizationViewModel::class.java)
        // With the device id the view model registers this device for pushes after the login.
        deviceIdDisposable = FCMDeviceIdGetter().getFirebaseID()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewModel.deviceID = it }, { Log.e("TORVITIA1", "No device id", it) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_phone_authorization, container, false)
        val toolbar = viewBinding.includeToolbarDark as Toolbar
        toolbar.title = getString(R.string.phone_authorization)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        // Moves the screen to the code step; making linearLayoutTypeCode visible is what turns the
        // next button tap into a login.
        viewModel.showFromCallback = object : BaseNoArgsCallback {
            override fun onCall() {
                viewBinding.progressBarAuthorization.visibility = View.GONE
                viewBinding.linearLayoutTypeCode.visibility = View.VISIBLE
                viewBinding.linearLayoutRequestCodeAgain.visibility = View.VISIBLE
                viewBinding.buttonSendSmsAndEnter.setText(R.string.phone_auth_enter)
            }
        }
        viewModel.showMessageCallback = object : BaseOneActionCallback<String> {
            override fun performAction(message: String) {
                viewBinding.progressBarAuthorization.visibility = View.GONE
                showSnackBarMessage(message)
            }
        }
        viewModel.successCallback = object : BaseOneActionCallback<ServerResponse> {
            override fun performAction(message: ServerResponse) {
                // result must be non-null here or !! throws, and the data is saved before finish()
                // closes the screen.
                saveLogin(message.result!!)
                activity!!.finish()
            }
        }

        // Every request ends in one of the callbacks above, which hide the progress bar or close
        // the screen.
        viewBinding.buttonSendSmsAndEnter.setOnClickListener {
            viewBinding.progressBarAuthorization.visibility = View.VISIBLE
            // For example, the first tap with the code block gone calls postRequestSMSCode; after
            // showFromCallback shows the block, the next tap calls postAuthWithSMSCode.
            if (viewBinding.linearLayoutTypeCode.visibility == View.VISIBLE) {
                val settings = activity!!.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE)
                // Without a stored salon the id sent is 0, and without entered codes an empty list
                // is sent.
                viewModel.postAuthWithSMSCode(
                        phone(),
                        viewBinding.linearLayoutTypeCode.findViewById<EditText>(R.id.edit_text_sms_code).text.toString(),
                        settings.getInt("selectedSalonID", 0),
                        settings.getStringSet("enteredCodes", HashSet<String>())!!.toList())
            } else {
                viewModel.postRequestSMSCode(phone())
            }
        }
        // Sends a new code without leaving the code step.
        viewBinding.linearLayoutRequestCodeAgain.setOnClickListener {
            viewBinding.progressBarAuthorization.visibility = View.VISIBLE
            viewModel.postRequestSMSCode(phone())
        }
        return viewBinding.root
    }

    /**
     * Returns the phone as typed in the field; nothing is trimmed or checked here.
     */
    private fun phone() = viewBinding.editTextPhoneAuth.text.toString()

    /**
     * Keeps the token where every screen reads it, the phone and name that the booking form fills
     * in, and adds the client's salon codes that this app may show to the entered codes.
     */
    private fun saveLogin(result: ServerResponse.Result) {
        // The token goes to the default preferences under USER_TAG, and everything else goes to
        // MyPrefsFile.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(USER_TAG, result.token).apply()
        val settings = activity!!.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE)
        // A copy is made because the set that getStringSet returns must not be modified.
        val codes = HashSet<String>(settings.getStringSet("enteredCodes", HashSet<String>()))
        // For example, codes with values 12, null and 34 give "12" and "34" before filterSalons,
        // and the set drops codes already entered.
        codes.addAll(viewModel.filterSalons(result.codes.orEmpty().mapNotNull { it.code?.toString() }))
        val editor = settings.edit()
                .putStringSet("enteredCodes", codes)
                .putString("user_phone", result.phone ?: phone())
        // Without a name from the server, the stored name stays as it was.
        if (result.name != null) {
            editor.putString("user_name", result.name)
        }
        // apply() writes to disk in the background, while the in-memory values are updated at
        // once.
        editor.apply()
    }

    /**
     * Needs an attached activity to look up the colour, or activity!! throws.
     */
    fun showSnackBarMessage(errorMessage: String) {
        val snackbar = Snackbar.make(viewBinding.root, errorMessage, Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(this.activity!!, R.color.blue_button_color))
        snackbar.show()
    }

    override fun onDestroy() {
        deviceIdDisposable?.dispose()
        viewModel.unsubscribe()
        super.onDestroy()
    }
}
