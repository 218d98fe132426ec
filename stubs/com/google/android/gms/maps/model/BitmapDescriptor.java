// Stands in for com.google.android.gms.maps.model.BitmapDescriptor of play-services-maps 16 (not served in a
// support-library build): a host service; the map draws nothing, so a marker icon carries nothing.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
