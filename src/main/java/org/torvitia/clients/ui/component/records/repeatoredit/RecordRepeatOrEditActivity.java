/*
 * Runs a paged screen that either books a repeat of an existing appointment or moves it to a new
 * date and time, using the employee, services, duration and cabinet passed in the launching
 * intent. The first page shows that employee and loads free dates, then free times for the picked
 * date, through callAPI; replies come back to processFinish and are routed by the request id kept
 * in apiRequestsQueue. In repeat mode a second page collects name and phone: the first Done press
 * sends a record request and stores the returned record_id, and the next press sends a four-digit
 * confirmation code for it. In move mode Done hands the date and time to the view model, which
 * reports success through a callback, while processFailed handles server error codes.
 */
package org.torvitia.clients.ui.component.records.repeatoredit;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applidium.headerlistview.HeaderListView;
import com.applidium.headerlistview.SectionAdapter;
import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.torvitia.clients.API.APITask;
import org.torvitia.clients.API.AsyncResponse;
import org.torvitia.clients.App;
import org.torvitia.clients.Employee.Employee;
import org.torvitia.clients.Employee.EmployeeRVAdapter;
import org.torvitia.clients.MainActivity;
import org.torvitia.clients.R;
import org.torvitia.clients.RecordsCreate.DateItem;
import org.torvitia.clients.RecordsCreate.DateRVAdapter;
import org.torvitia.clients.RecordsCreate.RecordCreateFragment;
import org.torvitia.clients.RecordsCreate.RecordCreateSlider;
import org.torvitia.clients.RecordsCreate.Service;
import org.torvitia.clients.RecordsCreate.ServiceAttribute;
import org.torvitia.clients.RecordsCreate.ServiceDepartment;
import org.torvitia.clients.RecordsCreate.TimeItem;
import org.torvitia.clients.RecordsCreate.TimeRVAdapter;
import org.torvitia.clients.shared.MaskedEditText;
import org.torvitia.clients.shared.RecyclerItemClickListener;
import org.torvitia.clients.shared.Utils;
import org.torvitia.clients.ui.base.callback.BaseNoArgsCallback;
import org.torvitia.clients.ui.component.records.list.RecordsListActivity;
import org.torvitia.clients.utils.ProcedureCountStirngBuilder;

/**
 * The slider base supplies the pager, the slides and the prev, next and done hooks overridden
 * below. AsyncResponse lets APITask hand replies back through its delegate, and the date-set
 * listener receives days picked in the calendar dialog.
 */
public class RecordRepeatOrEditActivity extends RecordCreateSlider implements AsyncResponse, DatePickerDialog.OnDateSetListener {
    private static String empty_phone = "+7 (   )    -  -";
    public HashMap<String, ArrayList<String>> schedule;
    /**
     * Free dates for the employee as strings, filled from the schedule reply. They must use the
     * same day.month.year text that onDateSet builds, because its lookup uses indexOf on this
     * list.
     */
    public ArrayList<String> schedule_date;
    /**
     * Free start times for selected_date, rebuilt on every time reply. The time-grid click handler
     * finds the previous choice by its index here.
     */
    public ArrayList<String> schedule_time;
    public List<DateItem> date_items;
    public List<TimeItem> time_items;
    public ArrayList<ServiceDepartment> departments;
    /**
     * Filled by the app component in init, which must happen before ViewModelProviders.of reads
     * it.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    RecordRepeatOrEditViewModel viewModel;
    /**
     * Maps each request id created in callAPI to the string resource id naming its endpoint.
     * processFinish uses it to choose a handler and then drops the entry.
     */
    public HashMap<String, Integer> apiRequestsQueue;
    /**
     * True selects the repeat flow, with the contact page and code confirmation. False selects the
     * move flow, which posts the new slot for recordID.
     */
    private Boolean needToRepeat;
    private String recordID;
    /**
     * Already formatted price text, shown as is in the summary and the selected-services line.
     */
    private String recordPrice;
    private Integer servicesCount;
    private String salonID;
    private Integer employeeID;
    private String employeeName;
    private String employeeAvatar;
    private String employeeOccupation;
    private Integer employeeRecordDuration;
    private Integer employeeRecordPrice;
    private Integer totalDuration;
    private Integer cabinetID;
    /**
     * Passed unchanged to the schedule, time and record requests.
     */
    private String servicesString;
    /**
     * Same text form as the schedule_date entries. It is set by the date strip, by the calendar,
     * or automatically to the first shown date.
     */
    private String selected_date;
    private String selected_time;
    /**
     * Mask set in initPhoneField. The digit checks in updateRecordInfo and onDonePressed count its
     * '#' slots and digits, so it must be set before either runs.
     */
    private String phone_format;
    private SharedPreferences settings;
    private String currency;
    private Employee selected_employee;
    /**
     * Section index of the last tapped row. Tapping a row in another section clears
     * selected_services, so the selection stays within one department.
     */
    private int selected_department = 0;
    private int selected_cabinet_id = 0;
    /**
     * Selected services keyed by service id. Rows use it to show the check icon, and the record
     * summary lists their names.
     */
    private HashMap<Integer, Service> selected_services = new HashMap<>();
    /**
     * Service id to the chosen attribute id. It gets the first attribute by default when a
     * selected row is first bound.
     */
    private Map<Integer, Integer> selected_attributes = new HashMap<>();
    /**
     * Section index to expanded flag. It is filled when the services reply arrives and must hold
     * every section before the list binds.
     */
    private Map<Integer, Boolean> departments_state = new HashMap<>();
    /**
     * Index into schedule_date of the first tile in the four-date strip.
     */
    private int selected_date_offset = 0;
    /**
     * Stays 0 until the record reply stores the server id. A nonzero value switches Done to the
     * code-confirmation branch.
     */
    private int record_id = 0;
    /**
     * Set once the contact data has been submitted. onNextPressed then sends the record request
     * again with the current fields.
     */
    private Boolean user_data_screen_passed = false;
    private int total_duration = 0;
    /**
     * Copied from the intent's services count. It controls whether the selected-services holder is
     * shown and the count in its text.
     */
    private int total_services = 0;
    private double total_price = 0;
    /**
     * Largest attribute id over all services, computed in setupServices. Adding it to a service id
     * gives a radio group id that is larger than any attribute id.
     */
    private int radiogroup_offset = 0;
    private HeaderListView headerlistview;
    private com.applidium.headerlistview.SectionAdapter headerlistviewAdapter;
    private TimeRVAdapter timeRVAdapter;
    private DateRVAdapter dateRVAdapter;
    private EmployeeRVAdapter employeeRVAdapter;
    private RecyclerView rv, rv2, rv3, rv4;
    private ArrayList<Employee> employees;
    private LinearLayoutManager llm, llm2 , llm4;
    private GridLayoutManager llm3;
    private Context context;

