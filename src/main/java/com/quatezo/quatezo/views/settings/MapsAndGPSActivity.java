/*
 * Shows five two-position toggles for stored map, GPS and notification settings, keeps their
 * states in local fields, and writes them back to Realm and the server when the Up button is
 * pressed. initialise reads the first Settings row, sets each toggle and field from it, then
 * attaches listeners that keep the fields in step with the toggles. saveSettings commits those
 * fields in one Realm transaction, sends them through HYApi, and hands the outcome to popActivity,
 * which closes the screen or offers Retry/Cancel. The spinner from showLoadingScreen is shared by
 * the save and the notification test, and each of them dismisses it when its reply arrives.
 */
package com.quatezo.quatezo.views.settings;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.Settings;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.networking.HYSync;
import com.quatezo.quatezo.networking.HYSyncCallback;
import com.quatezo.quatezo.networking.serializers.HYApiResponse;
import com.quatezo.quatezo.networking.serializers.models.SettingsJSON;
import com.quatezo.quatezo.v3_ui.fragments.LocationPermissionDialogFragment;

import io.realm.Realm;

import org.honorato.multistatetogglebutton.MultiStateToggleButton;
import org.honorato.multistatetogglebutton.ToggleButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MapsAndGPSActivity extends AppCompatActivity {

    /**
     * Local copies of the toggle states, where position 0 means true and position 1 means false;
     * initialise assigns all three in every branch, so the false start values are never saved.
     */
    private Boolean isTeamNotificationEnabled = false;
    private Boolean isFieldDetectionEnabled = false;
    private Boolean isJobGPSTrackingEnabled = false;
    /**
     * The only values assigned are "Satellite" / "Low Data" and "Most Accurate" / "Low Power";
     * these defaults match toggle position 0.
     */
    private String mapSetting = "Satellite";
    private String gpsSetting = "Most Accurate";
    /**
     * Bound views are filled by ButterKnife.bind in onCreate and are null until that call.
     */
    @BindView(R.id.team_notification_toggle)
    MultiStateToggleButton team_notification_toggle;

    @BindView(R.id.field_detection_toggle)
    MultiStateToggleButton fieldDetectionToggle;

    @BindView(R.id.job_gps_recording_toggle)
    MultiStateToggleButton jobGPSToggle;

    @BindView(R.id.map_settings_toggle)
    MultiStateToggleButton mapSettingToggle;

    @BindView(R.id.gps_setting_toggle)
    MultiStateToggleButton gpsSettingToggle;

    @BindView(R.id.team_notification_test_button)
    Button teamNotificationTestButton;

    @BindView(R.id.gps_settings_button)
    Button gps_settings_button;

    /**
     * Holds the spinner made by the latest showLoadingScreen call; the notification popup and
     * popActivity both dismiss this field.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps_and_gps);
        // Shows the Up arrow, whose press triggers the save in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.maps_gps_title);
        // Binding must come before initialise and the two setUp calls, because they all use the
        // bound views and would otherwise hit null fields.
        ButterKnife.bind(this);
        initialise();
        setUpNotificationTestButton();
        setUpGPSButton();
    }

    // This function manages what to do when the back button in the action bar is pressed. This will save the settings.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        switch (item.getItemId()) {
            case android.R.id.home:
                // The screen does not close here; it closes only from popActivity once the save
                // request has a result.
                saveSettings();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setUpNotificationTestButton() {
        teamNotificationTestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("Testing notifications");
                testNotificationsAPICall();
            }
        });
    }

    private void setUpGPSButton() {
        gps_settings_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both permission callbacks are empty, so neither outcome of the dialog changes
                // any state on this screen.
                LocationPermissionDialogFragment.displayPermissionDialog(getSupportFragmentManager(), new LocationPermissionDialogFragment.LocationPermissionActionListener() {
                    @Override
                    public void onPermissionGranted() {
                    }

                    @Override
                    public void onPermissionRejected() {
                    }
                });
            }
        });
    }

    private void testNotificationsAPICall() {
        // The spinner is shown first and is dismissed in showNotificiationPopUp when the sync
        // reports back.
        showLoadingScreen();
        HYSync sync = new HYSync();
        // The callback is set before testNotifications runs, so the reply reaches
        // syncTestNotifications.
        sync.callback = new HYSyncCallback() {

            @Override
            public void syncTestNotifications(String responseMessage) {
                showNotificiationPopUp(responseMessage);
            }

            @Override
            public void syncResponseUnauthorised() {
                // not implemented
            }
        };
        sync.testNotifications(this);
    }

    private void showNotificiationPopUp(String responseMessage) {
        // Relies on progressDialog having been created by showLoadingScreen in
        // testNotificationsAPICall.
        progressDialog.dismiss();
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
        alertbox.setTitle(responseMessage);
        // The title shows the server's reply and the body shows the device registration id from
        // HYSync.
        alertbox.setMessage(HYSync.getRegistrationId(this));
        alertbox.setCancelable(true);
        alertbox.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertbox.create().show();
    }

    // This will save the settings to realm and to the server
    private void saveSettings() {
        showLoadingScreen();
        Realm realm = Realm.getDefaultInstance();
        // findFirst takes the single stored Settings row; the code expects that row to exist.
        Settings settings = realm.where(Settings.class).findFirst();
        // All five values are written in one transaction, so the stored record is never left
        // half-updated.
        realm.beginTransaction();
        settings.setJobGPSRecordingEnabled(isJobGPSTrackingEnabled);
        settings.setFieldDetectionEnabled(isFieldDetectionEnabled);
        settings.setTeamNotificationEnabled(isTeamNotificationEnabled);
        settings.setMapMode(mapSetting);
        settings.setGpsMode(gpsSetting);
        realm.commitTransaction();
        realm.close();

        SettingsJSON settingsJSON = new SettingsJSON();
        // The request body is built from the Settings object just written, so the server receives
        // the same values that Realm now holds.
        settingsJSON.fromRealm(settings);
        HYApi api = new HYApi();
        Call<HYApiResponse> call = api.updateSettings(settingsJSON);
        // enqueue runs the request asynchronously; both outcomes go through popActivity, which
        // also dismisses the spinner.
        call.enqueue(new Callback<HYApiResponse>() {
            @Override
            public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                Timber.d("saveUnits: onResponse status %s", response.code());

                HYApiResponse body = response.body();
                // Success is decided by a non-null body, not by the status code. Retrofit gives no
                // body for non-2xx replies, so those replies take the retry path.
                if (body != null) { // successful response
                    popActivity(true);
                } else {
                    popActivity(false);
                }
            }

            @Override
            public void onFailure(Call<HYApiResponse> call, Throwable t) {
                Timber.e("onFailure %s", t.getMessage());
                Timber.e("onFailure %s", t.getStackTrace());
                // A network or parsing failure is handled the same way as an empty reply: the
                // spinner is dismissed and the retry dialog is shown.
                popActivity(false);
            }
        });

    }

    /**
     * Maps each stored value to a toggle position: 0 for enabled, "Most Accurate" or "Satellite",
     * and 1 otherwise. The position is set before the listener is attached, and every listener
     * only updates its field.
     */
    private void initialise() {
        Realm realm = Realm.getDefaultInstance();
        Settings settings = realm.where(Settings.class).findFirst();

        // A null value means the setting was never stored, and it is treated as enabled at
        // position 0.
        if (settings.getTeamNotificationEnabled() != null) {
            if (settings.getTeamNotificationEnabled()) {
                isTeamNotificationEnabled = true;
                team_notification_toggle.setValue(0);
            } else {
                isTeamNotificationEnabled = false;
                team_notification_toggle.setValue(1);
            }

        } else {
            isTeamNotificationEnabled = true;
            team_notification_toggle.setValue(0);
        }
        team_notification_toggle.setOnValueChangedListener(new ToggleButton.OnValueChangedListener() {
            @Override
            public void onValueChanged(int position) {
                // Position 0 is on and any other position is off, matching how the stored value
                // was shown above.
                if (position == 0) {
                    isTeamNotificationEnabled = true;
                } else {
                    isTeamNotificationEnabled = false;
                }
            }
        });

        if (settings.getFieldDetectionEnabled() != null) {
            if (settings.getFieldDetectionEnabled()) {
                isFieldDetectionEnabled = true;
                fieldDetectionToggle.setValue(0);
            } else {
                isFieldDetectionEnabled = false;
                fieldDetectionToggle.setValue(1);
            }

        } else {
            isFieldDetectionEnabled = true;
            fieldDetectionToggle.setValue(0);
        }
        fieldDetectionToggle.setOnValueChangedListener(new ToggleButton.OnValueChangedListener() {
            @Override
            public void onValueChanged(int position) {
                if (position == 0) {
                    isFieldDetectionEnabled = true;
                } else {
                    isFieldDetectionEnabled = false;
                }
            }
        });

        if (settings.getJobGPSRecordingEnabled() != null) {
            if (settings.getJobGPSRecordingEnabled()) {
                isJobGPSTrackingEnabled = true;
                jobGPSToggle.setValue(0);
            } else {
                isJobGPSTrackingEnabled = false;
                jobGPSToggle.setValue(1);
            }

        } else {
            isJobGPSTrackingEnabled = true;
            jobGPSToggle.setValue(0);
        }
        jobGPSToggle.setOnValueChangedListener(new ToggleButton.OnValueChangedListener() {
            @Override
            public void onValueChanged(int position) {
                if (position == 0) {
                    isJobGPSTrackingEnabled = true;
                } else {
                    isJobGPSTrackingEnabled = false;
                }
            }
        });

        if (settings.getGpsMode() != null) {
            // Any GPS mode other than "Most Accurate", including an unknown string, shows as "Low
            // Power" at position 1 and would be saved back as "Low Power".
            if (settings.getGpsMode().equals("Most Accurate")) {
                gpsSetting = "Most Accurate";
                gpsSettingToggle.setValue(0);
            } else {
                gpsSetting = "Low Power";
                gpsSettingToggle.setValue(1);
            }

        } else {
            gpsSetting = "Most Accurate";
            gpsSettingToggle.setValue(0);
        }
        gpsSettingToggle.setOnValueChangedListener(new ToggleButton.OnValueChangedListener() {
            @Override
            public void onValueChanged(int position) {
                if (position == 0) {
                    gpsSetting = "Most Accurate";
                } else {
                    gpsSetting = "Low Power";
                }
            }
        });

        if (settings.getMapMode() != null) {
            // In the same way, any map mode other than "Satellite" becomes "Low Data" at position
            // 1.
            if (settings.getMapMode().equals("Satellite")) {
                mapSetting = "Satellite";
                mapSettingToggle.setValue(0);
            } else {
                mapSetting = "Low Data";
                mapSettingToggle.setValue(1);
            }

        } else {
            mapSetting = "Satellite";
            mapSettingToggle.setValue(0);
        }
        mapSettingToggle.setOnValueChangedListener(new ToggleButton.OnValueChangedListener() {
            @Override
            public void onValueChanged(int position) {
                if (position == 0) {
                    mapSetting = "Satellite";
                } else {
                    mapSetting = "Low Data";
                }
            }
        });
        // The Realm is closed only after all values have been read; the listeners touch only the
        // fields, never Realm.
        realm.close();
    }

    private void showLoadingScreen() {
        // Each call builds a new dialog and replaces the field, so only the latest spinner can be
        // dismissed later.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getString(R.string.save_in_progress));
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.show();
    }
    /**
     * When true, the screen closes. When false, a non-cancellable dialog appears: Retry runs
     * saveSettings again, rewriting Realm and resending, and Cancel closes the screen while
     * keeping the local Realm changes.
     */
    private void popActivity(Boolean success){
        // Dismisses the spinner in both outcomes; the null check covers a call made before any
        // spinner was created.
        if (progressDialog != null) progressDialog.dismiss();
        if (success) {
            finish();
        } else {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    saveSettings();
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.setTitle(getString(R.string.save_error));
            builder.setCancelable(false);
            builder.show();

        }
    }
}
