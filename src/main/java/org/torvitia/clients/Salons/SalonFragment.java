/*
 * Builds a salon's detail screen from the Gson JSON in the fragment's arguments: onCreateView
 * decodes the Salon, and setupView fills the collapsing toolbar, text rows, images and photo grid.
 * Four action buttons place a phone call, open record creation, send a geo: map intent, or open
 * the website in a Custom Tab. The navigation drawer starts locked. setupDrawer asks the injected
 * SalonViewModel to load salon data for the codes stored in preferences. Only the view model's
 * success callback unlocks the drawer and builds the toolbar toggle and menu, while a refused load
 * goes to the activity's error dialog. A call that needs the CALL_PHONE permission first resumes
 * in onRequestPermissionsResult.
 */
package org.torvitia.clients.Salons;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsIntent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import org.torvitia.clients.App;
import org.torvitia.clients.Codes.CodesActivity;
import org.torvitia.clients.LazyList.ImageLoader;
import org.torvitia.clients.R;
import org.torvitia.clients.RecordsCreate.RecordCreateActivity;
import org.torvitia.clients.SalonsList.Salon;
import org.torvitia.clients.SalonsList.SalonListActivity;
import org.torvitia.clients.shared.MenuCustomFont;
import org.torvitia.clients.ui.base.callback.BaseOneActionCallback;
import org.torvitia.clients.ui.component.photoPagerActivity.PhotoPagerActivity;
import org.torvitia.clients.utils.mainmenu.MainMenuSetupFactory;

/**
 * Also acts as the photo grid's click listener and as the receiver of permission results.
 */
