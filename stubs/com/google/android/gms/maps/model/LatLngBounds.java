// Stands in for com.google.android.gms.maps.model.LatLngBounds of play-services-maps 16 (not served in a
// support-library build): a host service. The map draws nothing and moves no camera, so the bounds keep no
// points.
package com.google.android.gms.maps.model;

public class LatLngBounds {

    LatLngBounds() {
    }

    public static class Builder {

        public Builder include(LatLng point) {
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds();
        }
    }
}
