/*
 * Shows the user's records as a paged list in a RecyclerView, with RecordsListViewModel doing the
 * loading and reporting back through callback objects that this fragment installs in onCreateView.
 * The order of calls matters: onCreate injects dependencies and obtains the view model,
 * onCreateView wires the adapter, the callbacks and swipe-to-refresh, and onViewCreated builds the
 * NoPaginate instance that those later paths use. Loads start from three places (the paginator's
 * load-more listener, swipe refresh, and a reload flag checked in onStart), and each full reload
 * resets the page, re-enables paging and empties the adapter before asking for data. The login
 * token comes from default shared preferences and the salon id from "MyPrefsFile"; an empty login
 * sends the user to PhoneAuthorizationActivity.
 */
package org.torvitia.clients.ui.component.records.list

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.preference.PreferenceManager
import android.support.annotation.StringRes
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.widget.DrawerLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import javax.inject.Inject

import org.torvitia.clients.App
import org.torvitia.clients.R
import org.torvitia.clients.databinding.FragmentRecordsListBinding
import org.torvitia.clients.ui.base.callback.BaseNoArgsCallback
import org.torvitia.clients.ui.base.callback.BaseOneActionCallback
import org.torvitia.clients.ui.base.customviews.VerticalOffsetWithTopAndBottomMargin
import org.torvitia.clients.ui.base.delegates.DateHeaderDelegate
import org.torvitia.clients.ui.base.items.RecordsLoadingItem
import org.torvitia.clients.ui.base.items.RecordsRetryItem
import org.torvitia.clients.ui.base.listadapters.RecordItem
import org.torvitia.clients.ui.base.listadapters.RecordItemAdapter
import org.torvitia.clients.ui.component.authorization.PhoneAuthorizationActivity
import org.torvitia.clients.utils.PreferencesRepository
import org.torvitia.clients.utils.SalonSelectionPermissionChecker
import org.torvitia.clients.utils.unsafeLazy
import org.torvitia.clients.utils.mainmenu.MainMenuSetupFactory

import ru.alexbykov.nopaginate.callback.OnLoadMoreListener
import ru.alexbykov.nopaginate.paginate.NoPaginate

class RecordsListFragment : Fragment() {
    lateinit var viewModel: RecordsListViewModel
    lateinit var viewBinding: FragmentRecordsListBinding
    lateinit var rootView: View
    private var isArrowVisible: Boolean = false

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var salonSelectionPermissionChecker: SalonSelectionPermissionChecker
    @Inject
    lateinit var prefercencesRepository: PreferencesRepository
    /**
     * Shared with the paginator as its error row; showItemsLoadError writes the message into it
     * before showing the error.
     */
    private val retryItem: RecordsRetryItem by unsafeLazy { RecordsRetryItem() }
    /**
     * Assigned only in initPaginate, which runs from onViewCreated, so refresh, onStart and the
     * callback methods all depend on that having run first.
     */
    private lateinit var paginate: NoPaginate
    private var hasLoadedAllItems: Boolean = false

