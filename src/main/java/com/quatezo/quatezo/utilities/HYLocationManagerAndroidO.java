/*
 * Wraps the fused location provider so that one chosen mode sets how often and how precisely fixes
 * arrive, then passes each fix that is accurate enough to a registered listener. setLocationMode
 * is the entry point: it stops any running request, decides whether the next good fix ends the
 * session, builds a LocationRequest for the mode and starts updates with a new callback. The
 * callback, stopLocationUpdates and getLastLocation share the client and callback fields, so
 * setLocationMode must run before the other two can reach the provider. A listener must be
 * registered before any fix is reported, since it is called without a null check.
 */
package com.quatezo.quatezo.utilities;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;

import timber.log.Timber;

public class HYLocationManagerAndroidO implements HYLocationManagerCallback {
    public enum LocationMode {
        TRACKROUTE,// 5 seconds
        GETLOCATION,// 3 minutes
        SIGNIFICANTCHANGEINLOCATION,// 8 minutes / 1km
        OVERTWENTYKILOMETRESAWAY
    }

    // LOCATION
    private HYLocationManager.LocationMode locationMode = HYLocationManager.LocationMode.TRACKROUTE;// default
    Context                           mContext;
    /**
     * Created fresh on each setLocationMode call and null until then, which getLastLocation checks
     * for.
     */
    FusedLocationProviderClient       locationManager;
    private HYLocationManagerCallback locationListener;
    /**
     * Replaced by each new request, and stopLocationUpdates removes whichever callback was set
     * last. It is only assigned after locationManager, so a non-null callback means a client
     * exists.
     */
    private LocationCallback          locationManagerCallback;
    /**
     * Null until the first setLocationMode call; true only in GETLOCATION mode, where the first
     * accepted fix stops updates.
     */
    Boolean                           shouldStopOnceLocationFound;
    /**
     * Most recent fix of any accuracy, used only to log how far the next fix moved.
     */
    private              Location     lastLocation;
    /**
     * Accuracy radius in metres that a fix must strictly beat to be reported; 26.0 unless
     * setAccuracyThreshold changes it.
     */
    private              double       accuracyThreshold = 26.0;


    public HYLocationManagerAndroidO(Context context) {
        this.mContext = context;
    }

    /**
     * Takes effect on the next fix, since the callback reads the field each time.
     */
    public void setAccuracyThreshold(double aThreshold) {
        accuracyThreshold = aThreshold;
    }

    private void requestLocationUpdates(Context context) {
        Timber.d("requestLocationUpdates()");

        // The request is built from locationMode as it is now, so the mode must be set before this
        // call.
        LocationRequest locationRequest = getLocationRequest();

        locationManager = LocationServices.getFusedLocationProviderClient(context);
        startRequestingLocations(locationRequest);
    }

    /**
     * Maps the current mode to interval, displacement and priority; intervals are in milliseconds
     * and displacements in metres. A mode with no case keeps the LocationRequest.create()
     * defaults.
     */
    private LocationRequest getLocationRequest() {
        Timber.d("getLocationRequest()");
        LocationRequest locationRequest = LocationRequest.create();
        switch (locationMode) {
            case TRACKROUTE:
                locationRequest.setInterval(5000);
                // Lets the provider batch up to two 5 s fixes into one delivery.
                locationRequest.setMaxWaitTime(10000);// 2 times the setInterval()
                locationRequest.setFastestInterval(5000);
                // Fixes closer than 10 m to the previous one are not delivered.
                locationRequest.setSmallestDisplacement(10);
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                break;

            case GETLOCATION:
                Timber.d("startLocationUpdates() - GETLOCATION");
                locationRequest.setInterval(300000);// five minutes
                locationRequest.setFastestInterval(300000);// five minutes
                locationRequest.setSmallestDisplacement(300);
                // At most one fix, and the 180000 ms expiry below ends the request after three
                // minutes even if none arrived.
                locationRequest.setNumUpdates(1);// stop updates
                locationRequest.setExpirationDuration(180000);
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                break;

            case SIGNIFICANTCHANGEINLOCATION:
                Timber.d("startLocationUpdates() - SIGNIFICANTCHANGEINLOCATION");
                locationRequest.setInterval(480000);//eight minutes
                locationRequest.setFastestInterval(480000);//eight minutes
                locationRequest.setSmallestDisplacement(1000);// 1km
                locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                break;

            case OVERTWENTYKILOMETRESAWAY:
                Timber.d("startLocationUpdates() - SIGNIFICANTCHANGEINLOCATION");
                locationRequest.setInterval(3600000);//an hour
                locationRequest.setFastestInterval(3600000);//an hour
                locationRequest.setSmallestDisplacement(20000);// 20km
                locationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
                break;

        }
        return locationRequest;
    }

