/*
 * Covers phone login, from the salon menu through to the SMS code, and the handling of push
 * messages by AppFirebaseMessagingService, against the test server. log() replaces System.out with
 * a stream that copies every write into a buffer and onto the saved console. logLine() then finds
 * the request line the server printed for an API method, and restoreConsole puts the console back
 * after each test. start() reaches the salon screen through MainActivity, and authFromMyRecords()
 * reaches the login screen that My records opens when no token is saved. push() delivers a message
 * to the service and returns the intent of the notification it posts.
 */
package org.torvitia.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.torvitia.clients.Salons.SalonActivity;
import org.torvitia.clients.ui.component.authorization.PhoneAuthorizationActivity;
import org.torvitia.clients.ui.component.authorization.PhoneAuthorizationFragment;
import org.torvitia.clients.ui.component.notification.detail.NotificationDetailActivity;
import org.torvitia.clients.ui.component.notification.list.NotificationListActivity;
import org.torvitia.clients.ui.component.records.description.RecordDescriptionActivity;
import org.torvitia.clients.ui.component.records.list.RecordsListActivity;
import org.torvitia.clients.utils.firebase.AppFirebaseMessagingService;

/** Logging in by phone and SMS code, and push messages (the messaging service). */
public class LoginAndPushTest extends AppTest {
    static final String PHONE = "79990001122";
    /**
     * This is the real console, taken when the class loads and before any test swaps System.out.
     */
    static final PrintStream CONSOLE = System.out;
    /** The API replacement's log (it prints every request it serves), from the first log() call of a test. */
    final ByteArrayOutputStream log = new ByteArrayOutputStream();

    /**
     * Runs after every test, whether or not that test called log().
     */
    @After
    public void restoreConsole() {
        System.setOut(CONSOLE);
    }

    @Test
    public void loginFromMyRecordsSavesTokenAndMyRecordsThenLoad() throws Exception {
        // Capture starts before login, so the request that registers the push token is in the log.
        log();
        Activity salon = start();
        Activity auth = authFromMyRecords(salon);
        requestCode(auth);
        // As on a device, the instance id has come before the user types the code.
        PhoneAuthorizationFragment fragment = (PhoneAuthorizationFragment) ((FragmentActivity) auth).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        waitUntil(() -> fragment.getViewModel().getDeviceID() != null);
        // The code the server made for PHONE is read from the test server instead of from an SMS.
        enter(auth, R.id.edit_text_sms_code, server.lastSmsCode(PHONE));
        // A correct code closes the login screen, and the token is saved by then.
        waitUntil(auth::isFinishing);
        String token = token();
        // The device is registered for pushes under the new token.
        String setToken = logLine("auth_client_set_token");
        // The request carries both the new client token and the instance id that
        // FirebaseInstanceId reports in this run.
        assertTrue(setToken.contains("token=" + token) && setToken.contains("firebase_token=" + FirebaseInstanceId.getInstance().getId()));
        // With a token saved, My records stays open this time and loads the client's records.
        openMyRecords(salon);
        Activity records = next(RecordsListActivity.class);
        waitUntil(() -> texts(records.getWindow().getDecorView()).contains("Массаж спины"));
    }

    @Test
    public void emptyFieldsAndWrongCodeShowTheirMessagesAndSaveNothing() throws Exception {
        Activity auth = authFromMyRecords(start());
        // With an empty phone, the screen shows the prompt for a number and no code is requested.
        enter(auth, R.id.edit_text_phone_auth, "");
        waitUntil(() -> shows(auth, auth.getString(R.string.enter_your_phone_number)));
        requestCode(auth);
        // An empty SMS code gives the empty-fields message.
        enter(auth, R.id.edit_text_sms_code, "");
        waitUntil(() -> shows(auth, auth.getString(R.string.fields_are_empty_error)));
        // Picks a code that differs from the real one: 0000 unless the real code is 0000,
        // otherwise 1111.
        String wrong = server.lastSmsCode(PHONE).equals("0000") ? "1111" : "0000";
        // The expected message is the server's own answer to the same wrong code, so its text is
        // not written into the test.
        String message = post("auth_client", "phone=" + PHONE + "&sms_code=" + wrong).getString("message");
        enter(auth, R.id.edit_text_sms_code, wrong);
        waitUntil(() -> shows(auth, message));
        // None of the failed steps saved a token.
        assertNull(token());
    }

    @Test
    public void unreachableServerShowsTheDefaultText() throws Exception {
        // Nothing answers at this address, so the phone request fails when it connects.
        System.setProperty("org.torvitia.clients.server", "http://127.0.0.1:1/");
        try {
            Activity auth = Robolectric.buildActivity(PhoneAuthorizationActivity.class).setup().get();
            enter(auth, R.id.edit_text_phone_auth, PHONE);
            // A failed connection shows the generic "try again" text.
            waitUntil(() -> shows(auth, auth.getString(R.string.an_error_occurred_try_again)));
        } finally {
            // The address is restored in finally so a failing assertion cannot leave later tests
            // pointing at the dead address.
            System.setProperty("org.torvitia.clients.server", server.baseUrl());
        }
    }

