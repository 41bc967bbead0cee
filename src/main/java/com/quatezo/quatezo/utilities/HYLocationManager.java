/*
 * Wraps Android's LocationManager and picks the update interval, distance and provider from the
 * current mode. Each fix is passed on to the registered callback as a new Location carrying only
 * latitude and longitude. registerForLocationUpdates must be called before any fix arrives,
 * because the callback is used without a null check. Updates start through setLocationMode,
 * startLocationUpdates or getLastLocation. shouldStopOnceLocationFound makes the next fix end all
 * updates.
 */
package com.quatezo.quatezo.utilities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;

import timber.log.Timber;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

public class HYLocationManager implements HYLocationManagerCallback, LocationListener {

    //DECLARE FLAG FOR REQUESTING LOCATION UPDATES
    Boolean shouldStopOnceLocationFound;

    //DECLARE CALLBACK SO WE CAN RETURN THE LOCATION OUTSIDE OF THIS OBJECT
    private HYLocationManagerCallback locationListener;

    /*
     * MODES
     */
    public enum LocationMode {
        TRACKROUTE, GETLOCATION, SIGNIFICANTCHANGEINLOCATION,
        OVERTWENTYKILOMETRESAWAY
    };

    /**
     * Nothing is requested from this default until a start method is called.
     */
    private LocationMode locationMode = LocationMode.TRACKROUTE;

    /**
     * Any current request is removed before the new one is made. The stop-after-one-fix flag is
     * set only for GETLOCATION, so switching mode also clears a flag left by getLastLocation.
     */
    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
        if(locationManager != null) {
            stopLocationUpdates();
        }

        if(locationMode == LocationMode.GETLOCATION) {
            this.shouldStopOnceLocationFound = true;
        } else {
            this.shouldStopOnceLocationFound = false;
        }

        Timber.d("setLocationMode " + this.getLocationMode());