    /**
     * One adapter per fragment instance; the refresh and reload paths clear it with replaceAll
     * rather than creating a new one.
     */
    protected val adapter : RecordItemAdapter by lazy { RecordItemAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance, and so its fields and view model callbacks, across
        // configuration changes instead of recreating it.
        retainInstance = true

        (activity!!.application as App)
            .provideAppComponent()
            .inject(this)
        // Needs viewModelFactory, which is only set by the inject call just above.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(RecordsListViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_records_list, container, false)

        //configure recyclerView
        val sharedPref = activity?.getSharedPreferences(
                "MyPrefsFile", Context.MODE_PRIVATE) ?: null
        // getInt falls back to 0 when the key is missing, so this is null only when there is no
        // activity; otherwise it is a stored id or 0.
        val workingSalonID: Int? = sharedPref?.getInt("selectedSalonID", 0) ?: null


        val delegate = RecordsDelegate(context!!, object : RecordsDelegate.Callback {
            override fun removeNotification(adapterPosition: Int) {

            }

        })
        if (workingSalonID != null) {
            delegate.salonCode = workingSalonID
        }
        // Inside this block, adapter refers to the RecyclerView's property, so the fragment's
        // adapter is named explicitly.
        with(viewBinding.recyclerViewRecords) {
            // The date header delegate is registered before the record delegate.
            this@RecordsListFragment.adapter.manager.addDelegate(DateHeaderDelegate(context))
            this@RecordsListFragment.adapter.manager.addDelegate(delegate)
            adapter = this@RecordsListFragment.adapter
            addItemDecoration(VerticalOffsetWithTopAndBottomMargin(context, R.dimen.default_4_dp_margin))
        }

        //setup callbacks
        viewModel.showMessageCallback = object : BaseOneActionCallback<String> {
            override fun performAction(message: String) {
                showSnackBarMessage(message)
            }
        }

        viewModel.showDataCallback = object : BaseOneActionCallback<ArrayList<RecordItem>> {
            override fun performAction(message: ArrayList<RecordItem>) {
                addItems(message)
            }
        }

        viewModel.hideLoadErrorCallback = object : BaseNoArgsCallback {
            override fun onCall() {
                hideItemsLoadError()
            }
        }

        viewModel.showProgressCallback = object: BaseOneActionCallback<Boolean> {
            override fun performAction(message: Boolean) {
                showProgress(message)
            }
        }

        viewModel.onAllRecordsLoaded = object: BaseNoArgsCallback{
            override fun onCall() {
                onAllItemsLoaded()
            }
        }

        viewModel.showLoadErrorCallback = object : BaseOneActionCallback<Int>{
            override fun performAction(message: Int) {
                showItemsLoadError(message)
            }
        }

        viewModel.hideLoadProgressCallback = object : BaseNoArgsCallback{
            override fun onCall() {
                hideReloadProgress()
            }
        }

        // Hides the empty-state text, returns to the first page, lets the paginator load more
        // again, empties the list and then requests the first page; hideLoadProgressCallback later
        // stops the spinner.
        viewBinding.swipeRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                viewBinding.textViewNoItems.visibility = View.GONE

                viewModel.resetPage()
                //clean recyclerview
                paginate.setNoMoreItems(false)
                adapter.replaceAll(ArrayList())
                viewModel.postGetClientsRecords(context!!)
            }
        })

        setupDrawer()



        rootView = viewBinding.root
        return rootView
    }

    override fun onStart() {
        super.onStart()

        // The flag is cleared before reloading, so one setting of it causes one reload.
        if(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("org.torvitia.clients.RELOAD_RECORDS_TAG", false)){
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("org.torvitia.clients.RELOAD_RECORDS_TAG", false).apply()

            val sharedPref = activity?.getSharedPreferences(
                    "MyPrefsFile", Context.MODE_PRIVATE) ?: null
            val workingSalonID: Int? = sharedPref?.getInt("selectedSalonID", 0) ?: null

            viewModel.resetPage()
            //clean recyclerview
            paginate.setNoMoreItems(false)
            adapter.replaceAll(ArrayList())
            //load data

            val login = PreferenceManager.getDefaultSharedPreferences(context).getString("org.torvitia.clients.USER_TAG", "")
            // A null or empty login means no signed-in user, so no request is made.
            if(login == null || login == ""){
                startAuthorizationActivity()
            } else {
                viewModel.token = login
                // The salon id is sent as its string form, for example 12 becomes "12".
                viewModel.salonCode = workingSalonID.toString()
                viewModel.postGetClientsRecords(context!!)
            }
        }
    }

    private fun setupDrawer(){
        val drawerLayout: DrawerLayout = viewBinding.drawerLayout
        val toolbar: Toolbar = viewBinding.toolbarBlack as Toolbar
        toolbar.title = getString(R.string.records_list_title)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)

        // Connects the drawer to the toolbar's navigation button; syncState makes the indicator
        // match the drawer's current open or closed state.
        val toggle = ActionBarDrawerToggle(
                activity, drawerLayout, toolbar,
                R.string.app_name, R.string.app_name)
        drawerLayout.addDrawerListener(toggle)

        toggle.syncState()

        // Menu setup runs only when the binding has a navigation view.
        viewBinding.navView?.let {
            MainMenuSetupFactory(salonSelectionPermissionChecker)
                    .setupDrawerContent(it, drawerLayout,
                            activity, viewBinding.root, prefercencesRepository)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.resetPage()
        initPaginate()
    }

    private fun initPaginate(){
        viewModel.resetPage()
        //clean recyclerview
        adapter.replaceAll(ArrayList())

        val sharedPref = activity?.getSharedPreferences(
                "MyPrefsFile", Context.MODE_PRIVATE) ?: null
        val workingSalonID: Int? = sharedPref?.getInt("selectedSalonID", 0) ?: null

        // Token and salon code are stored on the view model here so that later loads from
        // onLoadMore can use them.
        val login = PreferenceManager.getDefaultSharedPreferences(context).getString("org.torvitia.clients.USER_TAG", "")
        if(login == null || login == ""){
            startAuthorizationActivity()
        } else {
            viewModel.token = login
            viewModel.salonCode = workingSalonID.toString()
        }

        // The paginator is built even if authorization was started above.
        paginate = NoPaginate.with( viewBinding.recyclerViewRecords)
                .setOnLoadMoreListener(object : OnLoadMoreListener {
                    override fun onLoadMore() {
                        // Each call asks the view model for its current page; the view model keeps
                        // track of the page number.
                        viewModel.postGetClientsRecords(context!!)
                    }
                })
                .setCustomErrorItem(retryItem)
                .setLoadingTriggerThreshold(3)
                .setCustomLoadingItem(RecordsLoadingItem())
                .build()
    }

    fun showProgress(needsToShow: Boolean){
        // Shows or hides the paginator's RecordsLoadingItem row at the end of the list.
        paginate.showLoading(needsToShow)
    }

    fun onAllItemsLoaded(){
        // Stops further load-more calls until setNoMoreItems(false) is called again by refresh,
        // reload or onItemsReloaded.
        paginate.setNoMoreItems(true)
    }

    fun showItemsLoadError(@StringRes message: Int){
        // The message must be set before showError so that the retry row displays it.
        retryItem.errorMessage = message
        paginate.showError(true)
    }

    fun hideItemsLoadError(){
        paginate.showError(false)
    }

    fun hideReloadProgress(){
        viewBinding.swipeRefresh.isRefreshing = false
    }

    /**
     * The items argument is not used; this only re-enables paging.
     */
    fun onItemsReloaded(items: List<String>){
        paginate.setNoMoreItems(false)
    }

    fun showSnackBarMessage(errorMessage: String){
        // Attached to rootView, which exists only after onCreateView has returned.
        val snakbar = Snackbar.make(rootView, errorMessage, Snackbar.LENGTH_LONG)
        snakbar.view.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.blue_button_color))
        snakbar.show()
    }

    fun addItems(items: ArrayList<RecordItem>){
        // An empty result counts as "no records" only on page 1; empty later pages just add
        // nothing and hide the text.
        if(items.size == 0 && viewModel.page == 1){
            viewBinding.textViewNoItems.visibility = View.VISIBLE

            // A server-supplied message takes precedence. For example, page 1 with zero items and
            // result.message "X" shows "X" instead of the default no-appointments text.
            if(viewModel.clientResponse != null && viewModel.clientResponse?.result?.message != null){
                viewBinding.textViewNoItems.text = viewModel.clientResponse?.result?.message
                adapter.addAll(items)
                return
            }
            viewBinding.textViewNoItems.text = getString(R.string.no_appointmentes)
            adapter.addAll(items)
        } else {
            viewBinding.textViewNoItems.visibility = View.GONE
            adapter.addAll(items)
        }
    }

    fun startAuthorizationActivity() {
        // Finishing the host activity removes it from the back stack, so the user cannot return to
        // this list without signing in.
        startActivity(Intent(context, PhoneAuthorizationActivity::class.java))
        activity!!.finish()
    }

    override fun onDestroy() {
        // Because the instance is retained, this runs when the fragment is really destroyed, not
        // on rotation, so the view model's work continues across configuration changes.
        viewModel.unsubscribe()

        super.onDestroy()

    }

    companion object {
        fun newInstance(): RecordsListFragment {
            return RecordsListFragment()
        }
    }
}
