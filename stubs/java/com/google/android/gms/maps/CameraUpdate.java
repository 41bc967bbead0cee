// Stand-in for Google Maps' CameraUpdate (com.google.android.gms.maps): a camera move to make.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** A new centre, and a new zoom unless zoom is NaN. */
public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
