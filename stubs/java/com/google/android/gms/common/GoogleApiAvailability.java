// Stand-in for Play services' GoogleApiAvailability (com.google.android.gms.common).
package com.google.android.gms.common;

import android.content.Context;

/** Play services are these stand-ins, so they are always available. */
public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
