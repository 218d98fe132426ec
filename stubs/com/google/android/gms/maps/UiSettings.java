// Stands in for com.google.android.gms.maps.UiSettings of play-services-maps 16 (not served in a
// support-library build): a host service; no map is drawn, so there are no controls to show.
package com.google.android.gms.maps;

public class UiSettings {

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
