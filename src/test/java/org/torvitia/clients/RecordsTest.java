/*
 * Tests the client's records: the paged list, one record's screen, cancelling, and repeating or
 * moving a record through RecordRepeatOrEditActivity, against a test server started anew before
 * each test. The helpers chain together: records() logs in and waits for the first page, and row()
 * binds any position into a new view holder so a row can be read or clicked without scrolling.
 * open() clicks a row and waits for the record, and shown() waits until the repeat-or-edit screen
 * has its dates and times. click() idles the main looper after each press, so the dialog or view
 * change it causes is in place before the next check. Date headers are built with day(), so the
 * expected texts move with today's date.
 */
package org.torvitia.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.PrintStream;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import apiserver.ApiServer;

import org.torvitia.clients.ui.base.listadapters.DateHeaderItem;
import org.torvitia.clients.ui.component.authorization.PhoneAuthorizationActivity;
import org.torvitia.clients.ui.component.records.description.RecordDescriptionActivity;
import org.torvitia.clients.ui.component.records.list.RecordsListActivity;
import org.torvitia.clients.ui.component.records.repeatoredit.RecordRepeatOrEditActivity;

/**
 * My records, one record, cancelling, repeating and moving it. Client 79990001122 has 13
 * records in salon 101; newest first, page 1 shows at rows 1, 3, 5, 7, 9 (a date header above each): a planned
 * massage in 5 days, a cancelled record in 3 days, a planned manicure in 2 days, a planned haircut tomorrow and a
 * completed haircut 3 days ago.
 */
public class RecordsTest extends AppTest {
    static final String PHONE = "79990001122";

    /** Each test changes records, so each starts from the seed's records. */
    @Before
    public void freshServer() throws Exception {
        // The shared server is stopped and a new one started, so records changed by an earlier
        // test are back to the seed.
        server.stop();
        server = ApiServer.start(0);
        // The app reads its server address from this property, so the property must follow the new
        // server.
        System.setProperty("org.torvitia.clients.server", server.baseUrl());
    }

    static String day(LocalDate date) {
        // Uses the JVM's default locale with a two-digit day and full month and weekday names, the
        // form the list's date headers are compared with.
        return DateTimeFormatter.ofPattern("dd MMMM yyyy, EEEE").format(date);
    }

    static String day(int fromToday) {
        // Negative values give past days, so day(-3) is three days ago.
        return day(LocalDate.now().plusDays(fromToday));
    }

