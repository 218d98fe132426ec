/*
 * Takes a salon code typed by the user, checks it with the server and picks the next screen from
 * the reply. onDonePressed strips non-digits and, if anything remains, sends the code through
 * callAPI. callAPI records the request id in apiRequestsQueue before starting an APITask, which
 * reports back through processFinish or processFailed. processFinish merges the codes returned by
 * the server into a stored set, may store a city name and a salon id, and then opens the salon
 * page, the salon list or the city picker. The preferences file and city key are the same ones
 * CityActivity writes.
 */
package org.torvitia.clients.Codes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.torvitia.clients.API.APITask;
import org.torvitia.clients.API.AsyncResponse;
import org.torvitia.clients.Cities.CityActivity;
import org.torvitia.clients.MainActivity;
import org.torvitia.clients.R;
import org.torvitia.clients.Salons.SalonActivity;
import org.torvitia.clients.SalonsList.SalonListActivity;
import org.torvitia.clients.shared.Utils;
import org.torvitia.clients.ui.component.authorization.PhoneAuthorizationActivity;

public class CodesActivity extends AppCompatActivity implements AsyncResponse {
    private static final String TAG = "Debug";
    private static final String ARG_LAYOUT_RES_ID = "layoutResId";
    public ArrayList<String> cities_list = new ArrayList<String>();
    public int cities_list_selected = 0;

    // toolbar as replacement of appbar
    private Toolbar toolbar;

