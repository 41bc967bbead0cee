/*
 * Runs as a foreground service that shows an ongoing "Job recording" notification. It posts that
 * notification when it is created and again on every start command. Clients bind to get the
 * service instance through the inner binder and call stopTracking to remove the notification and
 * stop the service. onDestroy also removes the foreground notification.
 */
package com.quatezo.quatezo.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.quatezo.quatezo.R;

import timber.log.Timber;

public class TrackRouteService extends Service {

	private final TrackRouteServiceBinder binder = new TrackRouteServiceBinder();
	/**
	 * The same id is passed to every startForeground call, so repeated calls replace one
	 * notification rather than stacking new ones.
	 */
	private int NOTIFICATION_ID = 645676;

	@Override
	public void onCreate() {
		super.onCreate();
		Timber.d("onCreate");
		startForeground(NOTIFICATION_ID, getTrackRouteForegroundNotificiation());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Timber.d("onStartCommand");
		// This re-posts the same notification under the same id, so repeated start commands still
		// leave a single notification.
		startForeground(NOTIFICATION_ID, getTrackRouteForegroundNotificiation());
		return super.onStartCommand(intent, flags, startId);
	}

    /**
     * Creating a channel whose id already exists does not add a second channel, so rebuilding the
     * notification on each start keeps one channel.
     */
    private Notification getTrackRouteForegroundNotificiation() {
		Timber.d("getTrackRouteForegroundNotificiation");
		String NOTIFICATION_CHANNEL_ID = "hy_job_recording";
		// Channels exist from API 26; before that the builder ignores the channel id.
		if (Build.VERSION.SDK_INT >= 26) {
			String channelName = "HY Job Recording";
			NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
			NotificationManager manager = getSystemService(NotificationManager.class);
			manager.createNotificationChannel(chan);
		}

		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
		return notificationBuilder
				.setSmallIcon(R.drawable.ic_thumb_up_white_24dp)
				.setContentTitle("Job recording")
				.setContentText("Recording route with GPS")
				.setPriority(NotificationCompat.PRIORITY_DEFAULT)
				.setAutoCancel(false)
				.build();
	}

	/**
	 * Passing true also removes the notification. If clients are still bound, Android keeps the
	 * service alive until they unbind.
	 */
	public void stopTracking() {
		stopForeground(true);
		stopSelf();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Timber.d("onDestroy");
		stopForeground(true);
	}

	@Override
	public IBinder onBind(Intent intent) {
		Timber.d("onBind");
		return binder;
	}

	/**
	 * Returns the outer service instance, so a client in the same process can call stopTracking on
	 * it directly.
	 */
	public class TrackRouteServiceBinder extends Binder {
		public TrackRouteService getService() {
			return TrackRouteService.this;
		}
	}

}
