/*
 * Shows the salons as markers on a map. onCreateView parses the JSON salon list from the fragment
 * arguments, and onActivityCreated then asks the child map fragment for its map. onMapReady adds a
 * tinted marker per salon, fits the camera around them and registers this fragment as marker, map
 * and info window listener. markerMap links each marker to its salon id, so tapping an info window
 * stores that id in preferences and opens SalonActivity. mSelectedMarker tracks the open marker,
 * so a repeated tap refreshes its window instead of moving the camera.
 */
package org.torvitia.clients.SalonsList;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.torvitia.clients.LazyList.ImageLoader;
import org.torvitia.clients.R;
import org.torvitia.clients.Salons.SalonActivity;

public class SalonListFragmentOne extends SupportMapFragment implements OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMapClickListener {
    private ImageLoader imageLoader;
    private GoogleMap mMap;
    private List<Salon> salons = new ArrayList<>();
    /**
     * markerMap turns a tapped marker back into its salon id. photoMap holds each salon's photo
     * URL under its id.
     */
    private HashMap<Marker, Integer> markerMap = new HashMap<>();
    private HashMap<Integer, String> photoMap = new HashMap<>();
    /**
     * mLastSelectedMarker is set on every marker tap. mSelectedMarker is cleared when the empty
     * map is tapped.
     */
    private Marker mLastSelectedMarker;
    private Marker mSelectedMarker; // Храним здесь выбранный маркер

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The map is looked up in the child fragment manager, so this must run after onCreateView has
     * inflated the layout that holds R.id.map_map.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map_map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        super.onCreateView(inflater, container, savedInstanceState);
        Log.v("PROGRESS", "FragmentOne - onCreateView");
        // The arguments must hold the salons list from the activity. It is parsed here so that
        // salons is ready before onMapReady adds markers.
        Bundle args = getArguments();
        ArrayList<String> salonsList = args.getStringArrayList("salons");
        initializeData(salonsList);
        return inflater.inflate(R.layout.salon_list_fragment_one, container, false);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.v("PROGRESS", "FragmentOne - onMapReady");
        mMap = googleMap;
        // отключает отображение кнопок + и - на карте
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        // добавляем маркеры
        addMarkersToMap();
        // Custom InfoWindow
        mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());
        mMap.setOnMarkerClickListener(this);
        mMap.setOnMapClickListener(this);
        mMap.setOnInfoWindowClickListener(this);
        Fragment mapFragment = getChildFragmentManager().findFragmentById(R.id.map_map);
        // Bounds are fitted only when at least one salon exists, since LatLngBounds.Builder.build
        // fails with no points. The 150 pixel padding keeps edge markers off the border.
        if (mapFragment.getView().getViewTreeObserver().isAlive() && !salons.isEmpty()) {
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            // Extend the LatLngBounds to include the positions of all salons
            for (Salon curSalon : salons) {
                boundsBuilder.include(new LatLng(curSalon.lat, curSalon.lon));
            }
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 150));
        }

        // The my-location layer needs the fine location permission, so it is turned on only when
        // that is granted.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            if (mMap != null) {
                mMap.setMyLocationEnabled(true);
            }
        }

        // With one salon the bounds shrink to a single point, so the camera is then set to zoom
        // level 12.
        if (salons.size() == 1) {
            mMap.animateCamera(CameraUpdateFactory.zoomTo(12));
        }
    }

    /**
     * Each tap raises the marker's z-index by one so it draws above overlapping markers. A second
     * tap on the open marker hides and reshows its info window and returns true, which skips the
     * default camera move. A first tap records the marker and returns false, so the map centers on
     * it and opens the window.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.setZIndex(marker.getZIndex() + 1);
        mLastSelectedMarker = marker;
        if (marker.equals(mSelectedMarker)) {
            mSelectedMarker.hideInfoWindow();
            mSelectedMarker.showInfoWindow();
            return true;
        }
        mSelectedMarker = marker;
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Saves the tapped salon's id under selectedSalonID with commit. This is a synchronous
        // write that finishes before SalonActivity is started.
        int salon_id = markerMap.get(marker);
        SharedPreferences settings = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("selectedSalonID", salon_id);
        editor.commit();

        Intent go_to_salon = new Intent(getContext(), SalonActivity.class);
        startActivity(go_to_salon);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        mSelectedMarker = null;
    }

    private void initializeData(ArrayList<String> salonsList) {
        // Deserialize the salons into the list, emptied first for a view made again
        salons.clear();
        int i = 0;
        for(i=0; i < salonsList.size(); i++)
        {
            salons.add(new Gson().fromJson(salonsList.get(i), Salon.class));
        }
        Log.v("PACKAGE_RECIEVED", String.valueOf(salons));
    }

    /**
     * Each salon's pin is the white place icon redrawn in the accent color. The color resource is
     * read as text and parsed, and SRC_ATOP paints that color only over the icon's non-transparent
     * pixels. The new marker is then mapped back to the salon id.
     */
    private void addMarkersToMap() {
        for (Salon curSalon : salons) {
            String primaryColor = getResources().getString(R.color.accent);
            Bitmap markerBitmap  = BitmapFactory.decodeResource(getResources(), R.drawable.ic_place_white_48dp);
            Bitmap coloredBitmap = Bitmap.createBitmap(markerBitmap.getWidth(), markerBitmap.getHeight(), markerBitmap.getConfig());
            Canvas canvas = new Canvas(coloredBitmap);
            Paint paint = new Paint();
            PorterDuffColorFilter cf = new PorterDuffColorFilter(Color.parseColor(primaryColor), PorterDuff.Mode.SRC_ATOP);
            paint.setColorFilter(cf);
            canvas.drawBitmap(markerBitmap, 0, 0, paint);

            Marker curMarker = mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(curSalon.lat, curSalon.lon))
                    .title(curSalon.name)
                    .snippet(curSalon.address)
                    .icon(BitmapDescriptorFactory.fromBitmap(coloredBitmap)));
            markerMap.put(curMarker, curSalon.id);
            photoMap.put(curSalon.id, curSalon.photoUrl);
        }
    }

    /**
     * Returning null from getInfoWindow keeps the default window frame and fills it with
     * getInfoContents. One view is inflated once and re-rendered for each marker shown.
     */
    class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

        private final View mContents;

        CustomInfoWindowAdapter() {
            mContents = getActivity().getLayoutInflater().inflate(R.layout.custom_info_contents, null);
        }

        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {
            render(marker, mContents);
            return mContents;
        }

        /**
         * Copies the marker's title in black and its snippet, the salon address, in the primary
         * color. A null title or snippet clears its field, so text from an earlier marker does not
         * remain.
         */
        private void render(Marker marker, View view) {
            String title = marker.getTitle();
            TextView titleUi = ((TextView) view.findViewById(R.id.title));
            if (title != null) {
                // Spannable string allows us to edit the formatting of the text.
                SpannableString titleText = new SpannableString(title);
                titleText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, titleText.length(), 0);
                titleUi.setText(titleText);
            } else {
                titleUi.setText("");
            }

            String snippet = marker.getSnippet();
            TextView snippetUi = ((TextView) view.findViewById(R.id.snippet));
            if (snippet != null) {
                SpannableString snippetText = new SpannableString(snippet);
                snippetText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary)), 0, snippetText.length(), 0);
                snippetUi.setText(snippetText);
            } else {
                snippetUi.setText("");
            }
        }
    }
}
