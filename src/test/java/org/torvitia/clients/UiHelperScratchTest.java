package org.torvitia.clients;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.RemoteMessage;

import org.torvitia.clients.ui.component.authorization.PhoneAuthorizationActivity;
import org.torvitia.clients.ui.component.notification.detail.NotificationDetailActivity;
import org.torvitia.clients.ui.component.photoPagerActivity.PhotoPagerActivity;
import org.torvitia.clients.ui.component.records.description.RecordDescriptionActivity;
import org.torvitia.clients.utils.firebase.AppFirebaseMessagingService;

public class UiHelperScratchTest extends AppTest {

    @Test
    public void all() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("MyPrefsFile", 0).edit().putInt("selectedSalonID", 101).putStringSet("enteredCodes", new HashSet<>(Arrays.asList("555"))).commit();
        Activity a = Robolectric.buildActivity(PhoneAuthorizationActivity.class).setup().get();
        View decor = a.getWindow().getDecorView();
        System.out.println("AUTH initial: " + texts(decor));
        a.findViewById(R.id.button_send_sms_and_enter).performClick();
        waitUntil(() -> a.findViewById(R.id.progress_bar_authorization).getVisibility() != View.VISIBLE);
        System.out.println("AUTH empty phone: " + texts(decor));
        ((EditText) a.findViewById(R.id.edit_text_phone_auth)).setText("79990001122");
        a.findViewById(R.id.button_send_sms_and_enter).performClick();
        waitUntil(() -> a.findViewById(R.id.linear_layout_type_code).getVisibility() == View.VISIBLE);
        System.out.println("AUTH code block: " + texts(decor));
        ((EditText) a.findViewById(R.id.edit_text_sms_code)).setText("0000".equals(server.lastSmsCode("79990001122")) ? "1111" : "0000");
        a.findViewById(R.id.button_send_sms_and_enter).performClick();
        waitUntil(() -> a.findViewById(R.id.progress_bar_authorization).getVisibility() != View.VISIBLE);
        System.out.println("AUTH wrong code: " + texts(decor) + " token=" + PreferenceManager.getDefaultSharedPreferences(app).getString("org.torvitia.clients.USER_TAG", "<none>"));
        Thread.sleep(700);
        waitUntil(() -> true);
        ((EditText) a.findViewById(R.id.edit_text_sms_code)).setText(server.lastSmsCode("79990001122"));
        a.findViewById(R.id.button_send_sms_and_enter).performClick();
        waitUntil(() -> a.isFinishing());
        System.out.println("AUTH done: token=" + PreferenceManager.getDefaultSharedPreferences(app).getAll() + " my=" + app.getSharedPreferences("MyPrefsFile", 0).getAll());

        Intent ri = new Intent(app, RecordDescriptionActivity.class).putExtra("org.torvitia.clients.OPEN_RECORD", "1").putExtra("org.torvitia.clients.OPEN_RECORD_SALON", "101");
        Activity r = Robolectric.buildActivity(RecordDescriptionActivity.class, ri).setup().get();
        waitUntil(() -> texts(r.getWindow().getDecorView()).size() > 6);
        Thread.sleep(500);
        waitUntil(() -> true);
        System.out.println("RECORD: " + texts(r.getWindow().getDecorView()));

        Activity n = Robolectric.buildActivity(NotificationDetailActivity.class, NotificationDetailActivity.Companion.buildIntent(app, 25)).setup().get();
        waitUntil(() -> texts(n.getWindow().getDecorView()).size() > 2);
        Thread.sleep(500);
        waitUntil(() -> true);
        System.out.println("NOTICE: " + texts(n.getWindow().getDecorView()));

        AppFirebaseMessagingService s = Robolectric.buildService(AppFirebaseMessagingService.class).create().get();
        s.onNewToken("new-push-token");
        Thread.sleep(500);
        waitUntil(() -> true);
        Map<String, String> data = new HashMap<>();
        data.put("type", "notification"); data.put("id", "24"); data.put("title", "T"); data.put("message", "M");
        s.onMessageReceived(new RemoteMessage(data));
        Map<String, String> data2 = new HashMap<>();
        data2.put("type", "record"); data2.put("id", "1"); data2.put("salon", "101"); data2.put("title", "T2"); data2.put("message", "M2");
        s.onMessageReceived(new RemoteMessage(data2));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification no : shadowOf(nm).getAllNotifications()) {
            Intent i = shadowOf(no.contentIntent).getSavedIntent();
            System.out.println("PUSH: " + no.extras.getString(Notification.EXTRA_TITLE) + " -> " + i.getComponent().getClassName() + " " + i.getExtras());
        }
        Activity pr = Robolectric.buildActivity(RecordDescriptionActivity.class, new Intent(app, RecordDescriptionActivity.class)).setup().get();
        waitUntil(() -> texts(pr.getWindow().getDecorView()).size() > 6);
        Thread.sleep(500);
        waitUntil(() -> true);
        System.out.println("PUSH RECORD: " + texts(pr.getWindow().getDecorView()));

        Activity pp = Robolectric.buildActivity(PhotoPagerActivity.class, PhotoPagerActivity.Companion.buildIntent(app, Arrays.asList("a", "b", "c"), 2)).setup().get();
        waitUntil(() -> true);
        android.support.v4.view.ViewPager vp = pp.findViewById(R.id.photo_pager);
        System.out.println("PAGER: count=" + vp.getAdapter().getCount() + " current=" + vp.getCurrentItem());
    }
}
