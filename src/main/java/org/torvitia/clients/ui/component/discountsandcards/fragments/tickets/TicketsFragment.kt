/*
 * Shows the selected salon's tickets in two lists, active and used, loaded through
 * TicketsViewModel. onCreate injects the factory and gets the view model. onCreateView reads the
 * token and salon code from preferences, passes them to the view model, and wires three callbacks
 * so the view model can report data, messages and view states back. The first view creation,
 * swipe-to-refresh and the retry button each switch to the loading state and call postGetTickets.
 * A success reaches loadData, which fills the RecyclerViews or shows a no-items text.
 */
package org.torvitia.clients.ui.component.discountsandcards.fragments.tickets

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
import org.torvitia.clients.data.entitiesanderrors.TicketsListResponse
import org.torvitia.clients.databinding.FragmentCertificatesBinding
import org.torvitia.clients.ui.base.callback.BaseOneActionCallback

class TicketsFragment : Fragment() {

    companion object {
        fun newInstance(): TicketsFragment = TicketsFragment()
    }

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewBinding: FragmentCertificatesBinding
    lateinit var viewModel: TicketsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With a retained instance, onCreate and the injection run once per fragment instance,
        // while onCreateView runs again for each new view after a configuration change.
        retainInstance = true
        (activity?.application as App).provideAppComponent().inject(this)

        // The view model is scoped to this fragment. The factory must be injected on the previous
        // line before this call.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(TicketsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_certificates, container, false)

        // Both reads are null-safe because activity may be null; the view model assignments below
        // turn a null salon into 0 and a null token into an empty string.
        val sharedPreferences = activity?.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE)
        val selectedSalon = sharedPreferences?.getInt("selectedSalonID", 0)
        val token = PreferenceManager.getDefaultSharedPreferences(context).getString("org.torvitia.clients.USER_TAG", "")

        // These headings override the layout's own texts, since the layout is shared under a
        // certificates name.
        viewBinding.textViewSold.text = getString(R.string.active_subscriptions)
        viewBinding.textViewUsed.text = getString(R.string.none_active_subscriptions)

        viewModel.token = token ?: ""
        viewModel.salonCode = selectedSalon ?: 0
        // Callbacks are set here, before onViewCreated issues the first request, so the first
        // response always has a receiver.
        viewModel.successCallback = object : BaseOneActionCallback<TicketsListResponse> {
            override fun performAction(message: TicketsListResponse) {
                loadData(message)
            }
        }
        viewModel.showMessageCallback = object : BaseOneActionCallback<String> {
            override fun performAction(message: String) {
                showSnackBarMessage(message)
            }
        }
        viewModel.changeViewsCallback = object : BaseOneActionCallback<Int> {
            override fun performAction(message: Int) {
                changeViewsVisibility(message)
            }
        }

        // 4: loading state
        viewBinding.swipeRefresh.setOnRefreshListener {
            changeViewsVisibility(4)
            viewModel.postGetTickets(context!!)
        }
        viewBinding.includedItemRetryDark.findViewById<Button>(R.id.btnRetry).setOnClickListener {
            changeViewsVisibility(4)
            viewModel.postGetTickets(context!!)
        }

        //avoid recyclerView scroll within scrollView
        viewBinding.recyclerViewSold.isNestedScrollingEnabled = false
        viewBinding.recyclerViewUsed.isNestedScrollingEnabled = false

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // First load: the content and retry views are hidden and the refresh spinner shows until a
        // callback changes the state.
        changeViewsVisibility(4)
        viewModel.postGetTickets(context!!)
    }

    /**
     * Worked case: if active is empty and used holds 2 items, the sold block is hidden and the
     * flag is set. The used heading takes the sold heading's top margin, then used fills and
     * clears the flag, so no-items text stays hidden. If both are empty, the text shows the server
     * message or a default string.
     */
    fun loadData(response: TicketsListResponse) {
        viewBinding.swipeRefresh.isRefreshing = false
        changeViewsVisibility(1)

        var isNoItemsPresenting = false
        // The condition fails on a null result, null items, a null list or an empty list, and all
        // four lead to the else branch.
        if(response.result?.items?.active != null && response.result!!.items!!.active!!.isNotEmpty()) {
            viewBinding.relativeLayoutSold.visibility = View.VISIBLE
            viewBinding.textViewSold.visibility = View.VISIBLE
            viewBinding.textViewSoldNoItems.visibility = View.GONE
            viewBinding.recyclerViewSold.layoutManager = LinearLayoutManager(context)
            viewBinding.recyclerViewSold.adapter = TicketsAdapter(response.result!!.items!!.active!!, context!!, true)
        } else {
            viewBinding.relativeLayoutSold.visibility = View.GONE
            viewBinding.textViewSold.visibility = View.GONE
            isNoItemsPresenting = true
        }
        if(isNoItemsPresenting) {
            // The margin is changed in place on the existing layout params. This lets the used
            // heading sit where the hidden sold heading would have been.
            val param = viewBinding.textViewUsed.layoutParams as ViewGroup.MarginLayoutParams
            param.topMargin = (viewBinding.textViewSold.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        } else {
            (viewBinding.textViewUsed.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
        }

        if(response.result?.items?.used != null && response.result!!.items!!.used!!.isNotEmpty()) {
            viewBinding.relativeLayoutUsed.visibility = View.VISIBLE
            viewBinding.textViewUsed.visibility = View.VISIBLE
            viewBinding.textViewUsedNoItems.visibility = View.GONE
            viewBinding.recyclerViewUsed.layoutManager = LinearLayoutManager(context)
            viewBinding.recyclerViewUsed.adapter = TicketsAdapter(response.result!!.items!!.used!!, context!!, false)
            // A non-empty used list cancels the flag set by an empty active list, so the no-items
            // text appears only when both lists show nothing.
            isNoItemsPresenting = false
        } else {
            viewBinding.relativeLayoutUsed.visibility = View.GONE
            viewBinding.textViewUsed.visibility = View.GONE
        }

        if(isNoItemsPresenting) {
            viewBinding.textViewSoldNoItems.visibility = View.VISIBLE
            if(response.result?.message != null) {
                viewBinding.textViewSoldNoItems.text = response.result!!.message
            } else {
                viewBinding.textViewSoldNoItems.text = getString(R.string.in_selected_salon_subscriptions_are_absent)
            }
        } else {
            viewBinding.textViewSoldNoItems.visibility = View.GONE
        }
    }

    /**
     * Codes 1, 2 and any unlisted value all show the content. 3 shows the retry view and 4 the
     * loading state. Codes arrive both from this class and from the view model through
     * changeViewsCallback.
     */
    fun changeViewsVisibility(viewAction: Int) {
        when(viewAction) {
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
            // shows the retry view
            3 -> {
                viewBinding.scrollViewContent.visibility = View.GONE
                viewBinding.includedItemRetryDark.visibility = View.VISIBLE
                viewBinding.swipeRefresh.isRefreshing = false
            }
            // loading state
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

    fun showSnackBarMessage(errorMessage: String) {
        // The snackbar is anchored to the binding root, so it needs a created view.
        val snackbar = Snackbar.make(viewBinding.root, errorMessage, Snackbar.LENGTH_LONG)
        val sbView = snackbar.view
        sbView.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.blue_button_color))
        snackbar.show()
    }

    override fun onDestroy() {
        // Because the instance is retained, this runs only when the fragment is finally removed,
        // not on rotation.
        viewModel.unsubscribe()
        super.onDestroy()
    }
}