public class SalonFragment extends Fragment
        implements ActivityCompat.OnRequestPermissionsResultCallback, AdapterView.OnItemClickListener {

    /**
     * Decoded again in every onCreateView, so a recreated view gets a fresh copy from the
     * arguments.
     */
    private Salon salon;
    private Toolbar toolbar;
    private ImageLoader imageLoader;
    // navigation drawer
    private Toolbar mToolbar;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Saved by setupDrawer so that setupDrawerAfterLoad, which runs later from the view model's
     * callback, can still find the toolbar and drawer views.
     */
    private View rootView;
    /**
     * Scoped to this fragment by ViewModelProviders.of(this, ...), so the same instance outlives
     * configuration changes.
     */
    SalonViewModel viewModel;
    /**
     * Filled in by the injector during onCreate; it must be set before the view model is
     * requested.
     */
    @Inject ViewModelProvider.Factory viewModelFactory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App)getActivity().getApplication()).provideAppComponent().inject(this);
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SalonViewModel.class);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.salon_fragment, container, false);
        Gson gson = new Gson();
        // Needs the "salon" argument that SalonActivity.setupView puts in the Bundle.
        salon = gson.fromJson(getArguments().getString("salon"), Salon.class);
        setupView(rootView);
        return rootView;
    }

    private void setupView(View rootView) {
        ((CollapsingToolbarLayout)rootView.findViewById(R.id.collapsing_toolbar)).setTitle(salon.name);
        // Any view is either enabled or not, so the first two rows match every state, and every
        // color is transparent. As a result the expanded title never shows, and salon.name appears
        // only in the collapsed toolbar.
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_enabled}, // enabled
                new int[] {-android.R.attr.state_enabled}, // disabled
                new int[] {-android.R.attr.state_checked}, // unchecked
                new int[] { android.R.attr.state_pressed}  // pressed
        };

        int[] colors = new int[] {
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                Color.TRANSPARENT
        };

        ColorStateList myColorStateList = new ColorStateList(states, colors);
        ((CollapsingToolbarLayout)rootView.findViewById(R.id.collapsing_toolbar)).setExpandedTitleTextColor(myColorStateList);

        // Starts the drawer's asynchronous data load before the rest of the screen is filled in.
        setupDrawer(rootView);

        setupActions(rootView);
        setupGrid(rootView);

        ((TextView)rootView.findViewById(R.id.salon_working_time)).setText(
                getString(R.string.salon_working_days_template, salon.working_time_weekdays, salon.working_time_weekends));
        ((TextView)rootView.findViewById(R.id.salon_address)).setText(salon.address);
        ((TextView)rootView.findViewById(R.id.salon_phone)).setText(salon.phone);
        ((TextView)rootView.findViewById(R.id.salon_website)).setText(salon.website);
        ((TextView)rootView.findViewById(R.id.salon_wifi)).setText(getString(salon.wifi ? R.string.have_wifi : R.string.no_wifi));
        ((TextView)rootView.findViewById(R.id.salon_accept_cards)).setText(getString(salon.accept_cards ? R.string.accept_cards : R.string.no_accept_cards));
        ((TextView)rootView.findViewById(R.id.salon_capacity)).setText(salon.capacity);
        ((TextView)rootView.findViewById(R.id.salon_howfar)).setText(salon.how_far);
        ((TextView)rootView.findViewById(R.id.salon_description)).setText(salon.description);
        ((TextView)rootView.findViewById(R.id.salon_photos_counter)).setText(
                getResources().getQuantityString(R.plurals.plurals_photos, salon.photos.length, salon.photos.length)
        );

        // Created afresh on each view setup and tied to the current context.
        imageLoader = new ImageLoader(getContext());
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        ImageView mImageView = (ImageView) rootView.findViewById(R.id.salon_gallery_preview);
        // The first photo, if any, goes to the gallery preview at display width. With no photos
        // the grid and its row are hidden, because the grid would have no cells.
        if (salon.photos.length > 0) {
            imageLoader.DisplayImage(salon.photos[0], mImageView, display.getWidth());
        } else {
            rootView.findViewById(R.id.sgrid).setVisibility(View.GONE);
            rootView.findViewById(R.id.row_6).setVisibility(View.GONE);
        }
        ImageView mImageView2 = (ImageView) rootView.findViewById(R.id.flexible_image);

        // The header uses the separate photoUrl field rather than photos[0], so it loads even when
        // the photo list is empty.
        imageLoader.DisplayImage(salon.photoUrl, mImageView2, display.getWidth());

        // A website that is empty or equals the localized "not specified" text dims its button to
        // 30% opacity. The button's click handler checks the same condition and does nothing in
        // that case.
        if (salon.website.equals("") || salon.website.equals(getResources().getString(R.string.not_specified))) {
            rootView.findViewById(R.id.fab_4_wrapper).setAlpha(0.3f);
        }
    }

    /**
     * The grid takes its cells from salon.photos through GridAdapter, and taps reach this
     * fragment's onItemClick.
     */
    private void setupGrid(View rootView) {
        GridView sgrid = (GridView) rootView.findViewById(R.id.sgrid);
        sgrid.setOnItemClickListener(this);
        GridAdapter adapter = new GridAdapter();
        sgrid.setAdapter(adapter);
    }

    /**
     * Wires up the four action buttons; each handler reads the salon field at click time.
     */
    private void setupActions(View rootView) {
        ((RelativeLayout)rootView.findViewById(R.id.fab_1_wrapper)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                // With an empty phone number the call button does nothing.
                if (salon.phone.equals("")) {
                    return;
                }
                // When the permission is missing, isPermissionGranted requests it, and the call is
                // placed later from onRequestPermissionsResult.
                if (isPermissionGranted("android.permission.CALL_PHONE")) {
                    Log.v("CALL", salon.phone);
                    startCall();
                }
            }
        });
        ((RelativeLayout)rootView.findViewById(R.id.fab_2_wrapper)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                Log.v("RECORD", String.valueOf(salon.id));
                // The salon id is only logged; the intent carries no extras.
                startActivity(new Intent(getContext(), RecordCreateActivity.class));
            }
        });
        ((RelativeLayout)rootView.findViewById(R.id.fab_3_wrapper)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                // The button is gated on the address text, but it navigates by coordinates.
                if (salon.address.equals("")) {
                    return;
                }
                Log.v("MAP", salon.address);
                // Locale.ENGLISH keeps a dot as the decimal separator, which a geo: URI requires.
                // %f prints six decimals, so lat 55.75 and lon 37.61 become
                // "geo:55.750000,37.610000".
                String uri = String.format(Locale.ENGLISH, "geo:%f,%f", salon.lat, salon.lon);
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));

                startActivity(intent);
            }
        });
        ((RelativeLayout)rootView.findViewById(R.id.fab_4_wrapper)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                if (salon.website.equals("") || salon.website.equals(getResources().getString(R.string.not_specified))) {
                    return;
                }
                Log.v("WEBSITE", salon.website);
                String website = salon.website;
                if (!website.startsWith("http://") && !website.startsWith("https://")) {
                    website = "http://" + website;
                }
                // The Custom Tab slides in from the right; on exit, the app's screen slides back
                // in from the left.
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(getResources().getColor(R.color.primary));
                builder.setStartAnimations(getContext(), R.anim.slide_in_right, R.anim.slide_out_left);
                builder.setExitAnimations(getContext(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.launchUrl(getContext(), Uri.parse(website));
            }
        });
    }

    /**
     * Reports whether the permission is held right now. On API 23 and later, a missing permission
     * is requested with code 1 and false is returned, leaving the rest to
     * onRequestPermissionsResult. Below 23, permissions are granted at install, so the method
     * returns true.
     */
    public boolean isPermissionGranted(String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getContext().checkSelfPermission(permission)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("Debug", "Permission is granted");
                return true;
            } else {
                Log.v("Debug", "Permission is revoked");
                requestPermissions(new String[]{permission}, 1);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Log.v("Debug", "Permission is granted");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //resume tasks needing this permission
        if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED) {
            Log.v("Debug", "Permission: " + permissions[0] + "was " + grantResults[0]);
            startCall();

        }
    }
    /**
     * ACTION_CALL dials at once and needs CALL_PHONE, which is why the call path checks
     * isPermissionGranted before reaching here.
     */
    public void startCall() {
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + salon.phone)));
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home opens the drawer, which the toolbar toggle also controls once loading has finished.
        if (item.getItemId() == android.R.id.home) {
            mDrawerLayout.openDrawer(Gravity.START);
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Locks the drawer closed and starts the view model's load of salon data for the stored
     * entered codes. The observer is registered before the load starts, and on success it calls
     * setupDrawerAfterLoad.
     */
    private void setupDrawer(View rootView) {
        this.rootView = rootView;
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        Set<String> enteredCodes = sharedPreferences.getStringSet("enteredCodes", new HashSet<String>());

        // Observing with the view's lifecycle owner ties the subscription to this view, so a
        // recreated view doesn't keep a stale observer.
        viewModel.getSuccessCallback().observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object value) {
                setupDrawerAfterLoad();
            }
        });

        mDrawerLayout = rootView.findViewById(R.id.drawer_layout);
        // Stays locked closed until setupDrawerAfterLoad unlocks it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // A refused load shows the server's message, and the drawer stays locked.
        viewModel.setUnSuccessCallback(new BaseOneActionCallback<String>() {
            @Override
            public void performAction(String message) {
                ((SalonActivity) getActivity()).processFailed(-1, message);
            }
        });
        // The view model is given the preferences before the load is started.
        viewModel.setSharedPreferences(sharedPreferences);
        viewModel.getSalonsData(enteredCodes);
    }
    /**
     * Runs on each success emission. It unlocks the drawer, makes the fragment's toolbar the
     * activity's action bar with its title hidden, and binds a drawer toggle to it.
     */
    private void setupDrawerAfterLoad() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        mToolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        ((SalonActivity)getActivity()).setSupportActionBar(mToolbar);
        ((SalonActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, mToolbar, R.string.app_name, R.string.app_name);
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // syncState brings the toggle icon in step with the drawer's current open or closed state.
        mDrawerToggle.syncState();

        NavigationView navigationView = (NavigationView) rootView.findViewById(R.id.nav_view);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        Set<String> enteredCodes = sharedPreferences.getStringSet("enteredCodes", new HashSet<String>());
        // The menu is built by MainMenuSetupFactory from the view model's two feature flags, and
        // only when the layout has a navigation view.
        if (navigationView != null) {
            new MainMenuSetupFactory(viewModel.getAddOwnSalonEnabled(), viewModel.getChangeSalonSelectionEnabled())
                    .setupDrawerContent(navigationView, mDrawerLayout, getActivity(), rootView, viewModel.getTokenProvider());
        }
    }

    /**
     * Sends each known menu id to its screen and closes the drawer. Every selection is marked
     * checked and consumed by returning true, including ids not listed. The method then applies
     * the menu font to every item and to the items of any sub-menu.
     */
    private void setupDrawerContent(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        menuItem.setChecked(true);
                        switch (menuItem.getItemId())
                        {
                            case R.id.nav_home:
                                mDrawerLayout.closeDrawers();
                                return true;

                            case R.id.nav_salons_list:
                                startActivity(new Intent(getContext(), SalonListActivity.class));
                                mDrawerLayout.closeDrawers();
                                return true;

                            case R.id.nav_codes:
                                startActivity(new Intent(getContext(), CodesActivity.class));
                                mDrawerLayout.closeDrawers();
                                return true;

                            case R.id.nav_online:
                                startActivity(new Intent(getContext(), RecordCreateActivity.class));
                                mDrawerLayout.closeDrawers();
                                return true;
                        }
                        return true;
                    }
                });

        Menu m = navigationView.getMenu();
        for (int i=0;i<m.size();i++) {
            MenuItem mi = m.getItem(i);

            //for applying a font to subMenu ...
            SubMenu subMenu = mi.getSubMenu();
            if (subMenu!=null && subMenu.size() >0 ) {
                for (int j=0; j <subMenu.size();j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyFontToMenuItem(subMenuItem);
                }
            }

            // Top-level items get the font too, after their sub-menu items.
            applyFontToMenuItem(mi);
        }
    }

    /**
     * Loads the font asset named by R.string.font_menu on every call and spans it across the whole
     * title.
     */
    private void applyFontToMenuItem(MenuItem mi) {
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), getResources().getString(R.string.font_menu));
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        mNewTitle.setSpan(new MenuCustomFont("" , font), 0 , mNewTitle.length(),  Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }

    /**
     * Feeds salon.photos to the grid, one cell per URL, with the position used as the item id.
     */
    private class GridAdapter extends BaseAdapter {
        private GridAdapter() {
            super();
        }

        @Override
        public int getCount() {
            return salon.photos.length;
        }

        @Override
        public String getItem(int i) {
            return salon.photos[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
           // Reuses a recycled cell when the grid supplies one, and inflates grid_item only when
           // it doesn't.
           if (view == null) {
                view = getActivity().getLayoutInflater().inflate(R.layout.grid_item, viewGroup, false);
            }
            ImageView imageView = view.findViewById(R.id.imageview_item);
            // Picasso loads into the reused ImageView and replaces any earlier pending request for
            // that view.
            Picasso.get().load(salon.photos[i]).into(imageView);
            return view;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        List<String> listPhotos = Arrays.asList(salon.photos);
        startActivity(PhotoPagerActivity.Companion.buildIntent(getContext(), listPhotos, position));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
