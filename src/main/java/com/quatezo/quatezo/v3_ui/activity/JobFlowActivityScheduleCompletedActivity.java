/*
 * Chooser screen that opens the job picker filtered either to scheduled or to completed jobs, both
 * in select_one_forward mode. Like JobFlowActivity, it ignores which request returned. When a
 * child reports pressedSaveAndExit, it returns that flag with RESULT_OK and finishes, so the flag
 * travels back up through each open screen.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quatezo.quatezo.R;

public class JobFlowActivityScheduleCompletedActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_flow_schedule_completed);

    }

    public void closeCurrentActivity(View v) {
        finish();
    }

    public void startScheduleJobActivity(View v) {
        Intent intent = new Intent(JobFlowActivityScheduleCompletedActivity.this, SelectJobActivity.class);
        intent.putExtra("taskStatus", "Scheduled");
        intent.putExtra("mode", "select_one_forward");
        // Request codes 90 and 89 differ per button, but onActivityResult never reads them.
        startActivityForResult(intent, 90);
    }

    public void startCompletedJobActivity(View v) {
        Intent intent = new Intent(JobFlowActivityScheduleCompletedActivity.this, SelectJobActivity.class);
        intent.putExtra("taskStatus", "Completed");
        intent.putExtra("mode", "select_one_forward");
        startActivityForResult(intent, 89);
    }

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
     * setResult runs before finish so the opener receives the flag.
     */
    private void saveAndExitPassCloseActivityFlags() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("pressedSaveAndExit", true);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
