// Stand-in for Play services' FusedLocationProviderClient (com.google.android.gms.location).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Fused fixes taken from Android's LocationManager: every provider but the passive one feeds a
 * request, no faster than its fastest interval and only after its smallest displacement, until
 * it has had numUpdates fixes or its expiration duration has passed.
 */
public class FusedLocationProviderClient {

    private final LocationManager locationManager;
    private final Map<LocationCallback, Registration> registrations = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Fixes reach the callback on the looper (the main one when null). */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        Registration registration = new Registration(request, callback, looper != null ? looper : Looper.getMainLooper());
        registrations.put(callback, registration);
        for (String provider : locationManager.getAllProviders()) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                locationManager.requestLocationUpdates(provider, request.getFastestInterval(),
                        request.smallestDisplacement, registration, registration.handler.getLooper());
            }
        }
        if (request.expirationDuration != Long.MAX_VALUE) {
            registration.handler.postDelayed(registration::remove, request.expirationDuration);
        }
        return Task.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        Registration registration = registrations.get(callback);
        if (registration != null) {
            registration.remove();
        }
        return Task.forResult(null);
    }

    /** The newest fix any provider has had, or null. */
    public Task<Location> getLastLocation() {
        Location newest = null;
        for (String provider : locationManager.getAllProviders()) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return Task.forResult(newest);
    }

    /** One request of one callback. */
    private class Registration implements LocationListener {

        final LocationRequest request;
        final LocationCallback callback;
        final Handler handler;
        int delivered;

        Registration(LocationRequest request, LocationCallback callback, Looper looper) {
            this.request = request;
            this.callback = callback;
            this.handler = new Handler(looper);
        }

        @Override
        public void onLocationChanged(Location location) {
            if (registrations.get(callback) != this) {
                return;
            }
            delivered++;
            if (delivered >= request.numUpdates) {
                remove();
            }
            callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
        }

        void remove() {
            if (registrations.get(callback) == this) {
                registrations.remove(callback);
            }
            locationManager.removeUpdates(this);
            handler.removeCallbacksAndMessages(null);
        }
    }
}
