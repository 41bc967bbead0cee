/*
 * Edits or creates a GPS note, an icon label plus free text, and writes it locally and to the
 * server through GPSNoteUtilities. onCreate reads the mode flag, prefills the form from the stored
 * note or from the map's suggested text, and wires the icon, save and delete buttons. The chosen
 * icon is kept in the icon field, set by the picker dialog and read by showIcon and saveGPSNote.
 * Save and delete both finish with RESULT_OK, while the Up button finishes without setting a
 * result, so the caller sees RESULT_CANCELED.
 */
package com.quatezo.quatezo.views.forms;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.models.GPSNote;
import com.quatezo.quatezo.models.User;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.serializers.models.GPSNoteJSON;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.models.GPSNoteUtilities;
import com.quatezo.quatezo.views.recyclers.GPSNoteIconArrayAdapter;

/**
 * Form for a GPS note on a field: an icon and the note text. A new note ("newFalseEditTrue"
 * false) gets its field, drawing type, coordinates and suggested text from the map; an edit names
 * the note by "gpsNoteUUID". Saving goes through GPSNoteUtilities and returns RESULT_OK with data.
 */
public class GPSNoteFormActivity extends AppCompatActivity {

    /**
     * The labels GPSNote.getImageIcon and GPSNoteIconArrayAdapter know.
     */
    private static final String[] ICONS = new String[]{"Inspection", "Crop Observation", "Gate", "Slug Trap",
            "Rat Bait", "Mole Trap", "Idea", "Building", "Drain", "Wet Patch", "Power Line", "Wind Turbine",
            "Tree", "Obstacle", "Bale Stack", "Muck Heap"};

    /**
     * True for an edit and false for a new note; a missing extra counts as false. It is read once
     * in onCreate and checked again in saveGPSNote to choose between update and create.
     */
    private Boolean newFalseEditTrue;
    /**
     * Taken from the intent in edit mode; in new mode it stays null until localCreate returns the
     * new note's local id, which is then handed back to the caller.
     */
    private String gpsNoteUUID;

