/*
 * Checks the notification list and the detail screen of one notification against the test server,
 * for a client logged in with salon 101. list() logs in a given phone and builds the list
 * activity. detail() builds the detail screen from an intent and waits until it shows either the
 * notification's text or the retry button, so the success and error tests can share it. The tests
 * read screens through the texts of their view trees and cover paging, recreation, the photo pager
 * with its dots, the back path from a push, and the error cases.
 */
package org.torvitia.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import com.rd.PageIndicatorView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import org.torvitia.clients.ui.component.authorization.PhoneAuthorizationActivity;
import org.torvitia.clients.ui.component.notification.detail.NotificationDetailActivity;
import org.torvitia.clients.ui.component.notification.list.NotificationListActivity;
import org.torvitia.clients.ui.component.photoPagerActivity.PhotoPagerActivity;

/** The notification list and one notification with its photos. */
public class NotificationsTest extends AppTest {

    private static NotificationListActivity list(String phone) throws Exception {
        // Each phone is a separate client: 79990001122 has 25 notifications and 79990003344 has
        // none.
        login(phone, 101);
        return Robolectric.buildActivity(NotificationListActivity.class).setup().get();
    }

    private static NotificationDetailActivity detail(Intent intent) throws Exception {
        NotificationDetailActivity activity = Robolectric.buildActivity(NotificationDetailActivity.class, intent).setup().get();
        // Either outcome ends the wait: text in informationTV or a visible retry button.
        waitUntil(() -> texts(activity.findViewById(R.id.informationTV)).size() > 0 || activity.findViewById(R.id.btnRetry).isShown());
        return activity;
    }

    @Test
    public void listShowsNotificationsWithDatesPageByPage() throws Exception {
        NotificationListActivity activity = list("79990001122");
        RecyclerView recycler = activity.findViewById(R.id.recycler_view_records);
        waitUntil(() -> recycler.getChildCount() > 1);
        // The first page holds 20 notifications.
        assertEquals(20, recycler.getAdapter().getItemCount());
        List<String> first = texts(recycler.getChildAt(0));
        // Notification 25 is dated today, so its date is the today template filled with the time.
        assertEquals(activity.getString(R.string.time_format_tempalte_today_at, "18:15"), first.get(0));
        assertEquals("Новость салона №25", first.get(1));
        assertTrue(first.get(2).startsWith("Текст уведомления №25"));
        assertEquals(View.VISIBLE, recycler.getChildAt(0).findViewById(R.id.notificationImage).getVisibility());

        // Scrolled to the end, the next page comes, then no more: every notification once, in order, with its date.
        List<List<String>> rows = new ArrayList<>();
        // There are at most ten rounds. Each round scrolls to the end to ask for the next page,
        // then reads the rows not read yet.
        for (int i = 0; rows.size() < 25 && i < 10; i++) {
            recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
            // The page loads in the background, and the pause gives it time before the rows are
            // read.
            Thread.sleep(200);
            waitUntil(() -> true);
            // p starts at the number of rows already read, so each row is added once, even across
            // rounds.
            for (int p = rows.size(); p < recycler.getAdapter().getItemCount(); p++) {
                // A row is bound only once it is scrolled to, so each position is scrolled to
                // before its holder is looked up.
                recycler.scrollToPosition(p);
                waitUntil(() -> true);
                RecyclerView.ViewHolder row = recycler.findViewHolderForAdapterPosition(p);
                // The holder may still be null. Only rows with a view type of zero or more are
                // taken as notifications.
                if (row != null && row.getItemViewType() >= 0) rows.add(texts(row.itemView));
            }
        }
        // All 25 notifications came in, in two pages of 20 and 5.
        assertEquals(25, rows.size());
        // After one more pause the count is still 25, so no third page was added.
        Thread.sleep(500);
        waitUntil(() -> true);
        assertEquals(25, recycler.getAdapter().getItemCount());
        // Rows run newest first: row i holds notification 25 - i, so row 0 is №25 and row 24 is
        // №1.
        for (int i = 0; i < 25; i++) assertEquals("Новость салона №" + (25 - i), rows.get(i).get(1));
        // Row 2, which is notification 23, is dated yesterday.
        assertEquals(activity.getString(R.string.time_format_tempalte_yesterday_at, "18:15"), rows.get(2).get(0));
        // The oldest row shows a two-digit day followed by " в 18:15" instead of a today or
        // yesterday label.
        assertTrue(rows.get(24).get(0).endsWith(" в 18:15") && rows.get(24).get(0).matches("\\d\\d .*"));
    }

