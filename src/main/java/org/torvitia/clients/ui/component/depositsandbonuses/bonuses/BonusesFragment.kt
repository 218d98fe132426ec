/*
 * Shows a paged list of bonus records for the selected salon, reusing the deposits layout, adapter
 * and row delegates. onCreate injects the factory and gets the view model. onCreateView reads the
 * salon code and sets the view model's callbacks, which route data, messages, errors, progress and
 * end of list back to this fragment. onViewCreated clears the adapter and page, then initPaginate
 * reads the token and builds the NoPaginate helper. Both its load-more listener and
 * swipe-to-refresh call postGetBonuses, and the callback methods drive that helper and the
 * adapter.
 */
package org.torvitia.clients.ui.component.depositsandbonuses.bonuses

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.preference.PreferenceManager
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import javax.inject.Inject

import org.torvitia.clients.App
import org.torvitia.clients.R
import org.torvitia.clients.data.entitiesanderrors.DepositesListResponse
import org.torvitia.clients.databinding.FragmentDepositesBinding
import org.torvitia.clients.ui.base.callback.BaseNoArgsCallback
import org.torvitia.clients.ui.base.callback.BaseOneActionCallback
import org.torvitia.clients.ui.base.customviews.VerticalOffsetWithTopAndBottomMargin
import org.torvitia.clients.ui.base.items.RecordsLoadingItem
import org.torvitia.clients.ui.base.items.RecordsRetryItem
import org.torvitia.clients.ui.component.depositsandbonuses.deposits.DepositsDelegate
import org.torvitia.clients.ui.component.depositsandbonuses.deposits.DepositsHeaderDelegate
import org.torvitia.clients.ui.component.depositsandbonuses.deposits.DepositsItemAdapter
import org.torvitia.clients.utils.unsafeLazy

import ru.alexbykov.nopaginate.paginate.NoPaginate

class BonusesFragment : Fragment() {

    lateinit var viewBinding: FragmentDepositesBinding

    lateinit var viewModel: BonusesViewModel

    @Inject
    lateinit var viewModelFactory : ViewModelProvider.Factory

    // Paginate parameters
    private lateinit var paginate : NoPaginate

    /**
     * Built on first access with context!!, so it must first be touched while the fragment is
     * attached. It lives as long as the retained fragment, across rebuilt views.
     */
    protected val adapter : DepositsItemAdapter by lazy { DepositsItemAdapter(context!!.applicationContext) }

    /**
     * One retry item is reused for every error; showItemsLoadError sets its text before the
     * paginator shows it.
     */
    private val retryItem : RecordsRetryItem by unsafeLazy { RecordsRetryItem() }

    /*
     * Fragment lifecycle
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance, with its adapter and retry item, survives configuration changes while its
        // views are rebuilt, which is why onViewCreated clears the adapter.
        retainInstance = true
        (activity!!.application as App).provideAppComponent().inject(this)
        // Needs viewModelFactory, so injection on the line before must come first.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BonusesViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        viewBinding = DataBindingUtil.inflate<FragmentDepositesBinding>(inflater, R.layout.fragment_deposites, container, false)

        // If the key is missing the value is 0, so salonCode becomes "0". If there is no activity
        // the value is null and salonCode becomes the text "null".
        var selectedSalon  = this.activity?.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE)?.getInt("selectedSalonID", 0)
        viewModel.salonCode = selectedSalon.toString()

        val depositsDelegate = DepositsDelegate(context!!)
        val headerDelegate = DepositsHeaderDelegate(context!!)
        with(viewBinding.recyclerViewItems) {

            this.adapter = this@BonusesFragment.adapter.apply {
                manager.addDelegate(headerDelegate)
                manager.addDelegate(depositsDelegate)
            }

            addItemDecoration(VerticalOffsetWithTopAndBottomMargin(context, R.dimen.default_0_dp_margin))
            isNestedScrollingEnabled = false
        }

        viewModel.showMessageCallback = object : BaseOneActionCallback<String> {
            override fun performAction(message: String) {
                showSnackBarMessage(message)
            }
        }

        viewModel.showDataCallback = object : BaseOneActionCallback<DepositesListResponse>{
            override fun performAction(message: DepositesListResponse) {
                // result and items are asserted non-null, so a response missing either throws
                // here. Null entries are dropped before the rows reach addItems.
                addItems (message.result!!.items!!.filterNotNull())
            }
        }

        viewModel.hideLoadErrorCallback = object : BaseNoArgsCallback{
            override fun onCall() {
                hideItemsLoadError()
            }
        }

        viewModel.showProgressCallback = object : BaseOneActionCallback<Boolean>{
            override fun performAction(message: Boolean) {
                showProgress (message)
            }
        }

        viewModel.onAllRecordsLoaded = object : BaseNoArgsCallback{
            override fun onCall() {
                onAllItemsLoaded()
            }
        }

        viewModel.showLoadErrorCallback = object : BaseOneActionCallback<Int> {
            override fun performAction(message: Int) {
                showItemsLoadError (message)
            }
        }

        viewModel.hideLoadProgressCallback = object : BaseNoArgsCallback {
            override fun onCall() {
                hideReloadProgress()
            }
        }
        // Pull-to-refresh restarts from the first page. The page is reset and paging re-enabled
        // before the request. The rows are cleared and the header flagged again, so the header is
        // added once above the new first page.
        viewBinding.swipeRefreshLayout.setOnRefreshListener {
            viewBinding.textViewNoItems.visibility = View.GONE

            viewModel.resetPage()
            paginate.setNoMoreItems(false)

            adapter.replaceAll(ArrayList<DepositesListResponse.Result.DepositsItem>())
            adapter.headerNotAdded = true
            viewModel.postGetBonuses(context!!)
        }

        rootView = viewBinding.root
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The page is reset before the paginator is built, so any load it requests starts from the
        // first page. The retained adapter drops the rows of an earlier view, so that page comes
        // once, under its header.
        viewModel.resetPage()
        adapter.replaceAll(ArrayList<DepositesListResponse.Result.DepositsItem>())
        adapter.headerNotAdded = true

        initPaginate()
    }

    private fun initPaginate() {

        val prefs = PreferenceManager.getDefaultSharedPreferences(this@BonusesFragment.context)
        // A missing token is stored as an empty string. It is set before the paginator exists, so
        // any load it starts has it.
        viewModel.token = prefs.getString("org.torvitia.clients.USER_TAG", "") ?: ""

        // Load-more fires when the list scrolls to within 4 items of its end. The retry item shows
        // the error text set in showItemsLoadError.
        paginate = NoPaginate.with(viewBinding.recyclerViewItems).setOnLoadMoreListener {
            viewModel.postGetBonuses(context!!)
        }.setCustomErrorItem (retryItem)
            .setLoadingTriggerThreshold (4)
            .setCustomLoadingItem (RecordsLoadingItem())
            .build()
    }

    /*
     * UI callbacks
     */

