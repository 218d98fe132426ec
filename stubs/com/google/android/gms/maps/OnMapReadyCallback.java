// Stands in for com.google.android.gms.maps.OnMapReadyCallback of play-services-maps 16 (not served in a
// support-library build): a host service, see SupportMapFragment.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
