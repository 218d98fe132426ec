/*
 * Lists the salons of the saved city in two tabs, a map and a list. onCreate sets up the toolbar
 * and checks the location permission. When it is granted, the most accurate last known location
 * goes into the request together with a "distance" parameter. When it is denied, the list is
 * requested without coordinates once the fragments resume. callAPI records each request id in
 * apiRequestsQueue. processFinish matches the response, turns every salon into JSON in
 * salonJsonList, and only then builds the pager, whose fragments read that list from their
 * arguments.
 */
package org.torvitia.clients.SalonsList;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.torvitia.clients.API.APITask;
import org.torvitia.clients.API.AsyncResponse;
import org.torvitia.clients.App;
import org.torvitia.clients.Cities.CityActivity;
import org.torvitia.clients.Codes.CodesActivity;
import org.torvitia.clients.MainActivity;
import org.torvitia.clients.R;
import org.torvitia.clients.shared.PermissionUtils;
import org.torvitia.clients.shared.Utils;
import org.torvitia.clients.utils.SalonSelectionPermissionChecker;

/**
 * Receives APITask results through processFinish and processFailed, and the answer to the location
 * permission request through onRequestPermissionsResult.
 */
public class SalonListActivity extends AppCompatActivity implements AsyncResponse, ActivityCompat.OnRequestPermissionsResultCallback {

    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Maps each pending request id to the string resource id of the API it called, so
     * processFinish can tell which call a response answers. An entry is removed once its response
     * is handled.
     */
    public HashMap<String, Integer> apiRequestsQueue = new HashMap<>();
    /**
     * Holds one JSON-serialized Salon per element. processFinish appends to it, and both tabs
     * receive it under the "salons" key.
     */
    public ArrayList<String> salonJsonList = new ArrayList<>();

    /**
     * Package-visible so SalonListActivity_MembersInjector can assign it. It is filled during
     * onCreate and read when the options menu is built.
     */
    @Inject
    SalonSelectionPermissionChecker salonSelectionPermissionChecker;

