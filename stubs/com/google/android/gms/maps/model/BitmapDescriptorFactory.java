// Stands in for com.google.android.gms.maps.model.BitmapDescriptorFactory of play-services-maps 16 (not served
// in a support-library build): a host service; see BitmapDescriptor.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor();
    }
}