    /** The row at position as the list binds it. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A new holder is bound at the position on each call, so a row off screen is read as the
        // list would bind it. It is not the view the list itself shows.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Each row's texts are joined by spaces, as in "12:00 13:00 Массаж спины ... Предстоит"
        // for a record row.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(String.join(" ", texts(row(list, i))));
        return out;
    }

    /** My records of the logged in client, once the first page is shown. */
    static RecyclerView records(Activity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recycler_view_records);
        // More than 10 items means the first page, of 20 rows, is in.
        waitUntil(() -> list.getAdapter().getItemCount() > 10);
        return list;
    }

    static RecyclerView records() throws Exception {
        login(PHONE, 101);
        return records(Robolectric.buildActivity(RecordsListActivity.class).setup().get());
    }

    /** Taps the row at position and gives the record once shown. */
    static Activity open(RecyclerView list, int position) throws Exception {
        // The click is on a freshly bound row and starts the record screen as a tap would.
        row(list, position).performClick();
        Activity record = next(RecordDescriptionActivity.class);
        // The bottom panel shows once the record has loaded.
        waitUntil(() -> record.findViewById(R.id.constraint_layout_bottom_panel).getVisibility() == View.VISIBLE);
        return record;
    }

    /** The screen that Repeat or Edit opened, once the free times are shown. */
    static RecordRepeatOrEditActivity shown() throws Exception {
        RecordRepeatOrEditActivity edit = next(RecordRepeatOrEditActivity.class);
        // rve4 being visible is not enough: the lists of dates and times must also be filled
        // before a test picks the first of each.
        waitUntil(() -> edit.findViewById(R.id.rve4) != null && edit.findViewById(R.id.rve4).getVisibility() == View.VISIBLE
                && edit.date_items != null && !edit.date_items.isEmpty() && edit.schedule_time != null && !edit.schedule_time.isEmpty());
        return edit;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Running what the click posted to the main thread means dialogs and view changes are done
        // before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static String end(String time, int minutes) {
        // LocalTime prints hours and minutes when the seconds are zero, so end("12:00", 60) is
        // "13:00". Past midnight it wraps: end("23:30", 60) is "00:30".
        return LocalTime.parse(time).plusMinutes(minutes).toString();
    }

    @Test
    public void listShowsRecordsPageByPage() throws Exception {
        RecyclerView list = records();
        List<String> rows = rows(list);
        // Page 1 has 20 rows, headers and records together.
        assertEquals(20, rows.size());
        assertEquals(day(5), rows.get(0));
        assertEquals("12:00 13:00 Массаж спины Игорь Волков 2000 руб. Предстоит", rows.get(1));
        assertEquals("11:00 13:00 Окрашивание Анна Смирнова 3500 руб. Отменена", rows.get(3));
        // Tomorrow's header puts "Завтра, " before the date.
        assertEquals("Завтра, " + day(1), rows.get(6));
        assertEquals("14:00 15:00 Женская стрижка Анна Смирнова 2000 руб. Завершена", rows.get(9));

        // Scrolling to the last row loads page 2, which adds 6 rows for 26 in all.
        list.scrollToPosition(19);
        waitUntil(() -> list.getAdapter().getItemCount() == 26);
        rows = rows(list);
        // The oldest header on page 2 is 42 days back.
        assertEquals(day(-42), rows.get(24));
        assertEquals("12:00 14:30 Маникюр, Педикюр Ольга Кузнецова 3200 руб. Завершена", rows.get(25));
    }

    /** The today and tomorrow headers: a header's check form is the delegate's unpadded "day month year", 5 January 2027 too. */
    @Test
    public void headerCheckFormIsTheDelegatesForm() {
        // Day and month have no leading zeros: 5 and 1, not 05 and 01.
        assertEquals("5 1 2027", new DateHeaderItem(org.threeten.bp.LocalDate.of(2027, 1, 5), "planned").getFormattedDateShort());
    }

    @Test
    public void listWithoutTokenOrRecords() throws Exception {
        RecordsListActivity noToken = Robolectric.buildActivity(RecordsListActivity.class).setup().get();
        assertTrue(noToken.isFinishing());
        assertEquals(PhoneAuthorizationActivity.class.getName(), shadowOf(noToken).getNextStartedActivity().getComponent().getClassName());

        // This client has no records, so the empty text shows instead of rows.
        login("79990003344", 101);
        TextView none = Robolectric.buildActivity(RecordsListActivity.class).setup().get().findViewById(R.id.text_view_no_items);
        waitUntil(() -> none.getVisibility() == View.VISIBLE);
        assertEquals("У вас нет записей", none.getText().toString());
    }

    @Test
    public void listMadeAgainAfterRotationBindsRowsForTheNewScreen() throws Exception {
        login(PHONE, 101);
        ActivityController<RecordsListActivity> controller = Robolectric.buildActivity(RecordsListActivity.class).setup();
        // The first page must be in before the recreate.
        records(controller.get());
        controller.recreate();
        // A row bound after the recreate must carry the new activity as its context.
        assertSame(controller.get(), row(records(controller.get()), 1).getContext());
    }

    @Test
    public void offlineShowsRetryInListAndRecord() throws Exception {
        RecyclerView list = records();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the request for page 2 ends in the offline error.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        list.scrollToPosition(19);
        // Only one row is added: a retry row at position 20.
        waitUntil(() -> list.getAdapter().getItemCount() == 21);
        assertEquals("Не удалось загрузить данные Повторить", rows(list).get(20));
        assertTrue(screen((Activity) list.getContext()).contains("Нет подключения к интернету"));
        // The saved network info is put back before the retry, so the retry can load page 2.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        row(list, 20).findViewById(R.id.btnRetry).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 26);

        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Row 7, tomorrow's planned haircut, is opened while offline, so its screen shows the
        // retry block.
        row(list, 7).performClick();
        Activity record = next(RecordDescriptionActivity.class);
        View error = record.findViewById(R.id.included_item_retry_dark);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertTrue(screen(record).contains("Нет подключения к интернету"));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        error.findViewById(R.id.btnRetry).performClick();
        waitUntil(() -> record.findViewById(R.id.constraint_layout_bottom_panel).getVisibility() == View.VISIBLE);
        assertTrue(screen(record).contains(day(1) + ", 10:00 - 11:00"));
    }

    @Test
    public void recordShowsEditAndCancelOnlyWhenPlanned() throws Exception {
        RecyclerView list = records();
        // Row 7 is a planned record, so Repeat, Move and Cancel all show.
        Activity planned = open(list, 7);
        assertTrue(screen(planned).containsAll(Arrays.asList("Салон красоты «Лотос»", day(1) + ", 10:00 - 11:00", "Анна Смирнова",
                "Парикмахер-стилист", "Женская стрижка", "Короткие волосы ● 1500 ● 1 ч", "1500 руб.", "Повторить запись", "Перенести", "Отменить запись")));
        click(planned, R.id.constraint_layout_call);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Call opens the dialer with the salon's number as a tel: URI.
        assertEquals(Intent.ACTION_DIAL + " tel:+7 (495) 123-45-67", call.getAction() + " " + call.getData());
        click(planned, R.id.constraint_layout_map);
        // Map opens a geo: URI with the salon's coordinates.
        assertEquals("geo:55.765200,37.605000", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().toString());

        // Row 9 is a completed record, so only Repeat shows.
        List<String> completed = screen(open(list, 9));
        assertTrue(completed.containsAll(Arrays.asList(day(-3) + ", 14:00 - 15:00", "Длинные волосы ● 2000 ● 1 ч", "Повторить запись")));
        assertFalse(completed.contains("Перенести") || completed.contains("Отменить запись"));
    }

    @Test
    public void cancelMakesRecordCancelled() throws Exception {
        login(PHONE, 101);
        ActivityController<RecordsListActivity> controller = Robolectric.buildActivity(RecordsListActivity.class).setup();
        RecyclerView list = records(controller.get());
        // Row 5 is the planned manicure two days ahead.
        Activity record = open(list, 5);
        // The list is stopped as it would be behind the record screen. Restarting it later must
        // reload it.
        controller.pause().stop();
        click(record, R.id.text_view_cancel);
        // ok() answers the confirmation dialog.
        ok();
        // After the cancel, the record reloads with Cancel hidden and the panel shown again.
        waitUntil(() -> record.findViewById(R.id.text_view_cancel).getVisibility() == View.GONE
                && record.findViewById(R.id.constraint_layout_bottom_panel).getVisibility() == View.VISIBLE);
        // A cancelled record offers no Move.
        assertFalse(screen(record).contains("Перенести"));

        // Back on the list, the same row now shows the record as cancelled.
        controller.restart().start().resume();
        waitUntil(() -> list.getAdapter().getItemCount() > 10);
        assertEquals("15:00 16:00 Маникюр Ольга Кузнецова 1200 руб. Отменена", rows(list).get(5));
    }

    @Test
    public void repeatBooksSameServicesAtNewTime() throws Exception {
        RecyclerView list = records();
        // Repeat is tapped before the employee's data has come back: the server holds that reply until then.
        CountDownLatch tapped = new CountDownLatch(1);
        PrintStream out = System.out;
        // Request lines look like "GET /api/salon/101/employee/1". Before such a line is printed,
        // println waits on the latch for up to 5 seconds.
        System.setOut(new PrintStream(out, true) {
            @Override
            public void println(String line) {
                try {
                    if (line.matches("\\w+ /api/salon/\\d+/employee/.*")) tapped.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                }
                super.println(line);
            }
        });
        // Row 9 is the completed haircut. Repeat is tapped while the employee reply is still held.
        click(open(list, 9), R.id.text_view_repeat);
        // The held request is released once the tap is done, and the real stream is put back.
        tapped.countDown();
        System.setOut(out);
        RecordRepeatOrEditActivity repeat = shown();
        assertTrue(screen(repeat).containsAll(Arrays.asList("Вы выбрали 1 услугу на сумму 2000 руб.", "Анна Смирнова")));
        // These are the first free date and time, where the new record should land.
        String date = repeat.date_items.get(0).date, time = repeat.schedule_time.get(0);
        // Back from the contact page and on again keeps the employee.
        click(repeat, R.id.next);
        click(repeat, R.id.prev);
        click(repeat, R.id.next);
        // The summary lists the date, time, employee and services, and the employee must survive
        // going back and forward.
        assertEquals("Дата: " + date + "\nВремя: " + time + "\nМастер: Анна Смирнова\n\n1 услугу на сумму 2000 руб., длительность 1 ч",
                ((TextView) repeat.findViewById(R.id.selected_record)).getText().toString());
        type(repeat, R.id.name, "Мария");
        // Ten digits without the country code.
        type(repeat, R.id.phone, "9990001122");
        click(repeat, R.id.done);
        // record_id becomes non-zero once the server has accepted the booking and sent a code.
        // Only then is the code typed.
        waitUntil(() -> (int) ReflectionHelpers.getField(repeat, "record_id") != 0);
        type(repeat, R.id.code, server.lastSmsCode(PHONE));
        click(repeat, R.id.done);
        assertEquals("Вы успешно записаны", dialogMessage());
        ok();

        List<String> rows = rows(records(next(RecordsListActivity.class)));
        // The new record's row has its time, an end one hour later, the service, the employee, the
        // price and its status.
        int at = rows.indexOf(time + " " + end(time, 60) + " Женская стрижка Анна Смирнова 2000 руб. Предстоит");
        // The header just above it names the chosen date, parsed from the dd.MM.yyyy form that
        // date_items holds.
        assertTrue(rows.get(at - 1).endsWith(day(LocalDate.parse(date, DateTimeFormatter.ofPattern("dd.MM.yyyy")))));
    }

    /** A record of Orchid, opened as a push or the list opens it, while Lotos is the selected salon. */
    @Test
    public void repeatOfAnotherSalonsRecordBooksItInThatSalon() throws Exception {
        String token = login(PHONE, 101);
        // Record 14 of salon 102 is opened by extras, while 101 is still the selected salon.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordDescriptionActivity.class)
                .putExtra("org.torvitia.clients.OPEN_RECORD", "14").putExtra("org.torvitia.clients.OPEN_RECORD_SALON", "102");
        Activity record = Robolectric.buildActivity(RecordDescriptionActivity.class, intent).setup().get();
        waitUntil(() -> record.findViewById(R.id.constraint_layout_bottom_panel).getVisibility() == View.VISIBLE);
        click(record, R.id.text_view_repeat);
        RecordRepeatOrEditActivity repeat = shown();
        click(repeat, R.id.next);
        type(repeat, R.id.name, "Мария");
        type(repeat, R.id.phone, "9990001122");
        click(repeat, R.id.done);
        waitUntil(() -> (int) ReflectionHelpers.getField(repeat, "record_id") != 0);
        type(repeat, R.id.code, server.lastSmsCode(PHONE));
        click(repeat, R.id.done);
        assertEquals("Вы успешно записаны", dialogMessage());
        // Salon 102 now has two records for this client, so the repeat was booked there.
        assertEquals(2, post("get_client_records", "code=102&token=" + token).getJSONObject("result").getJSONArray("items").length());
    }

    @Test
    public void repeatChecksContactsCodeAndTakenTime() throws Exception {
        click(open(records(), 9), R.id.text_view_repeat);
        RecordRepeatOrEditActivity repeat = shown();
        String date = repeat.date_items.get(0).date, time = repeat.schedule_time.get(0);
        click(repeat, R.id.next);
        // Done with an empty name and phone is refused.
        click(repeat, R.id.done);
        assertEquals("Пожалуйста, введите имя и номер телефона", dialogMessage());
        ok();
        type(repeat, R.id.name, "Мария");
        type(repeat, R.id.phone, "999000112");
        // A nine-digit phone gets the same refusal.
        click(repeat, R.id.done);
        assertEquals("+7 (999) 000-11-2 is one digit short", "Пожалуйста, введите имя и номер телефона", dialogMessage());
        ok();

        // Someone else takes the time meanwhile: the server's 1502 brings back the first page with new times.
        post("salon_record", "salon_id=101&eid=1&date=" + date + "&time=" + time + "&duration=60&phone=79990003344&services=5;2;1");
        // With a valid phone again, Done runs into the time that was just taken.
        type(repeat, R.id.phone, "9990001122");
        click(repeat, R.id.done);
        assertEquals("Запись на это время пока недоступна", dialogMessage());
        ok();
        // The refusal returns the pager to its first page.
        assertEquals(0, ((ViewPager) repeat.findViewById(R.id.view_pager)).getCurrentItem());
        // The times are reloaded, and the taken one is no longer first.
        waitUntil(() -> !repeat.schedule_time.get(0).equals(time));
        click(repeat, R.id.next);
        // Waits until the booking with a new time is accepted and its code is sent.
        waitUntil(() -> (int) ReflectionHelpers.getField(repeat, "record_id") != 0);

        // Two digits are refused before anything is sent, since the code must have four.
        type(repeat, R.id.code, "12");
        click(repeat, R.id.done);
        assertEquals("Пожалуйста, введите 4-значный код подтверждения!", dialogMessage());
        ok();
        // A four-digit code one above the real one, wrapping at 10000: 0420 gives 0421 and 9999
        // gives 0000.
        type(repeat, R.id.code, String.format("%04d", (Integer.parseInt(server.lastSmsCode(PHONE)) + 1) % 10000));
        click(repeat, R.id.done);
        assertEquals("Неверный код подтверждения", dialogMessage());
    }

    @Test
    public void moveChangesDateAndTime() throws Exception {
        // Row 1 is the planned massage five days ahead, and Move opens the edit screen for it.
        click(open(records(), 1), R.id.text_view_reassign);
        RecordRepeatOrEditActivity move = shown();
        assertTrue(screen(move).containsAll(Arrays.asList("Вы выбрали 1 услугу на сумму 2000 руб.", "Игорь Волков")));
        // The first free date and time, with the date turned into the header form.
        String date = day(LocalDate.parse(move.date_items.get(0).date, DateTimeFormatter.ofPattern("dd.MM.yyyy"))), time = move.schedule_time.get(0);
        // Moving has no contact or code step, so Done on the first page saves the change.
        click(move, R.id.done);
        assertEquals("Запись успешно изменена", dialogMessage());
        ok();

        RecyclerView list = records(next(RecordsListActivity.class));
        List<String> rows = rows(list);
        // The massage was the only record five days ahead, so that header is gone.
        assertFalse(rows.contains(day(5)));
        int at = rows.indexOf(time + " " + end(time, 60) + " Массаж спины Игорь Волков 2000 руб. Предстоит");
        assertTrue(rows.get(at - 1).endsWith(date));
        // The record screen shows the new date with its start and end times.
        assertTrue(screen(open(list, at)).contains(date + ", " + time + " - " + end(time, 60)));
    }
}
