/*
 * Shows a paginated list of deposits for the salon whose id is stored in shared preferences, with
 * a header row, pull-to-refresh, a bottom loading row and a retry row. The view model is injected
 * and obtained in onCreate. Its callbacks are wired in onCreateView. The page is reset and the
 * NoPaginate paginator is built in onViewCreated. Both the paginator's load-more listener and the
 * pull-to-refresh listener call postGetDeposits, and the view model reports back through the
 * callbacks, which feed the adapter, the paginator and the empty-list label.
 */
package org.torvitia.clients.ui.component.depositsandbonuses.deposits

import android.app.NotificationManager
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.preference.PreferenceManager
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.util.Log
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
import org.torvitia.clients.utils.unsafeLazy

import ru.alexbykov.nopaginate.callback.OnLoadMoreListener
import ru.alexbykov.nopaginate.paginate.NoPaginate

/**
 * The instance is retained, so viewModel and adapter outlive a configuration change, while
 * viewBinding, rootView and paginate are rebuilt with each new view.
 */
class DepositsFragment : Fragment() {
    /**
     * Filled by the app component's inject call in onCreate, which must run before
     * ViewModelProviders.of reads this field.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: DepositsViewModel

    private var notificationManager: NotificationManager? = null
    private val NOTIFICATION_CHANNEL_DEFAULT_ID = "torvitia_clients_notification_channel"

    lateinit var viewBinding: FragmentDepositesBinding
    lateinit var rootView: View
    /**
     * Assigned only in initPaginate from onViewCreated; showProgress, onAllItemsLoaded,
     * showItemsLoadError and hideItemsLoadError throw UninitializedPropertyAccessException if a
     * callback reaches them earlier.
     */
    private lateinit var paginate: NoPaginate

    /*
   * adapter setup with delegates;
   * */
    protected val adapter: DepositsItemAdapter by lazy {
        // Created on first access and given the application context rather than the activity,
        // since the adapter lives as long as the retained fragment; the fragment must be attached
        // at that first access.
        DepositsItemAdapter(context!!.applicationContext)
    }

    /*
    * This is Error User interface for viewing attempts reload option;
    * */
    private val retryItem: RecordsRetryItem by unsafeLazy { RecordsRetryItem() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this set, a rotation keeps this object and its fields and calls onCreateView again,
        // so onCreate and onDestroy run once per real fragment lifetime.
        retainInstance = true
        /**
         * Prepare dependency injection
         * */
        (activity!!.application as App).provideAppComponent().inject(this)
        // Scoped to this fragment, so later get calls for the same fragment return the same view
        // model.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(DepositsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_deposites, container, false)

        val sharedPreference = activity?.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE)
        val selectedSalonID: Int? = sharedPreference?.getInt("selectedSalonID", 0)
        // If the activity is null the Int is null and the code becomes the string "null"; a
        // missing key gives "0"; a stored 12 gives "12".
        viewModel.salonCode = selectedSalonID.toString()
        /**
         * Setup adapters
         * */
        val depositsDelegate = DepositsDelegate(context!!)
        val headerDelegate = DepositsHeaderDelegate(context!!)
        viewBinding.recyclerViewItems.let {
            // The header delegate is registered before the deposits delegate on the adapter's
            // delegate manager.
            adapter.manager.addDelegate(headerDelegate)
            adapter.manager.addDelegate(depositsDelegate)
            it.adapter = adapter
            it.addItemDecoration(VerticalOffsetWithTopAndBottomMargin(it.context, R.dimen.default_0_dp_margin))
        }
        viewBinding.recyclerViewItems.isNestedScrollingEnabled = false


        /**
         *  Setup callbacks;
         * */
        viewModel.showMessageCallback = object : BaseOneActionCallback<String> {
            override fun performAction(message: String) {
                showSnackBarMessage(message)
            }

        }
        viewModel.showDataCallback = object : BaseOneActionCallback<DepositesListResponse> {
            override fun performAction(message: DepositesListResponse) {
                // The result and its items are asserted non-null, so a response lacking either
                // throws NullPointerException; null entries are dropped before addItems.
                addItems(message.result!!.items!!.filterNotNull())
            }
        }

        viewModel.hideLoadErrorCallback = object : BaseNoArgsCallback {
            override fun onCall() {
                hideItemsLoadError()
            }
        }


        viewModel.showProgressCallback = object : BaseOneActionCallback<Boolean> {
            override fun performAction(message: Boolean) {
                showProgress(message)
            }
        }

        viewModel.onAllRecordsLoaded = object : BaseNoArgsCallback {
            override fun onCall() {
                onAllItemsLoaded()
            }
        }

        viewModel.showLoadErrorCallback = object : BaseOneActionCallback<Int> {
            override fun performAction(message: Int) {
                showItemsLoadError(message)
            }
        }

        viewModel.hideLoadProgressCallback = object : BaseNoArgsCallback {
            override fun onCall() {
                hideReloadProgress()
            }
        }


