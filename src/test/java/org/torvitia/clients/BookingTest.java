/*
 * Drives the booking wizard as a user would, against the local server that AppTest starts once for
 * the class. open() goes from the launcher through the salon page into RecordCreateActivity; the
 * other helpers click list rows, send touch events to RecyclerViews and read dialogs. Expected
 * days and times are asked of the server with post() at the moment of checking, so they stay right
 * after records made earlier in the class take times away. Every helper reads the activity that
 * open() stores, so each test calls open() first.
 */
package org.torvitia.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import com.applidium.headerlistview.HeaderListView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import org.torvitia.clients.RecordsCreate.RecordCreateActivity;
import org.torvitia.clients.RecordsCreate.RecordCreateViewModel;
import org.torvitia.clients.Salons.SalonActivity;
import org.torvitia.clients.data.entitiesanderrors.MakeRecordResult;

/** Booking online through the four pages of RecordCreateActivity against the API replacement. */
public class BookingTest extends AppTest {
    /**
     * Must equal the ten digits typed in done() with a leading 7, because the server's last SMS
     * code is looked up by this form.
     */
    private static final String PHONE = "79990003344";
    /**
     * The form for the two services that chooseHaircutAndColouring picks. It ends in eid= so that
     * days() and times() can append an employee id, and its services and duration must match what
     * the wizard sends, or the expected schedule differs from the shown one.
     */
    private static final String HAIRCUT_AND_COLOURING = "salon_id=101&duration=180&services=5,6&eid=";
    private RecordCreateActivity a;

    private void open() throws Exception {
        open(null);
    }

    /** Starts the app and opens the wizard with the salon page's book button; query, if any, is typed in the search before the services come. */
    private void open(String query) throws Exception {
        // A launcher intent, as the home screen sends it, so MainActivity takes its normal start
        // path and then hands over to the salon page.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName("org.torvitia.clients", MainActivity.class.getName());
        Activity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // MainActivity finishing marks that it has asked for the next activity, which next() then
        // takes from the started-activity queue.
        waitUntil(main::isFinishing);
        SalonActivity salon = next(SalonActivity.class);
        waitUntil(() -> salon.findViewById(R.id.fab_2_wrapper) != null);
        salon.findViewById(R.id.fab_2_wrapper).performClick();
        // The server answers after the first frame has laid out the pages, as on a device.
        synchronized (server) {
            // The activity is created, one frame passes and the query is typed while the lock on
            // server is held, so all of this comes before the services arrive.
            a = next(RecordCreateActivity.class);
            frames();
            if (query != null) search().setQuery(query, false);
        }
        until(() -> a.findViewById(R.id.loadingIndicatorFragment1).getVisibility() == View.GONE);
    }

    private static void frames() {
        // idleFor moves the looper clock on by 50 ms and runs the work due in that time, such as
        // delayed posts and layout frames, which idle() alone does not reach.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** waitUntil, letting frames pass so that views are laid out. */
    private static void until(Callable<Boolean> done) throws Exception {
        waitUntil(() -> {
            frames();
            return done.call();
        });
    }

    private SearchView search() {
        return (SearchView) ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_item_search).getActionView();
    }

    private ListView services() {
        frames();
        // getChildAt counts the rows now on screen, so a child index equals the adapter position
        // only while the list is not scrolled.
        return ((HeaderListView) a.findViewById(R.id.services_list)).getListView();
    }

    private void tapRow(int position) {
        ListView list = services();
        list.performItemClick(list.getChildAt(position), position, position);
    }

    private void tap(int recycler, int position) {
        frames();
        RecyclerView rv = a.findViewById(recycler);
        // findViewByPosition gives null for a position that is not laid out, so only items already
        // on screen can be tapped.
        View child = rv.getLayoutManager().findViewByPosition(position);
        long t = SystemClock.uptimeMillis();
        // A down and an up at one point, a pixel inside the child's corner, pass through the
        // RecyclerView's own touch dispatch, so listeners on the list see a tap as from a finger.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, child.getX() + 1, child.getY() + 1, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, child.getX() + 1, child.getY() + 1, 0));
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private int page() {
        return ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
    }

    /** The message of the dialog on screen, or null. */
    private static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? ((TextView) d.findViewById(android.R.id.message)).getText().toString() : null;
    }