    /**
     * Either one of ICONS or the stored note's icon; null means none was picked, and the note is
     * then saved with a null icon.
     */
    private String icon;
    private Button iconBtn;
    private EditText textEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps_note_form);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        iconBtn = findViewById(R.id.gps_note_form_icon);
        textEdt = findViewById(R.id.gps_note_form_text);
        Button deleteBtn = findViewById(R.id.gps_note_form_delete);

        Intent intent = getIntent();
        newFalseEditTrue = intent.getBooleanExtra("newFalseEditTrue", false);
        if (newFalseEditTrue) {
            setTitle("Edit GPS Note");
            gpsNoteUUID = intent.getStringExtra("gpsNoteUUID");
            // If the note is gone, the form opens empty but stays in edit mode; saveGPSNote then
            // reports that it no longer exists.
            GPSNote gpsNote = ObjectSearch.searchForGPSNote(gpsNoteUUID);
            if (gpsNote != null) {
                textEdt.setText(gpsNote.getText());
                icon = gpsNote.getIcon();
            }
            deleteBtn.setVisibility(View.VISIBLE);
        } else {
            setTitle("New GPS Note");
            // Line and area notes suggest their length or area, e.g. "(12.5 ha)".
            textEdt.setText(intent.getStringExtra("text"));
        }

        // Runs after both branches, so the button shows the stored icon in edit mode, or "Select
        // icon" while icon is still null.
        showIcon();
        iconBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectIcon();
            }
        });
        findViewById(R.id.gps_note_form_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveGPSNote();
            }
        });
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FormDialogs.confirmDelete(GPSNoteFormActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        deleteGPSNote();
                    }
                });
            }
        });
    }

    private void showIcon() {
        // For example, picking Gate shows "Icon: Gate".
        iconBtn.setText(icon != null ? "Icon: " + icon : "Select icon");
    }

    /**
     * Lists the icons with their pictures; a tap picks one.
     */
    private void selectIcon() {
        // The adapter is built from the same ICONS array, so the tapped position which indexes
        // straight into it; dismissing the dialog leaves icon unchanged.
        new AlertDialog.Builder(this)
                .setTitle("Select icon")
                .setAdapter(new GPSNoteIconArrayAdapter(this, ICONS), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        icon = ICONS[which];
                        showIcon();
                    }
                })
                .show();
    }

    /**
     * Builds a GPSNoteJSON, either copied from the stored note or filled from the map's intent
     * extras, then lays the icon and text over it and writes it locally before queuing the server
     * call. Both early returns keep the activity open with an alert and no result set.
     */
    private void saveGPSNote() {
        GPSNoteUtilities utilities = new GPSNoteUtilities();
        GPSNoteJSON gpsNoteJSON = new GPSNoteJSON();

        if (newFalseEditTrue) {
            GPSNote gpsNote = ObjectSearch.searchForGPSNote(gpsNoteUUID);
            if (gpsNote == null) {
                FormDialogs.alert(this, "This note no longer exists").show();
                return;
            }
            // Starts from the stored note, so its field, shape and author are kept.
            gpsNoteJSON.fromRealm(gpsNote);
        } else {
            Intent intent = getIntent();
            // If no field matches fieldUUID, the field id stays unset on the JSON; the same extra
            // is passed to localCreate below.
            Field field = ObjectSearch.searchForField(intent.getStringExtra("fieldUUID"));
            User user = ObjectSearch.getCurrentUser();
            gpsNoteJSON.setDrawingType(intent.getStringExtra("drawingType"));
            gpsNoteJSON.setCoords(intent.getStringExtra("coords"));
            gpsNoteJSON.setDate(HYDateTime.getTodaysDate());
            // Set only for new notes; an edit keeps whatever the stored note carried through
            // fromRealm.
            gpsNoteJSON.setDuplicateTimestampCheck(HYDateTime.getTimestampForNow(true));
            // With no signed-in user, the author name stays unset.
            if (user != null) {
                gpsNoteJSON.setByName(user.getFullName());
            }
            if (field != null) {
                gpsNoteJSON.setFieldId(field.getId());
            }
        }
        // Applied after both branches, so in edit mode the icon and text overwrite the values
        // copied from the stored note.
        gpsNoteJSON.setIcon(icon);
        // Text made only of whitespace is saved as an empty string.
        gpsNoteJSON.setText(textEdt.getText().toString().trim());

        if (newFalseEditTrue) {
            // serverPut receives only the local id, so the changes are written locally first.
            utilities.localUpdate(gpsNoteUUID, gpsNoteJSON);
            utilities.serverPut(gpsNoteUUID);
        } else {
            // Returns the new local id, or null when the note could not be created.
            gpsNoteUUID = utilities.localCreate(gpsNoteJSON, getIntent().getStringExtra("fieldUUID"));
            // A note can only be made on a field the server already knows.
            if (gpsNoteUUID == null) {
                FormDialogs.alert(this, "This field is not saved to the server yet. Please connect to the internet and try again.").show();
                return;
            }
            utilities.serverPost(gpsNoteUUID);
        }

        Intent result = new Intent();
        // The caller gets the note's local id under gpsNoteUUID, whether the note is new or
        // edited.
        result.putExtra("gpsNoteUUID", gpsNoteUUID);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * The server id is read before the local delete; a note never posted is only deleted locally.
     */
    private void deleteGPSNote() {
        GPSNote gpsNote = ObjectSearch.searchForGPSNote(gpsNoteUUID);
        if (gpsNote != null) {
            Integer id = gpsNote.getId();
            GPSNoteUtilities utilities = new GPSNoteUtilities();
            utilities.localDelete(gpsNoteUUID);
            if (id != null) {
                utilities.serverDelete(id);
            }
        }
        // Returns RESULT_OK with an empty intent, whether or not the note was still stored.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes the form without setting a result, so unsaved input is dropped.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
