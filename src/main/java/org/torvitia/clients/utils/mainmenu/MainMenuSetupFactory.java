/*
 * Fills a navigation drawer for an activity: a header spinner to switch the current salon, a
 * header logo for it, a footer link and routing for the menu items. setupDrawerContent reads the
 * stored salon code from shared preferences, finds that salon in the list from
 * PreferencesRepository, and uses its index as the spinner's start position. Choosing another
 * salon writes its code back under the same preference key and restarts SalonActivity in a cleared
 * task. Afterwards a custom font is applied to every menu title, and the salon-related items are
 * shown or hidden by the two permission flags set in the constructor.
 */
package org.torvitia.clients.utils.mainmenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

import org.torvitia.clients.Codes.CodesActivity;
import org.torvitia.clients.R;
import org.torvitia.clients.RecordsCreate.RecordCreateActivity;
import org.torvitia.clients.Salons.SalonActivity;
import org.torvitia.clients.SalonsList.SalonListActivity;
import org.torvitia.clients.shared.MenuCustomFont;
import org.torvitia.clients.ui.component.depositsandbonuses.DepositsAndBonusesTabsActivity;
import org.torvitia.clients.ui.component.discountsandcards.DiscountsAndCardsTabsActivity;
import org.torvitia.clients.ui.component.notification.list.NotificationListActivity;
import org.torvitia.clients.ui.component.records.list.RecordsListActivity;
import org.torvitia.clients.utils.PreferencesRepository;
import org.torvitia.clients.utils.SalonSelectionPermissionChecker;

public class MainMenuSetupFactory {
    private final String TORVITIA_MENU_TAG = "TORVITIA_MENU_TAG";


    /**
     * Spinner index of the selected salon; the spinner listener compares against it so that
     * re-reporting the current index does nothing.
     */
    private int currentPosition = 0;
    /**
     * Salon code read from preferences, defaulting to 0 when none is stored.
     */
    private int selectedSalonID = 0;
    /**
     * Spinner titles, appended in the same order as the salon list so that spinner position N
     * matches storedSalons.get(N).
     */
    private ArrayList<String> enteredCodesTitlesArray = new ArrayList<>();
    /**
     * These flags drive setUpMenuItemsVisibility: enableAddSalon shows the codes item,
     * enableChangeSalon the salons list item.
     */
    private boolean enableAddSalon = false;
    private boolean enableChangeSalon = false;

    /**
     * Takes both flags from the permission checker once; later permission changes need a new
     * instance.
     */
    public MainMenuSetupFactory(SalonSelectionPermissionChecker salonSelectionPermissionChecker) {
        enableAddSalon = salonSelectionPermissionChecker.isAllowedAddingOwnSalon();
        enableChangeSalon = salonSelectionPermissionChecker.allowChangeSalon();

    }

    public MainMenuSetupFactory(boolean enableAddSalon, boolean enableChangeSalon) {
        this.enableAddSalon = enableAddSalon;
        this.enableChangeSalon = enableChangeSalon;
    }

    /**
     * Indexes salons by code for lookup by the stored ID; a null list yields an empty table, and
     * with duplicate codes the later salon replaces the earlier one.
     */
    private Dictionary mapSalon(List<PreferencesRepository.Salon> list) {
        final Hashtable salonTable = new Hashtable();

        if (list != null) {
            for (PreferencesRepository.Salon salon :
                    list) {
                salonTable.put(
                        salon.getCode(),
                        salon
                );
            }
        }

        return salonTable;
    }