    /**
     * Request code for location permission request.
     *
     * @see #onRequestPermissionsResult(int, String[], int[])
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;

    LocationManager locationManager;
    String mprovider;

    /**
     * Flag indicating whether a requested permission has been denied after returning in
     * {@link #onRequestPermissionsResult(int, String[], int[])}.
     */
    private boolean mPermissionDenied = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.salon_list);
        ((App) getApplication()).provideAppComponent().inject(this);
        Log.v("PROGRESS", "onCreate");

        // Drawing the system bar background with translucency cleared lets the status bar color
        // set below take effect.
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.textColorPrimary));
        }

        setupUI();
        enableMyLocation();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_city, menu);
        MenuItem addCodeItem = menu.findItem(R.id.action_add_code);
        initAddCodeButton(addCodeItem);
        return true;
    }

    /**
     * The add-code entry appears only when the checker allows adding an own salon. Tapping it
     * opens CodesActivity.
     */
    private void initAddCodeButton(MenuItem addCodeItem) {
        boolean allowedAddingOwnSalon = salonSelectionPermissionChecker.isAllowedAddingOwnSalon();
        addCodeItem.setVisible(allowedAddingOwnSalon);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add_code) {
            startActivity(new Intent(SalonListActivity.this, CodesActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the city saved under selectedCityName, which is empty when none is saved, and requests
     * its salons. Coordinates are sent only when both are positive. For 55.75, 37.61 the
     * parameters are the city, "55.75", "37.61" and "distance". For 0, 0, or any zero or negative
     * coordinate, only the city is sent.
     */
    public void loadSalonsList(double latitude, double longitude) {
        SharedPreferences prefs = SalonListActivity.this.getSharedPreferences(
                "MyPrefsFile", Context.MODE_PRIVATE);
        String savedName = prefs.getString("selectedCityName", "");
        Log.v("SELECTED_CITY", savedName);

        if (latitude > 0 && longitude > 0) {
            String[] params = new String[] {savedName, String.valueOf(latitude), String.valueOf(longitude), "distance"};
            callAPI(R.string.api_salons_list, params);
        } else {
            callAPI(R.string.api_salons_list, savedName);
        }
    }

    /**
     * Without the fine location permission, this only starts the permission request, whose answer
     * arrives in onRequestPermissionsResult. With the permission, a request is sent only when
     * getBestProvider names a provider. It uses the last known location when there is one and no
     * coordinates otherwise.
     */
    private void enableMyLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Permission to access the location is missing. Show rationale and request permission
            PermissionUtils.requestPermission(this, LOCATION_PERMISSION_REQUEST_CODE,
                    Manifest.permission.ACCESS_FINE_LOCATION, true);
        } else {
            Log.v("GPS", "Access granted");

            locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();

            // Passing false lets disabled providers count, so a name can come back even when
            // location is off. The name is used only to decide whether to load.
            mprovider = locationManager.getBestProvider(criteria, false);

            // Load the salons sorted by distance when a location is known
            if (mprovider != null && !mprovider.equals("")) {
                Location location = getLastKnownLocation();
                Log.v("GPS", String.valueOf(location));
                if (location != null) {
                    loadSalonsList(location.getLatitude(), location.getLongitude());
                } else {
                    loadSalonsList(0, 0);
                }
            }
        }
    }

    /**
     * Checks every enabled provider and keeps the fix with the smallest accuracy radius, so a 20 m
     * GPS fix beats a 500 m network fix. Providers without a fix are skipped. An exception ends
     * the scan and returns the best fix found so far, or null.
     */
    private Location getLastKnownLocation() {
        locationManager = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        try {
            for (String provider : providers) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l == null) {
                    continue;
                }
                if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                    bestLocation = l;
                }
            }
        } catch (Exception e) {
            Log.e("TORVITIA_CLIENTS1", "Get location manager exception", e);
        }
        return bestLocation;
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode != LOCATION_PERMISSION_REQUEST_CODE) {
            return;
        }

        if (PermissionUtils.isPermissionGranted(permissions, grantResults,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Retry with the location now that the permission has been granted.
            enableMyLocation();
        } else {
            // Load the list without location when the fragments resume.
            mPermissionDenied = true;
        }
    }

    /**
     * After a denial, loading waits until the fragments resume. Clearing the flag afterwards keeps
     * later resumes from requesting the list again.
     */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if (mPermissionDenied) {
            loadSalonsList(0, 0);
            mPermissionDenied = false;
        }
    }

    /**
     * Runs once processFinish has filled salonJsonList. The adapter must be set before the tabs
     * are linked, since setupTabIcons expects tabs 0 and 1 to exist.
     */
    private void setupView() {
        Log.v("PROGRESS", "setupView");
        findViewById(R.id.loadingIndicator).setVisibility(View.GONE);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
    }

    private void setupTabIcons() {
        // Each tab gets its own inflated TextView with its icon drawn above the text. The map tab
        // comes first, matching the adapter order.
        TextView mapTab = (TextView) LayoutInflater.from(this).inflate(R.layout.salon_list_tabs, null);
        mapTab.setText(getString(R.string.map_big));
        mapTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_map_white_36dp, 0, 0);
        tabLayout.getTabAt(0).setCustomView(mapTab);

        TextView listTab = (TextView) LayoutInflater.from(this).inflate(R.layout.salon_list_tabs, null);
        listTab.setText(getString(R.string.list_big));
        listTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_list_white_36dp, 0, 0);
        tabLayout.getTabAt(1).setCustomView(listTab);
    }

    private void setupViewPager(ViewPager viewPager) {
        Log.v("PROGRESS", "setupViewPager");
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        Bundle bundle = new Bundle();
        // Both fragments get this same bundle and read the salons under this key.
        bundle.putStringArrayList("salons", salonJsonList);

        SalonListFragmentOne salonListFragmentOne = new SalonListFragmentOne();
        salonListFragmentOne.setArguments(bundle);

        SalonListFragmentTwo salonListFragmentTwo = new SalonListFragmentTwo();
        salonListFragmentTwo.setArguments(bundle);

        adapter.addFrag(salonListFragmentOne, getString(R.string.map_big));
        adapter.addFrag(salonListFragmentTwo, getString(R.string.list_big));
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two lists whose indexes match. The order of the addFrag calls
     * sets each page's position.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    private void setupUI() {
        Log.v("PROGRESS", "setupUI");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back_inverted);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The tabs are linked here before any adapter exists. setupView links them again once the
        // salons are loaded.
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
    }

    /**
     * Returns to CityActivity. CLEAR_TOP removes any activities above an existing CityActivity in
     * the task, and finish closes this screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), CityActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Builds the APITask parameters in this order: the api resource text, the resource id as text,
     * a fresh request id, then the caller's values. A call with only a city gives four entries,
     * and one with coordinates gives seven.
     */
    private void callAPI(Integer api, String... params) {
        Log.v("PROGRESS", "callAPI");
        if (MainActivity.DEBUG) {
            Log.v("Debug", "callAPI in");
        }
        String requestId = Utils.getRequestId();
        // The id is recorded before the task starts so the response can be matched by its
        // request_id.
        apiRequestsQueue.put(requestId, api);
        APITask apiTask = new APITask(SalonListActivity.this);
        apiTask.delegate = this;
        String[] p = new String[params.length + 3];
        p[0] = getResources().getString(api);
        p[1] = api.toString();
        p[2] = requestId;
        System.arraycopy(params, 0, p, 3, params.length);
        apiTask.execute(p);
        if (MainActivity.DEBUG) {
            Log.v("Debug", "callAPI out");
        }
    }

    /**
     * Handles a response by its request_id. An id not in the queue fails when the null value is
     * unboxed. A salon missing any of the fields read here stops the whole list before setupView.
     * Both cases fall into the catch block, which logs only when MainActivity.DEBUG is set, and
     * the queue entry then stays.
     */
    @Override
    public void processFinish(JSONObject result) {
        try {
            String requestId = result.getString("request_id");
            int api = apiRequestsQueue.get(requestId);

            if (api == R.string.api_salons_list) {
                Log.v("PROGRESS", "processFinish");
                JSONArray salonsArray = result.getJSONArray("result");
                for (int i = 0; i < salonsArray.length(); i++) {
                    JSONObject salonObj = salonsArray.getJSONObject(i);
                    int id = salonObj.getInt("id");
                    String capacity = salonObj.getString("capacity");
                    String name = salonObj.getString("name");
                    String address = salonObj.getString("address");
                    String working_time_weekdays = salonObj.getString("working_time_weekdays");
                    String working_time_weekends = salonObj.getString("working_time_weekends");
                    String distance = salonObj.getString("distance");
                    String photo = salonObj.getString("photo");
                    double lat = salonObj.getDouble("lat");
                    double lon = salonObj.getDouble("lon");

                    Log.v("SALON_NAME", name);
                    // Only the ten list fields are set here. The rest keep their constructor
                    // defaults and are serialized too.
                    Salon curSalon = new Salon();
                    curSalon.init(id, name, address, photo,
                            working_time_weekdays, working_time_weekends,
                            distance, capacity, lat, lon);
                    salonJsonList.add(new Gson().toJson(curSalon));
                }
                // Called after the loop so both tabs start with the full list.
                setupView();
            }
            apiRequestsQueue.remove(requestId);
        } catch (Exception ex) {
            if (MainActivity.DEBUG)
                Log.e("Exception", ex.toString());
        }
    }

    @Override
    public void processFailed(Integer httpResponseCode, String message) {
        // Shows the message in a dialog whose OK button only closes it.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Ошибка");
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(getString(R.string.ok_big), null);
        alertDialogBuilder.show();
    }
}
