/*
 * Shows a recorded job's activity, fields, machines and start time as read-only text, takes notes,
 * and on save closes the job and its task in Realm before sending the task to the server. onCreate
 * loads the job by jobUUID and fills the text views. saveJob looks the job up again, so a job
 * removed in the meantime is caught there. The Up button finishes without setting a result.
 */
package com.quatezo.quatezo.views.forms;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.models.Job;
import com.quatezo.quatezo.models.Machine;
import com.quatezo.quatezo.models.Task;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.models.TaskUtilities;

import io.realm.Realm;
import io.realm.RealmList;

import timber.log.Timber;

/**
 * Job sheet for a job recorded on the legacy map ("jobUUID"): shows what was recorded and takes
 * notes. Saving ends the job now, marks its task Completed and uploads it through TaskUtilities,
 * then returns "is_complete" so the map clears the recording. Leaving without saving keeps
 * recording.
 */
public class JobSheetFormActivity extends AppCompatActivity {

    /**
     * Only the local id is held; each use looks the Job up through ObjectSearch.
     */
    private String jobUUID;
    private EditText notesEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_sheet_form);
        setTitle("Job Sheet");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        notesEdt = findViewById(R.id.job_sheet_notes);
        jobUUID = getIntent().getStringExtra("jobUUID");
        Job job = ObjectSearch.searchForJob(jobUUID);
        // If no job is found, the labels keep the text the layout gives them and the notes box
        // stays empty.
        if (job != null) {
            ((TextView) findViewById(R.id.job_sheet_activity)).setText(
                    job.getActivity() != null ? job.getActivity().getSubtype() : getString(R.string.no_activity_selected));
            ((TextView) findViewById(R.id.job_sheet_fields)).setText("Fields: " + fieldNames(job.getFields()));
            ((TextView) findViewById(R.id.job_sheet_machines)).setText("Machines: " + machineNames(job));
            ((TextView) findViewById(R.id.job_sheet_times)).setText(
                    HYDateTime.displayDateWithWords(job.getDate()) + ", started at " + job.getStartTime());
            notesEdt.setText(job.getNotes());
        }

        findViewById(R.id.job_sheet_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveJob();
            }
        });
    }

    /**
     * Joins field names with ", ", so fields A and B give "A, B"; a null or empty list gives
     * "none".
     */
    private String fieldNames(RealmList<Field> fields) {
        StringBuilder names = new StringBuilder();
        if (fields != null) {
            for (Field field : fields) {
                if (names.length() > 0) names.append(", ");
                names.append(field.getName());
            }
        }
        return names.length() > 0 ? names.toString() : "none";
    }

    /**
     * Lists vehicles first, then implements, in one comma-separated string; one vehicle and one
     * implement give "<vehicle>, <implement>", and neither gives "none".
     */
    private String machineNames(Job job) {
        StringBuilder names = new StringBuilder();
        appendMachines(names, job.getAllVehicles());
        appendMachines(names, job.getAllImplements());
        return names.length() > 0 ? names.toString() : "none";
    }

    private void appendMachines(StringBuilder names, RealmList<Machine> machines) {
        if (machines != null) {
            for (Machine machine : machines) {
                // The separator is added only once names holds something, so the list never starts
                // with a comma, even when there were no vehicles.
                if (names.length() > 0) names.append(", ");
                names.append(machine.getBrandAndModel());
            }
        }
    }

    /**
     * A task without a server id is posted, one with an id is sent as a job update; both are queued
     * until the server answers.
     */
    private void saveJob() {
        Job job = ObjectSearch.searchForJob(jobUUID);
        // A missing job closes the screen with no result, so the caller does not get is_complete.
        if (job == null) {
            Timber.e("saveJob() - job %s not found", jobUUID);
            finish();
            return;
        }
        String notes = notesEdt.getText().toString().trim();
        // The end time is taken now and paired with the stored start time to work out the
        // duration.
        String endTime = HYDateTime.getTimeNow();

        // The job and task changes share one transaction, which Realm requires for changes to
        // managed objects, and they are committed together.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        job.setEndTime(endTime);
        job.setDuration(HYDateTime.calculateDuration(job.getStartTime(), endTime));
        job.setNotes(notes);
        job.setInProgress(false);
        Task task = job.getTask();
        if (task != null) {
            task.setStatus("Completed");
            task.setNotes(notes);
        }
        realm.commitTransaction();
        realm.close();

        // Runs after the commit, so the Completed status and notes are stored before the upload is
        // queued.
        if (task != null) {
            TaskUtilities taskUtilities = new TaskUtilities();
            // A null id means the server has never received the task, so it is posted rather than
            // updated.
            if (task.getId() == null) {
                taskUtilities.serverPost(task.getUuidLocal(), true);
            } else {
                taskUtilities.serverPutJob(task.getUuidLocal());
            }
        } else {
            // Even without a task, the job is closed locally and is_complete is still returned.
            Timber.e("saveJob() - job %s has no task", jobUUID);
        }

        Intent result = new Intent();
        result.putExtra("is_complete", true);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
