/*
 * onCreate fills the spinner from TYPES, reads the mode and the local id once, and in edit mode
 * preloads the stored category and name. The save and delete buttons lead to saveActivity and
 * deleteActivity, which share those two fields and both end with RESULT_OK. A save always writes
 * the local record first and then calls the server with the same local id.
 */
package com.quatezo.quatezo.views.forms;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.Activity;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.serializers.models.ActivityJSON;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.models.ActivityUtilities;

import java.util.Arrays;

/**
 * Form for a job type (activity): its category and its name. It creates one by default and edits
 * the activity named by "uuidLocal" when "newFalseEditTrue" is true. Saving goes through
 * ActivityUtilities and returns the activity's id as "uuid" and "uuidLocal" with RESULT_OK.
 */
public class ActivityFormActivity extends AppCompatActivity {

    /**
     * The categories SelectJobActivity lists; anything else shows under Other.
     */
    private static final String[] TYPES = new String[]{"Tillage", "Planting", "Fertilising", "Spraying",
            "Harvesting", "Haulage", "Other"};

    /**
     * Read from getBooleanExtra with a false default, so it is never null after onCreate.
     */
    private Boolean newFalseEditTrue;
    /**
     * Null for a new job type until localCreate assigns an id in saveActivity.
     */
    private String uuidLocal;

    private Spinner typeSpinner;
    private EditText nameEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_form);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        typeSpinner = findViewById(R.id.activity_form_type);
        // Spinner positions equal TYPES indices, which the selection below depends on.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, TYPES);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(adapter);
        nameEdt = findViewById(R.id.activity_form_name);
        Button deleteBtn = findViewById(R.id.activity_form_delete);

        newFalseEditTrue = getIntent().getBooleanExtra("newFalseEditTrue", false);
        uuidLocal = getIntent().getStringExtra("uuidLocal");
        if (newFalseEditTrue) {
            setTitle("Edit Job Type");
            // If the activity is not found, the form stays blank but keeps the edit title and the
            // delete button.
            Activity activity = ObjectSearch.searchForActivity(uuidLocal);
            if (activity != null) {
                nameEdt.setText(activity.getSubtype());
                int position = Arrays.asList(TYPES).indexOf(activity.getType());
                // A type outside the list, for example "Mowing", gives indexOf -1 and selects
                // index 6, Other. Saving then stores Other as its type.
                typeSpinner.setSelection(position >= 0 ? position : TYPES.length - 1);
            }
            deleteBtn.setVisibility(View.VISIBLE);
        } else {
            setTitle("New Job Type");
        }

        findViewById(R.id.activity_form_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveActivity();
            }
        });
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FormDialogs.confirmDelete(ActivityFormActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        deleteActivity();
                    }
                });
            }
        });
    }

    private void saveActivity() {
        String name = nameEdt.getText().toString().trim();
        // A blank or spaces-only name stops before anything is looked up or written.
        if (name.isEmpty()) {
            FormDialogs.alert(this, "Please enter a name for the job type").show();
            return;
        }

        ActivityUtilities utilities = new ActivityUtilities();
        ActivityJSON activityJSON = new ActivityJSON();
        if (newFalseEditTrue) {
            Activity activity = ObjectSearch.searchForActivity(uuidLocal);
            // Covers an activity deleted after the form was opened.
            if (activity == null) {
                FormDialogs.alert(this, "This job type no longer exists").show();
                return;
            }
            // Starts from the stored activity, so its rates and default machines are kept.
            activityJSON.fromRealm(activity);
        } else {
            // Only a new activity gets the current timestamp here; an edit relies on whatever
            // fromRealm set.
            activityJSON.setDuplicateTimestampCheck(HYDateTime.getTimestampForNow(true));
        }
        // Category and name are applied last, so they override the values copied from the stored
        // activity.
        activityJSON.setType((String) typeSpinner.getSelectedItem());
        activityJSON.setSubtype(name);

        if (newFalseEditTrue) {
            // The local record is updated before serverPut, which is given only the local id.
            utilities.localUpdate(uuidLocal, activityJSON);
            utilities.serverPut(uuidLocal);
        } else {
            // localCreate returns the new local id; keeping it in uuidLocal lets serverPost and
            // the result use it.
            uuidLocal = utilities.localCreate(activityJSON);
            utilities.serverPost(uuidLocal);
        }

        // SelectJobActivity reads "uuid", the list screens only reload.
        Intent result = new Intent();
        result.putExtra("uuid", uuidLocal);
        result.putExtra("uuidLocal", uuidLocal);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * The server id is read before the local delete; an activity never posted is only deleted
     * locally.
     */
    private void deleteActivity() {
        Activity activity = ObjectSearch.searchForActivity(uuidLocal);
        if (activity != null) {
            Integer id = activity.getId();
            ActivityUtilities utilities = new ActivityUtilities();
            utilities.localDelete(uuidLocal);
            if (id != null) {
                utilities.serverDelete(id);
            }
        }
        // RESULT_OK is set even when the activity was already gone.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes without setResult, so the caller receives RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
