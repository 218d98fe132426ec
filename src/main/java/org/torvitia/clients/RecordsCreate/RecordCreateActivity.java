/*
 * Runs a four-page appointment booking flow: the client picks services, then an employee, then a
 * date and time, then enters contact details and a confirmation code. Services, schedule dates,
 * schedule times and code confirmation are requested through callAPI, and their answers return to
 * processFinish, which picks the handler by the request id saved in apiRequestsQueue. Employee
 * lists, record creation and errors arrive through LiveData observers on RecordCreateViewModel.
 * The page handlers share selection fields: serviceBasket and selected_attributes for services,
 * then selected_employee, selected_date and selected_time, with totals rebuilt by
 * updateSelectedServicesInfo. Creating the record and confirming it are separate calls, and the
 * second needs the record_id set by the first.
 */
package org.torvitia.clients.RecordsCreate;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.applidium.headerlistview.HeaderListView;
import com.applidium.headerlistview.SectionAdapter;
import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;
import org.torvitia.clients.API.APITask;
import org.torvitia.clients.API.AsyncResponse;
import org.torvitia.clients.App;
import org.torvitia.clients.Employee.Employee;
import org.torvitia.clients.Employee.EmployeeRVAdapter;
import org.torvitia.clients.MainActivity;
import org.torvitia.clients.R;
import org.torvitia.clients.Salons.SalonActivity;
import org.torvitia.clients.data.entitiesanderrors.MakeRecordParams;
import org.torvitia.clients.data.entitiesanderrors.MakeRecordResult;
import org.torvitia.clients.data.entitiesanderrors.ReservationEmployee;
import org.torvitia.clients.data.entitiesanderrors.SelectedService;
import org.torvitia.clients.shared.MaskedEditText;
import org.torvitia.clients.shared.RecyclerItemClickListener;
import org.torvitia.clients.shared.Utils;
import org.torvitia.clients.utils.ProcedureCountStirngBuilder;
import org.torvitia.clients.utils.view.CounterView;

/**
 * Implements AsyncResponse so the APITask started in callAPI reports back through processFinish or
 * processFailed, and OnDateSetListener so the date picker opened from the schedule page calls
 * onDateSet.
 */
public class RecordCreateActivity extends RecordCreateSlider implements AsyncResponse, DatePickerDialog.OnDateSetListener  {

    /**
     * Maps the request id from Utils.getRequestId to the string resource id of the endpoint that
     * was called. processFinish reads request_id from the answer, looks up the endpoint here and
     * removes the entry once the answer is handled. An id missing from the map gives null, whose
     * unboxing to int throws inside the catch there, so nothing is handled.
     */
    public HashMap<String, Integer> apiRequestsQueue = new HashMap<>();
    /**
     * rv holds the employee list, rv2 the chosen employee alone, rv3 the date cells and rv4 the
     * time cells.
     */
    private RecyclerView rv, rv2, rv3, rv4;

    /**
     * Preferences file opened in init; holds the salon id, currency, phone mask and the saved user
     * name and phone.
     */
    private SharedPreferences settings ;
    private ArrayList<Employee> employees;
    /**
     * Date cells on the schedule page: up to four dates from schedule_date, starting at
     * selected_date_offset, followed by one calendar cell whose date is blank.
     */
    public List<DateItem> date_items;
    public List<TimeItem> time_items;
    public HashMap<String, ArrayList<String>> schedule;
    /**
     * Dates from the employee schedule answer. onDateSet looks a picked day up here with indexOf
     * on a dd.MM.yyyy string, so only entries written in that form are found.
     */
    public ArrayList<String> schedule_date;
    /**
     * Times for selected_date from the schedule time answer; list positions match the positions of
     * time_items.
     */
    public ArrayList<String> schedule_time;
    private EmployeeRVAdapter employeeRVAdapter;
    private DateRVAdapter dateRVAdapter;
    private TimeRVAdapter timeRVAdapter;
    private LinearLayoutManager llm, llm2, llm4;
    private GridLayoutManager llm3;
    /**
     * currency is passed to every Utils.formatMoney call and falls back to a fixed suffix when the
     * salon has none stored.
     */
    private String selected_date, selected_time, currency;

    /**
     * The departments the service list shows, and the object the section adapter reads every time
     * it draws. Search swaps this for a filtered copy, so section numbers always index this list,
     * never departmentsALL.
     */
    public ArrayList<ServiceDepartment> departments;
    /**
     * Full department list from the services answer; the search filters from it and copies it back
     * when the query is emptied.
     */
    public ArrayList<ServiceDepartment> departmentsALL;
    /**
     * Section index of the last tapped service row. A tap in another section empties the basket
     * first, so all chosen services come from one section.
     */
    private int selected_department = 0;
    /**
     * Department id when the last service added came from a department linked as "cabinet", else
     * 0. It is sent with the employee, schedule, time and record requests.
     */
    private int selected_cabinet_id = 0;
    private static String empty_phone = "+7 (   )    -  -";
    /**
     * Mask applied by initPhoneField. Its count of '#' and digits gives the digits of a full
     * phone: the default "+7 (###) ###-##-##" has 10 placeholders plus the digit 7, so 11.
     */
    private String phone_format;
    /**
     * Chosen services with quantities, keyed by service id; filled and emptied by row taps and the
     * quantity counter.
     */
    private ServiceBasket serviceBasket = new ServiceBasket();
    /**
     * Null until an employee is tapped or Next picks entry 0, the "any employee" entry.
     * onPrevPressed resets it to null when leaving the employee page, and once set it overrides
     * the summed duration and price in updateSelectedServicesInfo.
     */
    private Employee selected_employee;
    /**
     * Service id to chosen attribute id, or 0 for a service with no attributes. Entries stay after
     * a service leaves the basket, so selecting it again restores the earlier choice.
     */
    private Map<Integer, Integer> selected_attributes = new HashMap<Integer, Integer>();
    /**
     * Section index to expanded flag. numberOfRows and the header view unbox get() directly, so
     * every section index of departments needs an entry; processFinish writes one for each
     * department.
     */
    private Map<Integer, Boolean> departments_state = new HashMap<Integer, Boolean>();
    /**
     * Index in schedule_date of the first date cell; starts at 0 and is moved by onDateSet.
     */
    private int selected_date_offset = 0;
    /**
     * Stays 0 until the makeAppointment observer stores the new record's id. A nonzero value
     * switches onDonePressed from sending contact details to checking the confirmation code.
     */
    private int record_id = 0;
    /**
     * Set once the contact details have been sent. After that, Next on the schedule page sends
     * makeAppointment again with the current record_id instead of only moving forward.
     */
    private Boolean user_data_screen_passed = false;
    /**
     * Totals recomputed from scratch by updateSelectedServicesInfo and read by updateRecordInfo
     * and the record parameters.
     */
    private int total_duration = 0;
    private int total_services = 0;
    private double total_price = 0;
    /**
     * Largest attribute id over all services, added to a service id to form its radio group id;
     * setupServices computes it.
     */
    private int radiogroup_offset = 0;

    private HeaderListView headerlistview;
    private SectionAdapter headerlistviewAdapter;
    /**
     * Activity context used in adapter and listener callbacks where this would refer to the
     * anonymous class.
     */
    private Context context = this;

