/*
 * Logs a client in through the server, then opens the two tab activities and checks what their
 * fragments show: discount, certificate and ticket cards, and deposit and bonus balances. Each
 * balance has a history that loads page by page and loads again on pull to refresh and after a
 * rotation. Further cases cover empty data, a refused token, no network and no token. tab()
 * reaches a tab's fragment among the children of the fragment in fragment_container, and find()
 * looks for an exact text only inside visible groups. Expected items are the server's fixed data
 * for one client with items and one without.
 */
package org.torvitia.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import org.torvitia.clients.ui.component.authorization.PhoneAuthorizationActivity;
import org.torvitia.clients.ui.component.depositsandbonuses.DepositsAndBonusesTabsActivity;
import org.torvitia.clients.ui.component.depositsandbonuses.bonuses.BonusesFragment;
import org.torvitia.clients.ui.component.depositsandbonuses.deposits.DepositsFragment;
import org.torvitia.clients.ui.component.depositsandbonuses.deposits.DepositsItemAdapter;
import org.torvitia.clients.ui.component.discountsandcards.DiscountsAndCardsTabsActivity;
import org.torvitia.clients.ui.component.discountsandcards.fragments.certificates.CertificatesFragment;
import org.torvitia.clients.ui.component.discountsandcards.fragments.discounts.DiscountsFragment;
import org.torvitia.clients.ui.component.discountsandcards.fragments.tickets.TicketsFragment;

/** Discounts, certificates and tickets; deposits and bonuses. */
public class CardsAndBalancesTest extends AppTest {

    private static <T extends FragmentActivity> T open(Class<T> type, String phone) throws Exception {
        // The token and the salon are saved before the activity is built, since it reads them when
        // created.
        login(phone, 101);
        return Robolectric.buildActivity(type).setup().get();
    }

    private static View tab(FragmentActivity activity, Class<? extends Fragment> type) {
        Fragment tabs = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // A missing tab fails with the fragment's class name.
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError(type.getName());
    }

