/*
 * Shows one booked record with its services, employee, salon images, and actions to call, open a
 * map, repeat, reassign or cancel. onCreate injects the factory and gets the view model.
 * onCreateView binds the layout and hands the view model three callbacks. onViewCreated takes the
 * salon code, record id and token from the activity intent or from default shared preferences,
 * then requests the record. When the view model calls loadServicesCallback, setupViews fills the
 * screen from clientOneRecordResponse, so its click handlers only exist after a successful load.
 */
package org.torvitia.clients.ui.component.records.description

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.squareup.picasso.Picasso

import java.util.Locale

import javax.inject.Inject

import org.torvitia.clients.App
import org.torvitia.clients.R
import org.torvitia.clients.databinding.FragmentRecordDescriptionBinding
import org.torvitia.clients.shared.Utils
import org.torvitia.clients.ui.base.callback.BaseNoArgsCallback
import org.torvitia.clients.ui.base.callback.BaseOneActionCallback
import org.torvitia.clients.ui.component.records.repeatoredit.RecordRepeatOrEditActivity

class RecordDescriptionFragment : Fragment() {
    /**
     * Filled by the inject call in onCreate, which must run before the ViewModelProviders lookup
     * that uses it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Holds the request inputs, the loaded responses and the callbacks this fragment registers, so
     * every handler reads its data from here.
     */
    lateinit var viewModel: RecordDescriptionViewModel
    lateinit var viewBinding: FragmentRecordDescriptionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained fragment is not recreated on rotation, so onCreate and the injection run once
        // per instance and the fields keep their values.
        retainInstance = true
        // The double-bang throws if the fragment is not attached, and the cast requires the
        // application class to be App.
        this.activity!!.application.let {
            (it as App).provideAppComponent().inject(this)
        }
        // Scoped to this fragment, so the same view model instance comes back for as long as the
        // fragment lives.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(RecordDescriptionViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_record_description, container, false)
        if (viewBinding.includedToolbar != null) {
            (viewBinding.includedToolbar as Toolbar).setTitle(getString(R.string.record_description_page_title))
        }
        (activity as AppCompatActivity).setSupportActionBar(viewBinding.includedToolbar as Toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        (viewBinding.includedToolbar as Toolbar).setTitle(getString(R.string.record_description_page_title))
        (viewBinding.includedToolbar as Toolbar).setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The toolbar's navigation icon acts like the system back button.
                activity?.onBackPressed()
            }

        })
        // Gives the layout the view model's record data so bound fields update from it.
        viewBinding.recordData = viewModel.recordDescriptionData
        viewModel.loadServicesCallback = object : BaseNoArgsCallback {
            override fun onCall() {
                // The view model calls this once the record has loaded; setupViews depends on
                // clientOneRecordResponse already being filled.
                setupViews()
            }
        }

        viewModel.showMessageCallback = object : BaseOneActionCallback<String> {
            override fun performAction(message: String) {
                showSnackBarMessage(message)
            }
        }

        viewModel.writeTriggerCallback = object : BaseNoArgsCallback{
            override fun onCall() {
                // Lets the view model leave a reload flag in preferences after a change such as a
                // cancellation.
                writeTriggerToRefresh()
            }
        }

        viewBinding.swipeRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The swipe spinner is switched off at once, so it never tracks the request's
                // progress.
                viewBinding.swipeRefresh.isRefreshing = false
                // Reuses the salon code, record id and token that onViewCreated stored in the view
                // model.
                viewModel.postGetOneRecord(context!!)
            }
        })

        viewBinding.includedItemRetryDark.findViewById<Button>(R.id.btnRetry).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The retry button in the included layout reloads the record the same way a swipe
                // does.
                viewBinding.swipeRefresh!!.isRefreshing = false
                viewModel.postGetOneRecord(context!!)
            }

        })
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both ids keep "0" when there are no extras and the back flag is not 1.
        var salonCode: String? = "0"
        var recordId: String? = "0"
        // apply returns the Bundle, so the run branch executes only when the intent or its extras
        // are null.
        this.activity?.intent?.extras?.apply {
            Log.i("TORVITIA1", "extras in fragment - " + this.toString())
            // getString returns null for a missing key, which replaces the "0" default.
            recordId = this.getString("org.torvitia.clients.OPEN_RECORD")
            salonCode = this.getString("org.torvitia.clients.OPEN_RECORD_SALON")
        } ?: run {
            Log.i("TORVITIA1", "extras in record desc are null")
            var needsBackTagInt = PreferenceManager.getDefaultSharedPreferences(context).getInt("org.torvitia.clients.NEEDS_BACK_TAG", 0)

            // Stored ids are read only when the flag is 1. Writing 2 afterwards means a later
            // visit without extras skips them; for example, a flag of 2 leaves both ids at "0".
            if(needsBackTagInt == 1){//need to open record description page with back
                salonCode = PreferenceManager.getDefaultSharedPreferences(context).getString("org.torvitia.clients.OPEN_RECORD_SALON", "")

                recordId = PreferenceManager.getDefaultSharedPreferences(context).getString("org.torvitia.clients.OPEN_RECORD", "")
                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("org.torvitia.clients.NEEDS_BACK_TAG", 2).apply()

            }
        }

        // All three inputs must be set before postGetOneRecord, which sends them. A missing token
        // becomes "".
        viewModel.salonCodeLocal = salonCode
        viewModel.recordIdLocal = recordId
        viewModel.tokenLocal = PreferenceManager.getDefaultSharedPreferences(context).getString("org.torvitia.clients.USER_TAG", "")
        Log.i("TORVITIA1", "salon - " + salonCode + ", recordID - " + recordId)
        viewModel.postGetOneRecord(context!!)
    }

    /**
     * Builds two parallel lists with one entry per service at the same index, one for the names
     * and one for the detail lines.
     */
    fun setupViews() {
        //recycler view
        val servicePositions = ArrayList<String>()
        val serviceParameters = ArrayList<String>()
        viewModel.clientOneRecordResponse.result?.record?.services?.let {
            for (service in it) {
                var info = ""
                var needsMargin = false
                // Concatenating with "" turns a null name into the text "null".
                servicePositions.add("" + service.name)
                // The separator goes in only when an earlier part exists. Parameter "long", price
                // 500 and a duration give "long ● 500 ● " plus the formatted duration, while price
                // alone gives "500".
                if (service.parameter != null) {
                    info += "" + service.parameter
                    needsMargin = true

                }
                if (service.price != null) {
                    if (needsMargin) {
                        info += " ● "
                    }
                    needsMargin = true
                    info += service.price
                }
                // Duration is the last part, so needsMargin is not updated after it.
                if (service.duration != null) {
                    if (needsMargin) {
                        info += " ● "
                    }
                    info += Utils.formatDuration(context, service.duration)
                }

                serviceParameters.add(info)
            }

        }
        viewBinding.recyclerViewPositions.layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerViewPositions.adapter = RecordDescriptionPositionsAdapter(servicePositions, serviceParameters, context!!)

        // The outer layout does the scrolling, so the list does not scroll on its own.
        viewBinding.recyclerViewPositions.isNestedScrollingEnabled = false

        // Each image falls back to its own error drawable when Picasso cannot load the URL.
        Picasso.get().load(viewModel.clientOneRecordResponse.result?.record?.employee_avatar).error(R.drawable.baseline_account_circle_black_24).into(viewBinding.imageViewProfile)

        Picasso.get().load(viewModel.clientOneRecordResponse.result?.salon?.logo).error(R.drawable.logo).into(viewBinding.imageLogoTopPanel)

        Picasso.get().load(viewModel.clientOneRecordResponse.result?.salon?.photo).error(R.drawable.salon_record).into(viewBinding.imageViewBackgroundTopPanel)

        viewBinding.constraintLayoutCall.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.setData(Uri.parse("tel:" + viewModel.clientOneRecordResponse.result?.salon?.phone))
                activity?.startActivity(intent)
            }

        })

        viewBinding.constraintLayoutMap.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val address = viewModel.clientOneRecordResponse.result?.salon?.address
                // A salon with no address, empty or null, opens no map.
                if(!address.isNullOrEmpty()){
                    Log.v("MAP", viewModel.clientOneRecordResponse.result?.salon?.address)
                    // Locale.ENGLISH keeps a dot as the decimal separator, and %f prints six
                    // decimals, for example "geo:55.750000,37.620000".
                    val gmmIntentUri = Uri.parse(String.format(Locale.ENGLISH, "geo:%f,%f", viewModel.clientOneRecordResponse.result?.salon?.lat, viewModel.clientOneRecordResponse.result?.salon?.lon))
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    startActivity(mapIntent)
                }
            }
        })


        viewBinding.textViewRepeat.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Repeat passes true and reassign passes false; the flag travels as the TO_REPEAT
                // extra.
                startRecordRepeatOrEditActivity(true)
            }

        })

        viewBinding.textViewReassign.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                startRecordRepeatOrEditActivity(false)
            }

        })

        viewBinding.textViewCancel.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Only the positive button acts. Its outcome comes back through
                // showMessageCallback and writeTriggerCallback.
                val builder = AlertDialog.Builder(context!!)
                builder.setTitle(getString(R.string.are_you_sure_q))
                builder.setMessage(getString(R.string.are_you_sure_you_want_cancel_the_appointemnt))

                builder.setPositiveButton(getString(R.string.ok_big), object : DialogInterface.OnClickListener{
                    override fun onClick(p0: DialogInterface?, p1: Int) {
                        viewModel.postCancelClientRecord(context!!)
                    }

                })

                builder.setNeutralButton(getString(R.string.cancel_appointment), object : DialogInterface.OnClickListener{
                    override fun onClick(p0: DialogInterface?, p1: Int) {

                    }

                })

                builder.show()
            }

        })

        //the services field is hidden when the record has no selected services
        if(viewModel.clientOneRecordResponse.result?.record?.services == null || viewModel.clientOneRecordResponse.result?.record?.services!!.size == 0 || viewModel.clientOneRecordResponse.result?.record?.services!![0].name == "Услуги не выбраны"){
            // The section is hidden when the list is null, empty, or its first service carries the
            // fixed placeholder name. Only the first entry is checked.
            viewBinding.constraintLayoutServices.visibility = View.GONE
            viewBinding.includeUnderServices.visibility = View.GONE
        }else{
            viewBinding.constraintLayoutServices.visibility = View.VISIBLE
            viewBinding.includeUnderServices.visibility = View.VISIBLE
        }

    }


    /**
     * Copies the loaded record and employee data into extras for the repeat or edit screen. It
     * relies on setupViews having run, since only its listeners call this.
     */
    fun startRecordRepeatOrEditActivity(needToRepeat: Boolean){
        val intent = Intent(context, RecordRepeatOrEditActivity::class.java)
        intent.putExtra("org.torvitia.clients.TO_REPEAT", needToRepeat)
        intent.putExtra("org.torvitia.clients.OPEN_RECORD", viewModel.clientOneRecordResponse.result?.record?.id)
        intent.putExtra("org.torvitia.clients.RECORD_PRICE", viewModel.clientOneRecordResponse.result?.record?.price)
        intent.putExtra("org.torvitia.clients.SERVICES_NUMBER", viewModel.clientOneRecordResponse.result?.record?.services?.size)
        intent.putExtra("org.torvitia.clients.OPEN_RECORD_SALON", viewModel.clientOneRecordResponse.result?.salon?.id)
        intent.putExtra("org.torvitia.clients.EMPLOYEE_ID", viewModel.clientOneRecordResponse.result?.record?.eid)
        intent.putExtra("org.torvitia.clients.EMPLOYEE_NAME", viewModel.clientOneRecordResponse.result?.record?.employee)
        intent.putExtra("org.torvitia.clients.EMPLOYEE_OCCUPATION", viewModel.clientOneRecordResponse.result?.record?.employee_occupation)
        // A record without a cabinet sends 0.
        if(viewModel.clientOneRecordResponse.result?.record?.cabinet_id != null){
            intent.putExtra("org.torvitia.clients.EMPLOYEE_CABINET_ID", viewModel.clientOneRecordResponse.result?.record?.cabinet_id!!)
        }else{
            intent.putExtra("org.torvitia.clients.EMPLOYEE_CABINET_ID", 0)
        }

        intent.putExtra("org.torvitia.clients.TOTAL_DURATION", viewModel.clientOneRecordResponse.result?.record?.duration)
        intent.putExtra("org.torvitia.clients.SELECTED_SERVICES", viewModel.clientOneRecordResponse.result?.record?.services_string)
        // The employee extras are sent only when employee data exists, and otherwise those keys
        // are absent. Missing fields default to 30 for duration and 0 for price.
        if(viewModel.employeeDataResponse != null){
            if(viewModel.employeeDataResponse?.result?.record_duration != null){
                intent.putExtra("org.torvitia.clients.EMPLOYEE_RECORD_DURATION", viewModel.employeeDataResponse?.result?.record_duration!!)
            }else{
                intent.putExtra("org.torvitia.clients.EMPLOYEE_RECORD_DURATION", 30)
            }
            if(viewModel.employeeDataResponse?.result?.record_price != null){
                intent.putExtra("org.torvitia.clients.EMPLOYEE_PRICE_TAG", viewModel.employeeDataResponse?.result?.record_price!!)

            }else{
                intent.putExtra("org.torvitia.clients.EMPLOYEE_PRICE_TAG", 0)
            }
            // Without an employee photo, the record's employee avatar is sent under the same key.
            if(viewModel.employeeDataResponse?.result?.photo != null){
                intent.putExtra("org.torvitia.clients.EMPLOYEE_PHOTO", viewModel?.employeeDataResponse?.result?.photo)
            }else{
                intent.putExtra("org.torvitia.clients.EMPLOYEE_PHOTO", viewModel?.clientOneRecordResponse?.result?.record?.employee_avatar)
            }
        }

        context?.startActivity(intent)


    }

    fun writeTriggerToRefresh(){
        // A true value stays under RELOAD_RECORDS_TAG until some reader of that key changes it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("org.torvitia.clients.RELOAD_RECORDS_TAG", true).apply()
    }


    /**
     * Every item is reported as handled. Home only logs here, while going back is done by the
     * toolbar's navigation listener.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            Log.i("TORVITIA1", "onOptionsItemSelected")
        }
        return true
    }

    fun showSnackBarMessage(errorMessage: String) {
        // The snackbar is anchored to the binding root, shown for a long duration and recolored
        // with the app's button color.
        val snackbar = Snackbar.make(viewBinding.root, errorMessage, Snackbar.LENGTH_LONG)
        val sbView = snackbar.view
        sbView.setBackgroundColor(ContextCompat.getColor(this.activity!!, R.color.blue_button_color))
        snackbar.show()
    }

    override fun onDestroy() {
        // With retainInstance, this runs only when the fragment is really destroyed and not on
        // rotation. Unsubscribing comes first, while the view model is still reachable.
        viewModel.unSubscribe()
        super.onDestroy()
    }

    companion object {
        /**
         * Takes no arguments because the fragment reads its inputs from the host activity's intent
         * or from preferences.
         */
        fun newInstance(): RecordDescriptionFragment = RecordDescriptionFragment()
    }
}
