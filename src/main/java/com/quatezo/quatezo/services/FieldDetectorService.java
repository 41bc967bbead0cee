/*
 * Runs in the background to tell whether the device is inside a stored field. onCreate opens a
 * Realm, loads every Field and starts location updates in significant-change mode. Each fix is
 * passed to handleFieldDetection: a hit posts a notification offering to start recording a job and
 * then stops the service, while a miss uses the distance to the nearest field to pick the location
 * mode. The Realm opened in onCreate backs the field list for the service's whole life and is
 * closed in onDestroy after location updates stop. Binding is not supported, and the service asks
 * to be restarted if the system kills it.
 */
package com.quatezo.quatezo.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.maps.model.LatLng;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.utilities.HYFieldDetector;
import com.quatezo.quatezo.utilities.HYFieldDistance;
import com.quatezo.quatezo.utilities.HYLocationManager;
import com.quatezo.quatezo.utilities.HYLocationManagerAndroidO;
import com.quatezo.quatezo.utilities.HYLocationManagerCallback;
import com.quatezo.quatezo.views.MainTabActivity;

import io.realm.Realm;

import java.util.List;

import timber.log.Timber;

public class FieldDetectorService extends Service {

	/**
	 * Created in startFieldDetection, which onCreate calls, so it stays null only if onCreate
	 * never ran; onDestroy checks for that case.
	 */
	private HYLocationManagerAndroidO locationManager;
	private HYFieldDetector fieldDetector = new HYFieldDetector();
    /**
     * Live Realm query results owned by realm; they can only be read while that Realm is open.
     */
    private List<Field> fields;
    /**
     * Opened in onCreate and closed in onDestroy; fields depends on it staying open.
     */
    private Realm realm;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
        // START_STICKY lets the system recreate the service after killing it, and onCreate then
        // reloads the fields and restarts detection.
        return Service.START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
    public void onCreate() {
        realm = Realm.getDefaultInstance();
        // Loaded once; every location callback afterwards tests against this same result set.
        fields = realm.where(Field.class).findAll();

        startFieldDetection();
    }

    @Override
    public boolean stopService(Intent name) {
        Timber.d("stopService()");
        return super.stopService(name);
    }

	@Override
    public void onDestroy() {
        if (locationManager != null) {
            locationManager.stopLocationUpdates();
            Timber.d("onDestroy()");
        }
        // Location updates are stopped before the Realm is closed, because the location callback
        // reads fields, which belong to this Realm.
        realm.close();
        super.onDestroy();
    }

	public void stopServiceLocationUpdates() {
		locationManager.stopLocationUpdates();
	}

    private void startFieldDetection() {
        locationManager = new HYLocationManagerAndroidO(FieldDetectorService.this);
        locationManager.setAccuracyThreshold(300.0);
        locationManager.setLocationMode(HYLocationManager.LocationMode.SIGNIFICANTCHANGEINLOCATION);
        // Each fix becomes a LatLng that is handed to handleFieldDetection, which may change the
        // mode of this same location manager.
        locationManager.registerForLocationUpdates(new HYLocationManagerCallback() {
            @Override
            public void didFindLocation(Location location) {
                Timber.d("FieldDetectorService Location Callback");
                LatLng userLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                handleFieldDetection(userLatLng);
                Timber.d("field detector service - didFindLocation");
                Timber.d(locationManager.getLocationModeString());
            }
        });
    }