    @Test
    public void pushesOpenTheNotificationAndTheRecord() throws Exception {
        // A saved token and salon 101 are needed for the detail and record screens to load.
        login(PHONE, 101);
        Map<String, String> data = new HashMap<>();
        data.put("type", "notification");
        data.put("id", "25");
        data.put("title", "Новое уведомление");
        data.put("message", "Скидки недели");
        // The activity is built from the intent the notification carries, as a tap on the
        // notification would start it.
        Activity detail = Robolectric.buildActivity(NotificationDetailActivity.class, push(data)).setup().get();
        // The screen shows notification 25 as the server has it; the push's own title is not what
        // is checked.
        waitUntil(() -> texts(detail.getWindow().getDecorView()).contains("Новость салона №25"));
        // When the detail was opened from a push, back leads to the notification list.
        detail.onBackPressed();
        next(NotificationListActivity.class);

        // The same map is reused: type and id change and salon is added, while title and message
        // stay from the first push.
        data.put("type", "record");
        data.put("id", "1");
        data.put("salon", "101");
        Activity record = Robolectric.buildActivity(RecordDescriptionActivity.class, push(data)).setup().get();
        waitUntil(() -> texts(record.getWindow().getDecorView()).contains("Женская стрижка"));
    }

    @Test
    public void newPushTokenReachesTheServerWithTheClientsToken() throws Exception {
        String token = login(PHONE, 101);
        // Capture starts after login, so only requests from this point on, including the one
        // onNewToken causes, are in the log.
        log();
        Robolectric.setupService(AppFirebaseMessagingService.class).onNewToken("push-token-1");
        // The request runs in the background, so the test waits for its line before reading it.
        waitUntil(() -> log.toString("UTF-8").contains("auth_client_set_token"));
        String setToken = logLine("auth_client_set_token");
        assertTrue(setToken.contains("token=" + token) && setToken.contains("firebase_token=push-token-1"));
    }

    /** What a tap on the app's icon does: the salon home screen. */
    private static Activity start() throws Exception {
        // A launcher intent naming the app's package and MainActivity, as the home screen would
        // send it.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName("org.torvitia.clients", MainActivity.class.getName());
        Activity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // MainActivity finishes after starting the salon screen, which next() then takes.
        waitUntil(main::isFinishing);
        Activity salon = next(SalonActivity.class);
        // The test waits until the salon screen has its navigation drawer, which openMyRecords
        // uses.
        waitUntil(() -> salon.findViewById(R.id.nav_view) != null);
        return salon;
    }

    private static void openMyRecords(Activity salon) {
        ((NavigationView) salon.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_my_records, 0);
    }

    /** My records from the salon's menu: with no token saved it closes and asks for a login. */
    private static Activity authFromMyRecords(Activity salon) {
        openMyRecords(salon);
        // With no token saved, the records list closes at once and starts the login screen.
        assertTrue(next(RecordsListActivity.class).isFinishing());
        return next(PhoneAuthorizationActivity.class);
    }

    private static void requestCode(Activity auth) throws Exception {
        enter(auth, R.id.edit_text_phone_auth, PHONE);
        // The SMS code block becomes visible once the phone number has been sent.
        waitUntil(() -> auth.findViewById(R.id.linear_layout_type_code).getVisibility() == View.VISIBLE);
    }

    private static void enter(Activity auth, int field, String text) {
        ((EditText) auth.findViewById(field)).setText(text);
        // The same button sends the phone number and, once the code block shows, the SMS code.
        auth.findViewById(R.id.button_send_sms_and_enter).performClick();
    }

    private static boolean shows(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    private static String token() {
        // The client token is kept in the default preferences under this key, not in MyPrefsFile.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("org.torvitia.clients.USER_TAG", null);
    }

    /** Delivers a push message as the platform would and gives back the intent of the one device notification it posts. */
    private static Intent push(Map<String, String> data) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first leaves only the notification this message posts, which the size check
        // below relies on.
        manager.cancelAll();
        Robolectric.setupService(AppFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one device notification must be posted per message.
        assertEquals(1, posted.size());
        // The PendingIntent's saved intent is what a tap on the notification would start.
        return shadowOf(posted.get(0).contentIntent).getSavedIntent();
    }

    private void log() {
        // Autoflush is on, so each println reaches both the buffer and the console at once.
        System.setOut(new PrintStream(log, true) {
            @Override
            public void write(byte[] b, int off, int len) {
                // Each write goes into the buffer first, then to the saved console so the output
                // still shows.
                super.write(b, off, len);
                CONSOLE.write(b, off, len);
            }
        });
    }

    private String logLine(String method) throws Exception {
        // The buffer is split into lines and the first match is returned. The space after the
        // method name keeps "auth_client" from matching the line for "auth_client_set_token".
        for (String line : log.toString("UTF-8").split("\n"))
            if (line.contains("/api/" + method + " ")) return line;
        // The test fails when the server printed no such request.
        throw new AssertionError(method + " not served");
    }
}
