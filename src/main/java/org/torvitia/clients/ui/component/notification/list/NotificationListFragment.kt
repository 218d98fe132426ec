/*
 * Shows a paged list of the signed-in client's notifications on a screen with a navigation drawer,
 * and opens a detail screen when a notification row is tapped. onCreate injects dependencies and
 * gets the NotificationListViewModel. onCreateView points the view model's callbacks at methods
 * that add rows, show snackbars and toggle paging progress and errors. onViewCreated then builds
 * the NoPaginate helper, whose load-more listener asks the view model for the next page. A swipe
 * refresh, or a reload flag checked in onStart, resets the page, clears the rows and requests
 * again, and a missing saved token sends the user to phone authorization.
 */
package org.torvitia.clients.ui.component.notification.list

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.databinding.DataBindingUtil

import javax.inject.Inject

import org.torvitia.clients.App
import org.torvitia.clients.R
import org.torvitia.clients.databinding.FragmentNotificationsListBinding
import org.torvitia.clients.ui.base.callback.BaseNoArgsCallback
import org.torvitia.clients.ui.base.callback.BaseOneActionCallback
import org.torvitia.clients.ui.base.customviews.VerticalOffsetWithTopAndBottomMargin
import org.torvitia.clients.ui.base.items.RecordsLoadingItem
import org.torvitia.clients.ui.base.items.RecordsRetryItem
import org.torvitia.clients.ui.component.authorization.PhoneAuthorizationActivity
import org.torvitia.clients.ui.component.notification.detail.NotificationDetailActivity
import org.torvitia.clients.ui.component.notification.list.adapter.NotificationDelegate
import org.torvitia.clients.ui.component.notification.list.adapter.NotificationItemMarker
import org.torvitia.clients.ui.component.notification.list.adapter.NotificationListItem
import org.torvitia.clients.ui.component.notification.list.adapter.NotificationsAdapter
import org.torvitia.clients.ui.component.records.list.RecordsDelegate
import org.torvitia.clients.utils.PreferencesRepository
import org.torvitia.clients.utils.SalonSelectionPermissionChecker
import org.torvitia.clients.utils.unsafeLazy
import org.torvitia.clients.utils.mainmenu.MainMenuSetupFactory

import ru.alexbykov.nopaginate.callback.OnLoadMoreListener
import ru.alexbykov.nopaginate.paginate.NoPaginate

/**
 * Fragment containing notifications list
 */
class NotificationListFragment : Fragment() {

    /**
     * Filled by the app component injection in onCreate, so it cannot be read before that call.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var salonSelectionPermissionChecker: SalonSelectionPermissionChecker

    /**
     * Built on first access, which is in onCreateView, and it needs a non-null context at that
     * moment; because the instance is retained, the same adapter survives view recreation.
     */
    protected val adapter by lazy {
        NotificationsAdapter(context!!, ::onItemClicked)
    }

    /**
     * Only NotificationListItem rows open the detail screen; any other NotificationItemMarker tap
     * is ignored.
     */
    fun onItemClicked(listItem: NotificationItemMarker) {
        if (listItem is NotificationListItem) {
            startActivity(NotificationDetailActivity.buildIntent(context!!, listItem.id))
        }
    }

    /**
     * A single instance is given to paginate as its error row, and showItemsLoadError changes its
     * message in place.
     */
    private val retryItem: RecordsRetryItem by unsafeLazy {
        RecordsRetryItem()
    }

    private var hasLoadedAllItems: Boolean = false

    private var isArrowVisible: Boolean = false

    /**
     * Created in initPaginate from onViewCreated; the view model callbacks, the refresh listener
     * and onStart all use it, so reaching them before onViewCreated throws an uninitialized
     * property error.
     */
    private lateinit var paginate: NoPaginate

    lateinit var viewModel: NotificationListViewModel

    lateinit var rootView: View

    lateinit var viewBinding: FragmentNotificationsListBinding

    @Inject
    lateinit var prefercencesRepository: PreferencesRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the instance retained, onCreate runs once across activity recreation; injection
        // must precede ViewModelProviders because it reads viewModelFactory.
        retainInstance = true

        (activity!!.application as App).provideAppComponent().inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(NotificationListViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_notifications_list, container, false)

        // Gives 0 when the key is absent, and null only when the fragment has no activity.
        val salonCode = activity?.getSharedPreferences(
            "MyPrefsFile", Context.MODE_PRIVATE)?.getInt("selectedSalonID", 0)

