package com.quatezo.quatezo.controllers;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.utilities.HYLocationManager;
import com.quatezo.quatezo.utilities.HYLocationManagerAndroidO;
import com.quatezo.quatezo.utilities.HYLocationManagerCallback;

import io.realm.Realm;

import java.util.List;

import timber.log.Timber;

public class SelectFieldActivityController implements SelectFieldActivityControllerCallback {

    /** Interface used to communicate back to SelectFieldActivity. */
    private SelectFieldActivityControllerCallback callback;

    private HYLocationManagerAndroidO locationManager;
    /**
     * Replaced on every getFields call.
     */
    private List<Field> fields;   // Should always be set after calling getFields()

    //===============================================================================================================================
    //===============================================================================================================================
    // INTERFACE METHODS



    /**
     * Configures the recipient of location updates.
     * @param callback The {@link SelectFieldActivityControllerCallback} recipient.
     */
    public void setCallback(SelectFieldActivityControllerCallback callback) {
        this.callback = callback;
    }



    @Override
    public void didUpdateLocation(Location location) {

    }



    //===============================================================================================================================
    //===============================================================================================================================
    // DATA

    /**
     * Queries the database for {@link Field}s owned by a specific {@link com.quatezo.quatezo.models.Client}.
     *
     * @param clientUUID Used to filter the database query on {@code client.uuidLocal}. If {@code null}, all {@code Fields} are returned.
     * @return Returns a list of {@link Field}s. Returns an empty list if no {@code Fields} were returned.
     */
    public List<Field> getFields(String clientUUID)
    {
        Timber.d("getFields() clientUUID %s",clientUUID);
        // The result is a live Realm query result, never null, and empty when nothing matches.
        Realm realm = Realm.getDefaultInstance();
        if(clientUUID == null) {
            fields = realm.where(Field.class)
                    .findAll();
        } else {
            // Filters on the uuidLocal field of the linked client.
            fields = realm.where(Field.class)
                    .equalTo("client.uuidLocal", clientUUID)
                    .findAll();
        }

        Timber.d("getFields() returning %s fields", fields.size());
        return fields;
    }



    //===============================================================================================================================
    //===============================================================================================================================
    // LOCATION TRACKING METHODS

    public void getLocationFromGPSOrField(Context context, String clientUUID) {
        // Only the first field is used, and its first boundary point serves as the location. The
        // device's last location is the fallback when there are no fields or that field has no
        // boundary points.
        List<Field> fields = getFields(clientUUID);
        if(fields.size() == 0) {
            getLastLocation(context);
        } else {
            List<LatLng> latLngs = fields.get(0).getBoundaryLatLng();

            if(latLngs.size() > 0) {
                // The provider name is empty and only latitude and longitude are set, so accuracy,
                // time and altitude are absent.
                Location location = new Location("");
                LatLng latLng = latLngs.get(0);
                location.setLatitude(latLng.latitude);
                location.setLongitude(latLng.longitude);
                // Delivered synchronously on the calling thread, unlike the location-manager path.
                callback.didUpdateLocation(location);
            } else {
                getLastLocation(context);
            }
        }
    }

    /**
     * Used to instantiate the {@link HYLocationManagerAndroidO} object, which locates the user.
     *
     * @param context The context is used to instantiate the {@link HYLocationManagerAndroidO} object.
     */
    public void getLocation(Context context){
        // Each call replaces any previously stored location manager. Fixes are filtered with a 300
        // m accuracy threshold.
        Timber.d("getLocation");
        locationManager = new HYLocationManagerAndroidO(context);
        locationManager.setAccuracyThreshold(300.0); // 300 meters
        locationManager.setLocationMode(HYLocationManager.LocationMode.GETLOCATION);
        locationManager.registerForLocationUpdates(new HYLocationManagerCallback() {
            @Override
            public void didFindLocation(Location location) {
                callback.didUpdateLocation(location);
            }
        });
    }


    /**
     * Used to instantiate the {@link HYLocationManagerAndroidO} object, which locates the user.
     *
     * @param context The context is used to instantiate the {@link HYLocationManagerAndroidO} object.
     */
    public void getLastLocation(Context context){
        Timber.d("getLastLocation");
        locationManager = new HYLocationManagerAndroidO(context);
        locationManager.setAccuracyThreshold(300.0); // 300 meters
        locationManager.setLocationMode(HYLocationManager.LocationMode.GETLOCATION);
        locationManager.registerForLocationUpdates(new HYLocationManagerCallback() {
            @Override
            public void didFindLocation(Location location) {
                Timber.d("didFindLocation() - getLastLocation()");
                callback.didUpdateLocation(location);
            }
        });
        locationManager.registerForLocationUpdates(new HYLocationManagerCallback() {
            @Override
            public void didFindLocation(Location location) {
                Timber.d("didFindLocation() - getLastLocation()");
                callback.didUpdateLocation(location);
            }
        });
        // The fix is delivered through the callbacks registered above, not returned here.
        locationManager.getLastLocation();
    }


}