    /** The shown TextView under root with this text. */
    private static TextView find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        // A TextView matches whatever its own visibility, but only VISIBLE groups are searched, so
        // texts inside hidden containers are not found.
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static int color(int id) {
        // Resolved through the application's resources, to compare with getCurrentTextColor.
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), id);
    }

    @Test
    public void discountsCertificatesAndTicketsShowTheClientsItems() throws Exception {
        DiscountsAndCardsTabsActivity activity = open(DiscountsAndCardsTabsActivity.class, "79990001122");
        View discounts = tab(activity, DiscountsFragment.class), certificates = tab(activity, CertificatesFragment.class), tickets = tab(activity, TicketsFragment.class);
        // The three tabs load on their own; waiting for one item in each keeps the checks off a
        // tab that is still loading.
        waitUntil(() -> find(discounts, "№ 000123") != null && find(certificates, "№ C-0901") != null && find(tickets, "№ T-101") != null);

        assertTrue(texts(discounts).containsAll(Arrays.asList("Клубная карта", "№ 000123", "10%", "Скидка на все услуги салона", "Действует до", "31.12.2030", "Стрижка", "Маникюр")));
        assertEquals(2, ((RecyclerView) discounts.findViewById(R.id.recycler_view_items)).getAdapter().getItemCount());
        assertTrue(texts(certificates).containsAll(Arrays.asList("Подарочный сертификат", "№ C-1001", "3 000 руб.", "Сертификат на маникюр", "№ C-1002")));
        assertEquals(color(R.color.accent), find(certificates, "5 000 руб.").getCurrentTextColor());
        // Of two certificate amounts one is in the accent colour and the other is not, so the
        // colour depends on the certificate.
        assertTrue(color(R.color.accent) != find(certificates, "3 000 руб.").getCurrentTextColor());

        // The bar is looked up in the row that holds the ticket number, through the number's
        // parent.
        ProgressBar bar = ((View) find(tickets, "№ T-201").getParent()).findViewById(R.id.progress_bar);
        assertEquals(10, bar.getMax());
        assertEquals(3, bar.getProgress());
        assertTrue(texts(tickets).containsAll(Arrays.asList(activity.getString(R.string.active_subscriptions), "Абонемент на маникюр", "Абонемент на стрижки")));
    }

    @Test
    public void clientWithNoneSeesEachTabsEmptyTextAndTheTabFromTheExtra() throws Exception {
        login("79990003344", 101);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscountsAndCardsTabsActivity.class)
                .putExtra("org.torvitia.clients.TORVITIA_OPEN_DISC_AND_CARDS_PAGE_TAG", 2);
        DiscountsAndCardsTabsActivity activity = Robolectric.buildActivity(DiscountsAndCardsTabsActivity.class, intent).setup().get();
        // The extra picks the current tab: index 2 is the third one.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.view_pager_discounts_and_cards)).getCurrentItem());
        View discounts = tab(activity, DiscountsFragment.class), certificates = tab(activity, CertificatesFragment.class), tickets = tab(activity, TicketsFragment.class);
        // Each tab has its own empty text, and all three must be on screen.
        waitUntil(() -> find(discounts, activity.getString(R.string.in_selected_salon_discounts_are_absent)) != null
                && find(certificates, activity.getString(R.string.in_selected_salon_certificates_are_absent)) != null
                && find(tickets, activity.getString(R.string.in_selected_salon_subscriptions_are_absent)) != null);
    }

    @Test
    public void depositsAndBonusesShowBalanceAndHistoryPageByPage() throws Exception {
        DepositsAndBonusesTabsActivity activity = open(DepositsAndBonusesTabsActivity.class, "79990001122");
        check(activity, tab(activity, DepositsFragment.class), "Текущий депозит", "2 500 руб.", "Пополнение депозита", "+1 000 руб.", "-500 руб.");
        ((ViewPager) activity.findViewById(R.id.view_pager_discounts_and_cards)).setCurrentItem(1);
        // The bonus tab is reached by moving the pager, which both tab activities have under the
        // same id.
        check(activity, tab(activity, BonusesFragment.class), "Бонусные баллы", "350 баллов", "Списание баллов", "+150", "-200");
        assertEquals(BonusesFragment.class, BonusesFragment.Companion.newInstance().getClass());
    }

    /** After a rotation the kept lists show page 1 once under their header, then page 2, in rows of the new screen. */
    @Test
    public void balancesMadeAgainAfterRotation() throws Exception {
        login("79990001122", 101);
        ActivityController<DepositsAndBonusesTabsActivity> c = Robolectric.buildActivity(DepositsAndBonusesTabsActivity.class).setup();
        List<Class<? extends Fragment>> tabs = Arrays.asList(DepositsFragment.class, BonusesFragment.class);
        // 12 items per tab: one balance header, one history header and 10 rows of page 1.
        for (Class<? extends Fragment> type : tabs) waitUntil(() -> ((RecyclerView) tab(c.get(), type).findViewById(R.id.recycler_view_items)).getAdapter().getItemCount() == 12);
        DepositsAndBonusesTabsActivity first = c.get();
        // recreate() destroys and rebuilds the activity as a configuration change does.
        c.recreate();
        for (int i = 0; i < tabs.size(); i++) {
            ((ViewPager) c.get().findViewById(R.id.view_pager_discounts_and_cards)).setCurrentItem(i);
            RecyclerView list = tab(c.get(), tabs.get(i)).findViewById(R.id.recycler_view_items);
            // 12 again, not 22, so page 1 has not been added a second time.
            waitUntil(() -> list.getAdapter().getItemCount() == 12);
            // Rows are inflated with the new activity as their context, not the destroyed one.
            assertSame(c.get(), list.getChildAt(0).getContext());
            list.scrollToPosition(11);
            // Scrolling to the last of the 12 items asks for page 2, which adds 5 rows to make 15.
            waitUntil(() -> list.getAdapter().getItemCount() == 15);
        }
        // Each fragment's adapter is reached by calling its getAdapter through reflection, and it
        // must not hold the first activity as its context.
        for (Fragment f : c.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container).getChildFragmentManager().getFragments())
            assertNotSame(first, ((DepositsItemAdapter) ReflectionHelpers.callInstanceMethod(f, "getAdapter")).getContext());
    }

    /** The balance header, the history header and page 1 (10 rows); the last rows come once the list is scrolled. */
    private static void check(FragmentActivity activity, View page, String title, String balance, String firstRow, String plus, String minus) throws Exception {
        RecyclerView list = page.findViewById(R.id.recycler_view_items);
        waitUntil(() -> find(list, balance) != null);
        // A sleep, then one pass of the looper, so that work which came back meanwhile has run
        // before the texts are read; waitUntil with true only idles once.
        Thread.sleep(500);
        waitUntil(() -> true);
        List<String> shown = texts(list);
        // The first four texts in tree order: title, balance, history header, first row.
        assertEquals(Arrays.asList(title, balance, activity.getString(R.string.history_of_changes), firstRow), shown.subList(0, 4));
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(color(R.color.accent), find(list, plus).getCurrentTextColor());
        // Incoming amounts use the accent colour and outgoing ones the red.
        assertEquals(color(R.color.app_red_color), find(list, minus).getCurrentTextColor());

        list.scrollToPosition(11);
        waitUntil(() -> list.getAdapter().getItemCount() == 15);

        // Pull to refresh: page 1 again, under one balance header.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // The refresh listener is a private field of SwipeRefreshLayout, so it is read by
        // reflection and called as a pull would call it.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(page.findViewById(R.id.swipe_refresh_layout))).onRefresh();
        // Back to 12 with the balance shown: page 2 is dropped, and page 1 comes back under a
        // single header.
        waitUntil(() -> list.getAdapter().getItemCount() == 12 && find(list, balance) != null);
        // The head of the list reads as it did before the refresh.
        assertEquals(shown.subList(0, 4), texts(list).subList(0, 4));
    }

    @Test
    public void errors() throws Exception {
        // No deposit: the empty text.
        DepositsAndBonusesTabsActivity empty = open(DepositsAndBonusesTabsActivity.class, "79990003344");
        // This client has no deposit, so the tab shows its empty text.
        View deposits = tab(empty, DepositsFragment.class);
        waitUntil(() -> find(deposits, empty.getString(R.string.in_selected_salon_deposit_not_created)) != null);

        // The server's message (a token it does not know) and the retry view; no internet and the retry row.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("org.torvitia.clients.USER_TAG", "unknown").commit();
        DiscountsAndCardsTabsActivity refused = Robolectric.buildActivity(DiscountsAndCardsTabsActivity.class).setup().get();
        waitUntil(() -> find(refused.getWindow().getDecorView(), "Требуется авторизация") != null);
        // isShown needs the button and each of its ancestors to be visible.
        assertTrue(tab(refused, DiscountsFragment.class).findViewById(R.id.btnRetry).isShown());
        // With no active network, the activity built next sees itself offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DepositsAndBonusesTabsActivity offline = Robolectric.buildActivity(DepositsAndBonusesTabsActivity.class).setup().get();
        waitUntil(() -> find(offline.getWindow().getDecorView(), offline.getString(R.string.no_internet_message)) != null);
        assertTrue(tab(offline, DepositsFragment.class).findViewById(R.id.btnRetry).isShown());

        // No token: login.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().remove("org.torvitia.clients.USER_TAG").commit();
        DiscountsAndCardsTabsActivity noToken = Robolectric.buildActivity(DiscountsAndCardsTabsActivity.class).setup().get();
        // Without a token the activity finishes at once and asks for the login screen.
        assertTrue(noToken.isFinishing());
        next(PhoneAuthorizationActivity.class);
        // The deposits activity also finishes at once without a token.
        assertTrue(Robolectric.buildActivity(DepositsAndBonusesTabsActivity.class).setup().get().isFinishing());
    }
}