        // Its removeNotification callback does nothing; only salonCode is set on it below.
        val recordsDelegate = RecordsDelegate(
            context!!,
            object : RecordsDelegate.Callback {
                override fun removeNotification(adapterPosition: Int) {
                }
            }
        )

        if (salonCode != null) {
            recordsDelegate.salonCode = salonCode
        }

        // The retained adapter gets a delegate of this view's activity, so new rows are not made
        // with the destroyed one it was first built with.
        adapter.manager.addDelegate(NotificationDelegate(context!!, ::onItemClicked))
        viewBinding.recyclerViewRecords.apply {
            // The labelled this is needed because inside apply a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@NotificationListFragment.adapter
        }
        // The binding is inflated fresh on every onCreateView, so decorations do not pile up on
        // one RecyclerView.
        viewBinding.recyclerViewRecords.addItemDecoration(
            VerticalOffsetWithTopAndBottomMargin(
                context = viewBinding.recyclerViewRecords.context,
                verticalOffsetResId = R.dimen.default_8_dp_margin,
                topMarginResId = R.dimen.default_16_dp_margin,
                bottomMarginResId = R.dimen.default_16_dp_margin
            )
        )


        // Callbacks are reassigned on each onCreateView so the view model reaches the current
        // binding, not a destroyed view's.
        viewModel.showMessageCallback = object : BaseOneActionCallback<String> {
            override fun performAction(data: String) = showSnackBarMessage(data)
        }

        viewModel.showDataCallback = object : BaseOneActionCallback<List<NotificationListItem>> {
            override fun performAction(data: List<NotificationListItem>) {
                addItems(data)
            }
        }

        viewModel.hideLoadErrorCallback = object : BaseNoArgsCallback {
            override fun onCall() = hideItemsLoadError()
        }

        viewModel.showProgressCallback = object : BaseOneActionCallback<Boolean> {
            override fun performAction(data: Boolean) = showProgress(data)
        }

        viewModel.onAllRecordsLoaded = object : BaseNoArgsCallback {
            override fun onCall() = onAllItemsLoaded()
        }

        // The Int is passed unchanged to retryItem as its message.
        viewModel.showLoadErrorCallback = object : BaseOneActionCallback<Int> {
            override fun performAction(data: Int) = showItemsLoadError(data)
        }

        viewModel.hideLoadProgressCallback = object : BaseNoArgsCallback {
            override fun onCall() = hideReloadProgress()
        }

