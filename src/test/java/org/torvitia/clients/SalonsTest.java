/*
 * Robolectric tests drive the salon list and the salon page against the test server from
 * `server.baseUrl()`. They check the map markers and list rows, the page's buttons and drawer, the
 * photo viewer, and the error dialogs. The tests and the app share state through the preferences
 * file `MyPrefsFile`. A test writes the selected city or salon there before building an activity,
 * and later reads back what the app saved. Helpers have an order: `list()` waits for loading to
 * end before `rows()` switches to the list tab. `opened()` checks the saved id before taking the
 * page the app started.
 */
package org.torvitia.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.torvitia.clients.Salons.SalonActivity;
import org.torvitia.clients.Salons.SalonFragment;
import org.torvitia.clients.SalonsList.Salon;
import org.torvitia.clients.SalonsList.SalonListActivity;
import org.torvitia.clients.SalonsList.SalonListFragmentOne;
import org.torvitia.clients.SalonsList.SalonListFragmentTwo;
import org.torvitia.clients.SalonsList.SalonListRVAdapter;
import org.torvitia.clients.ui.component.photoPagerActivity.PhotoPagerActivity;

/** The salons of the city on the map and in the list; the salon page, its drawer and the photo viewer. */
public class SalonsTest extends AppTest {
    /**
     * The server lists these two Moscow salons in this order: Lotos has id 101 and Orchid 102, as
     * the marker and row tests below show.
     */
    private static final String LOTOS = "Салон красоты «Лотос»", ORCHID = "Студия «Орхидея»";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Mode 0 is `Context.MODE_PRIVATE`. This is the file where the app keeps the selected city,
     * the selected salon and the salon's phone mask and currency.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences("MyPrefsFile", 0);
    }

    /** Lets the main looper's clock run, so that frames are drawn and laid out. */
    private static void frames() {
        // Idling for 200 ms runs the tasks posted within that time, such as layout passes and map
        // callbacks. Without it, views created by a tab switch or a selection have no children
        // yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Opens the salon list of Moscow; without the permission the user refuses it, as the dialog would let them. */
    private SalonListActivity open() {
        // `commit()` writes synchronously, so the city is stored before `setup()` runs `onCreate`,
        // which reads it.
        prefs().edit().putString("selectedCityName", "Москва").commit();
        ActivityController<SalonListActivity> c = Robolectric.buildActivity(SalonListActivity.class).setup();
        SalonListActivity a = c.get();
        // This is null when no request was made, as in the location test, which grants the
        // permission beforehand.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        if (asked != null) {
            // A real permission dialog pauses the activity while it is shown. The pause and resume
            // after the denial repeat that, so the activity reacts as it would once the dialog
            // closes.
            a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
            c.pause().resume();
        }
        return a;
    }

    /**
     * The list helper opens the activity, waits for the loading indicator to disappear, then runs
     * frames so the fetched salons are drawn.
     */
    private SalonListActivity list() throws Exception {
        SalonListActivity a = open();
        waitUntil(() -> a.findViewById(R.id.loadingIndicator).getVisibility() == View.GONE);
        frames();
        return a;
    }

    /** The list tab's rows, once laid out. */
    private static RecyclerView rows(SalonListActivity a) {
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Page 1 of the pager is the list tab, and page 0 is the map. Frames are needed before
        // `getChildAt` returns rows.
        frames();
        return a.findViewById(R.id.rv);
    }

    /**
     * This sends a down and an up event at the same point 50 ms apart, which views treat as a tap.
     * The coordinates are relative to `v`.
     */
    private static void tap(View v, float x, float y) {
        // Motion events are timed on the uptime clock, so both events share its current value as
        // their down time.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Checks that the app opened the salon page of id, having saved it as the selected salon. */
    private SalonActivity opened(int id) throws Exception {
        // The default 0 makes the check fail if the app never saved a salon id.
        assertEquals(id, prefs().getInt("selectedSalonID", 0));
        SalonActivity salon = next(SalonActivity.class);
        // The page's fragment is added after creation, so callers get the page only once a
        // fragment exists.
        waitUntil(() -> salon.getSupportFragmentManager().getFragments().size() > 0);
        return salon;
    }

    @Test
    public void listTabShowsTheCitysSalonsAndRowOpensItsPage() throws Exception {
        SalonListActivity a = list();
        RecyclerView rv = rows(a);
        // Without the location the list comes unsorted, as the server keeps it, and without distances.
        assertEquals(2, rv.getAdapter().getItemCount());
        // Each row's first text is the salon name, in server order: Lotos, then Orchid.
        assertEquals(LOTOS, texts(rv.getChildAt(0)).get(0));
        assertEquals(ORCHID, texts(rv.getChildAt(1)).get(0));
        assertTrue(texts(rv).stream().noneMatch(t -> t.endsWith("км")));
        View row = rv.getChildAt(1);
        // The tap lands 10 px inside the second row, Orchid, so the page opened must be 102.
        tap(rv, row.getLeft() + 10, row.getTop() + 10);
        opened(102);
    }

    @Test
    public void listTabMadeAgainShowsEachSalonOnce() throws Exception {
        SalonListActivity a = list();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof SalonListFragmentTwo)) continue;
            // Detaching and reattaching the list fragment destroys and rebuilds its view. If the
            // salons were appended again, the count would be 4 instead of 2.
            a.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
            a.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
        }
        assertEquals(2, rows(a).getAdapter().getItemCount());
    }

    /** A row that showed a salon with a photo and no distance, bound to one with a distance and no photo. */
    @Test
    public void recycledRowShowsItsOwnSalonsDistanceAndPhoto() throws Exception {
        // The adapter is built directly, so the same holder can be bound to two different salons.
        SalonListRVAdapter adapter = new SalonListRVAdapter(Arrays.asList(
                new Salon().init(1, LOTOS, "", server.baseUrl() + "images/salon101.png", "", "", "", "", 0, 0),
                new Salon().init(2, ORCHID, "", "", "", "", "1,2 км", "", 0, 0)));
        // The holder is inflated into the real list so its layout parameters match. View type 0 is
        // passed.
        SalonListRVAdapter.SalonViewHolder row = adapter.createViewHolder(rows(list()), 0);
        ImageView photo = row.itemView.findViewById(R.id.salon_photo);
        adapter.bindViewHolder(row, 0);
        // Waiting for the first salon's photo to load ensures a stale drawable would still be
        // there after rebinding.
        waitUntil(() -> photo.getDrawable() != null);
        adapter.bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.salon_distance).getVisibility());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.salon_near_me_icon).getVisibility());
        // A salon without a photo must clear the image left over from the previous binding.
        assertNull(photo.getDrawable());
    }

    @Test
    public void mapTabHasTheMarkersAndInfoWindowOpensThePage() throws Exception {
        SalonListActivity a = list();
        SalonListFragmentOne one = null;
        // This keeps the last fragment of the map tab's type, and there is one.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof SalonListFragmentOne) one = (SalonListFragmentOne) f;
        // The one-element array lets the callback lambda hand the map out, since a lambda cannot
        // assign a local variable.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) one.getChildFragmentManager().findFragmentById(R.id.map_map)).getMapAsync(m -> map[0] = m);
        // The map is delivered asynchronously, so frames run before `map[0]` is read.
        frames();
        List<String> titles = new ArrayList<>();
        for (Marker m : map[0].getMarkers()) titles.add(m.getTitle());
        assertEquals(Arrays.asList(LOTOS, ORCHID), titles);
        Marker lotos = map[0].getMarkers().get(0);
        // The info window shows the name and then the address of the salon.
        assertEquals(Arrays.asList(LOTOS, "Москва, ул. Тверская, 12"), texts(map[0].getInfoWindowAdapter().getInfoContents(lotos)));
        map[0].performInfoWindowClick(lotos);
        // Lotos is the first marker, so its info window leads to salon 101.
        opened(101);
    }

    @Test
    public void knownLocationSortsByDistanceAndShowsIt() throws Exception {
        // The permission is granted before the list opens, so no request is made and the location
        // below is used.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // A traveller west of longitude 9 (Paris): Orchid lies a little nearer.
        here.setLatitude(48.85);
        here.setLongitude(2.35);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        RecyclerView rv = rows(list());
        assertEquals(ORCHID, texts(rv.getChildAt(0)).get(0));
        // Both rows show a distance ending in " км", and with a location known the order changes
        // to Orchid first.
        assertEquals(2, texts(rv).stream().filter(t -> t.endsWith(" км")).count());
    }

    @Test
    public void failedListLoadShowsTheServersMessage() throws Exception {
        // The normal address is kept so the `finally` block can restore the JVM-wide property for
        // later tests.
        String address = server.baseUrl();
        // A server that does not know the method asked for answers with its error.
        System.setProperty("org.torvitia.clients.server", address + "x/");
        try {
            open();
            // The error arrives from the server, so the dialog appears only after the request
            // finishes.
            waitUntil(() -> ShadowDialog.getLatestDialog() != null);
            assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Метод не найден: api"));
        } finally {
            System.setProperty("org.torvitia.clients.server", address);
        }
    }

    /** What a tap on the app's icon leads to: the page of the first built-in salon. */
    private SalonActivity start() throws Exception {
        // The launcher activity finishes itself and starts the salon page. The test waits for it
        // to finish before taking the page.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(main::isFinishing);
        SalonActivity salon = next(SalonActivity.class);
        // The address view exists only once the salon's fragment has been inflated with its data.
        waitUntil(() -> salon.findViewById(R.id.salon_address) != null);
        return salon;
    }

    @Test
    public void pageShowsTheSelectedSalonAndItsButtonsAct() throws Exception {
        SalonActivity salon = start();
        List<String> shown = texts(salon.findViewById(R.id.drawer_layout));
        // The failure message includes every text shown, so a mismatch shows what the page
        // displayed instead.
        for (String t : new String[]{"Москва, ул. Тверская, 12", "+7 (495) 123-45-67", "lotos.example", "12 мест", "5 минут пешком от метро Пушкинская"})
            assertTrue(t + " in " + shown, shown.contains(t));
        // Booking formats phones and prices with what the page saved.
        assertEquals("+7 (###) ###-##-##", prefs().getString("selectedSalonPhoneMask", null));
        assertEquals(" руб.", prefs().getString("selectedSalonCurrency", null));
        salon.findViewById(R.id.fab_4_wrapper).performClick();
        assertEquals("http://lotos.example", shadowOf(app).getNextStartedActivity().getDataString());
        salon.findViewById(R.id.fab_3_wrapper).performClick();
        // The map button opens a geo URI with coordinates written to six decimals.
        assertEquals("geo:55.765200,37.605000", shadowOf(app).getNextStartedActivity().getDataString());
        salon.findViewById(R.id.fab_2_wrapper).performClick();
        assertEquals("org.torvitia.clients.RecordsCreate.RecordCreateActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void callStartsAfterThePermissionIsGranted() throws Exception {
        SalonActivity salon = start();
        // Each fab wrapper is a button on the page, and the first one calls the salon.
        salon.findViewById(R.id.fab_1_wrapper).performClick();
        // Without the permission the tap asks for it instead of calling.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(salon).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // The permission is granted in the shadow before the result is delivered, so the page's
        // own permission check passes.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        salon.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call uses the phone number exactly as displayed, with the spaces, brackets and
        // dashes kept.
        assertEquals("tel:+7 (495) 123-45-67", call.getDataString());
    }

    @Test
    public void choosingAnotherSalonInTheDrawerOpensItsPage() throws Exception {
        SalonActivity salon = start();
        Spinner spinner = salon.findViewById(R.id.spinner_change_salon);
        // The spinner is filled from a request, so the test waits for both salons to be listed.
        waitUntil(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 2);
        assertEquals(LOTOS, spinner.getSelectedItem());
        // Two codes are resolved: the salons list is offered, adding a code is not.
        Menu menu = ((NavigationView) salon.findViewById(R.id.nav_view)).getMenu();
        assertTrue(menu.findItem(R.id.nav_salons_list).isVisible());
        assertFalse(menu.findItem(R.id.nav_codes).isVisible());
        menu.performIdentifierAction(R.id.nav_salons_list, 0);
        assertEquals(SalonListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Choosing Orchid finishes this page and starts a new one for salon 102. The frames let
        // the spinner deliver the selection, which it posts.
        spinner.setSelection(1);
        frames();
        assertTrue(salon.isFinishing());
        SalonActivity other = opened(102);
        waitUntil(() -> other.findViewById(R.id.salon_address) != null);
        assertTrue(texts(other.findViewById(R.id.drawer_layout)).contains("Москва, Ленинский проспект, 45"));
        // Orchid names no site: its button is dimmed and does nothing.
        assertEquals(0.3f, other.findViewById(R.id.fab_4_wrapper).getAlpha(), 0.001);
        other.findViewById(R.id.fab_4_wrapper).performClick();
        // A null result means the dimmed button started nothing.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void photoOpensTheViewerAtThatPhoto() throws Exception {
        GridView grid = start().findViewById(R.id.sgrid);
        // Clicking position 2, the third photo, should open the viewer on that same photo.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        PhotoPagerActivity viewer = next(PhotoPagerActivity.class);
        ViewPager pager = viewer.findViewById(R.id.photo_pager);
        // The pager holds all three of the salon's photos, not only the tapped one.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void refusedSalonNamesShowTheServersMessageAndTheDrawerStaysLocked() throws Exception {
        prefs().edit().putInt("selectedSalonID", 101).commit();
        // The user tag lives in the default preferences, not `MyPrefsFile`, and the server rejects
        // this one.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("org.torvitia.clients.USER_TAG", "no-such-token").commit();
        SalonActivity salon = Robolectric.buildActivity(SalonActivity.class).setup().get();
        assertEquals("Требуется авторизация", dialogMessage());
        // After the refusal, the drawer cannot be opened from the start edge.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, ((DrawerLayout) salon.findViewById(R.id.drawer_layout)).getDrawerLockMode(Gravity.START));
    }

    @Test
    public void recreatedPageHoldsOneSalonFragment() throws Exception {
        prefs().edit().putInt("selectedSalonID", 101).commit();
        ActivityController<SalonActivity> c = Robolectric.buildActivity(SalonActivity.class).setup();
        waitUntil(() -> c.get().findViewById(R.id.salon_address) != null);
        c.recreate();
        // Waiting for the request queue to empty ensures every fragment the recreated page would
        // add has been added.
        waitUntil(() -> c.get().apiRequestsQueue.isEmpty() && c.get().findViewById(R.id.salon_address) != null);
        // Exactly one fragment is expected, so a fragment restored by the system and another added
        // on recreation would fail the test.
        assertEquals(1, c.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SalonFragment).count());
    }

    @Test
    public void unknownSalonShowsTheServersMessage() throws Exception {
        // Id 999 is not among the server's salons, so the page gets the server's "not found"
        // message.
        prefs().edit().putInt("selectedSalonID", 999).commit();
        Robolectric.buildActivity(SalonActivity.class).setup();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Салон не найден"));
    }
}
