/*
 * Shows one salon's details. On creation the activity reads the selected salon id from the
 * MyPrefsFile preferences and starts an asynchronous APITask request for it. It records the
 * request id in apiRequestsQueue so the reply can be matched. When processFinish gets a reply
 * whose request id maps to the salon API string, it builds a Salon from the JSON result and saves
 * the salon's phone mask and currency in the same preferences. It then passes the salon to a
 * SalonFragment as a Gson string. A parse exception or a failure reported by the task ends in the
 * error dialog from processFailed.
 */
package org.torvitia.clients.Salons;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.torvitia.clients.API.APITask;
import org.torvitia.clients.API.AsyncResponse;
import org.torvitia.clients.App;
import org.torvitia.clients.MainActivity;
import org.torvitia.clients.R;
import org.torvitia.clients.SalonsList.Salon;
import org.torvitia.clients.shared.Utils;

public class SalonActivity extends AppCompatActivity implements AsyncResponse {

    /**
     * Maps each pending request id to the string resource id of the API function it called.
     * processFinish looks a reply up here to tell which call it answers, and removes the entry
     * after handling it.
     */
    public HashMap<String, Integer> apiRequestsQueue = new HashMap<>();
    private static final String COLLAPSING_TOOLBAR_FRAGMENT_TAG = "collapsing_toolbar";
    /**
     * Set only when a salon reply parses fully; setupView then serializes it for the fragment.
     */
    public Salon salon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App)getApplication()).provideAppComponent().inject(this);
        setContentView(R.layout.fragment_container);
        Window window = this.getWindow();
        // Drawing the system bar backgrounds, with translucency cleared, is what lets the status
        // bar color set below take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor exists only from API 21, so older versions keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.textColorPrimary));
        }
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // With no stored selection, the default 0 is sent as the salon id.
        int selectedSalon = sharedPreferences.getInt("selectedSalonID", 0);
        Log.v("SELECTED_SALON", String.valueOf(selectedSalon));

        // The screen is built only when the reply reaches processFinish; until then only the
        // layout's loading indicator is there.
        callAPI( R.string.api_salon, String.valueOf(selectedSalon) );
    }

    /**
     * Hands the salon to the fragment as a Gson JSON string in its arguments, so SalonFragment
     * decodes its own copy from the Bundle instead of sharing this object.
     */
    private void setupView() {
        Bundle params = new Bundle();
        Gson gson = new Gson();
        String json = gson.toJson(salon);
        params.putString("salon", json);

        SalonFragment fragment = new SalonFragment();
        fragment.setArguments(params);

        // Replaced, not added: after a recreation the restored fragment gives way to this one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, COLLAPSING_TOOLBAR_FRAGMENT_TAG)
                .addToBackStack(null) // name can be null
                .commit();
        // Hidden only after a successful load; on any failure the indicator stays visible behind
        // the error dialog.
        findViewById(R.id.loadingIndicator).setVisibility(View.GONE);
    }

    /**
     * Starts one API call. id is a string resource whose text names the API function, and strings
     * are the call's own arguments, placed after three fixed slots. For example,
     * callAPI(R.string.api_salon, "7") runs the task with four strings: the function name, the id
     * as text, a fresh request id, and "7".
     */
    private void callAPI(Integer id, String... strings) {
        Log.v("PROGRESS", "callAPI");
        if (MainActivity.DEBUG) {
            Log.v("Debug", "callAPI in");
        }
        String request_id = Utils.getRequestId();
        // Recorded before the task runs, so the reply can be matched whenever it arrives.
        apiRequestsQueue.put(request_id, id);
        APITask asyncTask = new APITask(this);
        // The task reports back to this activity through processFinish or processFailed.
        asyncTask.delegate = this;
        // task parameters: API function, API id, request id, then the call's own arguments
        String[] list = new String[strings.length + 3];
        list[0] = getResources().getString(id);
        list[1] = id.toString();
        list[2] = request_id;
        System.arraycopy(strings, 0, list, 3, strings.length);

        asyncTask.execute(list);
        if (MainActivity.DEBUG) {
            Log.v("Debug", "callAPI out");
        }
    }

    @Override
    public void processFinish(JSONObject output) {
        try {
            String request_id = output.getString("request_id");
            // An unknown request id makes get return null, and unboxing it throws into the catch
            // below.
            if (apiRequestsQueue.get(request_id) == R.string.api_salon) {
                Log.v("PROGRESS", "processFinish");
                JSONObject result = output.getJSONObject("result");

                Log.v("SALON_NAME", result.getString("name"));

                JSONArray photos = result.getJSONArray("photos");
                // Photos keep the server's order, so index 0 becomes the preview image the
                // fragment shows.
                String[] photosList = new String[photos.length()];
                for (int i = 0; i < photos.length(); i++) {
                    photosList[i] = photos.get(i).toString();
                }

                // Any missing or mistyped key throws a JSONException, so no salon is built and no
                // view is shown; the catch below reports it.
                salon = new Salon()
                        .initFull(
                                getBaseContext(),
                                result.getInt("id"),
                                result.getString("name"),
                                result.getString("address"),
                                result.getString("photo"),
                                result.getString("working_time_weekdays"),
                                result.getString("working_time_weekends"),
                                result.getString("distance"),
                                result.getString("capacity"),
                                result.getDouble("lat"),
                                result.getDouble("lon"),
                                result.getString("phone"),
                                result.getString("site"),
                                result.getBoolean("wifi"),
                                result.getBoolean("accept_cards"),
                                result.getString("howfar"),
                                result.getString("description"),
                                result.getString("phone_mask"),
                                result.getString("currency"),
                                photosList);

                // Phone mask and currency are also stored under the selectedSalon keys, apart from
                // the Salon object; commit writes them before setupView runs.
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                sharedPreferencesEditor.putString("selectedSalonPhoneMask", result.getString("phone_mask"));
                sharedPreferencesEditor.putString("selectedSalonCurrency", result.getString("currency"));
                sharedPreferencesEditor.commit();

                setupView();
            }
            // Reached only when handling succeeds; after an exception the entry stays in the
            // queue.
            apiRequestsQueue.remove(request_id);
        } catch (Exception e) {
            // Parse failures are logged only when DEBUG is set, and shown as an error.
            if (MainActivity.DEBUG) {
                Log.e("Exception", e.toString());
            }
            processFailed(-1, getString(R.string.an_error_occurred_try_again));
        }
    }

    @Override
    public void processFailed(Integer api_id, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String title = getString(R.string.error);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.ok_big), null);
        builder.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation closes the activity rather than returning to a parent screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