    /**
     * Supplied by the app component in init; ViewModelProviders needs it, so injection must come
     * first.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    RecordCreateViewModel viewModel;

    /**
     * Injects dependencies, builds the view model and subscribes to its employees, record result
     * and message streams, then reads the salon from preferences, starts the services request and
     * adds the four pages before setting up the window and toolbar. The services answer arrives
     * later in processFinish, which fills the first page.
     */
    @Override
    public void init(Bundle savedInstanceState) {

        ((App)getApplication()).provideAppComponent().inject(this);

        // Depends on viewModelFactory, which is only set by the inject call above.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(RecordCreateViewModel.class);

        // A null list is handled like an empty one, so handleEmployeeList shows the no-employee
        // dialog in both cases.
        viewModel.getEmployees().observe(this, new Observer<List<ReservationEmployee>>() {
            @Override
            public void onChanged(@Nullable List<ReservationEmployee> employees) {
                if (employees != null) {
                    RecordCreateActivity.this.handleEmployeeList(employees);
                } else {
                    RecordCreateActivity.this.handleEmployeeList(new ArrayList<ReservationEmployee>());
                }
            }
        });

        // A null result leaves record_id unchanged, so onDonePressed stays in whatever mode it was
        // in.
        viewModel.getOnMakeAppointmentResult().observe(this, new Observer<MakeRecordResult>() {
            @Override
            public void onChanged(@Nullable MakeRecordResult result) {
                if (result != null) {
                    record_id = result.getRecordId();
                }
                Log.v("PROGRESS", String.valueOf(record_id));
            }
        });

        viewModel.getMessage().observe(this, new Observer<RecordCreateViewModel.Result>() {
            @Override
            public void onChanged(RecordCreateViewModel.Result result) {
                Throwable error = result.getError();
                if (error instanceof  RecordCreateViewModel.ServiceError) {
                    RecordCreateViewModel.ServiceError serviceError = (RecordCreateViewModel.ServiceError)error;
                    processFailed(serviceError.getCode(), serviceError.getMessage());
                } else {
                    // Errors other than ServiceError use code -1, which reaches the generic branch
                    // of processFailed; a Result without an error carries the text in its message.
                    processFailed(-1, error != null ? error.getMessage() : result.getMessage());
                }
            }
        });

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Same preferences file the rest of the screen reads the salon id and saved contact
        // details from.
        settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);

        // Defaults to 0 when no salon has been stored, and that 0 is what goes into the requests.
        int selected_salon_id = settings.getInt("selectedSalonID", 0);
        currency = settings.getString("selectedSalonCurrency", " руб.");

        Log.v("SELECTED_SALON", String.valueOf(selected_salon_id));
        // The answer comes back in the api_salon_services branch of processFinish, which builds
        // the services list and sets up the phone mask.
        callAPI(R.string.api_salon_services, String.valueOf(selected_salon_id), "true");

        // Page order follows onNextPressed: services at 0, employees at 1, date and time at 2,
        // contact details and code at 3.
        addSlide(RecordCreateFragment.newInstance(R.layout.record_create_fragment_1));
        addSlide(RecordCreateFragment.newInstance(R.layout.record_create_fragment_2));
        addSlide(RecordCreateFragment.newInstance(R.layout.record_create_fragment_3));
        addSlide(RecordCreateFragment.newInstance(R.layout.record_create_fragment_4));

