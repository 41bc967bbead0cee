// Stand-in for Play services' SettingsClient (com.google.android.gms.location): checks location settings.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;

public class SettingsClient {

    private final LocationManager locationManager;

    SettingsClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Succeeds while location is on, with GPS on for a high-accuracy request; fails otherwise. */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        boolean satisfied = locationManager.isLocationEnabled();
        for (LocationRequest locationRequest : request.requests) {
            if (locationRequest.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY) {
                satisfied &= locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            }
        }
        if (!satisfied) {
            return Task.forException(new Exception("location settings are not satisfied"));
        }
        return Task.forResult(new LocationSettingsResponse());
    }
}