        /**
         * Reload listener is triggered when user pulls down the list to update it;*/
        viewBinding.swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                /**
                 * Here hide currently shown error;
                 * */
                viewBinding.textViewNoItems.visibility = View.GONE
                // Reset, paginator re-enabled, list emptied and header flag set all happen before
                // the request, so the reply lands in an empty list under a freshly drawn header.
                viewModel.resetPage()

                // This re-enables loading that onAllItemsLoaded switched off after the last
                // page.
                paginate.setNoMoreItems(false) // enable loading more
                adapter.replaceAll(mutableListOf())
                adapter.headerNotAdded = true // prepare adapter to redraw header;

                // The context assertion throws if the fragment is detached when the user pulls to
                // refresh.
                viewModel.postGetDeposits(context!!)
            }
        })

        this.rootView = viewBinding.root
        return rootView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page is reset and the paginator built before any callback can call showProgress or
        // showError, which need paginate. The retained adapter drops the rows of an earlier view,
        // so the first page comes once, under its header.
        viewModel.resetPage()
        adapter.replaceAll(mutableListOf())
        adapter.headerNotAdded = true
        // Runs after the adapter is cleared, so any load the paginator starts fills an empty list.
        initPaginate()
    }

    /**
     * Method creates paginator [ru.alexbykov.nopaginate] ;
     * */
    private fun initPaginate() {
        val tokenIDSaved = PreferenceManager.getDefaultSharedPreferences(context).getString("org.torvitia.clients.FCM_DEVICE_ID_TAG", "")
        Log.i("TORVITIA1_PRINT_FCM", "Device id is - $tokenIDSaved")

        val userDataString = PreferenceManager.getDefaultSharedPreferences(context).getString("org.torvitia.clients.USER_TAG", "")
        // getString returns the "" default when the key is missing; the null check covers the
        // nullable platform return, so token ends up as the stored string or "".
        if (null != userDataString) {
            viewModel.token = userDataString
        } else {
            viewModel.token = ""
        }
        // Asks NoPaginate to call onLoadMore once scrolling comes within four items of the end.
        // The custom loading and retry rows are shown below the deposits.
        paginate = NoPaginate.with(viewBinding.recyclerViewItems)
                .setOnLoadMoreListener(object : OnLoadMoreListener {
                    override fun onLoadMore() {
                        viewModel.postGetDeposits(context!!)
                    }
                })
                .setCustomErrorItem(retryItem)
                .setLoadingTriggerThreshold(4)
                .setCustomLoadingItem(RecordsLoadingItem()).build()
    }

    /*
    * Methods for showing bottom loading item;*/
    fun showProgress(needsToShow: Boolean) {
        // true appends the RecordsLoadingItem row at the bottom; false removes it.
        paginate.showLoading(needsToShow)
    }

    fun onAllItemsLoaded() {
        // Stops further onLoadMore calls until the refresh listener sets this back to false.
        paginate.setNoMoreItems(true)
    }

    fun showItemsLoadError(message: Int) {
        // The message must be set before showError so that the retry row displays this Int from
        // the view model.
        retryItem.errorMessage = message
        paginate.showError(true)
    }

    fun hideItemsLoadError() {
        paginate.showError(false)
    }

    fun hideReloadProgress() {
        // Stops the pull-to-refresh spinner once the view model reports the reload has finished.
        viewBinding.swipeRefreshLayout.isRefreshing = false
    }

    fun onItemsReloaded(items: List<String>) {
        paginate.setNoMoreItems(false)

    }

    fun showSnackBarMessage(errorMessage: String) {
        val snackbar = Snackbar.make(rootView, errorMessage, Snackbar.LENGTH_LONG)
        val view = snackbar.view
        // The activity assertion throws if the message arrives after the fragment is detached.
        view.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.blue_button_color))
        snackbar.show()
    }

    fun addItems(items: List<DepositesListResponse.Result.DepositsItem>) {
        // The empty label is shown only when an empty batch arrives while the view model is on
        // page 1. For example, 0 items on page 1 shows it, while 0 items on page 3 hides it and
        // leaves the earlier rows in place.
        if (items.isEmpty() && viewModel.page == 1) {
            viewBinding.textViewNoItems.visibility = View.VISIBLE
            // The message from the view model's last client response takes priority, and the
            // string resource is used only when that message is absent.
            if (null != viewModel.clientResponse && null != viewModel.clientResponse?.result?.message) {
                viewBinding.textViewNoItems.text = viewModel.clientResponse?.result?.message
            } else {
                viewBinding.textViewNoItems.text = getString(R.string.in_selected_salon_deposit_not_created)
            }
        } else {
            viewBinding.textViewNoItems.visibility = View.GONE
        }
        // Value and title are set before addAll, so the header drawn with this batch uses the view
        // model's current deposit value.
        adapter.currentValue = viewModel.currentDepositValue
        adapter.currentTitle = getString(R.string.current_deposit)
        adapter.addAll(items)
    }

    companion object {
        fun newInstance(): DepositsFragment {
            return DepositsFragment()
        }
    }

    override fun onDestroy() {
        // Because the instance is retained, this runs only when the fragment is really finished,
        // not on rotation, so view model work in flight survives a view rebuild.
        viewModel.unsubscribe()
        super.onDestroy()
    }
}
