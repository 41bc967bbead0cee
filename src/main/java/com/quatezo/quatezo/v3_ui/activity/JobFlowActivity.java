/*
 * Entry screen for recording a job. On each resume it checks the recording service's stopwatch and
 * the jobRecordingPrefs store to decide whether a job is already under way, then labels its button
 * to either start a new recording or view the current one. The click handlers either reopen the
 * recording screen, or clear stale prefs and send the user to pick an in-progress job; another
 * handler opens the scheduled/completed chooser. If any child screen returns a save-and-exit flag,
 * this screen passes it up to its own caller and finishes.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.services.NewJobRecordingService;
import com.quatezo.quatezo.v3_ui.utils.Constants;

import timber.log.Timber;

public class JobFlowActivity extends Activity {

    @BindView(R.id.start_recording_job_btn)
    Button startJobRecording;

    /**
     * Opened once in onCreate; onResume and the click handlers rely on it being set first.
     */
    private SharedPreferences jobRecordingPrefs;
    private long pausedTime;
    /**
     * Recomputed on every onResume and read by startJobRecordingActivity to choose between
     * reopening the recording and picking a job.
     */
    private boolean isJobRunning = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Timber.e("JobFlowActivity onCreate");

        setContentView(R.layout.activity_job_flow);
        // Fills startJobRecording through JobFlowActivity_ViewBinding, so it must come after
        // setContentView or the lookup throws; onResume writes to that button later.
        ButterKnife.bind(this);
        this.jobRecordingPrefs = this.getSharedPreferences("jobRecordingPrefs", Context.MODE_PRIVATE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Timber.e("JobFlowActivity onResume");


        pausedTime = jobRecordingPrefs.getLong("PausedTime", 0);
        String taskUuid = jobRecordingPrefs.getString("taskUUID",null);
        // while stopwatch running
        long elapsedMilliseconds = NewJobRecordingService.Companion.getElapsedMilliSeconds().getValue();
        // A nonzero elapsed time means the stopwatch is counting, which counts as a running job
        // even when no paused time or task UUID is stored.
        if(elapsedMilliseconds != 0){
            isJobRunning = true;
            startJobRecording.setText(R.string.view_job_recording);
        }else{
            //stopwatch paused
            if(pausedTime != 0){
                // With the stopwatch at zero, a stored paused time or a saved task UUID both mean
                // a recording exists but is paused, so the global paused flag is raised and the
                // button offers to view it; PausedTime 0 with taskUUID null falls through to the
                // start label.
                Constants.isRecordingPaused = true;
                isJobRunning = true;
                startJobRecording.setText(R.string.view_job_recording);
            }else if (taskUuid!=null){
                Constants.isRecordingPaused = true;
                isJobRunning = true;
                startJobRecording.setText(R.string.view_job_recording);
            }else{
                startJobRecording.setText(R.string.start_recording_a_job);
                isJobRunning = false;
            }

        }

    }

    public void startJobRecordingActivity(View v) {

        Timber.e("startJobRecordingActivity() isJobRunning: %s",isJobRunning);

        if(isJobRunning){
            String taskUuid = jobRecordingPrefs.getString("taskUUID",null);

            // The saved UUID may no longer resolve to a task; only when the lookup finds one does
            // the recording screen reopen.
            if(ObjectSearch.searchForTask(taskUuid) != null){
                startActivity(new Intent(this, JobRecordingActivity.class));
            }else{
                // Otherwise the stored state is stale: the prefs are wiped, so the next onResume
                // shows the start label unless new values are written, and the user picks an
                // in-progress job instead.
                deleteTask();
                Intent intent = new Intent(this, SelectJobActivity.class);
                intent.putExtra("taskStatus", "In Progress");
                intent.putExtra("mode", "select_one_forward");
                // Request code 90 is never read in onActivityResult; only the returned flag
                // matters.
                startActivityForResult(intent, 90 );
            }

        }else{
            Intent intent = new Intent(this, SelectJobActivity.class);
            intent.putExtra("taskStatus", "In Progress");
            intent.putExtra("mode", "select_one_forward");
            startActivityForResult(intent, 90 );
        }

    }

    /**
     * Clears every key in jobRecordingPrefs, not just taskUUID, and uses commit so the wipe is
     * written before the picker opens.
     */
    private void deleteTask(){
        Timber.e("JobFlowActivity deleteTask()");

        SharedPreferences preferences = this.getSharedPreferences("jobRecordingPrefs",Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }
    public void closeCurrentActivity(View v) {

        Timber.e("closeCurrentActivity() isJobRunning: %s",isJobRunning);

        finish();
    }

    public void startscheduleOrSaveJobActivity(View v) {

        Timber.e("startscheduleOrSaveJobActivity() isJobRunning: %s",isJobRunning);
            // Opens the scheduled/completed chooser; request code 89 is ignored on return just
            // like 90.
            startActivityForResult(new Intent(JobFlowActivity.this, JobFlowActivityScheduleCompletedActivity.class),89);
    }

    /**
     * Any child result with pressedSaveAndExit true closes this screen too, whatever the request
     * or result code; a null intent, as after the back key, leaves it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data!= null){
            if(data.getBooleanExtra("pressedSaveAndExit",false)){
                saveAndExitPassCloseActivityFlags();
            }
        }
    }

    /**
     * Forwards the flag with RESULT_OK so the opener can close in the same chain; setResult must
     * come before finish for the result to be delivered.
     */
    private void saveAndExitPassCloseActivityFlags() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("pressedSaveAndExit", true);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
