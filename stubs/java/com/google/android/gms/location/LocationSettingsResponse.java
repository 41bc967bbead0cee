// Stand-in for Play services' LocationSettingsResponse (com.google.android.gms.location).
package com.google.android.gms.location;

/** The answer of a successful SettingsClient.checkLocationSettings. */
public final class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