        viewBinding.swipeRefresh.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            // Order matters: reset the page, re-enable paging, clear the rows, then request, so
            // new results are not appended after stale rows.
            viewBinding.textViewNoItems.visibility = View.GONE
            viewModel.resetPage()
            // Without this, a list that earlier reached its end would never ask for more pages
            // after the refresh.
            paginate.setNoMoreItems(false)
            adapter.replaceAll(arrayListOf())
            viewModel.postGetClientNotifications(context!!)
        })

        rootView = viewBinding.root

        setupDrawer()
        return rootView
    }


    override fun onStart() {
        super.onStart()

        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("org.torvitia.clients.RELOAD_RECORDS_TAG", false)) {
            // The flag is cleared before the reload, so one set of the flag causes exactly one
            // reload.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("org.torvitia.clients.RELOAD_RECORDS_TAG", false).apply()

            val salonCode = activity?.getSharedPreferences(
                "MyPrefsFile", Context.MODE_PRIVATE)?.getInt("selectedSalonID", 0)
            viewModel.resetPage()
            paginate.setNoMoreItems(false)
            adapter.replaceAll(arrayListOf())

            val savedToken = PreferenceManager.getDefaultSharedPreferences(context).getString("org.torvitia.clients.USER_TAG", "")

            if (savedToken != null && savedToken != "") {
                viewModel.token = savedToken
                // Kotlin's toString on an Int? gives "null" for null: a salon id of 42 is sent as
                // "42", and no activity sends "null".
                viewModel.salonCode = salonCode.toString()
                viewModel.postGetClientNotifications(context!!)
            } else {
                // An empty or absent token makes no request and hands over to authorization.
                startAuthorizationActivity()
            }
        }
    }

    private fun setupDrawer() {
        val drawerLayout = viewBinding.drawerLayout
        // Casting the activity to AppCompatActivity throws if the host is not one.
        val toolbar = viewBinding.toolbarBlack as Toolbar
        toolbar.title = getString(R.string.notifications_screen)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        val toggle = ActionBarDrawerToggle(
            activity,
            drawerLayout,
            toolbar,
            R.string.app_name,
            R.string.app_name
        )

        drawerLayout.addDrawerListener(toggle)
        // Called after the listener is added so the toggle icon matches the drawer's current open
        // or closed state.
        toggle.syncState()

        val nav_view = viewBinding.navView

        // When the binding has no nav view, the menu setup is skipped.
        if (nav_view != null) {
            MainMenuSetupFactory(salonSelectionPermissionChecker).setupDrawerContent(
                nav_view,
                drawerLayout,
                activity,
                viewBinding.root,
                prefercencesRepository
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.resetPage()
        // Needs the created view because NoPaginate attaches to the RecyclerView.
        initPaginate()
    }

    /**
     * Clears rows and copies the token and salon code into the view model without posting a
     * request itself; loads are driven by the listener passed to NoPaginate.
     */
    private fun initPaginate() {
        viewModel.resetPage()
        adapter.replaceAll(arrayListOf())

        val salonCode = activity?.getSharedPreferences(
            "MyPrefsFile", Context.MODE_PRIVATE)?.getInt("selectedSalonID", 0)

        val savedToken = PreferenceManager.getDefaultSharedPreferences(context).getString("org.torvitia.clients.USER_TAG", "")

        if (savedToken != null && savedToken != "") {
            viewModel.token = savedToken
            viewModel.salonCode = salonCode.toString()
        } else {
            // Execution continues after this call, so paginate is still built even when
            // authorization starts.
            startAuthorizationActivity()
        }

        paginate = NoPaginate.with(viewBinding.recyclerViewRecords)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore() {
                    viewModel.postGetClientNotifications(context!!)
                }
            })
            .setCustomErrorItem(retryItem)
            .setLoadingTriggerThreshold(3)
            .setCustomLoadingItem(RecordsLoadingItem())
            .build()
    }

    fun showProgress(needsToShow: Boolean) {
        paginate.showLoading(needsToShow)
    }

    fun onAllItemsLoaded() {
        paginate.setNoMoreItems(true)
    }

    /**
     * The message is set before showError so the retry row shows the new value.
     */
    fun showItemsLoadError(errorMessage: Int) {
        retryItem.errorMessage = errorMessage
        paginate.showError(true)
    }

    fun hideItemsLoadError() {
        paginate.showError(false)
    }

    fun hideReloadProgress() {
        // Stops the swipe refresh spinner started by the user's pull.
        viewBinding.swipeRefresh.isRefreshing = false
    }

    fun onItemsReloaded(items: List<String>) {
        // The items argument is not used; only the no-more-items flag is cleared.
        paginate.setNoMoreItems(false)
    }

    fun showSnackBarMessage(errorMessage: String) {
        val snackbar = Snackbar.make(rootView, errorMessage, Snackbar.LENGTH_LONG)
        // activity!! throws if the fragment is detached when a message arrives.
        snackbar.view.setBackgroundColor(
            ContextCompat.getColor(activity!!, R.color.blue_button_color))
        snackbar.show()
    }

    fun addItems(items: List<NotificationListItem>) {
        // An empty result on page 1 means there are no notifications at all: the text shows the
        // server message from clientResponse if present, otherwise no_appointmentes. For example,
        // page 1 with zero items and message "None yet" shows "None yet", while page 2 with zero
        // items just hides the text.
        if (items.isEmpty() && viewModel.page == 1) {
            viewBinding.textViewNoItems.visibility = View.VISIBLE
            if (viewModel.clientResponse != null && viewModel.clientResponse?.result?.message != null) {
                viewBinding.textViewNoItems.text = viewModel.clientResponse?.result?.message
                // Adding the empty list adds no rows.
                adapter.addAll(items)
            } else {
                viewBinding.textViewNoItems.text = getString(R.string.no_appointmentes)
                adapter.addAll(items)
            }
        }
        else {
            viewBinding.textViewNoItems.visibility = View.GONE
            adapter.addAll(items)
        }
    }

    fun startAuthorizationActivity() {
        val authorizationActivityIntent = Intent(context, PhoneAuthorizationActivity::class.java)
        startActivity(authorizationActivityIntent)

        // Finishing the host activity means back navigation does not return to this screen.
        activity!!.finish()
    }

    override fun onDestroy() {
        // Since the instance is retained, this runs when the fragment is really removed, not on
        // rotation.
        viewModel.unsubscribe()
        super.onDestroy()
    }

    companion object {
        /**
         * Takes no arguments, because the fragment reads the token and salon id from preferences
         * itself.
         */
        fun newInstance() = NotificationListFragment()
    }
}
