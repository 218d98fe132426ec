/*
 * Lets the user pick a city from a list fetched from the server, then stores the choice and opens
 * the salon list. onCreate hides the title and status bar, wires the done image and sends one
 * cities request through callAPI. The reply arrives in processFinish, which fills cities_list and
 * cities_list_selected and only then calls initNumberPicker to show the picker and done button and
 * hide the loading indicator. onDonePressed reads the picker's current text and writes it to the
 * same preferences file and city key that CodesActivity writes.
 */
package org.torvitia.clients.Cities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.torvitia.clients.API.APITask;
import org.torvitia.clients.API.AsyncResponse;
import org.torvitia.clients.MainActivity;
import org.torvitia.clients.R;
import org.torvitia.clients.SalonsList.SalonListActivity;
import org.torvitia.clients.shared.Utils;

public class CityActivity extends AppCompatActivity implements AsyncResponse {
    private static final String TAG = "Debug";
    private static final String ARG_LAYOUT_RES_ID = "layoutResId";
    /**
     * Appended to in server order by processFinish; this order is also the row order of the
     * picker.
     */
    public ArrayList<String> cities_list = new ArrayList<String>();
    /**
     * Index into cities_list of the entry the server flagged as selected; it stays 0 when no entry
     * is flagged.
     */
    public int cities_list_selected = 0;


    /**
     * Maps each outstanding request id to the string resource id of the API method it called, so
     * processFinish can tell which call a reply answers.
     */
    public HashMap<String, Integer> apiRequestsQueue = new HashMap<String, Integer>();

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, which is why this comes
        // before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.city);

        // custom toolbar
        final ImageView button_done = (ImageView) findViewById(R.id.done);
        button_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                onDonePressed();
            }
        });

        // fetch cities from server
        callAPI(R.string.api_cities);
    }

    // build number picker after load all cities from API
    public void initNumberPicker() {
        // The picker and the done button are made visible only here, after cities_list has been
        // filled.
        View selectCity = findViewById(R.id.selectCity);
        selectCity.setVisibility(View.VISIBLE);
        View doneButton = findViewById(R.id.done);
        doneButton.setVisibility(View.VISIBLE);
        NumberPickerView picker = (NumberPickerView) findViewById(R.id.selectCity);
        picker.setMinimumWidth(200);
        if (picker != null) {
            // Copies the list into an array for the library call; with three cities and the second
            // one flagged, the picker shows three rows with index 1 picked.
            String displayedValues[] = new String[cities_list.size()];
            cities_list.toArray(displayedValues);
            picker.setDisplayedValuesAndPickedIndex(displayedValues, cities_list_selected, true);
        }
        picker.refreshDrawableState();

        View loadingIndicator = findViewById(R.id.loadingIndicator);
        loadingIndicator.setVisibility(View.GONE);
    }

    // store callback function for future result
    // added here for convenience
    private void callAPI(Integer methodId, String... additional_params) {
        if (MainActivity.DEBUG)
            Log.v(TAG, "callAPI in");

        // The request id is put in the queue before the task starts, so the reply can always be
        // matched to its method.
        String request_id = Utils.getRequestId();
        apiRequestsQueue.put(request_id, methodId);

        // Call API server side
        APITask asyncTask = new APITask(this);
        asyncTask.delegate = this;

        // The task receives the method's resource string, the resource id as decimal text and the
        // request id, followed by any extras; two extras make a five-element array.
        int additional_params_length = additional_params.length + 3;
        String[] all_params = new String[additional_params_length];
        all_params[0] = getResources().getString(methodId);
        all_params[1] = methodId.toString();
        all_params[2] = request_id;
        System.arraycopy(additional_params, 0, all_params, 3, additional_params.length);
        asyncTask.execute(all_params);

        if (MainActivity.DEBUG)
            Log.v(TAG, "callAPI out");
    }

    // process data received from server
    @Override
    public void processFinish(JSONObject output) {
        try {
            // What user request is finishing?
            String request_id = output.getString("request_id");
            int request_code = apiRequestsQueue.get(request_id);

            if (request_code == R.string.api_cities) {
                JSONArray cities = output.getJSONArray("result");
                // Each city is appended in turn; if several are flagged selected the last one
                // wins, so flags false, true, true leave the index at 2.
                for (int i = 0; i < cities.length(); i++) {
                    JSONObject citymodel = cities.getJSONObject(i);
                    String city_name = citymodel.getString("name");
                    Boolean selected_yn = citymodel.getBoolean("selected");
                    cities_list.add(city_name);
                    if (selected_yn) {
                        cities_list_selected = i;
                    }
                }
                initNumberPicker();
            }

            // Remove request from internal queue
            apiRequestsQueue.remove(request_id);
        }
        catch (Exception e) {
            // Any missing field or wrong type lands here and is shown as an error; the picker stays
            // hidden, and the request id remains in apiRequestsQueue.
            if (MainActivity.DEBUG)
                Log.e("Exception", e.toString());
            processFailed(-1, getString(R.string.an_error_occurred_try_again));
        }
    }

    @Override
    public void processFailed(Integer result_type, String message) {
        // Shows the given message under a fixed title, with an OK button that only closes the
        // dialog.
        AlertDialog.Builder response_message = new AlertDialog.Builder(this);
        response_message.setTitle("Ошибка");
        response_message.setMessage(message);
        response_message.setPositiveButton(getString(R.string.ok_big), null);
        response_message.show();
    }

    // store selected city and close dialog window
    public void onDonePressed() {
        Log.v(TAG, "CityActivity onDonePressed start");
        NumberPickerView picker = (NumberPickerView) findViewById(R.id.selectCity);

        // Remember city that user selected
        SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        // Stores the text of the row shown in the picker, not its index; commit writes
        // synchronously, so the value is saved before the next screen starts.
        String cityName = picker.getContentByCurrValue();
        ed.putString("selectedCityName", cityName);
        ed.commit();

        // Redirect user to salon list
        Intent i = new Intent(this, SalonListActivity.class);
        // This activity is not finished here, so it stays in the back stack under the salon list.
        startActivity(i);

        Log.v(TAG, "CityActivity onDonePressed end");
    }

    @Override
    public void onBackPressed() {
        // Back closes only this screen.
        finish();
    }
}