    private void startRequestingLocations(LocationRequest locationRequest) {
        Timber.d("startRequestingLocations()");
            // Each call builds a new callback and overwrites the field, so the previous callback
            // has to be removed first, as setLocationMode does, or it keeps receiving fixes.
            locationManagerCallback = new LocationCallback() {

            @Override
            public void onLocationResult(LocationResult locationResult) {
                Timber.d("onLocationResult()");

                // Only the newest fix of a batched delivery is used; earlier ones in the batch are
                // dropped.
                Location location = locationResult.getLastLocation();
                if (location != null) {
                    Timber.d("onLocationResult() location %s,%s",location.getLatitude(),location.getLongitude());

                    if (lastLocation != null) {
                        Timber.d("distance from last location: " + ((Float) location.distanceTo(lastLocation)).toString());
                    }
                    // Updated before the accuracy test, so the next logged distance can be
                    // measured from a rejected fix.
                    lastLocation = location;
                    double accuracy = location.getAccuracy();
                    Double latitude = location.getLatitude();
                    Double longitude = location.getLongitude();
                    LatLng betterLoc = new LatLng(latitude, longitude);
                    // The reported Location carries only latitude and longitude; accuracy, time
                    // and the rest of the original fix are not copied.
                    Location locationGM = new Location("");

                    locationGM.setLatitude(latitude);
                    locationGM.setLongitude(longitude);

                    Timber.d(String.valueOf(betterLoc.latitude));
                    // only report fixes that are accurate enough
                    if (accuracy < accuracyThreshold) {
                        // Example with the default 26.0: a fix with accuracy 12 m is reported,
                        // while one at 26 m or 40 m is skipped and updates continue. The local
                        // didFindLocation only logs; the registered listener gets the result.
                        didFindLocation(locationGM);
                        locationListener.didFindLocation(locationGM);
                        // setLocationMode sets this true for GETLOCATION and false otherwise; null or
                        // false keeps updates running.
                        if (shouldStopOnceLocationFound != null) {
                            if (shouldStopOnceLocationFound) {
                                Timber.d("shouldStopOnceLocationFound == true so stopping");
                                stopLocationUpdates();
                            }
                            // else never stop - route tracking mode.
                        }
                    }
                }
                else {
                    Timber.e("onLocationResult - location == null");
                }
            }
        };
        try {
            // Callbacks run on the calling thread's Looper. Without location permission the
            // provider throws SecurityException, which is only printed, leaving no updates running
            // while the callback field is still set.
            locationManager.requestLocationUpdates(locationRequest,locationManagerCallback, Looper.myLooper());
        }
        catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: the old request is removed before the stop rule and the new request are set,
     * so one callback from this object stays registered at a time.
     */
    public void setLocationMode(HYLocationManager.LocationMode aNewMode) {
        locationMode = aNewMode;

        Timber.d("setLocationMode() %s",aNewMode);

        if (locationManager != null) {// stop the current updates before requesting new ones
            stopLocationUpdates();
        }

        // Recomputed on every mode change, so leaving GETLOCATION turns the automatic stop off.
        shouldStopOnceLocationFound = locationMode == HYLocationManager.LocationMode.GETLOCATION;

        Timber.d("setLocationMode " + getLocationMode());
        requestLocationUpdates(mContext);
    }

    // convenience
    public String getLocationModeString() {
        // OVERTWENTYKILOMETRESAWAY has no case here, so that mode yields the string NULL.
        switch (locationMode) {
            case TRACKROUTE:
                return "TRACKROUTE";

            case GETLOCATION:
                return "GETLOCATION";

            case SIGNIFICANTCHANGEINLOCATION:
                return "SIGNIFICANTCHANGEINLOCATION";
        }
        return "NULL";
    }

    // getter
    public HYLocationManager.LocationMode getLocationMode() {
        return locationMode;
    }

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    public void registerForLocationUpdates(HYLocationManagerCallback aDelegate) {
        locationListener = aDelegate;
    }

    public void stopLocationUpdates() {
        // A non-null callback means locationManager was assigned first, so the client is not null
        // here.
        if (locationManagerCallback != null) {
            Timber.d("stopLocationUpdates()");
            locationManager.removeLocationUpdates(locationManagerCallback);
        }
        else {
            Timber.e("stopLocationUpdates() locationManagerCallback == null");
        }
    }

    /**
     * Asks the provider asynchronously for its cached fix; the result arrives later in the success
     * listener, not as a return value.
     */
    public void getLastLocation() {
        Timber.d("getLastLocation");

        if (locationManager != null) {
            locationManager.getLastLocation()
                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            // GPS location can be null if GPS is switched off
                            if (location != null) {
                                Timber.d("getLastLocation - onSuccess - location != null");
                                didGetLastLocation(location);
                            }
                            else {
                                Timber.e("getLastLocation - onSuccess - location == null");
                            }
                        }
                    });
        }
        else {
            Timber.e("getLastLocation ERROR - locationManager == null");
        }
    }

    /**
     * Reports a cached fix without applying the accuracy threshold, then stops live updates
     * whatever the mode, so calling getLastLocation during TRACKROUTE also ends route tracking.
     */
    private void didGetLastLocation(Location location) {
        Timber.d("LocationManager didGetLastLocation");
        Double latitude = location.getLatitude();
        Double longitude = location.getLongitude();
        LatLng betterLoc = new LatLng(latitude, longitude);
        Location locationGM = new Location("");

        locationGM.setLatitude(latitude);
        locationGM.setLongitude(longitude);

        Timber.d(String.valueOf(betterLoc.latitude));
        didFindLocation(locationGM);
        // Needs a registered listener, as with live fixes.
        locationListener.didFindLocation(locationGM);
        // stop...
        stopLocationUpdates();
    }


    /**
     * Satisfies HYLocationManagerCallback; called on itself before the listener is, and only logs.
     */
    @Override
    public void didFindLocation(Location aLocation) {
        Timber.d("HYLocationManager - didFindLocation");
    }
}