    @Override
    public void init(Bundle savedInstanceState) {
        // Kept for the anonymous adapter, which formats durations with it.
        context = this;

        ((App) getApplication()).provideAppComponent().inject(this);
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(RecordRepeatOrEditViewModel.class);

        apiRequestsQueue = new HashMap<>();

        // All booking data comes from the launching intent. Missing values fall back to 30 for
        // both durations, 0 for price and cabinet, and "" for the photo, occupation and services
        // strings.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            needToRepeat = extras.getBoolean("org.torvitia.clients.TO_REPEAT");
            recordID = extras.getString("org.torvitia.clients.OPEN_RECORD");
            recordPrice = extras.getString("org.torvitia.clients.RECORD_PRICE");
            servicesCount = extras.getInt("org.torvitia.clients.SERVICES_NUMBER");
            // The count shown comes from the original record, not from rows picked on this screen.
            total_services = servicesCount;
            salonID = extras.getString("org.torvitia.clients.OPEN_RECORD_SALON");

            employeeID = extras.getInt("org.torvitia.clients.EMPLOYEE_ID");
            employeeName = extras.getString("org.torvitia.clients.EMPLOYEE_NAME");
            employeeAvatar = extras.getString("org.torvitia.clients.EMPLOYEE_PHOTO", "");
            employeeOccupation = extras.getString("org.torvitia.clients.EMPLOYEE_OCCUPATION", "");
            employeeRecordDuration = extras.getInt("org.torvitia.clients.EMPLOYEE_RECORD_DURATION", 30);
            employeeRecordPrice = extras.getInt("org.torvitia.clients.EMPLOYEE_PRICE_TAG", 0);
            totalDuration = extras.getInt("org.torvitia.clients.TOTAL_DURATION", 30);
            servicesString = extras.getString("org.torvitia.clients.SELECTED_SERVICES", "");
            cabinetID = extras.getInt("org.torvitia.clients.EMPLOYEE_CABINET_ID", 0);

        }
        Log.i("TORVITIA1", "recordID - " + recordID + ", recordPrice - " + recordPrice + ", servicesCount - " +
                servicesCount + ", salonID - " + salonID + ", employeeID - " + employeeID);

        Log.i("TORVITIA1", "employeeName - " + employeeName + ", employeeAvatar - " + employeeAvatar +
                ", employeeOccupation - " + employeeOccupation + ", employeeRecordDuration - " + employeeRecordDuration);

        Log.i("TORVITIA1", "employeeRecordPrice - " + employeeRecordPrice + ", totalDuration - " +
                totalDuration + ", servicesString - " + servicesString + ", cabinetID - " + cabinetID);

        // Built here so the summary can name the employee. setupSelectedEmployee builds an equal
        // object again for the list.
        selected_employee = new Employee(employeeID, employeeName, employeeAvatar, employeeOccupation,
                employeeRecordDuration, employeeRecordPrice);

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        // This preferences file holds the salon currency, the phone mask and the saved user name
        // and phone used for prefilling.
        settings = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        int salon_id = settings.getInt("selectedSalonID", 0);

        currency = settings.getString("selectedSalonCurrency", " руб.");

        Log.v("SELECTED_SALON", String.valueOf(salon_id));

        // The callback runs once the first slide's views exist, so the lookups in
        // setupSelectedEmployee succeed. That call also starts the schedule request that fills the
        // date strip.
        RecordCreateFragment slide_1_services = RecordCreateFragment.newInstance(R.layout.record_create_fragment_3);
        slide_1_services.loadViewsCallback = new BaseNoArgsCallback() {
            @Override
            public void onCall() {
                setupSelectedEmployee();
                updateSelectedServicesInfo();
            }
        };
        addSlide(slide_1_services);

