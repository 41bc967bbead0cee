/*
 * Confirms that the operator can safely run the machinery before job recording starts. onCreate
 * reads the job identifiers from the intent extras. startJobRecordingActivity forwards all of them
 * to JobRecordingActivity in forward mode with a "record_job" summary action. The other handlers
 * show a safety warning dialog or go back.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.v3_ui.utils.ErrorDialog;

public class SaveJobRecording extends Activity {

    private static final String TAG = "SaveJobRecording";

    private Bundle bundle;

    private String taskUUID;
    private String activityUUID;
    private String clientUUID;
    private String vehicleUUID;
    private String implementUUID;
    private String taskDate;
    private String taskStatus;

    private Boolean isSchedulingJob = false;
    private boolean isScheduledJobRecording = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_job_recording);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        getIntentExtras();
    }
    /**
     * Handles three shapes of extras. With a "job_summary_action" key, every identifier is copied
     * and the recording is marked as scheduled. Otherwise a "taskUUID" key alone is copied and the
     * other identifiers stay null. Without either key, the activity, client, vehicle, implement,
     * date and status identifiers are copied instead.
     */
    private void getIntentExtras() {
        bundle = getIntent().getExtras();
        if (bundle != null) {

            if (bundle.containsKey("job_summary_action")) {
                isScheduledJobRecording = true;
                taskUUID = bundle.getString("taskUUID");
                activityUUID = bundle.getString("activityUUID");
                clientUUID = bundle.getString("clientUUID");
                vehicleUUID = bundle.getString("vehicleUUID");
                implementUUID = bundle.getString("implementUUID");
                taskDate = bundle.getString("taskDate");
                taskStatus = bundle.getString("taskStatus");

            }
            else {
                if (bundle.containsKey("taskUUID")) {
                    taskUUID = bundle.getString("taskUUID");
                }
                else {
                    activityUUID = bundle.getString("activityUUID");
                    clientUUID = bundle.getString("clientUUID");
                    vehicleUUID = bundle.getString("vehicleUUID");
                    implementUUID = bundle.getString("implementUUID");
                    taskDate = bundle.getString("taskDate");
                    taskStatus = bundle.getString("taskStatus");
                }

            }
        }
    }
    /**
     * Shows an error dialog and does not start the recording.
     */
    public void showSafetyWarning(View view) {
        ErrorDialog safetyWarningDialog = new ErrorDialog(this);
        safetyWarningDialog.showErrorDialog("Safety Warning","Sorry, you must be able to safely operate this machinery to continue.");
    }
    public void goToSelectImplement(View view) {
        super.onBackPressed();
    }
    /**
     * Any identifier that getIntentExtras did not set is forwarded as a null extra. The activity
     * starts with request code 22.
     */
    public void startJobRecordingActivity(View view) {
        Intent mIntent = new Intent(this, JobRecordingActivity.class);
        mIntent.putExtra("taskUUID", taskUUID);
        mIntent.putExtra("vehicleUUID", vehicleUUID);
        mIntent.putExtra("activityUUID", activityUUID);
        mIntent.putExtra("implementUUID", implementUUID);
        mIntent.putExtra("clientUUID", clientUUID);
        mIntent.putExtra("taskDate", taskDate);
        mIntent.putExtra("taskStatus", taskStatus);
        mIntent.putExtra("mode", "select_one_forward");
        mIntent.putExtra("job_summary_action", "record_job");
        startActivityForResult(mIntent, 22);
    }
}
