/*
 * Fetches and shows the discounts for the salon saved in preferences, using a view model and a
 * RecyclerView. onCreate injects the factory and obtains the view model. onCreateView passes the
 * salon code, the token and three callbacks to the view model, and wires both swipe-to-refresh and
 * the retry button to the same request. onViewCreated starts the first request. The view model
 * answers through the callbacks: loadData for a response, showSnackBarMessage for text, and
 * changeViewsVisibility for a state code. onDestroy calls unsubscribe on the view model.
 */
package org.torvitia.clients.ui.component.discountsandcards.fragments.discounts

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
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import javax.inject.Inject
import org.torvitia.clients.App
import org.torvitia.clients.R
import org.torvitia.clients.data.entitiesanderrors.DiscountsListResponse
import org.torvitia.clients.databinding.FragmentDiscountsBinding
import org.torvitia.clients.ui.base.callback.BaseOneActionCallback

class DiscountsFragment : Fragment(){

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: DiscountsViewModel
    lateinit var viewBinding: FragmentDiscountsBinding

    companion object {
        fun newInstance(): DiscountsFragment {
            return DiscountsFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a retained instance, onCreate and injection run once across activity recreation,
        // while onCreateView runs again and rebuilds the binding.
        retainInstance = true
        (activity?.application as App).provideAppComponent().inject(this)
        // Obtained through the injected factory, so viewModelFactory must be injected on the line
        // above first.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(DiscountsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_discounts, container, false)
        val sharedPreferences = activity?.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE)
        // A missing salon entry yields 0, and a missing preferences object also ends up as 0 via
        // the elvis below.
        val selectedSalonCode = sharedPreferences?.getInt("selectedSalonID", 0)
        // The token comes from the default preferences, not the "MyPrefsFile" file used for the
        // salon code.
        val token = PreferenceManager.getDefaultSharedPreferences(context).getString("org.torvitia.clients.USER_TAG", "")

        // getString may return null, so the view model always receives a non-null token, at worst
        // an empty one.
        viewModel.token = token ?: ""
        viewModel.salonCode = selectedSalonCode ?: 0

        // The callbacks are set again on every onCreateView, so they call methods that use the
        // current viewBinding.
        val callbackOnSuccess = object : BaseOneActionCallback<DiscountsListResponse>{
            override fun performAction(message: DiscountsListResponse) {
                loadData(message)
            }
        }
        viewModel.successCallback = callbackOnSuccess

        val callbackShowMessage = object : BaseOneActionCallback<String>{
            override fun performAction(message: String) {
                showSnackBarMessage(message)
            }
        }

        viewModel.showMessageCallback = callbackShowMessage

        val callbackChangeView = object : BaseOneActionCallback<Int>{
            override fun performAction(message: Int) {
                changeViewsVisibility(message)
            }
        }
        viewModel.changeViewsCallback = callbackChangeView

        viewBinding.swipeRefresh.setOnRefreshListener(object:SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                // State 4 hides the list, the empty text and the retry panel and shows the spinner
                // before the request starts.
                changeViewsVisibility(4)
                viewModel.postGetClientDiscounts(context!!)
            }
        })

        val viewRetry = viewBinding.includedItemRetry
        val retryButton = viewRetry.findViewById<Button>(R.id.btnRetry)
        retryButton.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                changeViewsVisibility(4)
                viewModel.postGetClientDiscounts(context!!)
            }
        })

        // viewBinding is lateinit and set above, so the safe call never takes its null branch.
        return viewBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The first load runs after the view exists, because changeViewsVisibility needs
        // viewBinding.
        changeViewsVisibility(4)
        viewModel.postGetClientDiscounts(context!!)
    }



    fun loadData(response: DiscountsListResponse){

        //hide swipe refresh
        viewBinding.swipeRefresh.isRefreshing = false


        // A list is shown only for a non-null, non-empty items list. For example, items = [] falls
        // to state 2 with either the server message or the fallback string.
        if(response.result?.items != null && response.result.items.isNotEmpty()){
            changeViewsVisibility(1)
            viewBinding.recyclerViewItems.layoutManager = LinearLayoutManager(context)
            // A new layout manager and adapter are built from the whole response on every load, so
            // nothing is appended to a previous list.
            viewBinding.recyclerViewItems.adapter = DiscountsAdapter(response, context!!)

        }
        else{
            //show message instead of items
            changeViewsVisibility(2)
            if(response.result?.message != null){
                viewBinding.textViewNoItems.text = response.result.message
            }
            else{
                viewBinding.textViewNoItems.text = getString(R.string.in_selected_salon_discounts_are_absent)
            }
        }
    }

    // 1 - show data, 2 - no data, 3 - request failed, 4 - refreshing
    fun changeViewsVisibility(viewAction: Int) {
        // Maps a state code to which of the list, empty text and retry panel is visible. Any
        // unknown code, such as 7, behaves like 1.
        when(viewAction){
            1 -> {
                viewBinding.recyclerViewItems.visibility = View.VISIBLE
                viewBinding.textViewNoItems.visibility = View.GONE
                viewBinding.includedItemRetry.visibility = View.GONE
                // Every state except 4 stops the refresh spinner.
                viewBinding.swipeRefresh.isRefreshing = false
            }
            2 ->{
                viewBinding.recyclerViewItems.visibility = View.GONE
                viewBinding.textViewNoItems.visibility = View.VISIBLE
                viewBinding.includedItemRetry.visibility = View.GONE
                viewBinding.swipeRefresh.isRefreshing = false
            }
            3 -> {
                viewBinding.recyclerViewItems.visibility = View.GONE
                viewBinding.textViewNoItems.visibility = View.GONE
                viewBinding.includedItemRetry.visibility = View.VISIBLE
                viewBinding.swipeRefresh.isRefreshing = false
            }
            4 -> {
                viewBinding.recyclerViewItems.visibility = View.GONE
                viewBinding.textViewNoItems.visibility = View.GONE
                viewBinding.includedItemRetry.visibility = View.GONE
                // Only state 4 sets isRefreshing to true, matching the calls made before each
                // request.
                viewBinding.swipeRefresh.isRefreshing = true
            }
            else -> {
                viewBinding.recyclerViewItems.visibility = View.VISIBLE
                viewBinding.textViewNoItems.visibility = View.GONE
                viewBinding.includedItemRetry.visibility = View.GONE
                viewBinding.swipeRefresh.isRefreshing = false
            }
        }
    }


    fun showSnackBarMessage(errorMessage:String){
        // The bar is attached to the binding root, so it needs onCreateView to have run.
        var snackbar = Snackbar.make(viewBinding.root, errorMessage, Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.blue_button_color))
        snackbar.show()
    }

    override fun onDestroy() {
        // Called before super.onDestroy; because of retainInstance this runs when the fragment is
        // truly destroyed, not on rotation.
        viewModel.unsubscribe()
        super.onDestroy()
    }
}
