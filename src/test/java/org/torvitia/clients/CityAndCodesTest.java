/*
 * Drives the city picker and the salon code screen against the test server, and checks what they
 * save in the "MyPrefsFile" preferences and which activity they start next. The helpers share one
 * flow: enter() builds a fresh CodesActivity and presses Done. Then either started() waits for the
 * next started activity and takes it, or dialog() waits for the shown dialog and returns all its
 * texts. started() removes the intent it reads, so its calls must follow the order in which the
 * screens start activities. The last two tests call APITask directly and point the server property
 * at an unreachable address, then restore it.
 */
package org.torvitia.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import org.torvitia.clients.API.APITask;
import org.torvitia.clients.API.AsyncResponse;
import org.torvitia.clients.Cities.CityActivity;
import org.torvitia.clients.Codes.CodesActivity;
import org.torvitia.clients.Salons.SalonActivity;
import org.torvitia.clients.SalonsList.SalonListActivity;
import org.torvitia.clients.ui.component.authorization.PhoneAuthorizationActivity;

/** Picking a city and entering a salon code, and the APITask path they take to the server. */
public class CityAndCodesTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Mode 0 is Context.MODE_PRIVATE. The same file is read back from disk in the codes test.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences("MyPrefsFile", 0);
    }

    /** The texts of the latest dialog, once one is shown. */
    private static String dialog() throws Exception {
        // Both checks are needed, because getLatestDialog returns null until a dialog has been
        // made, and a dialog can exist before it is shown.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        // Every text in the dialog's view tree is joined by spaces, so a caller can find a message
        // with contains whatever view holds it.
        return String.join(" ", texts(d.getWindow().getDecorView()));
    }

    /** Types code into a fresh CodesActivity and presses Done. */
    private CodesActivity enter(String code) {
        // setup() takes the activity through create, start and resume, so the code field and the
        // button exist before they are used.
        CodesActivity codes = Robolectric.buildActivity(CodesActivity.class).setup().get();
        ((EditText) codes.findViewById(R.id.code)).setText(code);
        // The press may answer later, by a dialog or by a started activity, so callers wait for
        // either with dialog() or started().
        codes.findViewById(R.id.add_code).performClick();
        return codes;
    }

    /** The activity the app started next, once it asked for one. */
    private String started() throws Exception {
        // peek leaves the intent on the queue, so the check can repeat. The get below then removes
        // it, so the next call sees the following start.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void pickingSecondCitySavesItAndOpensSalonListWhoseBackReturns() throws Exception {
        CityActivity city = Robolectric.buildActivity(CityActivity.class).setup().get();
        NumberPickerView picker = city.findViewById(R.id.selectCity);
        // The picker stays hidden until the city list has loaded, so it is read only once it is
        // visible.
        waitUntil(() -> picker.getVisibility() == View.VISIBLE);
        // This is the first city in the list. Index 1 below picks the second one, which then
        // becomes the saved name.
        assertEquals("Казань", picker.getContentByCurrValue());
        assertEquals(View.GONE, city.findViewById(R.id.loadingIndicator).getVisibility());
        picker.setPickedIndex(1);
        // Done saves the picked name under selectedCityName and starts the salon list.
        city.findViewById(R.id.done).performClick();
        assertEquals("Санкт-Петербург", prefs().getString("selectedCityName", null));
        // Back from the salon list starts a new CityActivity, which must load and show its picker
        // again.
        next(SalonListActivity.class).onBackPressed();
        CityActivity back = next(CityActivity.class);
        waitUntil(() -> back.findViewById(R.id.selectCity).getVisibility() == View.VISIBLE);
    }

    @Test
    public void knownCodesRouteAsTheReplySaysAndJoinTheSavedCodes() throws Exception {
        // Code 101 leads to one salon, so its id and city are saved and SalonActivity starts.
        enter("101");
        assertEquals(SalonActivity.class.getName(), started());
        assertEquals(101, prefs().getInt("selectedSalonID", 0));
        assertEquals("Москва", prefs().getString("selectedCityName", null));
        // 555 opens the salon list and 777 opens the city picker, so the reply to each code
        // decides the next screen.
        enter("555");
        assertEquals(SalonListActivity.class.getName(), started());
        CodesActivity codes = enter("777");
        assertEquals(CityActivity.class.getName(), started());
        // The saved set holds 101, 102 and 201, not the typed 555 and 777, so the codes that join
        // it come from the replies.
        assertEquals(new HashSet<>(Arrays.asList("101", "102", "201")), prefs().getStringSet("enteredCodes", null));
        // Only the set changed since the first code: it must still reach the file.
        waitUntil(() -> new String(Files.readAllBytes(app.getSharedPreferencesPath("MyPrefsFile").toPath()), "UTF-8").contains(">201<"));
        // The authorization button on the codes screen opens the phone login.
        codes.findViewById(R.id.button_authorization).performClick();
        assertEquals(PhoneAuthorizationActivity.class.getName(), started());
    }

    @Test
    public void emptyOrUnknownCodeIsRefusedWithItsMessage() throws Exception {
        // A code made of a space, a dash and a space counts as empty, so the screen asks for a
        // code instead of sending one.
        CodesActivity codes = enter(" - ");
        assertTrue(dialog().contains(codes.getString(R.string.please_enter_salons_code)));
        // The dialog is dismissed so the next dialog() call cannot return this one.
        ShadowDialog.getLatestDialog().dismiss();
        // 999 is a code the server does not know, so its refusal message shows and no activity
        // starts.
        enter("999");
        assertTrue(dialog().contains(codes.getString(R.string.salon_with_entered_code_not_found)));
        // getNextStartedActivity returns null here, so neither refused code started a screen.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        // What the screen shows comes from APITask handing over the server's code and message.
        Object[] failed = new Object[2];
        APITask task = new APITask(codes);
        // Only processFailed matters here, since the unknown code must end in a failure.
        task.delegate = new AsyncResponse() {
            public void processFinish(JSONObject output) {
            }

            public void processFailed(Integer code, String message) {
                failed[0] = code;
                failed[1] = message;
            }
        };
        // execute takes only strings, so the resource id is passed as text. The last argument is
        // the same unknown code 999.
        task.execute(codes.getString(R.string.api_check_code), "" + R.string.api_check_code, "r1", "999");
        // The task runs in the background, so the test waits until the callback has stored a code.
        waitUntil(() -> failed[0] != null);
        // The server's error code and message reach processFailed as the server sent them.
        assertEquals(1404, failed[0]);
        assertEquals("Салон с таким кодом не найден", failed[1]);
    }

    @Test
    public void unreachableServerShowsReadableTextOnCityLoad() throws Exception {
        // The address is saved first so the finally block can point the app back at the test
        // server for later tests.
        String address = server.baseUrl();
        // Nothing is expected to answer at this loopback address, so loading the cities takes the
        // network error path.
        System.setProperty("org.torvitia.clients.server", "http://127.0.0.1:1/");
        try {
            CityActivity city = Robolectric.buildActivity(CityActivity.class).setup().get();
            // The user sees the no-internet message, not the raw exception.
            assertTrue(dialog().contains(city.getString(R.string.no_internet_message)));
        } finally {
            System.setProperty("org.torvitia.clients.server", address);
        }
    }
}