    /**
     * Chooses the reaction to one fix. Inside a field, it notifies and keeps significant-change
     * mode. Outside every field, the nearest distance picks the mode: below 20000 (both the
     * under-1000 and the under-20000 branches) it is significant-change, and at 20000 or more it
     * is OVERTWENTYKILOMETRESAWAY. For example, a nearest field 25000 away switches to
     * OVERTWENTYKILOMETRESAWAY, and one 5000 away switches back.
     */
    private void handleFieldDetection(LatLng latLng) {
        Timber.d("handleFieldDetection()");
        
        // Read once before branching, so setLocationMode is called only when the mode actually has
        // to change.
        HYLocationManager.LocationMode locationMode = locationManager.getLocationMode();

        // With no stored fields, nothing happens and the current mode is kept.
        if (fields != null && fields.size() > 0) {     
            Field insideField = fieldDetector.isInsideAnyField(latLng, fields);
            if (insideField != null) {
			    Timber.d("insideField != null");
			    //show notification
                createFieldDetectionLocalPushNotification(insideField);
                
                //change location mode to saving power mode
                if (!locationMode.equals(HYLocationManager.LocationMode.SIGNIFICANTCHANGEINLOCATION)) {
                	locationManager.setLocationMode(HYLocationManager.LocationMode.SIGNIFICANTCHANGEINLOCATION);
                }
            }
            else {
                // Element 0 is treated as the nearest field, and an empty result leaves the mode
                // as it is.
                List<HYFieldDistance> fd = fieldDetector.sortFieldsByDistanceFromLocation(latLng, fields);
                if (fd.size() > 0) {
                    HYFieldDistance shortFD = fd.get(0);
                    if (shortFD.getDistance() < 1000.0) {
                        //change location mode to saving power mode
                        if (!locationMode.equals(HYLocationManager.LocationMode.SIGNIFICANTCHANGEINLOCATION)) {
                            locationManager.setLocationMode(HYLocationManager.LocationMode.SIGNIFICANTCHANGEINLOCATION);
                        }
                    }
                    else if (shortFD.getDistance() < 20000) {
                        if (!locationMode.equals(HYLocationManager.LocationMode.SIGNIFICANTCHANGEINLOCATION)) {
                            locationManager.setLocationMode(HYLocationManager.LocationMode.SIGNIFICANTCHANGEINLOCATION);
                        }
                    }
                    else {
                        //more than 20 km from the nearest field
                        if (!locationMode.equals(HYLocationManager.LocationMode.OVERTWENTYKILOMETRESAWAY)) {
                            locationManager.setLocationMode(HYLocationManager.LocationMode.OVERTWENTYKILOMETRESAWAY);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Builds the notification text from the field name, adding " (area unit)" when both area and
     * unit are non-empty; a field named "North" with area "12" and unit "ha" gives "North (12
     * ha)". A field with no name gives empty text even when an area is set.
     */
    private void createFieldDetectionLocalPushNotification(Field inField) {
		Timber.d("createFieldDetectionLocalPushNotification(Field %s)", inField.logIds());
        String notificationContentText = "";
		//we don't currently have an id. so let's use the name and size
		if (inField.getName() != null && !inField.getName().isEmpty()) {
			notificationContentText = inField.getName();
			if (inField.getArea() != null && inField.getAreaUnit() != null && !inField.getArea().isEmpty() && !inField.getAreaUnit().isEmpty()) {
				String sizeAndUnit = " (" + inField.getArea() + " " + inField.getAreaUnit() + ")";
				notificationContentText += sizeAndUnit;
			}
		}
        Intent notificationIntent = new Intent(this, MainTabActivity.class);
		// SINGLE_TOP with CLEAR_TOP brings an existing MainTabActivity to the front instead of
		// stacking a new one.
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is the current time truncated to int, so each call gets a distinct
        // PendingIntent; only the pre-O branch uses it.
        PendingIntent contentIntent = PendingIntent.getActivity(this, (int)System.currentTimeMillis(), notificationIntent, 0);

        BitmapFactory bf = new BitmapFactory();
        // The launcher bitmap is used only as the large icon in the pre-O branch.
        Bitmap mBitmap = bf.decodeResource(getApplicationContext().getResources(), R.drawable.ic_launcher);
        Notification mNotifBuilder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later the builder targets the "default_channel_id" channel, uses a
            // request code 0 PendingIntent and sets no large icon or vibration.
            NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, "default_channel_id")
                .setSmallIcon(R.drawable.ic_thumb_up_white_24dp)
                .setContentTitle("Start recording Job?")
                .setContentText(notificationContentText)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(PendingIntent.getActivity(this, 0, notificationIntent, 0))
                .setAutoCancel(true);
            NotificationManagerCompat notificationManager =
                    NotificationManagerCompat.from(this);

            // notificationId is a unique int for each notification that you must define
            notificationManager.notify(1, mBuilder.build());
            stopSelf();
        } else {
            mNotifBuilder = new Notification.Builder(this)
                    .setContentTitle("Start recording Job?")
                    .setContentText(notificationContentText)
                    .setVibrate(new long[]{1000})
                    .setSmallIcon(R.drawable.ic_add_location_white_24dp)
                    .setLargeIcon(mBitmap)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true).build();
            NotificationManager notificationManager = (NotificationManager) FieldDetectorService.this.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(1, mNotifBuilder);
        }
        // Stopping the service after notifying ends detection; onDestroy then stops updates and
        // closes Realm, and because the stop is explicit the sticky restart does not apply.
        stopSelf();
    }
}