    lateinit var rootView: View

    /**
     * Shows or hides the paginator's loading row, not the swipe spinner.
     */
    fun showProgress (needsToShow: Boolean) {
        paginate.showLoading (needsToShow)
    }

    /**
     * Stops further load-more calls until refresh or onItemsReloaded turns paging back on.
     */
    fun onAllItemsLoaded() {
        paginate.setNoMoreItems (true)
    }

    /**
     * The message is an Int, taken here as the text shown by the retry item.
     */
    fun showItemsLoadError (message: Int) {
        retryItem.errorMessage = message
        paginate.showError (true)
    }

    fun hideItemsLoadError() {
        paginate.showError (false)
    }

    /**
     * Only stops the swipe-to-refresh spinner; the paginator's loading row is handled by
     * showProgress.
     */
    fun hideReloadProgress() {
        viewBinding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Turns load-more back on; the passed list is not read.
     */
    fun onItemsReloaded (items: List<String>) {
        paginate.setNoMoreItems (false)
    }

    fun showSnackBarMessage(errorMessage: String) {
        // Anchored to rootView, so it needs onCreateView to have run.
        val snackbar = Snackbar.make(rootView, errorMessage, Snackbar.LENGTH_LONG)
        val sbView = snackbar.view
        sbView.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.blue_button_color))
        snackbar.show()
    }

    fun addItems(items: List<DepositesListResponse.Result.DepositsItem>) {

        // The empty-state text appears only when no items arrive while page equals 1. Later empty
        // pages leave the text hidden. For example, if the first page is empty and the response
        // has a message, that message is shown; otherwise the default no-bonuses text is shown.
        if (items.isEmpty() && viewModel.page == 1){
            viewBinding.textViewNoItems.visibility = View.VISIBLE

            if (viewModel.clientResponse != null && viewModel.clientResponse?.result?.message != null){
                viewBinding.textViewNoItems.text = viewModel.clientResponse?.result?.message
            }
            else {
                viewBinding.textViewNoItems.text = getString(R.string.is_selected_salon_you_not_have_bonuses)
            }
        }
        else{
            viewBinding.textViewNoItems.visibility = View.GONE

        }
        // The current value and title are set on the adapter before the rows are added, so they
        // are in place when addAll runs.
        adapter.currentValue = viewModel.currentDepositValue
        adapter.currentTitle = getString(R.string.bonus_points)
        adapter.addAll(items)
    }

    /*
     * Other
     */

    override fun onDestroy() {
        // Releases the view model's subscriptions while the fragment is still intact, before the
        // base class tears it down.
        viewModel.unsubscribe()
        super.onDestroy()
    }

    /*
     * Companion
     */

    companion object {
        /**
         * Takes no arguments; the salon code and token are read from preferences when the view and
         * paginator are built.
         */
        fun newInstance () = BonusesFragment()
    }
}
