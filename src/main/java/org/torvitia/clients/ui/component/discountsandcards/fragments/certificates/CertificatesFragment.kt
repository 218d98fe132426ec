/*
 * Shows the certificates for a chosen salon in two lists, sold and used, loaded through an
 * injected CertificatesViewModel. When the view is created, the fragment reads the salon id and a
 * user tag from preferences, passes them to the view model and registers three callbacks for a
 * response, an error message and a view-state code. A load starts in onViewCreated, on
 * swipe-to-refresh and on the retry button, and each one first switches the screen to the loading
 * state (code 4). Responses go to loadData, which fills or hides each section, and onDestroy
 * unsubscribes the view model.
 */
package org.torvitia.clients.ui.component.discountsandcards.fragments.certificates

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.preference.PreferenceManager
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import javax.inject.Inject
import org.torvitia.clients.App
import org.torvitia.clients.R
import org.torvitia.clients.data.entitiesanderrors.CertificatesListResponse
import org.torvitia.clients.databinding.FragmentCertificatesBinding
import org.torvitia.clients.ui.base.callback.BaseOneActionCallback

class CertificatesFragment : Fragment() {

    companion object {
        fun newInstance(): CertificatesFragment {
            return CertificatesFragment()
        }
    }

    /**
     * Reassigned on every onCreateView, so loadData, changeViewsVisibility and showSnackBarMessage
     * must not run before the first view exists.
     */
    lateinit var viewBinding: FragmentCertificatesBinding


    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: CertificatesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the instance is retained, onCreate and injection run once per fragment across
        // configuration changes, while onCreateView runs again for each new view.
        setRetainInstance(true)
        (activity?.application as App).provideAppComponent().inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CertificatesViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_certificates, container, false)

        val prefsFile = "MyPrefsFile"
        // Falls back to 0 when no id is stored or the activity is null.
        val selectedSalonID = activity?.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)?.getInt("selectedSalonID", 0)
        // The default is empty, but the result type is nullable, so the line below still coerces
        // it.
        val userTag = PreferenceManager.getDefaultSharedPreferences(context).getString("org.torvitia.clients.USER_TAG", "")

        viewModel.token = userTag ?: ""
        viewModel.salonCode = selectedSalonID ?: 0
        // The callbacks are reset on each view creation and call fragment methods that read the
        // current viewBinding field.
        viewModel.successCallback = object : BaseOneActionCallback<CertificatesListResponse> {
            override fun performAction(message: CertificatesListResponse) = loadData(message)
        }
        viewModel.showMessageCallback = object : BaseOneActionCallback<String> {
            override fun performAction(message: String) = showSnackBarMessage(message)
        }
        viewModel.changeViewsCallback = object : BaseOneActionCallback<Int> {
            override fun performAction(message: Int) = changeViewsVisibility(message)
        }

        // Refresh and retry repeat the same two steps as onViewCreated.
        viewBinding.swipeRefresh.setOnRefreshListener {
            changeViewsVisibility(4)
            viewModel.postGetCertificates(context!!)
        }
        viewBinding.includedItemRetryDark.findViewById<Button>(R.id.btnRetry).setOnClickListener {
            changeViewsVisibility(4)
            viewModel.postGetCertificates(context!!)
        }

        // Nested scrolling is turned off for both lists so they do not scroll on their own inside
        // their container.
        viewBinding.recyclerViewSold.isNestedScrollingEnabled = false
        viewBinding.recyclerViewUsed.isNestedScrollingEnabled = false

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changeViewsVisibility(4)
        // context!! holds here because the fragment is attached while its view is being created.
        viewModel.postGetCertificates(context!!)
    }

    //load data to views
    fun loadData(response: CertificatesListResponse) {
        viewBinding.swipeRefresh.isRefreshing = false
        changeViewsVisibility(1)
        // soldEmpty is true when items is null, sold is null or sold has no entries; the !! on the
        // adapter line relies on this check.
        val soldEmpty = response.result.items?.sold?.isNullOrEmpty() ?: true
        if (!soldEmpty) {
            // When sold is shown, the used header's top margin is set to 0. When sold is hidden,
            // the used header takes the sold header's top margin, so it keeps the spacing of a
            // first header.
            viewBinding.relativeLayoutSold.visibility = View.VISIBLE
            viewBinding.textViewSold.visibility = View.VISIBLE
            // The no-items text is hidden here in both branches and shown again only if both lists
            // turn out empty.
            viewBinding.textViewSoldNoItems.visibility = View.GONE
            viewBinding.recyclerViewSold.layoutManager = LinearLayoutManager(context)
            viewBinding.recyclerViewSold.adapter = CertificatesAdapter(response.result.items!!.sold!!, context!!, true)
            (viewBinding.textViewUsed.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
        } else {
            viewBinding.relativeLayoutSold.visibility = View.GONE
            viewBinding.textViewSold.visibility = View.GONE
            viewBinding.textViewSoldNoItems.visibility = View.GONE
            (viewBinding.textViewUsed.layoutParams as ViewGroup.MarginLayoutParams).topMargin = (viewBinding.textViewSold.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        }

        val usedEmpty = response.result.items?.used?.isNullOrEmpty() ?: true
        if (!usedEmpty) {
            viewBinding.relativeLayoutUsed.visibility = View.VISIBLE
            viewBinding.textViewUsed.visibility = View.VISIBLE
            viewBinding.textViewUsedNoItems.visibility = View.GONE
            viewBinding.recyclerViewUsed.layoutManager = LinearLayoutManager(context)
            viewBinding.recyclerViewUsed.adapter = CertificatesAdapter(response.result.items!!.used!!, context!!, false)
        } else {
            viewBinding.relativeLayoutUsed.visibility = View.GONE
            viewBinding.textViewUsed.visibility = View.GONE
        }

        // For example, with sold null and used empty, both flags are true, and the text shows
        // result.message or, if that is null, the built-in string.
        if (soldEmpty && usedEmpty) {
            viewBinding.textViewSoldNoItems.visibility = View.VISIBLE
            if (response.result?.message != null)
                viewBinding.textViewSoldNoItems.text = response.result.message
            else
                viewBinding.textViewSoldNoItems.text = getString(R.string.in_selected_salon_certificates_are_absent)
        }
    }

    //change Views visibility onLoading, onQueryResult
    fun changeViewsVisibility(viewAction: Int) {
        // Codes 1, 2 and any unknown value all show the content, hide retry and stop the spinner.
        // Code 3 shows only the retry view, and code 4 hides both views while the spinner runs.
        when (viewAction) {
            1 -> {
                viewBinding.scrollViewContent.visibility = View.VISIBLE
                viewBinding.includedItemRetryDark.visibility = View.GONE
                viewBinding.swipeRefresh.isRefreshing = false
            }

            2 -> {
                viewBinding.scrollViewContent.visibility = View.VISIBLE
                viewBinding.includedItemRetryDark.visibility = View.GONE
                viewBinding.swipeRefresh.isRefreshing = false
            }

            // retry view
            3 -> {
                viewBinding.scrollViewContent.visibility = View.GONE
                viewBinding.includedItemRetryDark.visibility = View.VISIBLE
                viewBinding.swipeRefresh.isRefreshing = false
            }

            // loading
            4 -> {
                viewBinding.scrollViewContent.visibility = View.GONE
                viewBinding.includedItemRetryDark.visibility = View.GONE
                viewBinding.swipeRefresh.isRefreshing = true
            }
            else -> {
                viewBinding.scrollViewContent.visibility = View.VISIBLE
                viewBinding.includedItemRetryDark.visibility = View.GONE
                viewBinding.swipeRefresh.isRefreshing = false
            }
        }
    }

    // show SnackBar messages of any errors
    fun showSnackBarMessage(errorMessage: String) {
        val snackBar = Snackbar.make(
                viewBinding.root,
                errorMessage,
                Snackbar.LENGTH_LONG
        )
        val sbView = snackBar.view // SnackbarView
        // activity!! throws if a message arrives after the fragment is detached.
        sbView.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.blue_button_color)) // change Snackbar's background color
        snackBar.show()
    }

    override fun onDestroy() {
        // Since the instance is retained, this runs when the fragment is finally destroyed, not on
        // every rotation.
        viewModel.unsubscribe()
        super.onDestroy()
    }

}