    @Test
    public void listMadeAgainAfterRotationBindsRowsForTheNewActivity() throws Exception {
        login("79990001122", 101);
        ActivityController<NotificationListActivity> c = Robolectric.buildActivity(NotificationListActivity.class).setup();
        // Rows are bound before the recreate, so the old activity has really filled the list.
        waitUntil(() -> ((RecyclerView) c.get().findViewById(R.id.recycler_view_records)).getChildCount() > 1);
        // recreate destroys the activity and builds a new one, as a rotation does.
        c.recreate();
        RecyclerView recycler = c.get().findViewById(R.id.recycler_view_records);
        waitUntil(() -> recycler.getChildCount() > 1);
        // Rows must be bound with the new activity as their context, not the destroyed one.
        assertSame(c.get(), recycler.getChildAt(0).getContext());
    }

    @Test
    public void notificationWithPhotosOpensWithPagerAndDotsAndPhotoOpensViewer() throws Exception {
        NotificationListActivity activity = list("79990001122");
        RecyclerView recycler = activity.findViewById(R.id.recycler_view_records);
        waitUntil(() -> recycler.getChildCount() > 1);
        // The first row is notification 25, which has photos.
        recycler.getChildAt(0).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotificationDetailActivity.class.getName(), open.getComponent().getClassName());
        NotificationDetailActivity detail = detail(open);

        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.contains(detail.getString(R.string.time_with_day_template, detail.getString(R.string.today), "18:15")));
        assertTrue(shown.contains("Новость салона №25"));
        ViewPager pager = detail.findViewById(R.id.imageViewPager);
        PageIndicatorView dots = detail.findViewById(R.id.indicator);
        assertTrue(pager.isShown());
        // There are two photos, and the pager and the dots agree on that count.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, dots.getCount());
        pager.setCurrentItem(1);
        // Moving the pager to page 1 moves the selected dot with it.
        assertEquals(1, dots.getSelection());

        // The photo loads in the background, so the click is made only once its drawable is set.
        waitUntil(() -> pager.findViewById(R.id.imageIV) != null && ((ImageView) pager.findViewById(R.id.imageIV)).getDrawable() != null);
        pager.findViewById(R.id.imageIV).performClick();
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhotoPagerActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets both photos in the IMAGES extra.
        assertEquals(2, viewer.getStringArrayExtra(PhotoPagerActivity.Companion.getIMAGES()).length);
    }

    @Test
    public void notificationWithoutPhotosShowsNoPagerAndBackFromPushOpensList() throws Exception {
        login("79990001122", 101);
        // The extra holds the string "true", and it makes back from this screen open the list.
        Intent push = NotificationDetailActivity.Companion.buildIntent(RuntimeEnvironment.getApplication(), 23)
                .putExtra("org.torvitia.clients.NEEDS_BACK_TAG", "true");
        NotificationDetailActivity detail = detail(push);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("Новость салона №23"));
        // Notification 23 has no photos, so the pager is not shown.
        assertTrue(!detail.findViewById(R.id.imageViewPager).isShown());

        detail.onBackPressed();
        // Back finishes the detail and starts the list.
        assertTrue(detail.isFinishing());
        next(NotificationListActivity.class);
    }

    @Test
    public void errors() throws Exception {
        // An unknown notification: the server's message and the retry block.
        login("79990001122", 101);
        // 999 is an id the server has no notification for.
        NotificationDetailActivity detail = detail(NotificationDetailActivity.Companion.buildIntent(RuntimeEnvironment.getApplication(), 999));
        assertTrue(detail.findViewById(R.id.btnRetry).isShown());
        assertTrue(texts(detail.getWindow().getDecorView()).contains("Уведомление не найдено"));

        // No salon: nothing is asked, so neither the notification nor an error shows.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0).edit().remove("selectedSalonID").commit();
        // With no selected salon, the screen sends no request.
        NotificationDetailActivity noSalon = Robolectric.buildActivity(NotificationDetailActivity.class, NotificationDetailActivity.Companion.buildIntent(RuntimeEnvironment.getApplication(), 25)).setup().get();
        // The pause gives any sent request time to come back, and the check below shows that
        // neither text nor retry appeared.
        Thread.sleep(500);
        waitUntil(() -> true);
        assertTrue(texts(noSalon.findViewById(R.id.informationTV)).isEmpty() && !noSalon.findViewById(R.id.btnRetry).isShown());

        // An empty first page shows the empty text.
        NotificationListActivity empty = list("79990003344");
        // This client has no notifications, so the empty text shows instead of rows.
        waitUntil(() -> empty.findViewById(R.id.text_view_no_items).isShown());
        assertEquals(empty.getString(R.string.no_appointmentes), texts(empty.findViewById(R.id.text_view_no_items)).get(0));

        // No token: login, and the list closes.
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().remove("org.torvitia.clients.USER_TAG").commit();
        // Without a token, the list finishes at once and opens the login screen.
        NotificationListActivity noToken = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        assertTrue(noToken.isFinishing());
        next(PhoneAuthorizationActivity.class);
    }
}