    /** As AppTest.ok(), letting a frame pass so that the pages are laid out again. */
    public static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frames();
    }

    /** Haircut and colouring from the first department, then Next to the employees. */
    private void chooseHaircutAndColouring() throws Exception {
        // Child 0 is the first department's header; clicking it puts that department's two
        // services at rows 1 and 2, which are then ticked.
        services().getChildAt(0).performClick();
        tapRow(1);
        tapRow(2);
        click(R.id.next);
        until(() -> a.findViewById(R.id.loadingIndicatorFragment2).getVisibility() == View.GONE);
    }

    private void untilTimes() throws Exception {
        until(() -> page() == 2 && a.findViewById(R.id.rve4).getVisibility() == View.VISIBLE);
    }

    private void done(String name, String phone) {
        ((EditText) a.findViewById(R.id.name)).setText(name);
        ((EditText) a.findViewById(R.id.phone)).setText(phone);
        click(R.id.done);
    }

    private MakeRecordResult result() {
        // ViewModelProviders.of gives back the instance the activity itself holds, so the answer
        // to the record request is read without going through views.
        return ViewModelProviders.of(a).get(RecordCreateViewModel.class).getOnMakeAppointmentResult().getValue();
    }

    private void untilRecordCreated() throws Exception {
        until(() -> result() != null);
    }

    /** The days the replacement offers employee eid (0: any) for the haircut and colouring. */
    private static JSONArray days(int eid) throws Exception {
        // The same request the app makes, sent at the moment of checking; eid 0 asks for any
        // employee.
        return post("salon_employee_schedule", HAIRCUT_AND_COLOURING + eid).getJSONArray("result");
    }

    private static List<String> times(int eid, String date) throws Exception {
        JSONArray times = post("salon_employee_schedule_time", HAIRCUT_AND_COLOURING + eid + "&date=" + date).getJSONArray("result");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < times.length(); i++) out.add(times.getString(i));
        return out;
    }

    @Test
    public void booksTwoServicesWithOneEmployeeAtTheFirstFreeTime() throws Exception {
        open();
        search().setQuery("массаж", false);
        assertEquals(Arrays.asList("Массажный кабинет"), texts(services()));
        search().setQuery("", false);
        // The solarium has no services yet: its header is shown all the same.
        assertEquals(Arrays.asList("Парикмахерский зал", "Ногтевой сервис", "Массажный кабинет", "Солярий"), texts(services()));
        // Two back massages, counted on the row's counter.
        services().getChildAt(2).performClick();
        tapRow(3);
        services().getChildAt(3).findViewById(R.id.plus_bt).performClick();
        // Two units of one service at 1000 each: the summary counts 2 services and a total of
        // 2000.
        assertEquals("Вы выбрали 2 услуги на сумму 2000 руб.", text(R.id.selected_services));
        // A service of another department empties the basket: a haircut for long hair and a colouring.
        services().getChildAt(0).performClick();
        tapRow(1);
        // In the haircut row the view with id 2 is clicked before the colouring row is ticked, and
        // the total below depends on that choice: 5500 for the two chosen services, with the
        // massages gone.
        services().getChildAt(1).findViewById(2).performClick();
        tapRow(2);
        assertEquals("Вы выбрали 2 услуги на сумму 5500 руб.", text(R.id.selected_services));
        click(R.id.next);
        until(() -> a.findViewById(R.id.loadingIndicatorFragment2).getVisibility() == View.GONE);
        assertTrue(texts(a.findViewById(R.id.employees_list)).containsAll(Arrays.asList("Любой сотрудник", "Анна Смирнова")));
        // The employee at position 1 must have id 1, since the expected day and time below are
        // asked for with eid 1.
        tap(R.id.employees_list, 1);
        untilTimes();
        String date = days(1).getString(0);
        String time = times(1, date).get(0);
        // The day strip starts on the first offered day, so that day's first time must head the
        // times list.
        assertEquals(time, texts(a.findViewById(R.id.rve4)).get(0));
        click(R.id.next);
        assertEquals(3, page());
        assertTrue(text(R.id.selected_record).startsWith(a.getString(R.string.confirm_date_and_time_and_master, date, time, "Анна Смирнова")));
        done("Иван Новиков", "9990003344");
        assertEquals("+7 (999) 000-33-44", text(R.id.phone));
        untilRecordCreated();
        // Back to the times and Next again: the record is sent again with its record_id and replaces the pending one.
        int first = result().getRecordId();
        a.onBackPressed();
        click(R.id.next);
        // Record ids are compared rather than tested for null, because result() keeps the first
        // answer until the answer for the resent record replaces it.
        until(() -> result().getRecordId() != first);
        assertEquals("Подтвердить", text(R.id.done));
        ((EditText) a.findViewById(R.id.code)).setText(server.lastSmsCode(PHONE));
        click(R.id.done);
        until(() -> "Вы успешно записаны".equals(dialog()));
        ok();
        assertTrue(a.isFinishing());
        next(SalonActivity.class);
        // The replacement holds the planned record, and its time is offered no more.
        JSONArray items = post("get_client_records", "code=101&token=" + login(PHONE, 101)).getJSONObject("result").getJSONArray("items");
        List<List<String>> held = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject r = items.getJSONObject(i);
            held.add(Arrays.asList(r.getString("date"), r.getString("time_start"), r.getString("employee"), r.getString("status"), r.getString("services")));
        }
        // Exactly one planned record with these values, so the resend did not leave two; the
        // services are compared as the JSON text the server returns.
        assertEquals(1, Collections.frequency(held, Arrays.asList(date, time, "Анна Смирнова", "planned", "[\"Женская стрижка\",\"Окрашивание\"]")));
        assertFalse(times(1, date).contains(time));
    }

    @Test
    public void searchTypedBeforeTheServicesComeLetsThemShow() throws Exception {
        open("стрижка");
        // A query typed before loading must not leave the list empty; only the number of shown
        // texts is checked here.
        assertEquals(4, texts(services()).size());
        search().setQuery("массаж", false);
        assertEquals(Arrays.asList("Массажный кабинет"), texts(services()));
    }

    @Test
    public void nextWithoutAServiceStaysOnTheServices() throws Exception {
        open();
        click(R.id.next);
        assertEquals("Выберите хотя бы одну услугу, чтобы продолжить", dialog());
        assertEquals(0, page());
        assertEquals(View.VISIBLE, a.findViewById(R.id.employees_list).getVisibility());
    }

    @Test
    public void aDateTileChoosesTheDay() throws Exception {
        open();
        chooseHaircutAndColouring();
        click(R.id.next);
        untilTimes();
        // A holder that showed the calendar tile, bound to a date, shows the date.
        RecyclerView strip = a.findViewById(R.id.rve3);
        RecyclerView.ViewHolder holder = strip.getAdapter().createViewHolder(strip, 0);
        // Position 4 is the calendar tile; binding one holder to it and then to day 0 does what
        // recycling does, and the rebound holder must then match the real first child and hide the
        // icon.
        strip.getAdapter().bindViewHolder(holder, 4);
        strip.getAdapter().bindViewHolder(holder, 0);
        assertEquals(texts(strip.getChildAt(0)), texts(holder.itemView));
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.item_icon).getVisibility());
        String second = days(0).getString(1);
        tap(R.id.rve3, 1);
        // Tapping the second day loads its times, which must equal the server's times for any
        // employee on that day.
        until(() -> texts(a.findViewById(R.id.rve4)).equals(times(0, second)));
        click(R.id.next);
        assertTrue(text(R.id.selected_record).contains(second));
        click(R.id.prev);
        tap(R.id.rve3, 4);
        frames();
        // The picker is a platform fragment, so it is found through getFragmentManager, not the
        // support one, under the tag it is shown with.
        DatePickerDialog picker = (DatePickerDialog) a.getFragmentManager().findFragmentByTag("Datepickerdialog");
        JSONArray days = days(0);
        assertEquals(days.length(), picker.getSelectableDays().length);
        String[] d = days.getString(5).split("\\.");
        // Days are strings of day, month and year joined by dots; the picker takes year,
        // zero-based month and day, so 1 is taken off the month part.
        picker.onDayOfMonthSelected(Integer.parseInt(d[2]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[0]));
        picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        untilTimes();
        click(R.id.next);
        assertTrue(text(R.id.selected_record).contains(days.getString(5)));
    }

    @Test
    public void contactsAndCodeAreCheckedAndAWrongCodeShowsTheServersMessage() throws Exception {
        open();
        chooseHaircutAndColouring();
        click(R.id.next);
        untilTimes();
        click(R.id.next);
        // An empty name and a phone one digit short are each refused with the same message.
        for (String[] contact : new String[][]{{"", "9990003344"}, {"Иван", "999000334"}}) {
            done(contact[0], contact[1]);
            assertEquals("Пожалуйста, введите имя и номер телефона", dialog());
            ok();
        }
        assertEquals(View.GONE, a.findViewById(R.id.after_record_created).getVisibility());
        done("Иван", "9990003344");
        untilRecordCreated();
        EditText code = a.findViewById(R.id.code);
        code.setText("123");
        click(R.id.done);
        assertEquals("Пожалуйста, введите 4-значный код подтверждения!", dialog());
        ok();
        // Any four digits other than the code sent make a wrong code; choosing between two values
        // makes sure of that.
        code.setText(server.lastSmsCode(PHONE).equals("0000") ? "1111" : "0000");
        click(R.id.done);
        until(() -> "Неверный код подтверждения".equals(dialog()));
        // Done is disabled while the server's message is up and enabled again after OK.
        assertFalse(a.findViewById(R.id.done).isEnabled());
        ok();
        assertTrue(a.findViewById(R.id.done).isEnabled());
    }

    @Test
    public void aTimeTakenMeanwhileGoesBackToTheReloadedSchedule() throws Exception {
        open();
        chooseHaircutAndColouring();
        click(R.id.next);
        untilTimes();
        List<String> times = texts(a.findViewById(R.id.rve4));
        // The last offered time is chosen, so the record made directly with the server below takes
        // exactly that slot.
        String time = times.get(times.size() - 1);
        tap(R.id.rve4, times.size() - 1);
        click(R.id.next);
        String date = days(0).getString(0);
        assertTrue(text(R.id.selected_record).startsWith(a.getString(R.string.confirm_date_and_time_and_master, date, time, "Любой сотрудник")));
        // Someone else takes that time before Done.
        post("salon/101/record", "eid=1&date=" + date + "&time=" + time + "&phone=79990001122&services=5;1,6;3");
        done("Иван", "9990003344");
        until(() -> dialog() != null && dialog().startsWith("К сожалению, в процессе записи выбранное вами время стало недоступным"));
        ok();
        List<String> offered = times(0, days(0).getString(0));
        // After OK the wizard is back on the times page, and the reloaded schedule there must
        // equal what the server offers now.
        until(() -> page() == 2 && a.findViewById(R.id.rve4).getVisibility() == View.VISIBLE && texts(a.findViewById(R.id.rve4)).equals(offered));
        // Next sends the record again, at the first time now offered, and its code confirms it.
        click(R.id.next);
        untilRecordCreated();
        ((EditText) a.findViewById(R.id.code)).setText(server.lastSmsCode(PHONE));
        click(R.id.done);
        until(() -> "Вы успешно записаны".equals(dialog()));
    }
}