        startLocationUpdates();
    }

    /**
     * OVERTWENTYKILOMETRESAWAY has no case and therefore yields "NULL".
     */
    public String getLocationModeString() {
        switch(locationMode) {
            case GETLOCATION:
                return "GETLOCATION";
            case TRACKROUTE:
                return "TRACKROUTE";
            case SIGNIFICANTCHANGEINLOCATION:
                return "SIGNIFICANTCHANGEINLOCATION";
            default:
                return "NULL";
        }
    }

    public LocationMode getLocationMode() {
        return locationMode;
    }

    /**
     * Obtained lazily by startLocationUpdates or getLastLocation; it stays null until then, which
     * stopLocationUpdates checks for.
     */
    LocationManager locationManager;
    /**
     * Set only by getLastLocation; startLocationUpdates uses a local variable of the same name
     * instead.
     */
    String provider;

    /**
     * Used only to log the distance between consecutive fixes.
     */
    private Location lastLocation;

    //DECLARE CONTEXT
    Context mContext;

    public HYLocationManager(Context context) {
        mContext = context;
    }

    public void registerForLocationUpdates(HYLocationManagerCallback callback) {
        locationListener = callback;
    }

    /*
     *  START LOCATION UPDATES
     */
    public void startLocationUpdates() {

        // The permission is checked only on API 23 and later, where location permission is granted
        // at run time.
        if (ContextCompat.checkSelfPermission(mContext, ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Timber.d("CANNOT START LOCATION UPDATES - PERMISSION DENIED");
        } else {
            // Get the location manager and define the criteria how to select the location provider
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);

            // Passing true limits the choice to enabled providers.
            String provider = locationManager.getBestProvider(criteria, true); // most accurate enabled provider: gps, network or passive
            // Arguments are minimum time in ms and minimum distance in metres: TRACKROUTE 1 s / 10
            // m, GETLOCATION 5 min / 300 m, SIGNIFICANTCHANGEINLOCATION 8 min / 1 km.
            // OVERTWENTYKILOMETRESAWAY uses the network provider at 60 min / 20 km.
            switch (locationMode) {
                case TRACKROUTE:
                    Timber.d("startLocationUpdates() - TRACKROUTE");
                    locationManager.requestLocationUpdates(provider, 1000, 10, this);
                    break;
                case GETLOCATION:
                    Timber.d("startLocationUpdates() - GETLOCATION");
                    locationManager.requestLocationUpdates(provider, 1000 * 60 * 5, 300, this);
                    break;
                case SIGNIFICANTCHANGEINLOCATION:
                    Timber.d("startLocationUpdates() - SIGNIFICANTCHANGEINLOCATION");
                    locationManager.requestLocationUpdates(provider, 1000 * 60 * 8, 1000, this);
                    break;
                case OVERTWENTYKILOMETRESAWAY:
                    Timber.d("startLocationUpdates() - SIGNIFICANTCHANGEINLOCATION");
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000 * 60 * 60, 20000, this);
                    break;
                default:
                    break;
            }
        }
    }

    /*
     *  STOP LOCATION UPDATES
     */
    public void stopLocationUpdates() {

        // removeUpdates(this) cancels every request registered with this listener, whichever mode
        // made it.
        if (ContextCompat.checkSelfPermission(mContext, ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Timber.d("LocationManager  - STOP LOCATION UPDATES - PERMISSION DENIED");
        } else {
            if(locationManager != null) {
                locationManager.removeUpdates(this);
                Timber.d("LocationManager  - STOPPED LOCATION UPDATES");
            } else {
                Timber.d("LocationManager  - NULL - CANT STOP");
            }
        }
    }

    /*
    *  GET LAST KNOWN LOCATION
    */
    public void getLastLocation() {
        Timber.d("getLastLocation");

        if (ContextCompat.checkSelfPermission(mContext, ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            // Get the location manager
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            // Passing false allows disabled providers, so the cached fix may be stale; a null
            // result falls back to the network provider's last fix.
            provider = locationManager.getBestProvider(criteria, false);

            if (provider != null) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    Timber.d("Location != null | provider: " + provider);
                    didGetLastLocation(location);
                } else {
                    Location LocationWiFi = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (LocationWiFi != null) {
                        didGetLastLocation(LocationWiFi);
                        Timber.d("LocationWiFi != null");
                    } else {
                        Timber.d("Location == null | provider: " + provider);
                        // no known location, so request a single update
                        this.shouldStopOnceLocationFound = true;
                        startLocationUpdates();
                    }
                }
            } else {
                Timber.d("PROVIDER == NULL");
            }
        }
    }

    // LOCATION UPDATED CALLBACK
    @Override
    public void onLocationChanged(Location location) {
        Timber.d("onLocationChanged");

        if(lastLocation != null) {
            // distanceTo returns metres; the value is only logged.
            Float distance = location.distanceTo(lastLocation);
            Timber.d("distance from last location: " + distance.toString());
        }
        lastLocation = location;

        Double latitude = location.getLatitude();
        Double longitude = location.getLongitude();
        LatLng coord = new LatLng(latitude, longitude);
        // Only latitude and longitude are copied, so time, accuracy, speed and provider name are
        // not passed to the callback.
        Location newLocation = new Location("");
        newLocation.setLatitude(latitude);
        newLocation.setLongitude(longitude);
        Timber.d(String.valueOf(coord.latitude));
        didFindLocation(newLocation);
        locationListener.didFindLocation(newLocation);  // give it to wherever is calling it
        // Once set, the flag keeps ending updates after every fix until setLocationMode resets it.
        if(shouldStopOnceLocationFound != null && shouldStopOnceLocationFound == true) {
            Timber.d("shouldStopOnceLocationFound == true so stopping");
            stopLocationUpdates();
        }
    }

    // LOCATION STATUS CHANGED CALLBACK
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {}

    // LOCATION PROVIDER ENABLED CALLBACK
    @Override
    public void onProviderEnabled(String provider) {}

    // LOCATION PROVIDER DISABLED CALLBACK
    @Override
    public void onProviderDisabled(String provider) {}

    // DID GET LAST LOCATION
    private void didGetLastLocation(Location location) {
        Timber.d("LocationManager didGetLastLocation");
        Double latitude = location.getLatitude();
        Double longitude = location.getLongitude();
        LatLng coord = new LatLng(latitude, longitude);
        Location newLocation = new Location(""); // provider is just empty
        newLocation.setLatitude(latitude);
        newLocation.setLongitude(longitude);
        Timber.d(String.valueOf(coord.latitude));
        didFindLocation(newLocation);
        locationListener.didFindLocation(newLocation);  // give it to wherever is calling it
        // Any running request is stopped here as well, including TRACKROUTE updates started
        // earlier.
        stopLocationUpdates();
    }

    @Override
    public void didFindLocation(Location location) {
        Timber.d("HYLocationManager - didFindLocation");
    }
}
