/*
 * Full-screen dialog that asks for location permission and reports the outcome to a listener.
 * displayPermissionDialog is the only place the listener is set, and it also shows the dialog. The
 * turn-on button requests coarse and fine location, and on Android 10 or later a grant leads to a
 * second prompt for background location. onRequestPermissionsResult tells the two requests apart
 * by request code, then calls the listener and dismisses. Several outcomes also store false under
 * SHOULD_SHOW_LOCATION_PROMPT in the preferences obtained from HYSync.
 */
package com.quatezo.quatezo.v3_ui.fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.networking.HYSync;

import timber.log.Timber;

public class LocationPermissionDialogFragment extends DialogFragment {

/**
 * Tag under which the dialog is added to the fragment manager.
 */
private static final String TAG = "LocationPermissionFragment";
/**
 * Distinct codes let onRequestPermissionsResult tell the foreground request from the background
 * one; results come back here because this fragment, not its activity, calls requestPermissions.
 */
private static final int PERMISSION_REQUEST_CODE_LOCATION = 1213;
private static final int PERMISSION_REQUEST_CODE_BACKGROUND_LOCATION = 1214;

private LocationPermissionActionListener mLocationPermissionActionListener;
/**
 * Assigned in onViewCreated; every handler that writes the prompt flag runs after that.
 */
private SharedPreferences sharedPreferences;

/**
 * False is written when the user rejects with the button, on a grant below Android 10, on a
 * background grant and when background access is declined in the app dialog. It is not written
 * when the system request is denied.
 */
public static final String SHOULD_SHOW_LOCATION_PROMPT = "should_show_location_prompt";

@Override
public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
// A dialog restored after recreation has lost its listener, so it closes; its host can ask again.
if (mLocationPermissionActionListener == null) {
dismiss();
    }
    }

@Override
public void onStart() {
super.onStart();
Dialog dialog = getDialog();
if (dialog != null) {
// Fills the screen in both directions and applies the window animation style; getDialog is null
// when the fragment is not shown as a dialog.
int width = ViewGroup.LayoutParams.MATCH_PARENT;
int height = ViewGroup.LayoutParams.MATCH_PARENT;
dialog.getWindow().setLayout(width, height);
dialog.getWindow().setWindowAnimations(R.style.AppTheme_Slide);
        }
    }

public static LocationPermissionDialogFragment displayPermissionDialog(FragmentManager fragmentManager,
                                                                          LocationPermissionActionListener locationPermissionActionListener) {
LocationPermissionDialogFragment locationPermissionDialogFragment = new LocationPermissionDialogFragment();
// The listener goes straight into a field, not the arguments, so it is lost on recreation, which
// onCreate handles by dismissing.
locationPermissionDialogFragment.mLocationPermissionActionListener = locationPermissionActionListener;
locationPermissionDialogFragment.show(fragmentManager, TAG);
return locationPermissionDialogFragment;
    }

public interface LocationPermissionActionListener {
/**
 * Called when the user declines or denies the location permission
 */
void onPermissionRejected();

/**
 * Called when the location permission has been granted
 */
void onPermissionGranted();
    }

@Nullable
@Override
public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
return inflater.inflate(R.layout.fragment_location_permission_dialog, container, false);
    }

@Override
public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
super.onViewCreated(view, savedInstanceState);
this.sharedPreferences = HYSync.getPrefs(this.getContext());
Button enableLocationButton = view.findViewById(R.id.fragment_location_permission_turn_on_btn);
Button rejectLocationButton = view.findViewById(R.id.fragment_location_permission_no_thanks_btn);
enableLocationButton.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE_LOCATION);
    }
    });
rejectLocationButton.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
// Without a listener the click does nothing and the dialog stays open.
if (mLocationPermissionActionListener != null) {
SharedPreferences.Editor editor = sharedPreferences.edit();
editor.putBoolean(SHOULD_SHOW_LOCATION_PROMPT, false);
editor.apply();
mLocationPermissionActionListener.onPermissionRejected();
dismiss();
        }
    }
    });
    }

@Override
public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
Timber.d("onRequestPermissionResult");
        if(requestCode == PERMISSION_REQUEST_CODE_LOCATION) {
if (grantResults.length <= 0) {
// If user interaction was interrupted, the permission request is cancelled and
// the result arrays are empty.
Timber.e("onRequestPermissionsResult - User interaction was cancelled.");
            } else {
// Only the first result, for coarse location, decides the branch.
if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
Timber.i("onRequestPermissionsResult - LOCATION PERMISSIONS GRANTED");
if (mLocationPermissionActionListener != null) {
// The dialog stays open while the background prompt is shown, and the listener hears nothing until
// that prompt resolves.
if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
//Prompt again for location tracking with background access
showBackgroundLocationPermissionDialog();
                    } else {
SharedPreferences.Editor editor = sharedPreferences.edit();
editor.putBoolean(SHOULD_SHOW_LOCATION_PROMPT, false);
editor.apply();
mLocationPermissionActionListener.onPermissionGranted();
dismiss();
                    }
                }
            } else {
// Permission denied
Timber.e("onRequestPermissionsResult - LOCATION PERMISSIONS DENIED");
if (mLocationPermissionActionListener != null) {
mLocationPermissionActionListener.onPermissionRejected();
dismiss();
                }
            }
        }
    } else if (requestCode== PERMISSION_REQUEST_CODE_BACKGROUND_LOCATION) {
// An interrupted background request only logs, leaving the dialog open with no listener call.
if (grantResults.length <= 0) {
// If user interaction was interrupted, the permission request is cancelled and
// the result arrays are empty.
Timber.e("onRequestPermissionsResult - User interaction was cancelled.");
            } else {
if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
Timber.i("onRequestPermissionsResult - BACKGROUND LOCATION PERMISSIONS GRANTED");
if (mLocationPermissionActionListener != null) {
SharedPreferences.Editor editor = sharedPreferences.edit();
editor.putBoolean(SHOULD_SHOW_LOCATION_PROMPT, false);
editor.apply();
mLocationPermissionActionListener.onPermissionGranted();
dismiss();
    }
    } else {
// Background denied: foreground location is still granted, as when declining in the app.
Timber.e("onRequestPermissionsResult - BACKGROUND LOCATION PERMISSIONS DENIED");
if (mLocationPermissionActionListener != null) {
mLocationPermissionActionListener.onPermissionGranted();
dismiss();
        }
    }
    }
    }
    }

private void showBackgroundLocationPermissionDialog()
{
// Allow starts the background request, whose result arrives in onRequestPermissionsResult with
// code 1214. No thanks stores the flag as false and reports a grant, because foreground access was
// already given. This method is only called from a branch that has checked that the listener is
// non-null.
new MaterialDialog.Builder(getContext())
                .iconRes(R.drawable.ic_map_pin)
                .title("Background Location")
                .content("Do you want GPS job recording with app minimised?")
                .positiveText(R.string.allow)
                .onPositive((dialog, which) -> {
requestPermissions( new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, PERMISSION_REQUEST_CODE_BACKGROUND_LOCATION);
    })
                .negativeText(R.string.no_thanks)
                .onNegative((dialog, which) -> {
SharedPreferences.Editor editor = sharedPreferences.edit();
editor.putBoolean(SHOULD_SHOW_LOCATION_PROMPT, false);
editor.apply();
mLocationPermissionActionListener.onPermissionGranted();
dismiss();
                })
                .show();

}

@Override
public int getTheme() {
// Full-screen style for the dialog, used together with the window layout set in onStart.
return R.style.AppTheme_FullScreenDialog;
    }
}
