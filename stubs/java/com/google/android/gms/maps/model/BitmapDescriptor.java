// Stand-in for Google Maps' BitmapDescriptor (com.google.android.gms.maps.model): a marker image.
package com.google.android.gms.maps.model;

/** Names the drawable resource a marker is drawn with. */
public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
