// Stands in for com.google.android.gms.maps.CameraUpdate of play-services-maps 16 (not served in a
// support-library build): a host service; no map is drawn, so a camera move carries nothing.
package com.google.android.gms.maps;

public class CameraUpdate {

    CameraUpdate() {
    }
}