        // Only repeat mode gets the contact page. In move mode the single slide ends with Done
        // posting the move.
        if (needToRepeat) {
            RecordCreateFragment slide_2_confirm = RecordCreateFragment.newInstance(R.layout.record_create_fragment_4);
            slide_2_confirm.loadViewsCallback = new BaseNoArgsCallback() {
                @Override
                public void onCall() {
                    // The phone mask can only be applied once this slide's layout has been
                    // inflated.
                    RecordRepeatOrEditActivity.this.initPhoneField();
                }
            };
            addSlide(slide_2_confirm);
        }
        setupUI();
    }

    /**
     * Styles the window and sets the toolbar, whose close icon leaves to the records list like
     * Back does on the first page.
     */
    private void setupUI() {

        Log.v("PROGRESS", "setupUI");
        Window window = getWindow();

        // Keeps the soft keyboard closed when the screen opens, even though the contact page holds
        // text fields.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.textColorPrimary));
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_navigation_close_inverted);
        toolbar.setTitle(getString(R.string.online_appointment));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnToSalonActivity();
            }
        });

    }

    /**
     * Called both from the second slide's callback and from the services reply. The null check
     * skips the call when the phone field is not inflated. '#' marks the digit slots of the mask,
     * and the mask is stored in phone_format for the length checks.
     */
    public void initPhoneField() {
        MaskedEditText phone_input = findViewById(R.id.phone);
        if (phone_input != null) {
            phone_input.setCharRepresentation('#');
            String mask = settings.getString("selectedSalonPhoneMask", "+7 (###) ###-##-##");
            phone_input.setMask(mask);
            phone_format = mask;
        }
    }

    @Override
    public void onBackPressed() {
        // On the first page Back leaves the screen; on later pages it steps the pager back by one.
        ViewPager pager = findViewById(R.id.view_pager);
        if (pager.getCurrentItem() == 0) {
            returnToSalonActivity();
        } else {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }
    }

    public void returnToSalonActivity() {
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing records list and closes activities above
        // it. finish closes this screen, and the reverse slide animation mirrors the one used on
        // entry.
        Intent i = new Intent(getApplicationContext(), RecordsListActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    public void setupServices() {

        // Finds the largest attribute id across all departments and services. For example,
        // attribute ids 3, 9 and 57 give 57. Radio groups then take service id plus 57 and cannot
        // clash with radio-button ids, which are the attribute ids.
        for (int i = 0; i < departments.size(); i++) {
            for (int j = 0; j < departments.get(i).services.size(); j++) {
                for (int k = 0; k < departments.get(i).services.get(j).attributes.size(); k++) {
                    if (departments.get(i).services.get(j).attributes.get(k).id > radiogroup_offset) {
                        radiogroup_offset = departments.get(i).services.get(j).attributes.get(k).id;
                    }
                }
            }
        }

        headerlistview = findViewById(R.id.services_list);
        // Sections are departments, and rows are the services of expanded departments. Row content
        // is read from departments directly rather than through getRowItem.
        headerlistviewAdapter = new com.applidium.headerlistview.SectionAdapter() {

            @Override
            public int numberOfSections() {
                return departments.size();
            }

            @Override
            public int numberOfRows(int section) {
                // A collapsed section reports no rows, so only its header shows.
                if (section >= 0 && departments_state.get(section)) {
                    return departments.get(section).services.size();
                } else {
                    return 0;
                }
            }

            @Override
            public Object getRowItem(int section, int row) {
                return null;
            }

            @Override
            public boolean hasSectionHeaderView(int section) {
                return true;
            }

            // The list uses two header view types, and getSectionHeaderItemViewType returns only 0
            // or 1 by section parity.
            @Override
            public int getSectionHeaderViewTypeCount() {
                return 2;
            }

            @Override
            public int getSectionHeaderItemViewType(int section) {
                return section % 2;
            }

            @Override
            public View getRowView(final int section, final int row, View convertView, final ViewGroup parent) {
                // A recycled view may have shown another service. Every visible state below
                // (description, check icon, attributes) is therefore set on each bind.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(RecordRepeatOrEditActivity.this.getResources().getLayout(R.layout.record_create_item), null);
                }
                ((TextView) convertView.findViewById(R.id.service_name)).setText(departments.get(section).services.get(row).name);
                // An empty description hides its line instead of leaving a blank gap.
                if (departments.get(section).services.get(row).description.equals("")) {
                    convertView.findViewById(R.id.service_description).setVisibility(View.GONE);
                } else {
                    convertView.findViewById(R.id.service_description).setVisibility(View.VISIBLE);
                }
                ((TextView) convertView.findViewById(R.id.service_description)).setText(departments.get(section).services.get(row).description);

                // Produces text such as "От <price> ● <duration>". The prefix appears only when
                // price_not_final is set, and money and duration text come from Utils with the
                // salon currency.
                String price_tag = (departments.get(section).services.get(row).price_not_final?"От ":"") + Utils.formatMoney(departments.get(section).services.get(row).price, currency) + " ● " + Utils.formatDuration(context, departments.get(section).services.get(row).duration);

                ((TextView) convertView.findViewById(R.id.service_price_duration)).setText(price_tag);

                final LinearLayout attributes = convertView.findViewById(R.id.attributes);

                int service_id = departments.get(section).services.get(row).id;

                if (selected_services.containsKey(service_id)) {
                    convertView.findViewById(R.id.selected_icon).setVisibility(View.VISIBLE);
                    // Old radio groups are removed first, so rebinding a selected row does not
                    // stack a second group.
                    attributes.removeAllViews();

                    // The first attribute is the default choice and is stored, so every selected
                    // service that has been bound has an entry in selected_attributes. This needs
                    // at least one attribute per service.
                    int checkedId = departments.get(section).services.get(row).attributes.get(0).id;
                    if (selected_attributes.containsKey(departments.get(section).services.get(row).id)) {
                        checkedId = selected_attributes.get(departments.get(section).services.get(row).id);
                    } else {
                        selected_attributes.put(departments.get(section).services.get(row).id, checkedId);
                    }
                    Log.v("checkedId", String.valueOf(checkedId));

                    // A radio group is built only when there is a real choice. With a single
                    // attribute the attributes block stays hidden.
                    if (departments.get(section).services.get(row).attributes.size() > 1) {
                        RadioButton[] rb = new RadioButton[departments.get(section).services.get(row).attributes.size()];

                        RadioGroup rg = new RadioGroup(getApplicationContext());

                        // Example: service 12 with radiogroup_offset 57 gets group id 69. The
                        // listener subtracts 57 to recover 12.
                        rg.setId(departments.get(section).services.get(row).id + radiogroup_offset);
                        rg.setOrientation(LinearLayout.VERTICAL);

                        Log.v("RadioGroupId", String.valueOf(departments.get(section).services.get(row).id));
                        for (int i = 0; i < departments.get(section).services.get(row).attributes.size(); i++) {
                            rb[i] = new RadioButton(getApplicationContext());
                            rb[i].setLayoutParams(new RadioGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    1.0f
                            ));
                            rb[i].setFocusable(false);
                            rb[i].setTextColor(getResources().getColor(R.color.primary));
                            int primaryColor = ContextCompat.getColor(getApplicationContext(), R.color.primary);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                rb[i].setButtonTintList(ColorStateList.valueOf(primaryColor));
                            }
                            // The label is "<attribute name> - ", then "от " when the price is not
                            // final, then the formatted price.
                            String attribute_name_price_tag = departments.get(section).services.get(row).attributes.get(i).name + " - ";
                            if (departments.get(section).services.get(row).attributes.get(i).price_not_final) {
                                attribute_name_price_tag += "от ";
                            }
                            attribute_name_price_tag += Utils.formatMoney(departments.get(section).services.get(row).attributes.get(i).price, currency);
                            rb[i].setText(attribute_name_price_tag);
                            rb[i].setId(departments.get(section).services.get(row).attributes.get(i).id);

                            // The button is checked before the change listener is attached, so
                            // restoring the choice does not trigger an update.
                            if (rb[i].getId() == checkedId) {
                                Log.v("setChecked", String.valueOf(checkedId));
                                rb[i].setChecked(true);
                            }
                            rg.addView(rb[i]);
                        }

                        // The listener maps the group id back to the service id, stores the newly
                        // checked attribute id, and refreshes the selected-services line.
                        rg.setOnCheckedChangeListener(
                                new RadioGroup.OnCheckedChangeListener() {
                                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                                        Log.v("ATTRIBUTE_ID", String.valueOf(checkedId));
                                        Log.v("SERVICE_ID", String.valueOf(group.getId()));
                                        selected_attributes.put(group.getId() - radiogroup_offset, checkedId);
                                        updateSelectedServicesInfo();
                                    }
                                }
                        );
                        attributes.addView(rg);
                        attributes.setVisibility(View.VISIBLE);
                    } else {
                        attributes.setVisibility(View.GONE);
                    }
                } else {
                    convertView.findViewById(R.id.selected_icon).setVisibility(View.GONE);
                    attributes.setVisibility(View.GONE);
                }

                return convertView;
            }

            @Override
            public View getSectionHeaderView(final int section, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(RecordRepeatOrEditActivity.this.getResources().getLayout(R.layout.record_create_header), null);
                }

                ((TextView) convertView.findViewById(android.R.id.text1)).setText(departments.get(section).name);
                ImageView state_icon = convertView.findViewById(R.id.department_state_icon);
                if (departments_state.get(section)) {
                    state_icon.setImageResource(R.drawable.ic_keyboard_arrow_up_white_36dp);
                } else {
                    state_icon.setImageResource(R.drawable.ic_keyboard_arrow_down_white_36dp);
                }
                convertView.setTag(section);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clicked) {
                        TextView text_view = (TextView) clicked.findViewById(android.R.id.text1);
                        Integer row_id = (Integer) clicked.getTag();
                        Boolean state = departments_state.get(row_id);

                        // on open department, close others
                        if (state == false) {
                            for (int i = 0; i < departments.size(); i++) {
                                departments_state.put(i, false);
                            }
                        }

                        // When a section opens, the loop above has already closed every section,
                        // so this leaves only it open. When it closes, only its own flag flips to
                        // false.
                        departments_state.put(row_id, !state);

                        // Notifying the adapter makes numberOfRows be read again for every
                        // section. The clicked header is then bound again so its arrow matches the
                        // new state.
                        headerlistview.hideFloatingHeader();
                        headerlistviewAdapter.notifyDataSetChanged();
                        getSectionHeaderView(row_id, clicked, null);
                    }
                });

                return convertView;
            }

            @Override
            public void onRowItemClick(final AdapterView<?> parent, final View view, final int section, final int row, final long id) {
                super.onRowItemClick(parent, view, section, row, id);
                // Switching to another department drops the previous selection and redraws the
                // list, so selected services always come from one section.
                if (selected_department != section) {
                    selected_services.clear();
                    Log.v("Debug", "Reset selection");
                    headerlistviewAdapter.notifyDataSetChanged();
                }
                selected_department = section;
                int service_id = departments.get(section).services.get(row).id;
                // A second tap on a service removes it. A new pick records it and takes the
                // department id as the cabinet when the department's link is "cabinet", otherwise
                // 0.
                if (selected_services.containsKey(service_id)) {
                    //already included
                    selected_services.remove(service_id);
                } else {
                    selected_services.put(service_id, departments.get(section).services.get(row));
                    if (departments.get(section).link.equals("cabinet")) {
                        selected_cabinet_id = departments.get(section).id;
                    } else {
                        selected_cabinet_id = 0;
                    }
                }

                // Rebinding this row updates its check icon and attribute choices at once, without
                // waiting for a full list refresh.
                getRowView(section, row, view, parent);
                updateSelectedServicesInfo();
            }

        };
        // The loading indicator is hidden only after the adapter is set.
        headerlistview.setAdapter(headerlistviewAdapter);
        View loadingIndicator = this.findViewById(R.id.loadingIndicatorFragment1);
        loadingIndicator.setVisibility(View.GONE);

    }

    /**
     * Shows or hides the holder by total_services. Its text uses the original record's count and
     * recordPrice, not the rows picked here.
     */
    public void updateSelectedServicesInfo () {
        RelativeLayout selected_before = (RelativeLayout) findViewById(R.id.selected_services_holder);
        if (total_services > 0) {
            selected_before.setVisibility(View.VISIBLE);
        } else {
            selected_before.setVisibility(View.GONE);
        }

        ((TextView) RecordRepeatOrEditActivity.this.findViewById(R.id.selected_services)).setText(
                getString(R.string.confirm_services_count_and_total_amount, ProcedureCountStirngBuilder.getCountOfServicesString(this, total_services), recordPrice)
        );
    }

    /**
     * Builds the confirmation text from the date, time, employee name, count, price and duration,
     * then adds one "- name" line per selected service. It also prefills the contact fields from
     * saved preferences.
     */
    public void updateRecordInfo () {
        String about_record = getString(R.string.confirm_date_and_time_and_master, selected_date, selected_time, selected_employee.name);
        about_record += "\n\n";
        about_record += getString(R.string.confirm_services_count_and_price_and_duration, ProcedureCountStirngBuilder.getCountOfServicesString(this, total_services), recordPrice, Utils.formatDuration(this, totalDuration));

        for (Integer service_id : selected_services.keySet()) {
            about_record += "\n- " + selected_services.get(service_id).name;
        }
        ((TextView) RecordRepeatOrEditActivity.this.findViewById(R.id.selected_record)).setText(about_record);

        EditText edit_name = RecordRepeatOrEditActivity.this.findViewById(R.id.name);
        EditText edit_phone = RecordRepeatOrEditActivity.this.findViewById(R.id.phone);

        if (edit_name == null) {
            Log.i("TORVITIA1", "edit_name is null");
        }

        // The saved name is used only when the field is still empty and a name was saved.
        if (edit_name.getText().toString().equals("") && !settings.getString("user_name", "").equals("")) {
            edit_name.setText(settings.getString("user_name", ""));
        }

        // Required digit count equals the mask's '#' slots plus its own digits, as the masked
        // text is counted with them. The default mask "+7 (###) ###-##-##" gives 11.
        int length = phone_format.replaceAll("[^#\\d]", "").length();

        // The saved phone fills the field only while it has fewer digits than the mask needs. The
        // "+7" prefix is removed before filling, as the default mask already starts with it as
        // fixed text.
        if (edit_phone.getText().toString().replaceAll("\\D+","").length() < length  && !settings.getString("user_phone", "").equals("")) {
            edit_phone.setText(settings.getString("user_phone", "").replace("+7",""));
        }
    }

    private void onEmployeesChanged() {
        employeeRVAdapter.notifyItemRangeChanged(0, employees.size());
    }

    /**
     * Rebinding only the old and new positions moves the highlight without redrawing the whole
     * grid.
     */
    private void onDateChanged(int old_pos, int pos) {
        dateRVAdapter.notifyItemRangeChanged(old_pos, 1);
        dateRVAdapter.notifyItemRangeChanged(pos, 1);
    }

    private void onTimeChanged(int old_pos, int pos) {
        timeRVAdapter.notifyItemRangeChanged(old_pos, 1);
        timeRVAdapter.notifyItemRangeChanged(pos, 1);
    }

    /**
     * Refreshes the selected-services line and shows the booked employee as a one-item list. It
     * then requests free dates for that employee, duration, services and cabinet; the reply
     * reaches setupEmployeeSchedule through processFinish.
     */
    public void setupSelectedEmployee () {

        RelativeLayout selected_before = (RelativeLayout) findViewById(R.id.selected_services_holder);
        if (total_services > 0) {
            selected_before.setVisibility(View.VISIBLE);
        } else {
            selected_before.setVisibility(View.GONE);
        }

        ((TextView) RecordRepeatOrEditActivity.this.findViewById(R.id.selected_services)).setText("Вы выбрали " + Utils.getWordForNumber(total_services, "услугу", "услуги", "услуг") + " на сумму " + recordPrice);
        Log.i("TORVITIA1", "setupSelectedEmployee");

        rv2 = RecordRepeatOrEditActivity.this.findViewById(R.id.selected_employee);
        llm2 = new LinearLayoutManager(this);
        rv2.setLayoutManager(llm2);
        rv2.setHasFixedSize(true);

        ArrayList<Employee> result = new ArrayList<>();
        selected_employee = new Employee(employeeID, employeeName, employeeAvatar, employeeOccupation, employeeRecordDuration, employeeRecordPrice);
        result.add(selected_employee);
        EmployeeRVAdapter adapter = new EmployeeRVAdapter(result);
        rv2.setAdapter(adapter);

        settings.getInt("selectedSalonID", 0);
        Log.v("TOTAL_DURATION", String.valueOf(total_duration));

        callAPI(R.string.api_salon_employee_schedule, String.valueOf(salonID), String.valueOf(employeeID), String.valueOf(totalDuration), servicesString, String.valueOf(cabinetID));

    }

    /**
     * The touch listener is attached once here. updateEmployeeScheduleAdapter can then rebuild the
     * strip, for example after a calendar pick, without adding listeners.
     */
    public void setupEmployeeSchedule() {
        rv3 = findViewById(R.id.rve3);
        rv3.addOnItemTouchListener(new RecyclerItemClickListener(getBaseContext(), rv3, new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                // Finds the tile holding the current selected_date. It stays 0 when none matches.
                int old_pos = 0;
                for (int i = 0; i < date_items.size(); i++) {
                    if (date_items.get(i).date.equals(selected_date)) {
                        old_pos = i;
                    }
                }
                // Only the trailing calendar tile has an empty date, so tapping it opens the full
                // date picker instead of selecting a day.
                if (date_items.get(position).date.equals("")) {
                    setupCalendar(view);
                } else {
                    selected_date = date_items.get(position).date;
                    Log.v("DATE_CLICK", selected_date);
                    // New times are requested first, then the highlight moves from the old tile to
                    // the tapped one.
                    updateEmployeeScheduleTime();
                    date_items.get(old_pos).selected = false;
                    date_items.get(position).selected = true;
                    onDateChanged(old_pos, position);
                }
            }

            @Override public void onLongItemClick(View view, int position) {
            }
        }));

        updateEmployeeScheduleAdapter();
    }

    public void updateEmployeeScheduleAdapter () {

        // Five columns fit four date tiles and the calendar tile in one row.
        llm3 = new GridLayoutManager(this, 5, RecyclerView.VERTICAL, false);
        rv3.setLayoutManager(llm3);
        rv3.setHasFixedSize(true);

        date_items = new ArrayList<>();
        // Takes at most four dates starting at selected_date_offset. The first one becomes
        // selected and requests its times. Example: offset 2 with ten dates shows indices 2 to 5
        // and then the calendar tile. With no dates only the calendar tile appears and no time
        // request is sent.
        for(int i = selected_date_offset; i < schedule_date.size(); i++) {
            if (i < selected_date_offset + 4) {
                date_items.add(new DateItem(schedule_date.get(i), i == selected_date_offset));
                if (i == selected_date_offset) {
                    selected_date = schedule_date.get(i);
                    updateEmployeeScheduleTime();
                }
            }
        }
        date_items.add(new DateItem("", "", "", false, R.drawable.ic_event_black_36dp));
        dateRVAdapter = new DateRVAdapter(date_items);
        rv3.setAdapter(dateRVAdapter);
    }

    /**
     * Runs on every time reply. It fills a six-column grid with the free times, preselects the
     * first one as selected_time, and hides the loading indicator.
     */
    public void setupEmployeeScheduleTime() {
        rv4 = findViewById(R.id.rve4);
        llm4 = new LinearLayoutManager(this);
        rv4.setLayoutManager(llm4);
        rv4.setVisibility(View.VISIBLE);

        rv4.addOnItemTouchListener(new RecyclerItemClickListener(getBaseContext(), rv4, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The previous choice is located by its text in the new list before selected_time
                // is replaced.
                int old_pos  = schedule_time.indexOf(selected_time);
                selected_time = schedule_time.get(position);
                Log.v("TIME_CLICK", selected_time);
                time_items.get(old_pos).selected = false;
                time_items.get(position).selected = true;
                onTimeChanged(old_pos, position);
            }

            @Override
            public void onLongItemClick(View v, int position) {

            }
        }));

        // This grid replaces the linear manager set above, and it is what the time items are laid
        // out with.
        rv4.setLayoutManager(new GridLayoutManager(this, 6, RecyclerView.VERTICAL, false));
        rv4.setHasFixedSize(true);
        time_items = new ArrayList<>();
        for(int i = 0; i < schedule_time.size(); i++) {
            time_items.add(new TimeItem(schedule_time.get(i), i == 0));
            if (i == 0) {
                selected_time = schedule_time.get(i);
            }
        }
        timeRVAdapter = new TimeRVAdapter(time_items);
        rv4.setAdapter(timeRVAdapter);

        View loadingIndicator = this.findViewById(R.id.loadingIndicatorFragment3);
        loadingIndicator.setVisibility(View.GONE);

    }

    /**
     * Shows the loader and hides the time grid until the reply for selected_date arrives and
     * setupEmployeeScheduleTime shows it again.
     */
    public void updateEmployeeScheduleTime() {
        View loadingIndicator = this.findViewById(R.id.loadingIndicatorFragment3);
        loadingIndicator.setVisibility(View.VISIBLE);
        View rve4 = this.findViewById(R.id.rve4);
        rve4.setVisibility(View.GONE);

        settings.getInt("selectedSalonID", 0);

        callAPI(R.string.api_salon_employee_schedule_time, String.valueOf(salonID), String.valueOf(employeeID), String.valueOf(totalDuration), selected_date, servicesString, String.valueOf(cabinetID));
    }

    /**
     * Opens the date picker on the current selected_date. Only days present in schedule_date can
     * be picked.
     */
    public void setupCalendar(View clicked) {
        Calendar selected_day = Utils.getCalendarDay(selected_date, false);
        DatePickerDialog dpd = DatePickerDialog.newInstance(this, selected_day.get(Calendar.YEAR), selected_day.get(Calendar.MONTH), selected_day.get(Calendar.DAY_OF_MONTH));
        dpd.setThemeDark(false);

        dpd.vibrate(false);
        // The dialog is not dismissed on pause, so after a restart it can still be on screen;
        // onResume then reconnects its listener.
        dpd.dismissOnPause(false);
        dpd.showYearPickerFirst(false);
        dpd.setVersion(DatePickerDialog.Version.VERSION_1);

        Calendar[] dates = new Calendar[schedule_date.size()];
        for(int i = 0; i < schedule_date.size(); i++) {
            dates[i] = Utils.getCalendarDay(schedule_date.get(i), true);
        }
        dpd.setSelectableDays(dates);

        // onResume searches for the dialog by this same tag.
        dpd.show(getFragmentManager(), "Datepickerdialog");

    }

    @Override
    public void onResume() {
        super.onResume();
        // A dialog restored by the fragment manager has no listener, so this activity is set as
        // the listener again.
        DatePickerDialog dpd = (DatePickerDialog)getFragmentManager().findFragmentByTag("Datepickerdialog");
        if(dpd != null) dpd.setOnDateSetListener(this);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        // Builds the day.month.year text with two-digit day and month. monthOfYear is zero-based,
        // so 1 is added. For example day 7 with month index 0 gives "07.01." followed by the year.
        String date = String.format("%02d", dayOfMonth) + "." + String.format("%02d", monthOfYear + 1) + "." + year;
        Log.v("SELECT_DATE", date);

        // The chosen day becomes the first tile. Rebuilding the strip then selects it and requests
        // its times.
        selected_date_offset = schedule_date.indexOf(date);

        updateEmployeeScheduleAdapter();

    }

    /**
     * Steps back one page and shows the selected-services holder again if the record has services,
     * since onNextPressed hid it.
     */
    @Override
    public void onPrevPressed(View v) {
        ViewPager pager = findViewById(R.id.view_pager);
        pager.setCurrentItem(pager.getCurrentItem() - 1);
        RelativeLayout selected_before = (RelativeLayout) findViewById(R.id.selected_services_holder);
        if (total_services > 0) {
            selected_before.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNextPressed(View v) {
        ViewPager pager = findViewById(R.id.view_pager);
        String salon_id = salonID; // the record's salon, whose schedule was shown
        //if user came to confirm data from previous step
        if (pager.getCurrentItem() == 0) {
            RelativeLayout selected_before = (RelativeLayout) findViewById(R.id.selected_services_holder);
            selected_before.setVisibility(View.GONE);
            Log.i("TORVITIA1", "selected_services_holder is gone 3");
            updateRecordInfo();
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            // After contact data has been submitted once, returning here and pressing Next sends
            // the record request again with the current fields and record_id.
            if (user_data_screen_passed) {
                EditText edit_name = RecordRepeatOrEditActivity.this.findViewById(R.id.name);
                EditText edit_phone = RecordRepeatOrEditActivity.this.findViewById(R.id.phone);

                callAPI(R.string.api_salon_record, String.valueOf(salon_id), String.valueOf(employeeID), selected_date, selected_time, String.valueOf(totalDuration), String.valueOf(edit_name.getText()), String.valueOf(edit_phone.getText()), servicesString, String.valueOf(record_id), String.valueOf(cabinetID));
            }

            Log.i("TORVITIA1", "selected_date - " + selected_date + ", selected_time - " + selected_time);
        }
    }

    @Override
    public void onDonePressed(View v) {
        // Repeat mode runs in two steps keyed on record_id: create the record from contact data,
        // then confirm it with a code. Move mode skips both and posts the move.
        if (needToRepeat) {
            if (record_id == 0) {
                EditText edit_name = RecordRepeatOrEditActivity.this.findViewById(R.id.name);
                EditText edit_phone = RecordRepeatOrEditActivity.this.findViewById(R.id.phone);

                Log.v("NAME", "NAME IS '" + edit_name.getText().toString() + "'");
                Log.v("PHONE", "PHONE IS '" + edit_phone.getText().toString() + "'");

                int length = phone_format.replaceAll("[^#\\d]", "").length();

                // The name must be non-empty, and the phone must contain at least as many digits
                // as the mask has '#' slots and digits of its own.
                if (edit_name.getText().toString().equals("") || edit_phone.getText().toString().replaceAll("\\D+","").length() < length) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    builder.setTitle("Ошибка");
                    builder.setMessage(getString(R.string.please_enter_your_phone_number));
                    builder.setPositiveButton(getString(R.string.ok_big), null);
                    builder.setCancelable(false);
                    builder.show();
                    return;
                } else {
                    // Name and phone are saved so updateRecordInfo can prefill them next time.
                    // commit writes them before returning.
                    SharedPreferences.Editor editor = settings.edit();

                    editor.putString("user_name", String.valueOf(edit_name.getText().toString()));
                    editor.putString("user_phone", String.valueOf(edit_phone.getText().toString()));

                    editor.commit();
                }

                String salon_id = salonID;
                ArrayList<String> attributes_to_send = new ArrayList<>();
                for (Integer service_id : selected_services.keySet()) {
                    attributes_to_send.add(service_id + ";" + String.valueOf(selected_attributes.get(service_id)));
                }
                // Arguments go in this order: salon, employee, date, time, duration, name, phone,
                // services, record_id (still 0 here) and cabinet. The reply stores the new
                // record_id.
                callAPI(R.string.api_salon_record, String.valueOf(salon_id), String.valueOf(employeeID), selected_date, selected_time, String.valueOf(totalDuration), String.valueOf(edit_name.getText()), String.valueOf(edit_phone.getText()), servicesString, String.valueOf(record_id), String.valueOf(cabinetID));

                // Swaps the contact form for the post-creation layout, where the code is entered.
                RelativeLayout contentMain = (RelativeLayout) findViewById(R.id.before_record_created);
                contentMain.setVisibility(View.GONE);

                RelativeLayout contentMain2 = (RelativeLayout) findViewById(R.id.after_record_created);
                contentMain2.setVisibility(View.VISIBLE);

                View rootview = findViewById(R.id.container);
                // A root view more than 200dp taller than the content container is taken as an
                // open keyboard, and toggleSoftInput then closes it.
                int heightDiff = rootview.getRootView().getHeight() - rootview.getHeight();

                if (heightDiff > Utils.dpToPx(this, 200.0F)) {
                    InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
                }
                ((Button) RecordRepeatOrEditActivity.this.findViewById(R.id.done)).setText(getString(R.string.confirm));
                RecordRepeatOrEditActivity.this.findViewById(R.id.prev).setVisibility(View.GONE);

                user_data_screen_passed = true;
            } else {
                EditText edit_code = RecordRepeatOrEditActivity.this.findViewById(R.id.code);
                // After non-digits are removed, the code must have exactly four digits.
                if (edit_code.getText().toString().replaceAll("\\D+","").length() != 4) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    builder.setTitle("Ошибка");
                    builder.setMessage(getString(R.string.please_enter_4_digit_accept_code));
                    builder.setPositiveButton(getString(R.string.ok_big), null);
                    builder.setCancelable(false);
                    builder.show();
                    return;
                }
                String salon_id = salonID;

                // Sends salon, record_id and the typed code. A success reply shows the thank-you
                // dialog in processFinish.
                callAPI(R.string.api_salon_record_confirm, String.valueOf(salon_id), String.valueOf(record_id), edit_code.getText().toString());

            }
        } else{
            // The callback is set before the post, so a successful move shows the success dialog.
            // The user tag comes from default preferences and falls back to "".
            viewModel.setRecordMovedCallback(new BaseNoArgsCallback() {
                @Override
                public void onCall() {
                    showSuccessMessage();
                }
            });
            viewModel.postMoveClientRecord(PreferenceManager.getDefaultSharedPreferences(this).getString("org.torvitia.clients.USER_TAG", ""), salonID, recordID, selected_date, selected_time);
        }

    }

    /**
     * A non-cancellable dialog whose only button returns to the records list.
     */
    public void showSuccessMessage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.thank_word));
        builder.setMessage(getString(R.string.appointment_changed_successfully));
        builder.setPositiveButton(getString(R.string.ok_big), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                returnToSalonActivity();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /* INTERACTION */

    private void callAPI(Integer api_code, String ... params){
        // Sends a request on a new APITask, whose result comes back to processFinish or
        // processFailed. The request id is registered in apiRequestsQueue before execution so the
        // reply can be matched to its endpoint.
        Log.v("PROGRESS", "callAPI");
        if (MainActivity.DEBUG) {
            Log.v("Debug", "callAPI in");
        }
        String request_id = Utils.getRequestId();
        apiRequestsQueue.put(request_id, api_code);
        APITask asyncTask = new APITask(this);
        asyncTask.delegate = this;
        // The first three slots are the endpoint string, the resource id as text and the request
        // id, followed by the caller's params. Example: the schedule call with five params gives
        // eight entries.
        String[] port_params = new String[params.length+3];
        String selected_token = getResources().getString(api_code);
        port_params[0] = selected_token;
        port_params[1] = api_code.toString();
        port_params[2] = request_id;
        System.arraycopy(params, 0, port_params, 3, params.length);

        for (int i = 0; i < port_params.length; i++)
            Log.v("FULL_PARAMS " + i, port_params[i]);

        asyncTask.execute(port_params);
        if (MainActivity.DEBUG) {
            Log.v("Debug", "callAPI out");
        }
    }

    /**
     * Reads request_id from the reply, looks up which endpoint it answered and runs that handler.
     * The queue entry is removed after a handler finishes. Any exception, such as a missing key or
     * bad JSON, is caught and only logged in debug builds.
     */
    public void processFinish(JSONObject output){
        try {
            Log.v("PROGRESS", "processFinish");
            String request_id = output.getString("request_id");
            JSONArray result;
            int code = apiRequestsQueue.get(request_id);
            switch(code) {
                case R.string.api_salon_services:
                    result = output.getJSONArray("result");

                    departments = new ArrayList<>();
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject obj = result.getJSONObject(i);
                        departments.add(new Gson().fromJson(obj.toString(), ServiceDepartment.class));
                    }

                    // Sets the initial expanded state. If every department links to a cabinet, all
                    // start closed. If none has more than 15 services, all start open. Otherwise
                    // only the first starts open. Example: sizes 4, 20 and 6 that are not all
                    // cabinets open only section 0.
                    Boolean all_cabinets = true;
                    Boolean too_many_services = false;
                    for (int i = 0; i < departments.size(); i++) {
                        Log.v("PROGRESS", departments.get(i).name);
                        Log.v("PROGRESS", departments.get(i).services.get(0).name);
                        Log.v("PROGRESS", departments.get(i).services.get(0).attributes.get(0).name);

                        if (!departments.get(i).link.equals("cabinet")) {
                            all_cabinets = false;
                        }

                        if (departments.get(i).services.size() > 15) {
                            too_many_services = true;
                        }
                    }
                    for (int i = 0; i < departments.size(); i++) {
                        if (all_cabinets) {
                            departments_state.put(i, false);
                        } else if (!too_many_services) {
                            departments_state.put(i, true);
                        } else {
                            if (i == 0) {
                                departments_state.put(i, true);
                            } else {
                                departments_state.put(i, false);
                            }
                        }
                    }

                    // setupServices must run after departments_state is filled, because
                    // numberOfRows reads it.
                    setupServices();
                    initPhoneField();
                    Log.v("PROGRESS", "services received");
                    break;
                case R.string.api_salon_employees:
                    result = output.getJSONArray("result");

                    // With no employees an error dialog appears and its OK steps the pager back
                    // one page. The break skips building the list.
                    if (result.length() == 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);

                        builder.setTitle("Ошибка");
                        builder.setMessage(getString(R.string.we_sorry_we_are_not_found_free_master));
                        builder.setPositiveButton(getString(R.string.ok_big), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                ViewPager pager = findViewById(R.id.view_pager);
                                pager.setCurrentItem(pager.getCurrentItem() - 1);
                            }
                        });
                        builder.setCancelable(false);
                        builder.show();
                        break;
                    }

                    employees = new ArrayList<>();

                    // Index 0 is an "any master" placeholder. After the loop it gets the lowest
                    // duration and price among the real employees and is marked unknown.
                    employees.add(new Employee(0, getString(R.string.any_master), "", getString(R.string.choose_soon), 0, 0.0));

                    for (int i = 0; i < result.length(); i++) {
                        JSONObject obj = result.getJSONObject(i);
                        employees.add(new Gson().fromJson(obj.toString(), Employee.class));
                    }

                    double minimal_price = 100000;
                    int minimal_duration = 24 * 3600;

                    for (int i = 0; i < employees.size(); i++) {
                        Log.v("PROGRESS", employees.get(i).name);
                        // The placeholder's own zero values are skipped, or they would always be
                        // the minimum. Example: durations 60 and 45 with prices 1500 and 1200 give
                        // the placeholder 45 and 1200.
                        if (i > 0) {
                            if (employees.get(i).record_duration < minimal_duration) {
                                minimal_duration = employees.get(i).record_duration;
                            }
                            if (employees.get(i).record_price < minimal_price) {
                                minimal_price = employees.get(i).record_price;
                            }
                        }

                    }
                    employees.get(0).record_duration = minimal_duration;
                    employees.get(0).record_price = minimal_price;
                    employees.get(0).unknown_employee = true;
                    Log.v("PROGRESS", "services received");
                    break;

                // Stores the free dates and builds the date strip, which in turn requests the
                // times for the first date.
                case R.string.api_salon_employee_schedule:
                    result = output.getJSONArray("result");
                    Log.v("PROGRESS", String.valueOf(result));
                    schedule_date = new ArrayList<>();
                    for (int i = 0; i < result.length(); i++) {
                        schedule_date.add(result.getString(i));
                    }
                    Log.v("PROGRESS", String.valueOf(schedule_date));

                    setupEmployeeSchedule();
                    Log.v("PROGRESS", "services received");
                    break;
                // Stores the free times for selected_date and builds the time grid.
                case R.string.api_salon_employee_schedule_time:
                    result = output.getJSONArray("result");
                    Log.v("PROGRESS", String.valueOf(result));
                    schedule_time = new ArrayList<>();
                    for (int i = 0; i < result.length(); i++) {
                        schedule_time.add(result.getString(i));
                    }
                    Log.v("PROGRESS", String.valueOf(schedule_time));

                    setupEmployeeScheduleTime();
                    Log.v("PROGRESS", "services received");
                    break;
                case R.string.api_salon_record:
                    // The server returns record_id as a string inside result. Once it is nonzero,
                    // the next Done press sends the confirmation code.
                    record_id = Integer.parseInt(output.getJSONObject("result").getString("record_id"));
                    Log.v("PROGRESS", String.valueOf(record_id));

                    break;
                case R.string.api_salon_record_confirm:

                    // A confirmed booking ends with a non-cancellable thank-you dialog that
                    // returns to the records list.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getString(R.string.thank_word));
                    builder.setMessage(getString(R.string.appointemnt_created_successfuly));
                    builder.setPositiveButton(getString(R.string.ok_big), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            returnToSalonActivity();
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();

                    break;
                default:
                    break;
            }
            apiRequestsQueue.remove(request_id);
        } catch (Exception ex) {
            if (MainActivity.DEBUG) {
                Log.e("Exception", ex.toString());
            }
        }
    }

    /**
     * Handles a refused time slot. It closes the keyboard if it is open, steps the pager back two
     * pages (ViewPager clamps negative positions to the first page), and reloads the employee and
     * free dates.
     */
    public void onRecordCreateError () {
        Log.v("PROGRESS", "MyError");
        View rootview = findViewById(R.id.container);
        int heightDiff = rootview.getRootView().getHeight() - rootview.getHeight();

        if (heightDiff > Utils.dpToPx(this, 200.0F)) {
            InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
        }

        ViewPager pager = findViewById(R.id.view_pager);
        pager.setCurrentItem(pager.getCurrentItem() - 2);

        setupSelectedEmployee();
    }

    /**
     * Code 1502 gets the time-not-available message and goes back to reload the schedule. Codes
     * 1503 and 1504 get the temporarily-unavailable message, and OK leaves for the records list.
     * Any other code shows the server's human_readable text.
     */
    public void processFailed(Integer api_code, String human_readable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.error));
        if (api_code == 1502) {
            onRecordCreateError();
            builder.setMessage(getString(R.string.appointment_time_not_available_yet));
            builder.setPositiveButton(getString(R.string.ok_big), null);
        } else if (api_code == 1503 || api_code == 1504) {
            builder.setMessage(getString(R.string.making_appointment_in_current_salon_temporarily_not_available));
            builder.setPositiveButton(getString(R.string.ok_big), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    returnToSalonActivity();
                }
            });
        } else {
            builder.setMessage(human_readable);
            builder.setPositiveButton(getString(R.string.ok_big), null);
        }
        builder.setCancelable(false);
        builder.show();
    }

}
