// Stands in for com.google.android.gms.maps.model.Marker of play-services-maps 16 (not served in a
// support-library build): a host service. A marker of a map that draws nothing; showInfoWindow builds the
// info window's view from the map's InfoWindowAdapter, and getInfoWindowView gives it to a test.
package com.google.android.gms.maps.model;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

public class Marker {

    private final GoogleMap map;
    private final LatLng position;
    private final String title;
    private final String snippet;
    private float zIndex;
    private View infoWindowView;
    private boolean infoWindowShown;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    /**
     * The adapter's whole window, or else its contents; without an adapter (or where both are null) the
     * window is the default one, which has no view here.
     */
    public void showInfoWindow() {
        GoogleMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        infoWindowView = adapter == null ? null : adapter.getInfoWindow(this);
        if (adapter != null && infoWindowView == null) {
            infoWindowView = adapter.getInfoContents(this);
        }
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowView = null;
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public View getInfoWindowView() {
        return infoWindowView;
    }
}
