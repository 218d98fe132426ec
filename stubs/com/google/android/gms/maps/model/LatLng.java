// Stands in for com.google.android.gms.maps.model.LatLng of play-services-maps 16 (not served in a
// support-library build): a point on the map.
package com.google.android.gms.maps.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
