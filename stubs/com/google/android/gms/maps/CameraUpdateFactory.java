// Stands in for com.google.android.gms.maps.CameraUpdateFactory of play-services-maps 16 (not served in a
// support-library build): a host service; see CameraUpdate.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public class CameraUpdateFactory {

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate();
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate();
    }
}