        setupUI();

    }


    /**
     * Hides the soft keyboard at start, lets the window draw the status bar in the primary text
     * colour, and sets a toolbar whose close icon leaves for SalonActivity.
     */
    private void setupUI() {
        Log.v("PROGRESS", "setupUI");

        Window w = getWindow();
        w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor exists only from API 21, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            w.setStatusBarColor(ContextCompat.getColor(this, R.color.textColorPrimary));
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_navigation_close_inverted);
        toolbar.setTitle(getString(R.string.online_appointment));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnToSalonActivity();
            }
        });
    }

    /**
     * Called from the services branch of processFinish, by which time the page layouts exist. When
     * the phone field is not found, neither the mask nor phone_format is set. '#' marks each
     * position the user types into, and the salon mask falls back to the default shown.
     */
    public void initPhoneField() {
        MaskedEditText padTextField = findViewById(R.id.phone);
        if (padTextField != null) {
            padTextField.setCharRepresentation('#');
            String selected_salon_phone_mask = settings.getString("selectedSalonPhoneMask", "+7 (###) ###-##-##");
            padTextField.setMask(selected_salon_phone_mask);
            phone_format = selected_salon_phone_mask;
        }
    }

    /**
     * On the first page Back leaves for SalonActivity. On later pages it steps back one page and,
     * unlike onPrevPressed, leaves selected_employee as it is.
     */
    @Override
    public void onBackPressed() {
        ViewPager viewPager = findViewById(R.id.view_pager);
        if (viewPager.getCurrentItem() == 0) {
            returnToSalonActivity();
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

    /**
     * CLEAR_TOP removes activities stacked above an existing SalonActivity. This screen is
     * finished, and the reversed slide plays after finish so the exit animates back to the left.
     */
    public void returnToSalonActivity() {
        Intent i = new Intent(getApplicationContext(), SalonActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }


    /**
     * Inflates the search action; each query change rebuilds departments from departmentsALL and
     * refreshes the service list.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_search, menu);
        MenuItem searchItem = menu.findItem(R.id.menu_item_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                Log.i("TORVITIA1", "SearchString - " + query);
                // Nothing to filter before the services have come.
                if (departmentsALL == null) return false;
                // An empty query restores a fresh copy of the full list, so later filtering never
                // changes departmentsALL.
                if (query.length() == 0) {
                    Log.i("TORVITIA1", "SearchString - is 0");
                    departments = new ArrayList<>();
                    departments.addAll(departmentsALL);
                    headerlistviewAdapter.notifyDataSetChanged();
                } else {
                    // Keeps services whose name holds the query in any letter case and drops
                    // departments with no match. Kept departments are new objects with the same
                    // id, name and link. Because sections renumber, departments_state and
                    // selected_department now refer to positions in the filtered list: if only the
                    // second department matches, it becomes section 0 and takes section 0's
                    // expanded flag.
                    departments = new ArrayList<>();
                    for (ServiceDepartment d : departmentsALL) {
                        Boolean match_department = false;
                        ArrayList<Service> services_filtered = new ArrayList<>();
                        for (Service s : d.services) {
                            if (s.name.toLowerCase().contains(query.toLowerCase())) {
                                services_filtered.add(s);
                                Log.i("TORVITIA1", "Name - " + s.name);
                                match_department = true;
                            }
                        }
                        if (match_department) {
                            ServiceDepartment department = new ServiceDepartment(d.id, d.name, d.link, services_filtered);
                            departments.add(department);
                        }
                    }
                    headerlistviewAdapter.notifyDataSetChanged();
                }
                // Returning true marks the query change as handled here.
                return true;
            }
        });
        return true;
    }

    /**
     * Computes radiogroup_offset, then builds the sectioned adapter: one header per department,
     * rows for expanded sections only, tap to toggle a service, radio buttons for its attributes
     * and a counter for its quantity. Finally hides the first page's loading indicator.
     */
    public void setupServices() {

        // Radio group ids are offset past the largest attribute id so they never collide with radio button ids
        for (int i = 0; i < departments.size(); i++) {
            for (int j = 0; j < departments.get(i).services.size(); j++) {
                for (int k = 0; k < departments.get(i).services.get(j).attributes.size(); k++) {
                    // Example: attribute ids 5 and 12 give an offset of 12, so service 3 gets
                    // radio group id 15, above every attribute id.
                    if (departments.get(i).services.get(j).attributes.get(k).id > this.radiogroup_offset) this.radiogroup_offset = departments.get(i).services.get(j).attributes.get(k).id;
                }
            }
        }



        // List view from the services page layout; the adapter is set at the end of this method.
        headerlistview = findViewById(R.id.services_list);
        // Reads departments, departments_state, serviceBasket and selected_attributes each time it
        // draws, so changing them and calling notifyDataSetChanged is enough to refresh.
        headerlistviewAdapter = new SectionAdapter() {
            @Override
            public int numberOfSections() {
                return departments.size();
            }
            @Override
            public int numberOfRows(int section) {
                // A collapsed section reports no rows, so only its header is drawn.
                if (section >=0 && departments_state.get(section))
                return departments.get(section).services.size();
                else return 0;
            }
            @Override
            public Object getRowItem(int section, int row) {
                // Rows have no item object; onRowItemClick works from the section and row numbers
                // instead.
                return null;
            }
            @Override
            public View getRowView(final int section, final int row, View convertView, ViewGroup parent) {
                final View view;
                if (convertView == null) {
                    view = getLayoutInflater().inflate(getResources().getLayout(R.layout.record_create_item), null);
                } else {
                    view = convertView;
                }

                final CounterView counterView = view.findViewById(R.id.quantity_counter);

                ((TextView) view.findViewById(R.id.service_name)).setText(departments.get(section).services.get(row).name);
                // TODO: -Проверить, что на телефоне без видимого описания ничего нет
                if (departments.get(section).services.get(row).description.equals("")) view.findViewById(R.id.service_description).setVisibility(View.GONE);
                else view.findViewById(R.id.service_description).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.service_description)).setText(departments.get(section).services.get(row).description);
                // Prefixed with a marker when price_not_final is set, then the formatted price and
                // duration joined by a dot.
                String price_duration = (departments.get(section).services.get(row).price_not_final ? "От " : "")  +
                        Utils.formatMoney(departments.get(section).services.get(row).price, currency) +
                        " ● " +
                        Utils.formatDuration(context, departments.get(section).services.get(row).duration);
                ((TextView) view.findViewById(R.id.service_price_duration)).setText(price_duration);

                // Holds the attribute radio group; emptied and rebuilt on every draw of a selected
                // row.
                final LinearLayout attributes_layout = view.findViewById(R.id.attributes);


                final Service service = departments.get(section).services.get(row);
                int service_id = departments.get(section).services.get(row).id;
                // Null means the service is not in the basket.
                ServiceSelection serviceSelection = serviceBasket.get(service_id);
                boolean is_selected = serviceSelection != null;

                // The counter shows only for services that allow quantity changes and are already
                // selected.
                counterView.setVisibility(service.can_change_qty && is_selected ? View.VISIBLE : View.GONE);
                // The listener is cleared before the value is set, so if setting the value reports
                // a change, no listener left from this view's earlier row writes to the basket.
                counterView.setOnCountChanged(null);
                // Unselected rows show 1, the quantity a tap adds.
                counterView.setCountValue(serviceSelection != null ? serviceSelection.getQuantity() : 1);
                counterView.setOnCountChanged(new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer integer) {
                        // Example: raising the counter to 3 stores quantity 3 and recomputes
                        // totals. A count of 0 passed to put removes the service from the basket.
                        if(service.can_change_qty) {
                            serviceBasket.put(service, integer);
                            updateSelectedServicesInfo();
                        }
                        return Unit.INSTANCE;
                    }
                });

                // Unselected rows hide the mark and the attributes, so no default attribute is
                // stored for them.
                if (!is_selected) {
                    view.findViewById(R.id.selected_icon).setVisibility(View.GONE);
                    attributes_layout.setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.selected_icon).setVisibility(View.VISIBLE);
                    // A recycled view may still hold the radio group of a row it showed before.
                    attributes_layout.removeAllViews();

                    RadioButton[] rb;

                    // The first attribute is the default. A selected row stores it in
                    // selected_attributes the first time it is drawn, because onNextPressed and
                    // onDonePressed stop with a toast for any basket service that has no entry
                    // there. A service with no attributes stores 0, no attribute.
                    int checkedRadioButtonId = departments.get(section).services.get(row).attributes.isEmpty() ? 0 : departments.get(section).services.get(row).attributes.get(0).id;
                    if (selected_attributes.containsKey(departments.get(section).services.get(row).id)) {
                        checkedRadioButtonId = selected_attributes.get(departments.get(section).services.get(row).id);
                    } else {
                        selected_attributes.put(departments.get(section).services.get(row).id, checkedRadioButtonId);
                    }
                    Log.v("checkedId", String.valueOf(checkedRadioButtonId));

                    // The radio group appears only with two or more attributes. A single attribute
                    // is still stored as the choice above, without any control.
                    if (departments.get(section).services.get(row).attributes.size() > 1) {

                        rb = new RadioButton[departments.get(section).services.get(row).attributes.size()];
                        RadioGroup rg = new RadioGroup(getApplicationContext());

                        // Example: service 3 with offset 12 gets id 15, and the listener below
                        // subtracts 12 to get service 3 back.
                        rg.setId(departments.get(section).services.get(row).id + radiogroup_offset);
                        rg.setOrientation(RadioGroup.VERTICAL);
                        Log.v("RadioGroupId", String.valueOf(departments.get(section).services.get(row).id));
                        for (int k = 0; k < departments.get(section).services.get(row).attributes.size(); k++) {
                            rb[k] = new RadioButton(getApplicationContext());

                            rb[k].setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT, 1.0f));
                            // Keeps the buttons from taking focus from the list row.
                            rb[k].setFocusable(false);

                            rb[k].setTextColor(getResources().getColor(R.color.primary));
                            int newColor = ContextCompat.getColor(getApplicationContext(), R.color.primary);
                            // Button tint lists exist only from API 21.
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) rb[k].setButtonTintList(ColorStateList.valueOf(newColor));
                            // Label is the attribute name, then its price with the not-final
                            // marker when set.
                            String price = departments.get(section).services.get(row).attributes.get(k).name + " - " + (departments.get(section).services.get(row).attributes.get(k).price_not_final ? "от " : "") + Utils.formatMoney(departments.get(section).services.get(row).attributes.get(k).price, currency);

                            rb[k].setText(price);
                            rb[k].setId(departments.get(section).services.get(row).attributes.get(k).id);

                            // Only the button whose attribute id matches the stored choice starts
                            // checked.
                            if (rb[k].getId() == checkedRadioButtonId) {
                                Log.v("setChecked", String.valueOf(checkedRadioButtonId));
                                rb[k].setChecked(true);
                            }


                            rg.addView(rb[k]);

                        }

                        // Attached after the buttons are built, so checking the stored choice
                        // above does not call it; only user changes update selected_attributes and
                        // the totals.
                        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                                Log.v("ATTRIBUTE_ID", String.valueOf(checkedId));
                                Log.v("SERVICE_ID", String.valueOf(radioGroup.getId()));
                                selected_attributes.put(radioGroup.getId() - radiogroup_offset, checkedId);
                                updateSelectedServicesInfo();
                            }
                        });

                        attributes_layout.addView(rg);
                        attributes_layout.setVisibility(View.VISIBLE);
                    } else {
                        attributes_layout.setVisibility(View.GONE);
                    }
                }
                return view;
            }

            @Override
            public int getSectionHeaderViewTypeCount() {
                // Two header view types alternate by section parity; both inflate the same header
                // layout.
                return 2;
            }


            @Override
            public int getSectionHeaderItemViewType(int section) {
                return section % 2;
            }

            @Override
            public boolean hasSectionHeaderView(int section) {
                return true;
            }

            // Sets the department name and an up or down arrow from departments_state. The section
            // number is kept in the view's tag, because the click handler receives only the view.
            @Override
            public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {

                View view;
                if(convertView == null){
                    view = getLayoutInflater().inflate(getResources().getLayout(R.layout.record_create_header), null);
                }
                else view = convertView;
                ((TextView) view.findViewById(android.R.id.text1)).setText(departments.get(section).name);

                ImageView department_state_icon = view.findViewById(R.id.department_state_icon);
                if (departments_state.get(section)) department_state_icon.setImageResource(R.drawable.ic_keyboard_arrow_up_white_36dp);
                else department_state_icon.setImageResource(R.drawable.ic_keyboard_arrow_down_white_36dp);

                view.setTag(section);
                // Opening a collapsed section first collapses all the others, so at most one stays
                // open; tapping an open one just closes it. Example: with section 0 open, a tap on
                // section 2 sets 0 to false and 2 to true, and a second tap on 2 closes it.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        TextView section_title = view.findViewById(android.R.id.text1);
                        int tag = (int) view.getTag();
                        boolean is_department_expanded = departments_state.get(tag);
                        if (!is_department_expanded) {
                            for (int i = 0; i < departments.size(); i++) {
                                departments_state.put(i, false);
                            }
                        }
                        departments_state.put(tag, !is_department_expanded);

                        headerlistview.hideFloatingHeader();
                        headerlistviewAdapter.notifyDataSetChanged();
                        // Redraws this header with the new arrow right away, reusing the same
                        // view.
                        getSectionHeaderView(tag, view, null);

                    }
                });

                return view;
            }

            @Override
            public void onRowItemClick(AdapterView<?> parent, View view, int section, int row, long id) {
                super.onRowItemClick(parent, view, section, row, id);

                // selected_department starts at 0, so the first tap in section 0 never clears the
                // basket.
                if (selected_department != section) {
                    serviceBasket.clear();
                    Log.v("Debug", "Reset selection");
                    // NOTE: надо обновить экран вообще весь чтобы сбросились раскрытые услуги
                    headerlistviewAdapter.notifyDataSetChanged();
                }
                selected_department = section;

                int service_id = departments.get(section).services.get(row).id;

                // A second tap removes the service but keeps its selected_attributes entry, so
                // selecting it again restores the earlier choice.
                if (serviceBasket.get(service_id) != null) {
                    serviceBasket.remove(service_id);
                } else {
                    Service service = departments.get(section).services.get(row);
                    serviceBasket.put(service, 1);

                    // Only adding a service sets the cabinet id; removing one leaves the last
                    // value in place.
                    if (departments.get(section).link.equals("cabinet")) {
                        selected_cabinet_id = departments.get(section).id;
                    } else {
                        selected_cabinet_id = 0;
                    }

                }

                // Redraws the tapped row so its mark, counter and attributes match the new basket
                // state before totals update.
                getRowView(section, row, view, parent);
                updateSelectedServicesInfo();

            }

        };

        headerlistview.setAdapter(headerlistviewAdapter);
        // Services are shown, so the first page's loading indicator is hidden.
        findViewById(R.id.loadingIndicatorFragment1).setVisibility(View.GONE);

    }

    /**
     * Rebuilds the count, price and duration from the basket and shows the bottom bar only when at
     * least one unit is chosen. Only services with attributes are counted, priced by the stored
     * attribute or else the first one. Example: attribute price 500, duration 30 and quantity 2
     * add 1000, 60 and 2. Once an employee is chosen, that employee's record duration and price
     * replace the sums, while the count stays.
     */
    public void updateSelectedServicesInfo() {
        total_services = 0;
        total_price = 0;
        total_duration = 0;
        for(Integer s : serviceBasket.keySet()) {
            Service service = serviceBasket.getService(s);
            if (service == null) continue;
            List<ServiceAttribute> attributes = service.attributes;
            if (attributes.size() > 0) {
                ServiceAttribute selected_service_attribute = attributes.get(0);
                for (int i = 0; i < service.attributes.size(); i++) {
                    // The loop ends on the last attribute whose id matches the stored choice, with
                    // the first attribute as the start value.
                    if (attributes.get(i).id == selected_attributes.get(service.id)) {
                        selected_service_attribute = attributes.get(i);
                    }
                }
                ServiceSelection serviceSelection = serviceBasket.get(s);
                total_price += selected_service_attribute.price * serviceSelection.getQuantity();
                total_duration += serviceSelection.service.duration * serviceSelection.getQuantity();
                total_services += serviceSelection.getQuantity();
            }
        }
        // Entry 0, the "any employee" entry, carries the lowest duration and price found in
        // handleEmployeeList.
        if (selected_employee != null) {
            total_duration = selected_employee.record_duration;
            total_price = selected_employee.record_price;
        }

        RelativeLayout holder = findViewById(R.id.selected_services_holder);
        if(total_services > 0) holder.setVisibility(View.VISIBLE);
        else holder.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.selected_services)).setText(getString(R.string.confirm_services_count_and_total_amount, ProcedureCountStirngBuilder.getCountOfServicesString(this, total_services), Utils.formatMoney(total_price, currency)));
    }

    /**
     * Writes the page 3 summary: date, time, employee name, totals, then one line per basket
     * service in the map's key order. It also fills the name and phone fields from saved
     * preferences. It reads selected_employee.name and phone_format, so it runs only after an
     * employee is chosen and the phone mask is set.
     */
    public void updateRecordInfo() {

        String text = getString(R.string.confirm_date_and_time_and_master, selected_date, selected_time, selected_employee.name) + "\n\n" + getString(R.string.confirm_services_count_and_price_and_duration, ProcedureCountStirngBuilder.getCountOfServicesString(this, total_services), Utils.formatMoney(total_price, currency), Utils.formatDuration(this, total_duration));
        for(Integer service_id : serviceBasket.keySet()) {
            Service s = serviceBasket.getService(service_id);
            // Names appear in HashMap key order, not in the order the services were picked.
            text = text + "\n- " + s.name;
        }
        ((TextView) findViewById(R.id.selected_record)).setText(text);

        EditText editText_name = findViewById(R.id.name);
        EditText editText_phone = findViewById(R.id.phone);

        // The saved name is used only while the field is empty and a name has been saved.
        if (editText_name.getText().toString().equals("") && !settings.getString("user_name", "").equals("")) editText_name.setText(settings.getString("user_name", ""));
        // number of digits in a full phone: the mask's placeholders and its own digits
        int mask_length = phone_format.replaceAll("[^#\\d]", "").length();
        // The phone field is filled only while it holds fewer digits than a full phone. "+7" is
        // removed from the saved text before it is put back into the masked field, whose default
        // mask starts with +7.
        if (editText_phone.getText().toString().replaceAll("\\D+","").length() < mask_length && !settings.getString("user_phone", "").equals("")) editText_phone.setText(settings.getString("user_phone", "").replace("+7",""));
    }

    /**
     * Shows the employee list once handleEmployeeList has built it and hides the loading
     * indicator. A tap stores the employee, requests that employee's schedule and recomputes
     * totals with the employee's duration and price.
     */
    public void setupEmployees() {

        rv=(RecyclerView) findViewById(R.id.employees_list);
        rv.addOnItemTouchListener(new RecyclerItemClickListener(getBaseContext(), rv ,new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                // Position 0 is the "any employee" entry with id 0.
                selected_employee = employees.get(position);
                Log.v("Employee selected", selected_employee.name);
                setupSelectedEmployee();
                updateSelectedServicesInfo();
            }

            @Override public void onLongItemClick(View view, int position) {
            }
        })
        );

        llm = new LinearLayoutManager(this);
        rv.setLayoutManager(llm);
        rv.setHasFixedSize(true);

        employeeRVAdapter = new EmployeeRVAdapter(employees);
        rv.setAdapter(employeeRVAdapter);
        rv.setVisibility(View.VISIBLE);
        findViewById(R.id.loadingIndicatorFragment2).setVisibility(View.GONE);
    }

    private void onEmployeesChanged() {
        employeeRVAdapter.notifyItemRangeChanged(0, employees.size());
    }

    /**
     * Redraws only the old and new selected cells, so their selection marks update without
     * rebuilding the whole grid; onTimeChanged does the same for time cells.
     */
    private void onDateChanged(int removed, int added) {
        dateRVAdapter.notifyItemRangeChanged(removed, 1);
        dateRVAdapter.notifyItemRangeChanged(added, 1);
    }

    private void onTimeChanged(int removed, int added) {
        timeRVAdapter.notifyItemRangeChanged(removed, 1);
        timeRVAdapter.notifyItemRangeChanged(added, 1);
    }

    /**
     * Shows the chosen employee alone in rv2, then requests schedule dates with the employee id,
     * the employee's record duration, the basket's service ids and the cabinet id. The pager moves
     * forward only when the answer reaches setupEmployeeSchedule.
     */
    public void setupSelectedEmployee() {

        rv2=(RecyclerView) findViewById(R.id.selected_employee);
        llm2 = new LinearLayoutManager(this);
        rv2.setLayoutManager(llm2);
        rv2.setHasFixedSize(true);

        ArrayList<Employee> selectedEmployees = new ArrayList<>();
        selectedEmployees.add(selected_employee);
        EmployeeRVAdapter employeeRVAdapter = new EmployeeRVAdapter(selectedEmployees);
        rv2.setAdapter(employeeRVAdapter);

        int salon_id = settings.getInt("selectedSalonID", 0);

        Log.v("TOTAL_DURATION", String.valueOf(total_duration));
        // Service ids are joined with commas in key order, so ids 3 and 7 give "3,7".
        callAPI(R.string.api_salon_employee_schedule, String.valueOf(salon_id), String.valueOf(selected_employee.id), String.valueOf(selected_employee.record_duration), TextUtils.join(",", serviceBasket.keySet()), String.valueOf(selected_cabinet_id));

    }

    /**
     * Sets up the date grid and moves the pager forward one page, which is why the schedule page
     * opens only once dates have arrived. A tap on the blank calendar cell opens the date picker,
     * and a tap on a date moves the selection there and requests its times. Example: after
     * onRecordCreateError moves from page 3 to page 1, the new schedule answer brings the user to
     * page 2.
     */
    public void setupEmployeeSchedule() {

        rv3=(RecyclerView) findViewById(R.id.rve3);
        rv3.addOnItemTouchListener(new RecyclerItemClickListener(getBaseContext(), rv3 ,new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                // Finds the cell of the previous selection; when none matches, cell 0 is cleared
                // instead.
                int select_date_offset = 0;
                for(int j=0; j<date_items.size(); j++) {
                    if (date_items.get(j).date.equals(selected_date)) select_date_offset = j;
                }
                if (date_items.get(position).date.equals("")) setupCalendar(view);
                else {
                    selected_date = date_items.get(position).date;
                    Log.v("DATE_CLICK", selected_date);
                    updateEmployeeScheduleTime();
                    date_items.get(select_date_offset).selected = false;
                    date_items.get(position).selected = true;
                    onDateChanged(select_date_offset, position);
                }
            }

            @Override public void onLongItemClick(View view, int position) {
            }
        })
        );

        updateEmployeeScheduleAdapter();

        ViewPager vp = findViewById(R.id.view_pager);
        vp.setCurrentItem(vp.getCurrentItem() + 1);
    }

    /**
     * Rebuilds the five-column date grid: up to four dates from selected_date_offset, then the
     * calendar cell. The first date shown becomes selected_date and its times are requested at
     * once. Example: with ten dates and offset 6, cells show dates 6 to 9; with offset 8, only
     * dates 8 and 9. With no dates, only the calendar cell is shown and no times are requested.
     */
    public void updateEmployeeScheduleAdapter() {
        llm3 = new GridLayoutManager(this, 5, LinearLayoutManager.VERTICAL, false);
        rv3.setLayoutManager(llm3);
        rv3.setHasFixedSize(true);
        date_items = new ArrayList<>();

        for (int i = this.selected_date_offset; i < schedule_date.size(); i++) {
            if (i >= this.selected_date_offset && i < this.selected_date_offset + 4) date_items.add(new DateItem(schedule_date.get(i), (i == this.selected_date_offset)));
            if (i == this.selected_date_offset) {
                selected_date = schedule_date.get(i);
                updateEmployeeScheduleTime();
            }
        }
        // The blank date marks the calendar cell, which the tap handler treats as the picker
        // button.
        date_items.add(new DateItem("", "", "", false, R.drawable.ic_event_black_36dp));

        dateRVAdapter = new DateRVAdapter(date_items);
        rv3.setAdapter(dateRVAdapter);
    }

    /**
     * Runs on each time answer: builds a six-column grid of times with the first one preselected
     * and stored as selected_time, then hides the loading indicator. With no times, selected_time
     * keeps its previous value.
     */
    public void setupEmployeeScheduleTime() {

        rv4=(RecyclerView) findViewById(R.id.rve4);
        llm4= new LinearLayoutManager(this);
        rv4.setLayoutManager(llm4);
        rv4.setVisibility(View.VISIBLE);


        rv4.addOnItemTouchListener(new RecyclerItemClickListener(getBaseContext(), rv4 ,new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                // Position in schedule_time of the previous selection, which matches the position
                // in time_items.
                int select_time_offset = schedule_time.indexOf(selected_time);
                selected_time = schedule_time.get(position);
                Log.v("TIME_CLICK", selected_time);
                time_items.get(select_time_offset).selected = false;
                time_items.get(position).selected = true;
                onTimeChanged(select_time_offset, position);
            }

            @Override public void onLongItemClick(View view, int position) {

            }
        })
        );

        rv4.setLayoutManager(new GridLayoutManager(this, 6, GridLayoutManager.VERTICAL, false));
        rv4.setHasFixedSize(true);
        time_items = new ArrayList<>();
        for (int i = 0; i < schedule_time.size(); i++) {
            time_items.add(new TimeItem(schedule_time.get(i), (i == 0)));
            if (i == 0) selected_time = schedule_time.get(i);
        }
        timeRVAdapter = new TimeRVAdapter(time_items);
        rv4.setAdapter(timeRVAdapter);

        findViewById(R.id.loadingIndicatorFragment3).setVisibility(View.GONE);

    }

    /**
     * Shows the loading indicator and hides the time grid until the answer for selected_date
     * reaches setupEmployeeScheduleTime.
     */
    public void updateEmployeeScheduleTime() {
        findViewById(R.id.loadingIndicatorFragment3).setVisibility(View.VISIBLE);
        findViewById(R.id.rve4).setVisibility(View.GONE);
        int salon_id = settings.getInt("selectedSalonID", 0);
        callAPI(R.string.api_salon_employee_schedule_time, String.valueOf(salon_id), String.valueOf(selected_employee.id), String.valueOf(selected_employee.record_duration), selected_date, TextUtils.join(",", serviceBasket.keySet()), String.valueOf(selected_cabinet_id));
    }

    /**
     * Opens the date picker on selected_date and lets the user choose only dates in schedule_date;
     * the result comes back in onDateSet.
     */
    public void setupCalendar(View view) {

        Calendar cal_selected_date = Utils.getCalendarDay(selected_date, false);

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                this,
                cal_selected_date.get(Calendar.YEAR),
                cal_selected_date.get(Calendar.MONTH),
                cal_selected_date.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.setThemeDark(false);
        datePickerDialog.vibrate(false);
        datePickerDialog.dismissOnPause(false);
        datePickerDialog.showYearPickerFirst(false);
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_1);

        // These are the only dates the picker lets the user choose.
        Calendar[] selectableDays = new Calendar[schedule_date.size()];
        for(int i=0; i < schedule_date.size(); i++) {
            selectableDays[i] = Utils.getCalendarDay(schedule_date.get(i), true);
        }

        datePickerDialog.setSelectableDays(selectableDays);
        // This tag is how onResume finds the dialog again.
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");

    }

    /**
     * A picker restored under its tag gets this activity as its listener again, so a date picked
     * after recreation still reaches onDateSet.
     */
    @Override
    public void onResume() {
        super.onResume();
        DatePickerDialog dpd = (DatePickerDialog) getFragmentManager().findFragmentByTag("Datepickerdialog");
        if (dpd != null) dpd.setOnDateSetListener(this);
    }

    /**
     * Builds the dd.MM.yyyy form with the month shifted from zero-based: day 5 with month index 2
     * gives "05.03." followed by the year. The date's index in schedule_date becomes the first
     * date cell, and the grid is rebuilt from there.
     */
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        String date = String.format("%02d", day) + "." + String.format("%02d", month+1) + "." + year;
        Log.v("SELECT_DATE", date);
        selected_date_offset = schedule_date.indexOf(date);
        updateEmployeeScheduleAdapter();
    }


    /**
     * Leaving the employee page clears selected_employee, so totals return to the service sums at
     * the next update. The totals bar, hidden when the contact page opens, shows again whenever
     * services are chosen.
     */
    @Override
    public void onPrevPressed(View view) {

        ViewPager vp = findViewById(R.id.view_pager);
        if (vp.getCurrentItem() == 1) selected_employee = null;
        vp.setCurrentItem(vp.getCurrentItem() - 1);

        RelativeLayout holder = findViewById(R.id.selected_services_holder);
        if(total_services > 0) holder.setVisibility(View.VISIBLE);

    }

    /**
     * Acts on the current page. Services go on to the employee page and request employees. The
     * employee page picks the "any employee" entry when none was tapped and requests its schedule.
     * The schedule page fills the summary, opens the contact page and, once contacts were sent,
     * sends the record again.
     */
    @Override
    public void onNextPressed(View view) {

        ViewPager viewPager = findViewById(R.id.view_pager);
        int salon_id = settings.getInt("selectedSalonID", 0);

        switch(viewPager.getCurrentItem()){
            case 0:
                // Counts units, not services, so two units of one service count as 2.
                int selectedCount = serviceBasket.getServiceCountIncludeQuantity();
                if(selectedCount > 0) viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getString(R.string.warning_word));
                    builder.setMessage(getString(R.string.please_select_at_least_one_procedure_for_continue));
                    builder.setPositiveButton(getString(R.string.ok_big), null);
                    builder.setCancelable(false);
                    builder.show();
                    return;
                }

                // Each basket service is sent with its stored attribute and quantity. A service
                // without a stored attribute stops here with a toast before the employee request.
                ArrayList<SelectedService> selectedServices = new ArrayList<>();
                for(ServiceSelection selection : serviceBasket.asList()) {
                    Integer attribute_id = selected_attributes.get(selection.getService().id);
                    if(attribute_id != null) {
                        SelectedService selectedService = new SelectedService(selection.getService().id, attribute_id, selection.getQuantity());
                        selectedServices.add(selectedService);
                    } else {
                        Toast.makeText(context, "Attribute id is not set", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                rv = findViewById(R.id.employees_list);
                rv.setVisibility(View.GONE);
                findViewById(R.id.loadingIndicatorFragment2).setVisibility(View.VISIBLE);

                // The answer reaches the employees observer in init and then handleEmployeeList.
                viewModel.getEmployees("", salon_id, selected_cabinet_id, selectedServices);
                break;
            case 1:
                // Entry 0 is the "any employee" entry. The pager is not moved here;
                // setupEmployeeSchedule moves it when the dates arrive.
                selected_employee = employees.get(0);
                setupSelectedEmployee();
                break;
            case 2:
                // The totals bar is hidden on the contact page; onPrevPressed shows it again.
                RelativeLayout holder = findViewById(R.id.selected_services_holder);
                holder.setVisibility(View.GONE);
                updateRecordInfo();
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                // When the contact screen was already passed, as after onRecordCreateError sends
                // the user back to pick another time, the record is sent again with the entered
                // name and phone and the current record_id.
                if (user_data_screen_passed) {
                    EditText editText_name = findViewById(R.id.name);
                    EditText editText_phone = findViewById(R.id.phone);

                    String name = editText_name.getText().toString();
                    String phone = editText_phone.getText().toString();

                    ArrayList<SelectedService> selectedServices2 = new ArrayList<>();
                    for (ServiceSelection selection : serviceBasket.asList()) {
                        Integer attribute_id = selected_attributes.get(selection.getService().id);
                        if (attribute_id != null) {
                            SelectedService selectedService = new SelectedService(selection.getService().id, attribute_id, selection.getQuantity());
                            selectedServices2.add(selectedService);
                        } else {
                            Toast.makeText(context, "Attribute id is not set", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    MakeRecordParams params = new MakeRecordParams(
                            salon_id,
                            selected_employee.id,
                            selected_date,
                            selected_time,
                            total_duration,
                            name,
                            phone,
                            selectedServices2,
                            null,
                            null,
                            selected_cabinet_id,
                            record_id
                            );
                    viewModel.makeAppointment(params);
                }

                break;
        }

    }

    /**
     * Works in two modes chosen by record_id. While it is 0, it checks the name and phone, saves
     * them, sends makeAppointment and switches page 3 to code entry. Once a record id has arrived,
     * it checks for a four-digit code and sends the confirmation request.
     */
    @Override
    public void onDonePressed(View view) {

        if (record_id == 0) {

            EditText editText_name = findViewById(R.id.name);
            EditText editText_phone = findViewById(R.id.phone);
            Log.v("NAME", "NAME IS '" + editText_name.getText().toString() + "'");
            Log.v("PHONE", "PHONE IS '" + editText_phone.getText().toString() + "'");

            // number of digits in a full phone: the mask's placeholders and its own digits
            int mask_length = phone_format.replaceAll("[^#\\d]", "").length();
            // Example: the default mask needs 11 digits, so a field holding "+7 (912) 345-67",
            // eight digits, brings up the error dialog.
            if (editText_name.getText().toString().equals("") || (editText_phone.getText().toString().replaceAll("\\D+","").length() < mask_length)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Ошибка");
                builder.setMessage(getString(R.string.please_enter_your_phone_number));
                builder.setPositiveButton(getString(R.string.ok_big), null);
                builder.setCancelable(false);
                builder.show();
            } else {
                SharedPreferences.Editor edit = settings.edit();
                edit.putString("user_name", String.valueOf(editText_name.getText().toString()));
                edit.putString("user_phone", String.valueOf(editText_phone.getText().toString()));
                // commit writes the preferences at once, so updateRecordInfo can prefill these
                // values next time.
                edit.commit();

                int salon_id = settings.getInt("selectedSalonID", 0);

                String name = editText_name.getText().toString();
                String phone = editText_phone.getText().toString();

                ArrayList<SelectedService> selectedServices = new ArrayList<>();
                for(ServiceSelection selection : serviceBasket.asList()) {
                    Integer attribute_id = selected_attributes.get(selection.getService().id);
                    if(attribute_id != null) {
                        SelectedService selectedService = new SelectedService(selection.getService().id, attribute_id, selection.getQuantity());
                        selectedServices.add(selectedService);
                    } else {
                        Toast.makeText(context, "Attribute id is not set", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                MakeRecordParams params = new MakeRecordParams(
                        salon_id,
                        selected_employee.id,
                        selected_date,
                        selected_time,
                        total_duration,
                        name,
                        phone,
                        selectedServices,
                        null,
                        null,
                        selected_cabinet_id,
                        record_id
                );
                // record_id is filled in later by the observer in init; the layout switch below
                // does not wait for it.
                viewModel.makeAppointment(params);

                RelativeLayout relativeLayout = findViewById(R.id.before_record_created);
                relativeLayout.setVisibility(View.GONE);
                relativeLayout = findViewById(R.id.after_record_created);
                relativeLayout.setVisibility(View.VISIBLE);

                final View contentView = findViewById(R.id.container);
                // A gap of over 200 dp between the root and content heights is taken as the
                // keyboard being open. toggleSoftInput flips the keyboard's state, so it is called
                // only then.
                if (contentView.getRootView().getHeight() - contentView.getHeight() > Utils.dpToPx(this, 200)) {
                    // if keyboard is shown then hide keyboard
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }

                ((Button) findViewById(R.id.done)).setText(getString(R.string.confirm));
                ImageButton prev = findViewById(R.id.prev);
                prev.setVisibility(View.GONE);

                user_data_screen_passed = true;

            }

        } else {

            EditText editText_code = findViewById(R.id.code);
            // Only exactly four digits pass, counted after dropping every non-digit; the text as
            // typed is what gets sent.
            if (editText_code.getText().toString().replaceAll("\\D+","").length() != 4) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Ошибка");
                builder.setMessage("Пожалуйста, введите 4-значный код подтверждения!");
                builder.setPositiveButton(getString(R.string.ok_big), null);
                builder.setCancelable(false);
                builder.show();
            } else {

                // Disabled until an answer dialog enables it again, so the code is not sent twice
                // while the request is pending.
                findViewById(R.id.done).setEnabled(false);
                int salon_id = settings.getInt("selectedSalonID", 0);
                callAPI(R.string.api_salon_record_confirm, String.valueOf(salon_id), String.valueOf(record_id), editText_code.getText().toString());
            }

        }

    }

    /**
     * Starts an APITask whose answer comes back to processFinish or processFailed. The parameters
     * sent are the endpoint string, the resource id as text, a fresh request id, then the caller's
     * arguments. Example: two caller arguments give five parameters. The request id is stored
     * first, so the answer must echo it as request_id to be matched.
     */
    private void callAPI(Integer url, String... params) {
        Log.v("PROGRESS", "callAPI");

        if (MainActivity.DEBUG) Log.v("Debug", "callAPI in");
        String s = Utils.getRequestId();
        apiRequestsQueue.put(s, url);
        APITask asyncTask = new APITask(this);
        asyncTask.delegate = this;

        String[] fullParams = new String[params.length + 3];
        String url_s = getResources().getString(url);
        fullParams[0] = url_s;
        fullParams[1] = url.toString();
        fullParams[2] = s;
        System.arraycopy(params, 0, fullParams, 3, params.length);

        for (int i = 0; i < fullParams.length; i++) {
            Log.v("FULL_PARAMS " + i, fullParams[i]);
        }
        asyncTask.execute(fullParams);
        if (MainActivity.DEBUG) Log.v("Debug", "callAPI out");

    }

    /**
     * An empty list shows the no-employee dialog and stops. Otherwise it builds employees with an
     * "any employee" entry at 0 (id 0) followed by the real ones, gives that entry the lowest
     * record duration and price found, and then shows the list.
     */
    private void handleEmployeeList(List<ReservationEmployee> employees) {
        if (employees.size() == 0) {
            showNoEmployeeMessage();
            return;
        }

        this.employees = new ArrayList<>();
        this.employees.add(new Employee(0, "Любой сотрудник", "", "Выбрать ближайшее время", 0, 0.0));

        for (ReservationEmployee employee: employees) {
            Employee e = new Employee(employee.getId(), employee.getName(), employee.getPhoto(), employee.getOccupation(), employee.getRecordDuration(), employee.getRecordPrice());
            this.employees.add(e);
        }

        // Starts at 86400 and 100000, so entry 0 keeps a start value only when every employee is
        // at or above it.
        double min_price = 100000;
        int min_duration = 24 * 60 * 60;
        for (int i = 0; i < this.employees.size(); i++) {
            Log.v("PROGRESS", this.employees.get(i).name);
            // Entry 0 is skipped so its own zero values do not become the minimum. The two
            // minimums are taken separately: durations 60 and 45 with prices 1200 and 1500 give
            // entry 0 duration 45 and price 1200, possibly from different employees.
            if (i > 0) {
                if (this.employees.get(i).record_duration < min_duration) min_duration = this.employees.get(i).record_duration;
                if (this.employees.get(i).record_price < min_price) min_price = this.employees.get(i).record_price;
            }
        }
        this.employees.get(0).record_duration = min_duration;
        this.employees.get(0).record_price = min_price;
        this.employees.get(0).unknown_employee = true;


        setupEmployees();
    }

    /**
     * The dialog cannot be dismissed without OK, and OK steps the pager back one page; from the
     * employee page that is the services page.
     */
    private void showNoEmployeeMessage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Ошибка");
        builder.setMessage(getString(R.string.we_sorry_we_are_not_found_free_master));
        builder.setPositiveButton(getString(R.string.ok_big), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ViewPager vp = findViewById(R.id.view_pager);
                vp.setCurrentItem(vp.getCurrentItem() - 1);
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Finds the endpoint by the answer's request_id and fills that step's data. Any exception,
     * including a missing key, is caught and logged only in debug builds; the page then stays as
     * it was and the map entry is kept.
     */
    @Override
    public void processFinish(JSONObject output) {

        try {

            Log.v("PROGRESS", "processFinish");
            JSONObject reader = output;

            String request_id = reader.getString("request_id");
            int url_id = apiRequestsQueue.get(request_id);

            switch(url_id){
                // Each department is parsed with Gson from its JSON object, so department, service
                // and attribute fields follow the JSON names Gson maps.
                case R.string.api_salon_services:

                    JSONArray result_services = reader.getJSONArray("result");

                    departments = new ArrayList<>();

                    for (int i = 0; i < result_services.length(); i++) {
                        JSONObject obj = result_services.getJSONObject(i);

                        Gson gson = new Gson();
                        ServiceDepartment department = gson.fromJson(obj.toString(), ServiceDepartment.class);
                        departments.add(department);
                    }

                    Boolean all_departments_are_cabinets = true;
                    Boolean has_department_with_big_services_list = false;

                    for(int i = 0; i < departments.size(); i++) {
                        Log.v("PROGRESS", departments.get(i).name);
                        // The first service and its first attribute are logged only where they
                        // exist: a department may have no services, a service no attributes.
                        if (!departments.get(i).services.isEmpty()) Log.v("PROGRESS", departments.get(i).services.get(0).name);
                        if (!departments.get(i).services.isEmpty() && !departments.get(i).services.get(0).attributes.isEmpty()) Log.v("PROGRESS", departments.get(i).services.get(0).attributes.get(0).name);

                        if (!departments.get(i).link.equals("cabinet")) all_departments_are_cabinets = false;
                        if (departments.get(i).services.size() > 15) has_department_with_big_services_list = true;

                    }

                    // A single department starts expanded; with more than one, all start
                    // collapsed, which also gives every section index its entry.
                    if (departments.size() == 1) departments_state.put(0 , true);
                    else {
                        for (int i = 0; i < departments.size(); i++) {
                            departments_state.put(i, false);
                        }
                    }

                    // A separate list, so later search filtering of departments never shrinks the
                    // full set.
                    departmentsALL = new ArrayList<>();
                    departmentsALL.addAll(departments);

                    // setupServices runs before initPhoneField; both need the page layouts, which
                    // exist once services have arrived.
                    setupServices();
                    initPhoneField();

                    Log.v("PROGRESS", "services received");
                    break;
                // Stores the schedule dates, then setupEmployeeSchedule builds the date grid and
                // moves to the schedule page.
                case R.string.api_salon_employee_schedule:
                    JSONArray result_schedule_date = reader.getJSONArray("result");
                    Log.v("PROGRESS", String.valueOf(result_schedule_date));
                    schedule_date = new ArrayList<>();
                    for (int i = 0; i < result_schedule_date.length(); i++) {
                        String day = result_schedule_date.getString(i);
                        schedule_date.add(day);
                    }
                    Log.v("PROGRESS", String.valueOf(schedule_date));
                    setupEmployeeSchedule();
                    Log.v("PROGRESS", "services received");
                    break;
                // Stores the times for selected_date, then setupEmployeeScheduleTime rebuilds the
                // time grid.
                case R.string.api_salon_employee_schedule_time:
                    JSONArray result_schedule_time = reader.getJSONArray("result");
                    Log.v("PROGRESS", String.valueOf(result_schedule_time));
                    schedule_time = new ArrayList<>();
                    for (int i = 0; i < result_schedule_time.length(); i++) {
                        String time = result_schedule_time.getString(i);
                        schedule_time.add(time);
                    }
                    Log.v("PROGRESS", String.valueOf(schedule_time));
                    setupEmployeeScheduleTime();
                    Log.v("PROGRESS", "services received");
                    break;
                // The code was accepted: a dialog that cannot be dismissed without OK enables done
                // again and returns to SalonActivity.
                case R.string.api_salon_record_confirm:

                    AlertDialog.Builder builder = new AlertDialog.Builder(RecordCreateActivity.this);
                    builder.setTitle(getString(R.string.thank_word));
                    builder.setMessage(getString(R.string.appointemnt_created_successfuly));
                    builder.setPositiveButton(getString(R.string.ok_big), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            findViewById(R.id.done).setEnabled(true);
                            returnToSalonActivity();
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();

                    break;
                default:
                    break;
            }

            // Reached only when handling above did not throw.
            apiRequestsQueue.remove(request_id);

        } catch (Exception e) {
            if (MainActivity.DEBUG) Log.e("Exception", e.toString());
        }


    }

    /**
     * Hides the keyboard when it looks open, moves back two pages from the contact page to the
     * employee page, and requests the schedule again. The answer then moves the pager forward to
     * the schedule page with the same employee still chosen.
     */
    public void onRecordCreateError() {
        Log.v("PROGRESS", "MyError");
        final View contentView = findViewById(R.id.container);
        if (contentView.getRootView().getHeight() - contentView.getHeight() > Utils.dpToPx(this, 200)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
        ViewPager vp = findViewById(R.id.view_pager);
        vp.setCurrentItem(vp.getCurrentItem() - 2);
        setupSelectedEmployee();
    }

    /**
     * Shows an error dialog chosen by code. 1502 first calls onRecordCreateError and shows a fixed
     * message whose OK only closes it. 1503 and 1504 show another fixed message whose OK enables
     * done and returns to SalonActivity. Any other code, including -1 from the message observer,
     * shows the given message, and OK enables done again.
     */
    @Override
    public void processFailed(Integer code, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Ошибка");
        if (code == 1502) {
            onRecordCreateError();
            builder.setMessage("К сожалению, в процессе записи выбранное вами время стало недоступным. Пожалуйста, выберите другое время.");
            builder.setPositiveButton(getString(R.string.ok_big), null);
        } else if (code == 1503 || code == 1504){
            builder.setMessage("К сожалению, в данном салоне онлайн-запись временно недоступна. \nПопробуйте позвонить в салон и записаться по телефону.");
            builder.setPositiveButton(getString(R.string.ok_big), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    findViewById(R.id.done).setEnabled(true);
                    returnToSalonActivity();
                }
            });
        } else {
            builder.setMessage(message);
            builder.setPositiveButton(getString(R.string.ok_big), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    findViewById(R.id.done).setEnabled(true);
                }
            });

        }
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Pairs a service with its chosen quantity. ServiceBasket.put changes quantity in place, which
     * the outer class can reach despite the private field.
     */
    static class ServiceSelection {
        private Service service;
        private int quantity;

        public ServiceSelection(Service service, int quantity) {
            this.service = service;
            this.quantity = quantity;
        }

        public Service getService() {
            return service;
        }

        public int getQuantity() {
            return quantity;
        }
    }

    /**
     * Chosen services keyed by service id, so each service has at most one entry. Example: put
     * with 1 then with 3 leaves one entry with quantity 3; put with 0 removes it.
     */
    static class ServiceBasket {
        private HashMap<Integer, ServiceSelection> selected_services = new HashMap<>();

        /**
         * A new list of the values in map order, so changing it does not change the basket.
         */
        public List<ServiceSelection> asList() {
            return new ArrayList<>(selected_services.values());
        }

        public void put(Service service, int quantity) {
            if(quantity != 0) {
                ServiceSelection serviceSelection = selected_services.get(service.id);
                if(serviceSelection != null) {
                    serviceSelection.quantity = quantity;
                } else {
                    serviceSelection = new ServiceSelection(service, quantity);
                    selected_services.put(service.id, serviceSelection);
                }
            } else {
                selected_services.remove(service.id);
            }
        }

        public @Nullable Service getService(int id) {
            ServiceSelection serviceSelection = selected_services.get(id);
            return serviceSelection != null ? serviceSelection.service : null;
        }

        public @Nullable ServiceSelection get(int id) {
            return selected_services.get(id);
        }

        /**
         * Distinct services, whereas getServiceCountIncludeQuantity sums quantities: quantities 2
         * and 1 give 2 here and 3 there.
         */
        public int getServiceCount() {
            return selected_services.size();
        }

        public int getServiceCountIncludeQuantity() {
            int sum = 0;
            for (ServiceSelection s : selected_services.values()) {
                sum += s.quantity;
            }
            return sum;
        }

        /**
         * Returns the map's live key view; callers iterate it without changing the basket at the
         * same time.
         */
        public Set<Integer> keySet() {
            return selected_services.keySet();
        }

        public void remove(int id) {
            selected_services.remove(id);
        }

        public void clear() {
            selected_services.clear();
        }
    }
}