    public void setupDrawerContent(NavigationView navigationView, final DrawerLayout mDrawerLayout,
                                   final Activity activity, final View contentView, PreferencesRepository preferencesRepository) {


        // Same file and key that the spinner listener writes to, so the choice persists across
        // restarts.
        selectedSalonID = activity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getInt("selectedSalonID", 0);
        Log.i("TORVITIA1", "selectedSalonID - " + selectedSalonID);
        List<PreferencesRepository.Salon> salons = preferencesRepository.getSalons();

        // An empty list keeps the lookup, the title loop and the listener working when no salons
        // are stored.
        if (salons == null) {
            salons = new ArrayList<>();
        }
        // Example: salons with codes 5 and 9 and a stored ID of 9 give the second salon, index 1,
        // so the spinner starts at position 1; a stored code matching no salon gives null and
        // currentPosition keeps its value.
        PreferencesRepository.Salon selectedSalon = (PreferencesRepository.Salon) mapSalon(salons).get(selectedSalonID);
        if (selectedSalon != null) {
            int selectedSalonIndex = salons.indexOf(selectedSalon);
            // A salon missing from the list falls back to the first spinner entry.
            if (selectedSalonIndex == -1) {
                currentPosition = 0;
            } else {
                currentPosition = selectedSalonIndex;
            }


        }
        // Uses the salon's name, or its code as text when the name is null or empty, so every
        // salon gets a title.
        for (PreferencesRepository.Salon salon : salons) {

            if (salon.getName() != null && !salon.getName().isEmpty()) {
                enteredCodesTitlesArray.add(salon.getName());
            } else {
                enteredCodesTitlesArray.add(String.valueOf(salon.getCode()));
            }


        }


        ImageView iv = (ImageView) navigationView.getHeaderView(0).findViewById(R.id.image_view_menu);
        String logoImg = "";
        // Clears any earlier image so the header shows nothing when no selected salon or image is
        // available.
        iv.setImageResource(0);
        if (selectedSalon != null && selectedSalon.getImage() != null) {
            logoImg = selectedSalon.getImage();

            // Loads the logo asynchronously, showing background_light if loading fails.
            Picasso.get()
                    .load(logoImg)
                    .error(R.drawable.background_light)
                    .into(iv);
        }

        // MySpinnerAdapter applies the themed custom font to both the closed spinner and its
        // drop-down rows.
        final ArrayAdapter<String> spinnerAdapter = new MySpinnerAdapter(
                activity,
                R.layout.spinner_change_fragment_item,
                enteredCodesTitlesArray
        );
        spinnerAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        final Spinner spinner = (Spinner) navigationView.getHeaderView(0).findViewById(R.id.spinner_change_salon);
        spinner.setAdapter(spinnerAdapter);
        spinner.getBackground().setColorFilter(activity.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        // Set before the listener is attached; when the spinner later reports this initial index,
        // it equals currentPosition and triggers no restart.
        spinner.setSelection(currentPosition);


        // Final copy of the list so the anonymous listener can index it by spinner position.
        final List storedSalons = salons;
        spinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {


                        // Reselecting the current salon is ignored, which stops the initial
                        // selection report from relaunching the activity.
                        if (currentPosition != position) {
                            // Positions beyond the salon list are ignored, because titles and
                            // salons only line up up to its size.
                            if (position >= storedSalons.size()) {
                                return;
                            }

                            PreferencesRepository.Salon selectedSalon = (PreferencesRepository.Salon) storedSalons.get(position);
                            Log.i("TORVITIA1", "selectedSalonID on click - " + selectedSalonID);
                            // apply() saves asynchronously; the restarted activity reads this code
                            // on its next setup.
                            activity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putInt("selectedSalonID", selectedSalon.getCode()).apply();

                            // Updated before the restart, so a second report of the same position
                            // in this instance is ignored.
                            currentPosition = position;

                            Intent startIntent = new Intent(activity, SalonActivity.class);
                            // These flags start SalonActivity in a fresh task and clear the back
                            // stack; finish() then closes the current activity as well.
                            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            activity.startActivity(startIntent);
                            activity.finish();

                        }
                        Log.i("TORVITIA1", "Position - " + position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                }
        );
        // Add Drawer Item Selected Listener

        LinearLayout mInfoLinearLayout = (LinearLayout) contentView.findViewById(R.id.linear_layout_bottom_item);
        // The footer row opens a fixed web address with ACTION_VIEW, letting the system choose the
        // handling app.
        mInfoLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example"));
                activity.startActivity(browserIntent);
            }
        });
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {

                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        // Every selection is checked, including ids not handled below.
                        menuItem.setChecked(true);
                        switch (menuItem.getItemId()) {
                            case R.id.nav_home:
                                // Unlike the spinner path, this starts SalonActivity without
                                // clearing the task, so the current activity stays on the back
                                // stack.
                                Intent startIntent = new Intent(activity, SalonActivity.class);
                                activity.startActivity(startIntent);
                                mDrawerLayout.closeDrawers();

                                return true;
                            case R.id.nav_salons_list:
                                Intent salonsListIntent = new Intent(activity, SalonListActivity.class);
                                activity.startActivity(salonsListIntent);

                                mDrawerLayout.closeDrawers();

                                return true;

                            case R.id.nav_deposits_and_bonuses:
                                Log.i(TORVITIA_MENU_TAG, "nav_deposits_and_bonuses clicked");
                                Intent depositsAndBonusesTabsIntent = new Intent(activity, DepositsAndBonusesTabsActivity.class);
                                activity.startActivity(depositsAndBonusesTabsIntent);
                                mDrawerLayout.closeDrawers();
                                return true;
                            case R.id.nav_discounts_and_cards:
                                Log.i(TORVITIA_MENU_TAG, "nav_discounts_and_cards clicked");
                                Intent discountsAndCardsTabsIntent = new Intent(activity, DiscountsAndCardsTabsActivity.class);
                                activity.startActivity(discountsAndCardsTabsIntent);
                                mDrawerLayout.closeDrawers();
                                return true;
                            case R.id.nav_codes:
                                activity.startActivity(new Intent(activity, CodesActivity.class));
                                mDrawerLayout.closeDrawers();
                                return true;
                            case R.id.nav_my_records:
                                activity.startActivity(new Intent(activity, RecordsListActivity.class));
                                mDrawerLayout.closeDrawers();
                                return true;
                            case R.id.nav_notifications_list:
                                Log.i(TORVITIA_MENU_TAG, "nav_notifications_clicked");
                                activity.startActivity(new Intent(activity, NotificationListActivity.class));
                                mDrawerLayout.closeDrawers();
                                return true;
                            case R.id.nav_online:
                                activity.startActivity(new Intent(activity, RecordCreateActivity.class));
                                mDrawerLayout.closeDrawers();
                                return true;


                        }
                        // Unhandled ids still count as handled, but the drawer stays open.
                        return true;
                    }
                }
        );


        //Add font to Menu Item
        Menu m = navigationView.getMenu();
        // Fonts are applied to top-level items and one level of submenu items; deeper nesting is
        // not visited.
        for (int i = 0; i < m.size(); i++) {
            MenuItem mi = m.getItem(i);

            //for applying a font to subMenu ...
            SubMenu subMenu = mi.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyFontToMenuItem(subMenuItem, activity);
                }
            }

            //and to the item itself
            applyFontToMenuItem(mi, activity);
        }

        //Set up Menu Items visibility
        setUpMenuItemsVisibility(m);
    }


    /**
     * findItem returns null for an id absent from the menu, so the menu must contain nav_codes,
     * nav_salons_list and mh3.
     */
    private void setUpMenuItemsVisibility(Menu menu) {
        MenuItem codes = menu.findItem(R.id.nav_codes);
        codes.setVisible(enableAddSalon);

        MenuItem salons = menu.findItem(R.id.nav_salons_list);
        salons.setVisible(enableChangeSalon);

        MenuItem menuHeader3 = menu.findItem(R.id.mh3);
        // Header mh3 appears when at least one of the two salon options is allowed and hides when
        // both are off.
        boolean anyOptionAllowed = enableAddSalon || enableChangeSalon;
        menuHeader3.setVisible(anyOptionAllowed);


    }

    /**
     * Wraps the whole title in a MenuCustomFont span using the typeface named by
     * R.string.font_menu; the typeface is loaded from assets on every call.
     */
    private void applyFontToMenuItem(MenuItem mi, Context context) {
        Typeface font = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.font_menu));

        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        mNewTitle.setSpan(new MenuCustomFont("", font), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }

    /**
     * Applies the theme's TextViewPlus customFont attribute, falling back to R.string.font_header,
     * to each spinner and drop-down TextView.
     */
    private static class MySpinnerAdapter extends ArrayAdapter<String> {

        private MySpinnerAdapter(Context context, int resource, List<String> items) {
            super(context, resource, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            TextView textView = (TextView) super.getView(position, convertView, parent);
            // Attributes come from the context's theme, so every row gets the same font no matter
            // which position it shows.
            TypedArray a = getContext().obtainStyledAttributes(R.styleable.TextViewPlus);
            int customFont = a.getResourceId(R.styleable.TextViewPlus_customFont, R.string.font_header);
            String fontName = getContext().getResources().getString(customFont);

            setCustomFont(getContext(), fontName, textView);
            // Recycled only after the resource id has been read, since TypedArray values cannot be
            // used after recycle.
            a.recycle();

            return textView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {

            TextView textView = (TextView) super.getDropDownView(position, convertView, parent);
            TypedArray a = getContext().obtainStyledAttributes(R.styleable.TextViewPlus);
            int customFont = a.getResourceId(R.styleable.TextViewPlus_customFont, R.string.font_header);
            String fontName = getContext().getResources().getString(customFont);

            setCustomFont(getContext(), fontName, textView);
            a.recycle();

            return textView;
        }

        /**
         * Returns false and leaves the current typeface when the asset cannot be loaded; the
         * result is ignored by getView and getDropDownView.
         */
        public synchronized boolean setCustomFont(Context c, String asset, TextView tv) {
            Typeface tf = null;
            try {
                tf = Typeface.
                        createFromAsset(c.getAssets(), asset);
            } catch (Exception e) {
                Log.e("TORVITIA_SET_TEXT", "Could not get typeface: " + e.getMessage());
                return false;
            }

            tv.setTypeface(tf);
            return true;
        }
    }
}