    /**
     * Outstanding request ids, each mapped to the string resource id of the API method it calls.
     */
    public HashMap<String, Integer> apiRequestsQueue = new HashMap<String, Integer>();

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.codes);

        // Change status of statusbar
        {
            Window window = getWindow();
            // Keeps the soft keyboard hidden when the screen opens, even though the layout holds
            // the code field.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // setStatusBarColor exists only from API level 21, so older devices keep their default
            // status bar colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.textColorPrimary));
            }
        }
        //setup toolbar here
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back_inverted);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toolbar's back arrow goes through onBackPressed, which only finishes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setTitle(getString(R.string.add_salon));

        // custom toolbar
        final ImageView button_done = (ImageView) findViewById(R.id.add_code);
        button_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                onDonePressed();
            }
        });

        // Opens phone authorization on top of this screen; the code check flow does not depend on
        // it.
        final Button authorizationButton = (Button) findViewById(R.id.button_authorization);
        authorizationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CodesActivity.this, PhoneAuthorizationActivity.class);
                startActivity(intent);
            }
        });
    }

    // store callback function for future result
    // added here for convenience
    private void callAPI(Integer methodId, String... additional_params) {
        if (MainActivity.DEBUG)
            Log.v(TAG, "callAPI in");

        String request_id = Utils.getRequestId();
        apiRequestsQueue.put(request_id, methodId);

        // Call API server side
        APITask asyncTask = new APITask(this);
        asyncTask.delegate = this;

        // The task receives the method resource string, the resource id as text and the request
        // id, then the extras; the single code passed by onDonePressed makes a four-element array.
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
            // This value is unboxed directly, so an unknown request id throws and ends in the
            // catch below, with no redirect and an error shown.
            int request_code = apiRequestsQueue.get(request_id);

            // Only check-code replies are handled; a reply for any other known id is just removed
            // from the queue.
            if (request_code == R.string.api_check_code) {
                JSONObject result = output.getJSONObject("result");
                Boolean network = result.getBoolean("network");
                Boolean only_one_city = result.getBoolean("only_one_city");
                String city = result.getString("city");
                JSONArray codes = result.getJSONArray("codes");

                SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                // Works on a copy, because the set returned by getStringSet must not be modified
                // in place.
                Set<String> codes_list = new HashSet<String>(prefs.getStringSet("enteredCodes", new HashSet<String>()));
                // Each server code is added as decimal text, and repeats collapse in the set:
                // stored {12} plus server codes 12 and 34 gives {12, 34}.
                for (int i = 0; i < codes.length(); i++) {
                    JSONObject codemodel = codes.getJSONObject(i);
                    Integer code = codemodel.getInt("code");
                    codes_list.add(code.toString());
                }

                EditText codeEditText = ((EditText) findViewById(R.id.code));
                // Applies the same digit filter as onDonePressed, but reads the field again, so an
                // edit made while the request ran changes the value used here.
                String entered_code = codeEditText.getText().toString().replaceAll("\\D+", "");

                // Add entered code to prefs as array of values
                ArrayList<String> newlist = new ArrayList<>();
                newlist.addAll(codes_list);
                SharedPreferences.Editor ed = prefs.edit();
                // The saved set holds the earlier stored codes plus the codes returned by the
                // server; the typed text is in it only if the server returned it.
                ed.putStringSet("enteredCodes", new HashSet<String>(newlist));

                // A city is stored for a single salon or for a network in one city; for a network
                // in several cities the choice is left to CityActivity.
                if (!network || only_one_city) {
                    ed.putString("selectedCityName", city);
                }

                // For a single salon the entered code is its salon id. A number above 2147483647
                // makes parseInt throw, which skips apply() and every redirect below, and the catch
                // reports it.
                if (!network)
                    ed.putInt("selectedSalonID", Integer.parseInt(entered_code));
                // apply writes to disk asynchronously, but the in-memory values are visible at
                // once to the next activity that reads this file.
                ed.apply();
                // network false opens SalonActivity, network true with one city opens
                // SalonListActivity, and any other case opens CityActivity; this screen is not
                // finished, so back returns to it.
                if (!network) {
                    // user selected a salon
                    Log.v(TAG, "redirect to salon page");
                    Intent i = new Intent(this, SalonActivity.class);
                    startActivity(i);
                }
                else if (only_one_city) {
                    // redirect to map
                    Log.v(TAG, "redirect to map page");
                    Intent i = new Intent(this, SalonListActivity.class);
                    startActivity(i);
                }
                else {
                    // go select a city
                    Log.v(TAG, "redirect to city select");
                    Intent i = new Intent(this, CityActivity.class);
                    startActivity(i);
                }
            }

            // Remove request from internal queue
            apiRequestsQueue.remove(request_id);
        }
        catch (Exception e) {
            if (MainActivity.DEBUG)
                Log.e("Exception", e.toString());
            processFailed(-1, getString(R.string.an_error_occurred_try_again));
        }
    }

    @Override
    public void processFailed(Integer result_type, String message) {
        // The message argument does not reach the dialog, which always shows the fixed
        // code-not-found text, so errors caught in processFinish read the same way.
        AlertDialog.Builder response_message = new AlertDialog.Builder(this);
        response_message.setTitle("Ошибка");
        response_message.setMessage(
                getString(R.string.salon_with_entered_code_not_found) + " " +
                        getString(R.string.please_check_input_error_or_ask_code_salon_staff));
        response_message.setPositiveButton(getString(R.string.ok_big), null);
        response_message.show();
    }

    public void onDonePressed() {
        Log.v(TAG, "CodesActivity onDonePressed start");

        EditText codeEditText = ((EditText) findViewById(R.id.code));
        // Removes every non-digit, so "12 34-5" becomes "12345"; input made only of spaces or
        // letters becomes empty and takes the error branch.
        String entered_code = codeEditText.getText().toString().replaceAll("\\D+", "");
        Log.v("CODE", "CODE IS '"+entered_code+"'");
        if (entered_code.equals("")) {
            // no code entered
            AlertDialog.Builder response_message = new AlertDialog.Builder(this);
            response_message.setTitle("Ошибка");
            response_message.setMessage(getString(R.string.please_enter_salons_code));
            response_message.setPositiveButton(getString(R.string.ok_big), null);
            response_message.show();
            return;
        }
        else {
            // check code at server side
            callAPI(R.string.api_check_code, entered_code);
        }

        // Reached only after a request is sent, because the empty-code branch returns earlier.
        Log.v(TAG, "CodesActivity onDonePressed end");
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
