/*
 * Shows saved fields as coloured polygons on a Google map and runs a mode-driven screen for
 * selecting fields, mapping new boundaries by dropping pins or driving, adding GPS notes and
 * recording jobs. The MapUIMode value is the shared state: changeMapUIMode stores it, reports it
 * through the callback and runs a setUI method that resets labels, buttons and drawings, while
 * button presses, map taps and location updates branch on it. MapFragmentController supplies
 * fields, locations and the job in progress. During TASK_MAP, locations extend the route and feed
 * HYFieldDetector, which adds fields to the job. Starting a job chains dialogs and picker
 * activities whose results return through onActivityResult.
 */
package com.quatezo.quatezo.views.map;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.legacy.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.snackbar.Snackbar;
import com.quatezo.quatezo.QuateZoApplication;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.controllers.MapFragmentController;
import com.quatezo.quatezo.controllers.MapFragmentControllerCallback;
import com.quatezo.quatezo.models.Activity;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.models.GPSNote;
import com.quatezo.quatezo.models.Job;
import com.quatezo.quatezo.models.Task;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.utilities.AreaCalculator;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.HYFieldDetector;
import com.quatezo.quatezo.utilities.HYFieldDetectorCallback;
import com.quatezo.quatezo.utilities.HYFieldPolygonHolder;
import com.quatezo.quatezo.utilities.HYFieldUtilities;
import com.quatezo.quatezo.utilities.HYPolygonHolder;
import com.quatezo.quatezo.utilities.HYPolylineHolder;
import com.quatezo.quatezo.utilities.HYRegion;
import com.quatezo.quatezo.utilities.HYUnitsUtilities;
import com.quatezo.quatezo.utilities.models.QueueUtilities;
import com.quatezo.quatezo.utilities.models.UserUtilities;
import com.quatezo.quatezo.views.MainTabActivity;
import com.quatezo.quatezo.views.ModelIndexActivity;
import com.quatezo.quatezo.views.forms.JobSheetFormActivity;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.honorato.multistatetogglebutton.MultiStateToggleButton;
import org.honorato.multistatetogglebutton.ToggleButton;

import timber.log.Timber;

/**
 * The host activity must implement OnFragmentInteractionListener, which onAttach enforces. The map
 * arrives asynchronously in onMapReady, so several methods check mMap for null before drawing.
 */
public class MapFragment extends Fragment implements OnMapReadyCallback, MapFragmentCallback {

    // Constants
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    /**
     * Two request codes for the same location permission set: PERMISSION_REQUEST_CODE_LOCATION is
     * used on API 23 and 24, the other on API 25 and up, and onRequestPermissionsResult accepts
     * either.
     */
    private static final int PERMISSION_REQUEST_CODE_LOCATION = 1;

    /**
     * Set in onAttach from the host context and cleared in onDetach; onButtonPressed forwards to
     * it only while it is set.
     */
    private OnFragmentInteractionListener mListener;

    // UI
    @BindView(R.id.map_fieldMapModeToggle)
    org.honorato.multistatetogglebutton.MultiStateToggleButton fieldMapModeToggle;
    @BindView(R.id.map_gpsNoteModeToggle)
    org.honorato.multistatetogglebutton.MultiStateToggleButton gpsNoteModeToggle;
    @BindView(R.id.map_areaTextView)
    TextView areaTextView;
    @BindView(R.id.map_perimeterTextView)
    TextView perimeterTextView;
    @BindView(R.id.map_fieldAreaCropTextView)
    TextView fieldAreaCropTextView;
    @BindView(R.id.map_fieldNameTextView)
    TextView fieldNameTextView;
    @BindView(R.id.map_fieldPerimeterTextView)
    TextView fieldPerimeterTextView;
    @BindView(R.id.map_fieldOwnershipTextView)
    TextView fieldOwnershipTextView;
    @BindView(R.id.map_crosshair)
    TextView crosshair;
    @BindView(R.id.map_driveButton)
    Button driveButton;
    @BindView(R.id.map_drawButton)
    Button drawButton;

    // Map
    private GoogleMap mMap;
    /**
     * The in-progress drawing: fieldDrawing holds a boundary of three or more points, polyline a
     * two-point boundary or a GPS note line, and lastPin the marker at the newest point or the
     * pin-mode note marker. removeMapCurrentDrawing removes and nulls all three.
     */
    private Polygon fieldDrawing;
    private Polyline polyline;
    /**
     * The recorded job route, rebuilt from jobRouteCoords on each TASK_MAP location update and
     * removed by resetJobRouteMapDrawings.
     */
    private Polyline jobRoutePolyline;
    private Marker lastPin;

    // Internal State
    private MapUIMode mapUIMode = MapUIMode.NONE;
    /**
     * One holder per drawn field polygon. drawAllFieldsToMap replaces the whole list and
     * redrawSpecificFieldPolygon swaps a single entry, which keeps the list paired with the
     * polygons on the map.
     */
    private List<HYFieldPolygonHolder> allFieldPolygons = new ArrayList<>();
    /**
     * Chosen in the offset dialog; only a value above zero makes addLocationToPolygon expand the
     * driven boundary.
     */
    private Double mappingOffset = 0.0; //metres
    /**
     * Raw points placed by pins or by location updates, in the order they arrived.
     */
    private List<LatLng> boundaryCoords = new ArrayList<LatLng>();
    /**
     * The boundary that is drawn, measured and saved. Without an offset it is assigned the same
     * list object as boundaryCoords, so clearing or changing one changes the other until a driven
     * offset replaces it with a new list.
     */
    private List<LatLng> expandedBoundaryCoords = new ArrayList<>();
    /**
     * Each location received while recording a job, in arrival order; restored from the stored
     * route string when a stale job resumes.
     */
    private List<LatLng> jobRouteCoords = new ArrayList<>();
    /**
     * Area is shown in acres and length in metres; the labels and the getters convert into these
     * units.
     */
    private HYUnitsUtilities.AreaUnit areaUnit = HYUnitsUtilities.AreaUnit.ACRES;
    private HYUnitsUtilities.LengthUnit lengthUnit = HYUnitsUtilities.LengthUnit.METRES;

    // Controller
    private MapFragmentController controller;

    // SELECTED Field State
    private HashSet<String> selectedFieldUUIDs = new HashSet<>();

    // Selected Map Overlay State
    private List<HYPolylineHolder> selectedPolylines = new ArrayList<>();
    /**
     * GPS note overlays drawn for the selected field. The polygon and polyline click listeners
     * search these lists to find the tapped note, and removeMapCurrentDrawing removes the overlays
     * and empties the lists.
     */
    private List<HYPolygonHolder> selectedPolygons = new ArrayList<>();
    private List<Marker> selectedMarkers = new ArrayList<>();
    /**
     * The note whose details are shown in GPS_NOTE_SELECTED; set by showPolyDetails and reset to
     * null by removeMapCurrentDrawing when the map exists.
     */
    private GPSNote selectedGPSNote;

    // Job Recording
    private HYFieldDetector fieldDetector= new HYFieldDetector();
    /**
     * Set once the job selection holds more than one field; fieldDetection clears it when the
     * detector reports being back in the field detected last.
     */
    private Boolean hasManuallySelectedField = false;

    // Last Field Detected
    private String lastFieldDetected;

    // Callback
    private MapFragmentCallback callback;
    /**
     * The caller sets this to be told of each mode change; without it fireCallback only logs an
     * error.
     */
    public void setCallback(MapFragmentCallback callback) {this.callback = callback;}
    private void fireCallback(){
        if(callback != null){
            callback.mapUIModeChanged(mapUIMode);
        }
        else{
            Timber.e("fireCallback: not set");
        }
    }

    // Public API

    // When the job UUID has been set for automated job recording
    public void willStartRecordingScheduledTask(String taskUUID) {
        Timber.d("didStartRecordingScheduledTask()");

        // A job is started only when the task exists; startJobRecordng then checks the task's
        // activity, vehicles and implements to decide which prompts can be skipped.
        Task task = ObjectSearch.searchForTask(taskUUID);

        if (task != null) {
            startJobRecordng(taskUUID);
        }
        else {
            Timber.e("Task not found %s", taskUUID);
        }
    }

    // Show Field On Map
    public void willShowFieldOnMap(String fieldUUID){
        Timber.d("willShowFieldOnMap()");

        // Recording mode leaves the field selection to the job, so showing a field is refused
        // there. Otherwise shouldMoveMap selects and centres the field, and a true result means
        // the mode changed to FIELD_SELECTED, after which the field polygon is redrawn
        // highlighted.
        Field field = ObjectSearch.searchForField(fieldUUID);

        if(field != null){
            if(mapUIMode.equals(MapUIMode.TASK_MAP)){
                Timber.e("Cannot show field while already recording job");
            }
            else{
                Boolean shouldRedrawPolygon = shouldMoveMap(fieldUUID);
                if (shouldRedrawPolygon) {
                    Timber.d("willShowFieldOnMap() should redraw polygon");
                    redrawSpecificFieldPolygon(fieldUUID, true);
                }
            }
        }
        else{
            Timber.e("Field not found %s", fieldUUID);
        }
    }

    /**
     * Both the cancel and the save path for a GPS note return to the selected field, which redraws
     * it and reloads its notes.
     */
    public void didCancelGPSNote() {
        Timber.d("didCancelGPSNote");
        changeMapUIMode(MapUIMode.FIELD_SELECTED, null);
    }

    public void didSaveGPSNote() {
        Timber.d("didCancelGPSNote");
        changeMapUIMode(MapUIMode.FIELD_SELECTED, null);
    }

    /**
     * Route tracking started for driven mapping is stopped before returning to NONE, which clears
     * the unsaved boundary and redraws the fields.
     */
    public void didCancelMappingField() {
        Timber.d("didCancelMappingField");
        controller.stopTrackingRoute();
        changeMapUIMode(MapUIMode.NONE, null);
    }

    /**
     * The saved field becomes the only selection. A null UUID returns to NONE instead of
     * FIELD_SELECTED.
     */
    public void didSaveField(String fieldUUID) {
        Timber.d("didSaveField");
        removeMapCurrentDrawing();
        selectedFieldUUIDs = new HashSet<>();
        selectedFieldUUIDs.add(fieldUUID);
        if(fieldUUID != null){
            changeMapUIMode(MapUIMode.FIELD_SELECTED, null);
        }
        else{
            changeMapUIMode(MapUIMode.NONE, null);
        }

    }

    // Code to run when field form is shown
    public void fieldFormShown() {
        //the user can save multipe fields over this request so this needs to be called when the field form activity is shown
        controller.stopTrackingRoute();
    }

    /**
     * Outside recording, shouldMoveMap does the whole work of selecting, centring and switching to
     * FIELD_SELECTED. During recording it only centres the map and replaces the selection, so the
     * lines below hand the selection to the job and redraw the fields to show it.
     */
    public void didSelectFieldFromSearch(String fieldUUID){
        Timber.d("didSelectFieldFromSearch()");

        if(mapUIMode.equals(MapUIMode.TASK_MAP)){
            //show the field if we are recording; this must run while the field is not yet selected
            shouldMoveMap(fieldUUID);
            selectedFieldUUIDs.clear();
            selectedFieldUUIDs.add(fieldUUID);
            controller.setJobField(getSelectedFieldUUID());
            drawAllFieldsToMap();
        }
        else {
            shouldMoveMap(fieldUUID);
        }
    }

    /**
     * Copies the selection into an array. A HashSet has no defined order, so with several fields
     * selected, the element taken as [0] by callers is not a predictable one.
     */
    public String[] getSelectedFieldUUID(){
        return selectedFieldUUIDs.toArray(new String[selectedFieldUUIDs.size()]);
    }

    // Map UI - inexorably merged to the data representation and management

    public enum MapUIMode {
        /**
         * States of the map screen. changeMapUIMode routes the handled values to a setUI method,
         * and taps, button presses and location updates branch on the current value.
         */
        NONE,
        FIELD_SELECTED,
        FIELD_DRIVE,
        FIELD_DRAW,
        TASK_MAP,
        TASK_FORM,
        GPS_NOTE_PIN,
        GPS_NOTE_LINE,
        GPS_NOTE_AREA,
        GPS_NOTE_SELECTED,
    }

    /**
     * Mode changes go through here so the callback hears of each one before the UI is rebuilt.
     */
    private void setMapUIMode(MapUIMode mapUIMode){
        Timber.d("setMapUIMode()");
        this.mapUIMode=mapUIMode;
        fireCallback();
    }

    /**
     * The mode is stored first because the setUI methods and the helpers they call read mapUIMode
     * rather than the argument. fieldUUID is used only by NONE, to redraw that one field
     * unhighlighted instead of redrawing all fields.
     */
    private void changeMapUIMode(MapUIMode mode, String fieldUUID){
        Timber.d("changeUIForMode mapUIMode: %s to %s", mapUIMode, mode);

        setMapUIMode(mode);

        switch (mapUIMode){
            case NONE:
                setUINone(fieldUUID);
                break;
            case FIELD_DRAW:
                setUIDrawField();
                break;
            case FIELD_DRIVE:
                setUIDriveField();
                break;
            case FIELD_SELECTED:
                setUISelectedField();
                break;
            case TASK_MAP:
                setUISelectedTaskMap();
                break;
            case GPS_NOTE_PIN:
            case GPS_NOTE_AREA:
            case GPS_NOTE_LINE:
                setUINewGPSNote(mode);
            case GPS_NOTE_SELECTED:
                setUISelectedGPSNote();
                break;
        }
    }

    // This is the default start state. Any field in view or can be selected
    private void setUINone(String fieldUUID){
        Timber.d("setUINone()");

        // The default state hides the measuring and field detail views and offers mapping a field
        // or recording a job.
        crosshair.setVisibility(View.GONE);
        areaTextView.setVisibility(View.GONE);
        perimeterTextView.setVisibility(View.GONE);
        fieldMapModeToggle.setVisibility(View.GONE);
        gpsNoteModeToggle.setVisibility(View.GONE);

        fieldAreaCropTextView.setVisibility(View.GONE);
        fieldNameTextView.setVisibility(View.GONE);
        fieldOwnershipTextView.setVisibility(View.GONE);
        fieldPerimeterTextView.setVisibility(View.GONE);
        perimeterTextView.setVisibility(View.GONE);

        drawButton.setVisibility(View.VISIBLE);
        driveButton.setVisibility(View.VISIBLE);
        drawButton.setText(R.string.map_field);
        driveButton.setText(R.string.record_job);

        // Discards any unsaved boundary, so the area and perimeter labels set below read zero.
        boundaryCoords.clear();
        expandedBoundaryCoords.clear();

        removeMapCurrentDrawing();

        // With a UUID only that field's polygon is redrawn unhighlighted, which is how tapping
        // outside a selected field deselects it; without one the fields are all redrawn,
        // highlighting whatever is still in the selection.
        if(fieldUUID != null){
            redrawSpecificFieldPolygon(fieldUUID, false);
        }
        else{
            drawAllFieldsToMap();
        }
        setAreaAndPerimeterTextViews();
    }

    // This is when a field has been selected by the user
    private void setUISelectedField(){
        Timber.d("setUISelectedField()");

        // Acts only when exactly one field is selected; zero or several selected fields are logged
        // and leave the UI as it was.
        String[] selectedFieldUUID = getSelectedFieldUUID();
        if(selectedFieldUUID.length == 1){
            // The field record is read from the default Realm by its local UUID to fill the name,
            // crop and area, perimeter and client labels.
            Realm realm = Realm.getDefaultInstance();
            Field selectedField = realm.where(Field.class).equalTo("uuidLocal", selectedFieldUUID[0]).findFirst();

            if(selectedField != null) {
                crosshair.setVisibility(View.GONE);

                fieldNameTextView.setVisibility(View.VISIBLE);
                fieldAreaCropTextView.setVisibility(View.VISIBLE);
                fieldPerimeterTextView.setVisibility(View.VISIBLE);
                fieldOwnershipTextView.setVisibility(View.VISIBLE);

                fieldNameTextView.setText(selectedField.getName());
                fieldAreaCropTextView.setText(selectedField.getCropAndArea());

                String perimeterLabel = getContext().getString(R.string.perimeter);
                perimeterLabel = perimeterLabel + ": " + selectedField.getPerimterString(lengthUnit);
                fieldPerimeterTextView.setText(perimeterLabel);

                fieldOwnershipTextView.setText(selectedField.getClientBusinessName());

                drawButton.setText(R.string.add_gps_note);
                driveButton.setText(R.string.record_job);

                // Order matters: drawings are cleared, then the field is redrawn highlighted
                // (which clears drawings again), and only then are its GPS notes drawn, since a
                // later clear would remove the notes.
                removeMapCurrentDrawing();

                redrawSpecificFieldPolygon(selectedField.getUuidLocal(), true);

                showSelectedFieldGPSNotes(selectedFieldUUID[0]);
            }
            else{
                Timber.e("setUISelectedField: selectedField == null");
            }
        }
        else if(selectedFieldUUIDs.size() > 1){
            Timber.e("setUISelectedField: selectedFieldUUID > 1");
        }
        else{
            Timber.e("setUISelectedField: selectedFieldUUIDs == 0");
        }
    }

    private void setUISelectedTaskMap() {

        // Recording keeps the two buttons and the two top labels, which updateJobLabels later
        // fills with job text; the drive button becomes cancel and the draw button opens the job
        // details.
        gpsNoteModeToggle.setVisibility(View.GONE);

        fieldAreaCropTextView.setVisibility(View.GONE);
        fieldNameTextView.setVisibility(View.GONE);
        fieldOwnershipTextView.setVisibility(View.GONE);
        fieldPerimeterTextView.setVisibility(View.GONE);
        perimeterTextView.setVisibility(View.GONE);

        crosshair.setVisibility(View.GONE);
        fieldMapModeToggle.setVisibility(View.GONE);
        drawButton.setVisibility(View.VISIBLE);
        driveButton.setVisibility(View.VISIBLE);
        areaTextView.setVisibility(View.VISIBLE);
        perimeterTextView.setVisibility(View.VISIBLE);

        drawButton.setText(R.string.enter_details);
        driveButton.setText(R.string.cancel);

        // Clearing the boundaries and drawings leaves only the fields on the map; the job route
        // polyline is held separately and is not touched here.
        boundaryCoords.clear();
        expandedBoundaryCoords.clear();

        removeMapCurrentDrawing();

        drawAllFieldsToMap();
        setAreaAndPerimeterTextViews();
    }

    private void setUIDrawField(){
        // Pin mapping: the crosshair marks the map centre where dropPin places each point, and the
        // drive button becomes undo.
        gpsNoteModeToggle.setVisibility(View.GONE);

        fieldAreaCropTextView.setVisibility(View.GONE);
        fieldNameTextView.setVisibility(View.GONE);
        fieldOwnershipTextView.setVisibility(View.GONE);
        fieldPerimeterTextView.setVisibility(View.GONE);
        perimeterTextView.setVisibility(View.GONE);

        drawButton.setVisibility(View.VISIBLE);
        driveButton.setVisibility(View.VISIBLE);
        crosshair.setVisibility(View.VISIBLE);
        areaTextView.setVisibility(View.VISIBLE);
        perimeterTextView.setVisibility(View.VISIBLE);
        fieldMapModeToggle.setVisibility(View.VISIBLE);
        drawButton.setText(R.string.drop_pin);
        driveButton.setText(R.string.undo);

        // A new mapping starts from an empty boundary, including when the toggle switches between
        // draw and drive.
        boundaryCoords.clear();
        expandedBoundaryCoords.clear();

        removeMapCurrentDrawing();

        drawAllFieldsToMap();
        setAreaAndPerimeterTextViews();
    }

    private void setUIDriveField(){
        // Driven mapping: points come from location updates, so the crosshair is hidden; the
        // buttons carry the same labels as pin mapping.
        gpsNoteModeToggle.setVisibility(View.GONE);

        fieldAreaCropTextView.setVisibility(View.GONE);
        fieldNameTextView.setVisibility(View.GONE);
        fieldOwnershipTextView.setVisibility(View.GONE);
        fieldPerimeterTextView.setVisibility(View.GONE);
        perimeterTextView.setVisibility(View.GONE);

        crosshair.setVisibility(View.GONE);
        drawButton.setVisibility(View.VISIBLE);
        driveButton.setVisibility(View.VISIBLE);
        areaTextView.setVisibility(View.VISIBLE);
        perimeterTextView.setVisibility(View.VISIBLE);
        fieldMapModeToggle.setVisibility(View.VISIBLE);
        drawButton.setText(R.string.drop_pin);
        driveButton.setText(R.string.undo);

        boundaryCoords.clear();
        expandedBoundaryCoords.clear();

        removeMapCurrentDrawing();

        drawAllFieldsToMap();

        setAreaAndPerimeterTextViews();
    }

    /**
     * Shared set-up for the three new-note modes. Line and area notes place points with the
     * crosshair like field mapping; a pin note instead gets a single marker at the map centre,
     * which the camera move listener keeps under the centre until getLastPinLatLngString reads it.
     */
    public void setUINewGPSNote(MapUIMode mode){

        removeMapCurrentDrawing();

        fieldAreaCropTextView.setVisibility(View.GONE);
        fieldNameTextView.setVisibility(View.GONE);
        fieldOwnershipTextView.setVisibility(View.GONE);
        fieldPerimeterTextView.setVisibility(View.GONE);

        areaTextView.setVisibility(View.GONE);
        perimeterTextView.setVisibility(View.GONE);

        crosshair.setVisibility(View.GONE);

        fieldMapModeToggle.setVisibility(View.GONE);

        gpsNoteModeToggle.setElements(R.array.gps_note_mode_array, 0);
        gpsNoteModeToggle.setVisibility(View.VISIBLE);
        drawButton.setVisibility(View.VISIBLE);
        driveButton.setVisibility(View.VISIBLE);

        boundaryCoords.clear();
        expandedBoundaryCoords.clear();

        removeMapCurrentDrawing();

        setAreaAndPerimeterTextViews();

        // Only area notes show the area label; line notes show length only, and both use the same
        // drop-pin and undo buttons as field mapping.
        if(!mode.equals(MapUIMode.GPS_NOTE_PIN)){
            drawButton.setText(R.string.drop_pin);
            driveButton.setText(R.string.undo);

            if(mapUIMode.equals(MapUIMode.GPS_NOTE_AREA)){
                areaTextView.setVisibility(View.VISIBLE);
            }
            perimeterTextView.setVisibility(View.VISIBLE);
            crosshair.setVisibility(View.VISIBLE);
        } else {
            // Pin notes place nothing with the buttons, so their labels are blanked;
            // pressedRightButton ignores GPS_NOTE_PIN and pressedLeftButton reaches its default
            // branch.
            drawButton.setText(" ");
            driveButton.setText(" ");

            LatLng latLng = mMap.getCameraPosition().target;

            // Any earlier pin is removed so a single pin marker stays on the map.
            if(lastPin != null){
                lastPin.remove();
            }
            lastPin = mMap.addMarker(new MarkerOptions().position(latLng).title(""));
        }

        drawAllFieldsToMap();
    }

    private void setUISelectedGPSNote(){
        Timber.d("setUISelectedGPSNote()");

        // Without a selected note the views are left as they were.
        if(selectedGPSNote != null){
            fieldNameTextView.setVisibility(View.VISIBLE);
            fieldAreaCropTextView.setVisibility(View.VISIBLE);
            fieldPerimeterTextView.setVisibility(View.GONE);
            fieldOwnershipTextView.setVisibility(View.VISIBLE);

            // The note text goes in the name label, its worded date in the crop label and its
            // author in the ownership label; a missing text shows a placeholder and a missing date
            // or author a blank.
            String selectedDescription = selectedGPSNote.getText();
            if(selectedDescription != null){
                fieldNameTextView.setText(selectedDescription);
            }
            else{
                fieldNameTextView.setText("No note saved");
            }

            if (selectedGPSNote.getDate() != null) {
                String displayDate = HYDateTime.displayDateWithWords(selectedGPSNote.getDate());
                fieldAreaCropTextView.setText(displayDate);
            } else {
                fieldAreaCropTextView.setText("");
            }

            if (selectedGPSNote.getByName() != null) {
                if (!selectedGPSNote.getByName().isEmpty()) {
                    fieldOwnershipTextView.setText(selectedGPSNote.getByName());
                } else {
                    fieldOwnershipTextView.setText("");
                }
            } else {
                fieldOwnershipTextView.setText("");
            }
        }
    }

    // SETUP

    private void setGPSNoteListener() {
        // Positions 0, 1 and 2 of the note type toggle select pin, line and area; any other
        // position keeps the pin default.
        gpsNoteModeToggle.setElements(R.array.gps_note_mode_array, 0);
        gpsNoteModeToggle.setOnValueChangedListener(new ToggleButton.OnValueChangedListener() {
            @Override
            public void onValueChanged(int position) {

                MapUIMode newModeWithPoint = MapUIMode.GPS_NOTE_PIN;

                //0 = pin, 1 = line, 2 = area
                switch (position) {
                    case 0:
                        newModeWithPoint = MapUIMode.GPS_NOTE_PIN;
                        break;
                    case 1:
                        newModeWithPoint = MapUIMode.GPS_NOTE_LINE;
                        break;
                    case 2:
                        newModeWithPoint = MapUIMode.GPS_NOTE_AREA;
                        break;
                }

                // Each choice goes back through changeMapUIMode, so switching type discards points
                // already placed for the note.
                changeMapUIMode(newModeWithPoint, null);
            }
        });
    }

    private void setUpController(){
        // The controller is created in onCreateView, so code that uses it must not run earlier;
        // drawAllFieldsToMap checks for that case.
        controller = new MapFragmentController();
        controller.setCallback(new MapFragmentControllerCallback() {
            @Override
            public void didUpdateLocation(Location location) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                Timber.d("didUpdateLocation: %s,%s", location.getLatitude(), location.getLongitude());
                // Updates are routed by mode: driven mapping extends the boundary, job recording
                // extends the route and runs field detection, and other modes recentre the map at
                // zoom 14 on the new position.
                switch(mapUIMode){
                    case FIELD_DRIVE:
                        addLocationToPolygon(latLng);
                        break;
                    case TASK_MAP:
                        //record the point and then add it to the map. Use the same updates to also detect the field
                        jobRouteCoords.add(latLng);

                        //remove the old polyline
                        if(jobRoutePolyline != null) {
                            // A new polyline is added for each update, so the old one is removed
                            // first; without the removal, copies of the route would pile up on the
                            // map.
                            jobRoutePolyline.remove();
                            jobRoutePolyline = null;
                        }
                        jobRoutePolyline = createPolyline(jobRouteCoords);

                        //Set the route points in the controller for calculating stuff
                        controller.setJobRouteCoords(location);

                        //detect the field we are in and check if field detector - and then set the selected fields!
                        fieldDetection(location);

                        break;

                    default:
                        // Guards against an update arriving before the map exists.
                        if(mMap != null){
                            Timber.d("didUpdateLocation moving map");
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
                        }
                        else{
                            Timber.e("didUpdateLocation map == null");
                        }

                        break;
                }
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Runs once the SupportMapFragment has a map. Location permission is asked for now because
        // a granted permission at once enables the my-location layer on mMap and asks the
        // controller for a position.
        mMap = googleMap;

        // The satellite preference gives the hybrid map type; onStart applies the same choice
        // again when the fragment returns.
        if (UserUtilities.useSateliteMap()) {
            Timber.d("onMapReady() GoogleMap.MAP_TYPE_HYBRID");
            mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        } else {
            Timber.d("onMapReady() GoogleMap.MAP_TYPE_NORMAL");
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }

        requestLocationPermission();

        // Fields are drawn here because the draw attempted in onCreateView ran before the
        // controller existed.
        drawAllFieldsToMap();
        setMapTapListener();
        setMapDragListener();
        setGPSNoteListeners();
    }

    /**
     * Taps on GPS note overlays: lines and areas are matched against the holders in
     * selectedPolylines and selectedPolygons, and markers are looked up in Realm by the UUID
     * stored as their tag. A match selects the note through showPolyDetails. Field polygons are
     * not made clickable in createPolygon, so taps on them reach the map click listener.
     */
    private void setGPSNoteListeners(){
        mMap.setOnPolygonClickListener(new GoogleMap.OnPolygonClickListener() {
            @Override
            public void onPolygonClick(Polygon polygon) {

                if (selectedPolygons.size() > 0) {
                    for (int i = 0; i < selectedPolygons.size(); i++) {
                        Polygon notePolygon = selectedPolygons.get(i).getPolygon();
                        if(polygon.equals(notePolygon)){

                            GPSNote gps = selectedPolygons.get(i).getGpsNote();
                            showPolyDetails(gps);
                            break;
                        }
                    }
                }
            }
        });

        mMap.setOnPolylineClickListener(new GoogleMap.OnPolylineClickListener() {
            @Override
            public void onPolylineClick(Polyline polyline) {

                if (selectedPolylines.size() > 0) {
                    for (int i = 0; i < selectedPolylines.size(); i++) {
                        HYPolylineHolder holder = selectedPolylines.get(i);
                        Polyline notePolyline = holder.getPolyline();
                        if(polyline.equals(notePolyline)){

                            GPSNote gpsnote = holder.getGpsNote();
                            showPolyDetails(gpsnote);
                            break;
                        }
                    }
                }
            }
        });

        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only markers tagged by showSelectedFieldGPSNotes carry a note UUID; mapping pins
                // have no tag and are ignored.
                if (marker.getTag() != null) {
                    String tag = marker.getTag().toString();
                    Realm realm = Realm.getDefaultInstance();
                    GPSNote gps = realm.where(GPSNote.class).equalTo("uuidLocal", tag).findFirst();
                    if (gps != null) {
                        showPolyDetails(gps);
                    }
                }
                // Returning false keeps the map's default marker handling, such as the info
                // window, after the note is selected.
                return false;
            }
        });
    }

    private void setMapTapListener() {
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Timber.d("tapped map lat: %s lng: %s", latLng.latitude, latLng.longitude);

                Timber.d("onMapClick: Current Selected Fields %s", selectedFieldUUIDs.size());

                // A tap is resolved to the field containing it, using the controller's field list.
                // Drawing, driving and new-note modes reach the default branch, so taps there are
                // only logged.
                HYFieldDetector fd = new HYFieldDetector();
                String fieldUUID;

                switch(mapUIMode){
                    case NONE:

                        // In NONE, tapping inside a field selects and centres it; shouldMoveMap
                        // then switches to FIELD_SELECTED.
                        Field targetField = fd.isInsideAnyField(latLng, controller.getFields());

                        if(targetField != null){
                            Timber.d("onMapClick: Inside Field %s", targetField.logIds());
                            //inside field
                            //select the field
                            shouldMoveMap(targetField.getUuidLocal());
                        }
                        else{
                            Timber.d("onMapClick: NOT Inside Field");
                        }

                        break;

                    // Tapping another field moves the selection to it; tapping the selected field
                    // again does nothing, because shouldMoveMap returns early.
                    case FIELD_SELECTED:
                        Field selectedField = fd.isInsideAnyField(latLng, controller.getFields());

                        if(selectedField != null){
                            Timber.d("onMapClick: Tapped Field %s", selectedField.logIds());
                            //inside field
                            //select the field
                            shouldMoveMap(selectedField.getUuidLocal());
                        }
                        else{
                            Timber.d("onMapClick: NOT Inside Field");
                            // Tapping outside every field deselects: the previous UUID is captured
                            // before the set is cleared and passed to NONE, so that one polygon is
                            // redrawn unhighlighted.
                            if(selectedFieldUUIDs.size() > 0){
                                fieldUUID = getSelectedFieldUUID()[0];

                            }
                            else{
                                fieldUUID = null;
                            }
                            selectedFieldUUIDs.clear();
                            changeMapUIMode(MapUIMode.NONE, fieldUUID);
                        }

                        break;

                    // During recording, a tap inside a field toggles it in or out of the job's
                    // fields and resets the detector counters.
                    case TASK_MAP:
                        //select or unselect the field
                        Field recordingField = fd.isInsideAnyField(latLng, controller.getFields());

                        if(recordingField != null){
                            Timber.d("onMapClick: Inside Field %s", recordingField.logIds());
                            //inside field
                            //select the field
                            selectedFieldWhileRecordingJob(recordingField.getUuidLocal(), true, true);
                        }
                        else{
                            Timber.d("onMapClick: NOT Inside Field");
                            // A tap outside every field during recording passes a null UUID,
                            // which the toggle ignores.
                            selectedFieldWhileRecordingJob(null, true, true);
                        }

                        break;

                    // A selected note behaves like a selected field here: another field is
                    // selected, and a tap outside every field returns to NONE.
                    case GPS_NOTE_SELECTED:
                        Field tappedField = fd.isInsideAnyField(latLng, controller.getFields());

                        if(tappedField != null){
                            Timber.d("onMapClick: Inside Field %s", tappedField.logIds());
                            //inside field
                            //select the field
                            shouldMoveMap(tappedField.getUuidLocal());
                        }
                        else {
                            Timber.d("onMapClick: NOT Inside Field");
                            if(selectedFieldUUIDs.size() > 0){
                                fieldUUID = getSelectedFieldUUID()[0];

                            }
                            else{
                                fieldUUID = null;
                            }
                            selectedFieldUUIDs.clear();
                            changeMapUIMode(MapUIMode.NONE, fieldUUID);
                        }

                        break;

                    default:
                        Timber.e("MapClickListener: MapUIMode %s not configured", mapUIMode);
                }
            }
        });
    }

    private void setMapDragListener(){
        mMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
                // Only the pin note mode follows the camera: the pin stays at the map centre while
                // the user drags, so the saved position is where the map is centred.
                if(mapUIMode.equals(MapUIMode.GPS_NOTE_PIN)){
                    if(lastPin != null){
                        LatLng latLng = mMap.getCameraPosition().target;
                        lastPin.setPosition(latLng);
                    }
                }
            }
        });
    }

    /**
     * Returns true only when a new field was selected, the camera moved and the mode switched to
     * FIELD_SELECTED. A null UUID, the field already being selected, a missing map or TASK_MAP
     * mode return false; in TASK_MAP with a map, the selection has by then been replaced and the
     * camera moved.
     */
    private boolean shouldMoveMap(String fieldUUID) {
        Timber.d("shouldMoveMap()");

        if (fieldUUID != null) {
            if(!selectedFieldUUIDs.contains(fieldUUID)){
                Timber.d("shouldMoveMap() - selectedFieldUUIDs does not contain uuid");
                
                //redraw the previously selected field again
                if(selectedFieldUUIDs.size() > 0){
                    // The old highlight is removed before the selection changes, since
                    // redrawSpecificFieldPolygon is told the highlight state and the old field
                    // would otherwise stay highlighted.
                    String previousUUID = getSelectedFieldUUID()[0];
                    Timber.d("DESELECTED %s redrewing", previousUUID);
                    redrawSpecificFieldPolygon(previousUUID, false);
                }

                //set the new ID
                selectedFieldUUIDs.clear();
                selectedFieldUUIDs.add(fieldUUID);

                // The centre stored on the field record is used as the camera target.
                Realm realm = Realm.getDefaultInstance();
                Field field = realm.where(Field.class).equalTo("uuidLocal", fieldUUID).findFirst();

                Double lat = Double.valueOf(field.getCenterLatitude());
                Double lng = Double.valueOf(field.getCenterLongitude());
                LatLng center = new LatLng(lat, lng);

                if (mMap != null) {
                    // The current zoom is kept, so selecting a field pans without zooming.
                    float zoom = mMap.getCameraPosition().zoom;
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(center.latitude, center.longitude), zoom));
                } else {
                    Timber.e("shouldMoveMap() - mMap == null");
                    return false;
                }

                if(!mapUIMode.equals(MapUIMode.TASK_MAP)) {
                    //need to exclude task map mode from running this
                    changeMapUIMode(MapUIMode.FIELD_SELECTED, fieldUUID);
                }
                else {
                    Timber.d("shouldMoveMap: not moving map in task recording mode");
                    return false;
                }
            }
            else{
                Timber.d("shouldMoveMap: tapped field == selected field");
                return false;
            }
        }
        else{
            Timber.d("shouldMoveMap: tapped field == null");
            return false;
        }
        return true;
    }

    /**
     * Replaces one field's polygon with a fresh one in the given highlight state, keeping
     * allFieldPolygons paired with the map. Removing entry i is followed by break, so no index is
     * skipped.
     */
    private void redrawSpecificFieldPolygon(String uuid, boolean selected){
        Timber.d("redrawSpecificFieldPolygon() %s selected %s", uuid, selected);
        if(allFieldPolygons.size() > 0){
            for(int i = 0; i < allFieldPolygons.size(); i++){
                HYFieldPolygonHolder holder = allFieldPolygons.get(i);
                if(holder.getFieldUUID() != null){
                    if(holder.getFieldUUID().equals(uuid)){
                        Timber.d("Found polygon and redrawing");

                        // The old holder leaves the list and the map before a new polygon from the
                        // same field record is appended at the end of the list.
                        allFieldPolygons.remove(i);

                        holder.removePolygonFromMap();

                        Field field = holder.getField();
                        Integer color = field.getColorInt();

                        Polygon polygon = createPolygon(holder.getField().getBoundaryLatLng(), selected, color);
                        HYFieldPolygonHolder newHolder = new HYFieldPolygonHolder(polygon, field);
                        allFieldPolygons.add(newHolder);

                        // Redrawing a field also clears the current drawing and the note overlays,
                        // so callers that want notes draw them after this call.
                        removeMapCurrentDrawing();
                        break;
                    }
                }
            }
        }
    }

    // LIFECYCLE

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("MapFragment.onCreate");
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // ButterKnife must bind the views before changeMapUIMode below, since the setUI methods
        // write to them.
        View view = inflater.inflate(R.layout.fragment_map, container, false);

        ButterKnife.bind(this, view);

        Timber.d("MapFragment.onCreateView");

        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);

        // The map arrives later in onMapReady; until then mMap is null.
        mapFragment.getMapAsync(this);

        // Both mMap and the controller are still null here, so the map work is skipped:
        // removeMapCurrentDrawing needs mMap and drawAllFieldsToMap needs the controller. Only the
        // views and labels are set.
        changeMapUIMode(MapUIMode.NONE, null);

        setUpButtons();
        setUpController(); //live location updates to calculate the field routes etc
        setUpFieldMapModeToggle();
        setGPSNoteListener();
        // The stale job check uses the controller, so it must follow setUpController.
        checkAndAskUserToResumeStaleJob();

        // Attaches the callback to the detector created with the fragment; startJobRecordng makes
        // a new detector and attaches it again.
        setFieldDetectorCallback();

        return view;
    }

    public void checkAndAskUserToResumeStaleJob() {
        // A job the controller reports as stale leads to a resume-or-delete dialog.
        Job job = controller.getStaleRecordingJob();

        if(job != null) {
            Timber.e("Stale job detected");
            askUserToHandleStaleJob(job);
        }
        else {
            Timber.d("No jobs detected");
        }
    }

    public void askUserToHandleStaleJob(final Job job) {
        Context context = getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle("Continue Recording Job?");

        // The message is built from what the job has: the activity subtype, then " started at "
        // and the start time, then a space and the worded date with weekday. For example, subtype
        // Spraying with a start time gives "Spraying started at " and that time, then the date;
        // with no subtype the text begins with spaces.
        String message = "";
        if(job.getActivity() != null) {
            String activity = job.getActivity().getSubtype();
            if(activity != null) {
                message = message + activity;
            }
        }

        if(job.getStartTime() != null) {
            if(message.equals("")) {
                message = message + " ";
            }
            message = message + " started at " + job.getStartTime();
        }

        if(job.getDate() != null) {
            message = message + " ";
            message = message + HYDateTime.displayDateWithWordsWithDayOfWeek(job.getDate());
        }

        builder.setMessage(message);

        // Yes resumes the same job with its stored fields and route; Delete asks the controller to
        // remove stale jobs. Dismissing the dialog does neither.
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startStaleJobRecording(job.getUuidLocal());
            }
        });
        builder.setNegativeButton("Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                controller.deleteStaleJobs();
            }
        });
        builder.show();
    }

    /**
     * The map type preference can change while the fragment is away, so it is reapplied here when
     * the map already exists. On the first start mMap is null and onMapReady sets the type.
     */
    @Override
    public void onStart() {
        //this is due to a fragment replacement and being unable to reset the map layer until the map is already ready ugh
        if(mMap != null) {
            if (UserUtilities.useSateliteMap()) {
                Timber.d("onStart() Using MAP_TYPE_HYBRID");
                mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            }
            else {
                Timber.d("onStart() Using MAP_TYPE_NORMAL");
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
        }
        super.onStart();
    }

    @Override
    public void onLowMemory() {
        Timber.d("onLowMemory()");
        super.onLowMemory();
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement the listener fails at once with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Timber.d("onActivityResult %s", requestCode);

        // Results of the job start chain, matched by literal request codes: 20 returns the
        // activity pick, 17 the vehicle pick, 18 the implement pick and 19 the job sheet. The
        // chain runs activity, machinery question, vehicle, implement, then the fit-for-use
        // question.
        switch(requestCode){
            case(20):
                if (data != null) {
                    String activityUUID = data.getStringExtra("uuidLocal");
                    if (activityUUID != null) {
                        Timber.d("Activities selected %s", activityUUID);
                        controller.setJobActivity(activityUUID);
                    } else {
                        Timber.d("Selected Activity uuid == null");
                    }
                } else {
                    Timber.d("No data for activity selection");
                }

                // Labels are refreshed and the machinery question asked even when no activity came
                // back, so backing out of the picker still moves the job on.
                updateJobLabels();
                askIfUsingMachinery();
                break;
            case(17):
                Timber.d("onActivityResult: Selected Vehicle");
                if (data != null) {
                    String vehicle = data.getStringExtra("uuidLocal");

                    Timber.d("Vehicle selected %s", vehicle);

                    if(vehicle != null) {
                        String[] v = {vehicle};
                        controller.setJobVehicles(v);
                    }

                } else {
                    Timber.d("No data for vehicle");
                }

                // The implement picker follows whether or not a vehicle was chosen.
                startJobRecordngShowImplements();
                break;
            case(18):
                if (data != null) {
                    String implement = data.getStringExtra("uuidLocal");

                    if(implement != null) {
                        Timber.d("Implements selected %s", implement);

                        String[] v = {implement};
                        controller.setJobImplements(v);
                    }
                } else {
                    Timber.d("No data for implement");
                }

                // The fit-for-use question follows whether or not an implement was chosen.
                askIfMachineryFitForUse();
                break;
            case(19):
                Timber.d("onActivityResult() Job Sheet");
                // Only a sheet that returns is_complete ends recording: the selection is cleared,
                // fields are redrawn, the route line is erased and the controller is told the job
                // saved; otherwise recording continues.
                updateJobLabels();
                //clear everything out :)
                if (data != null) {
                    Boolean finished = data.getBooleanExtra("is_complete", false);
                    Timber.d("onActivityResult() Job Sheet Finished = %s", finished);
                    if (finished) {
                        selectedFieldUUIDs.clear();
                        changeMapUIMode(MapUIMode.NONE, null);
                        resetJobRouteMapDrawings();
                        controller.recordingJobDidSave();
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // LOCATION

    private void getLocationForMap(){
        Timber.d("getLocationForMap()");
        // Before API 23 permissions are granted at install, so only newer versions need the
        // runtime check.
        if ((ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) || (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {

            if(mMap != null){
                Timber.d("getLocations: mMap.setMyLocationEnabled(true)");
                // Turns on the map's own my-location dot and button.
                mMap.setMyLocationEnabled(true);
            }
            else{
                Timber.d("getLocations: mMap == null");
            }

            // The result comes back through didUpdateLocation, which in NONE recentres the map on
            // it.
            controller.getLastLocation(getContext());
        }
    }

    private void requestLocationPermission() {
        Timber.d("requestLocationPermission()");

        // API 25 and up go through the rationale flow; API 23 and 24 request directly; older
        // versions need no runtime request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            if (checkAndroidOLocationPermissions()) {
                Timber.d("Location permissions already granted");
                getLocationForMap();
            } else {
                Timber.d("Location permissions NOT already granted");
                requestAndroidOLocationPermissions();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Timber.d("onMapReady -  BUILD >= 23-25");

            // May need to ask the user for permission
            if (ContextCompat.checkSelfPermission(QuateZoApplication.getAppContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                // On API 23 and 24 coarse, fine and background location are requested together
                // without a rationale.
                Timber.d("ActivityCompat.requestPermissions");
                //ASK ABOUT BACKGROUND LOCATION HERE
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                        PERMISSION_REQUEST_CODE_LOCATION);
            } else {
                Timber.d("DOES NOT NEED TO REQUEST PERMISSION -  ALREADY GRANTED");
                getLocationForMap();
            }
        } else {
            Timber.d("DOES NOT NEED TO REQUEST PERMISSION -  BUILD < 23");
            getLocationForMap();
        }
    }

    private boolean checkAndroidOLocationPermissions() {
        int permissionState = ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    private void requestAndroidOLocationPermissions() {
        Timber.d("requestAndroidOLocationPermissions()");

        // The rationale Snackbar appears when the system reports that one should be shown; its OK
        // action repeats the request. It is indefinite, so it stays until acted on. Both branches
        // request the same three permissions.
        boolean shouldProvideRationale = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);

        if (shouldProvideRationale) {
            Timber.d("Displaying permission rationale to provide additional context.");

            Snackbar.make(
                    getActivity().findViewById(R.id.map),
                    R.string.location_permission_rationale,
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                                    REQUEST_PERMISSIONS_REQUEST_CODE);
                        }
                    })
                    .show();
        } else {
            Timber.d("Requesting permission");
            // Request permission. It's possible this can be auto answered if device policy
            // sets the permission in a given state or the user denied the permission
            // previously and checked "Never ask again".
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                    REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        Timber.d("onRequestPermissionResult");

        // Results for both location request codes are acted on here.
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE || requestCode == PERMISSION_REQUEST_CODE_LOCATION) {
            // An empty result means the request was interrupted, and nothing further happens.
            if (grantResults.length <= 0) {
                Timber.e("onRequestPermissionsResult - User interaction was cancelled.");

            } else if (checkAndroidOLocationPermissions()) {
                // Success is judged by the fine-location permission, which getLocationForMap
                // requires.
                Timber.i("onRequestPermissionsResult - LOCATION PERMISSIONS GRANTED");
                getLocationForMap();
            } else {
                Timber.e("onRequestPermissionsResult - LOCATION PERMISSIONS DENIED");

                // On denial an indefinite Snackbar offers a Settings action that opens this app's
                // details page in system settings, where location can be granted.
                Snackbar.make(
                        getActivity().findViewById(R.id.map),
                        R.string.permission_denied_explanation,
                        Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.settings, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Build intent that displays the App settings screen.
                                Intent intent = new Intent();
                                intent.setAction(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package",
                                        "com.quatezo.quatezo", null);
                                intent.setData(uri);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        })
                        .show();
            }
        }
    }

    // DRAWING

    private void createPolygonOrLine(@NonNull List<LatLng> boundary, Boolean selectedField, Integer color) {
        // Draws the current boundary: a marker at the newest point, then a polygon for three or
        // more points or a line for exactly two. One point leaves only the marker; an empty list
        // only logs.
        Timber.d("createPolygonOrLine()");

        // Removing first keeps a single in-progress drawing on the map; it also removes the note
        // overlays.
        removeMapCurrentDrawing();

        if(boundary.size() > 0){

            // The marker title needs a context, so with no context (fragment detached) the marker
            // is skipped but the shape is still drawn.
            Context context = getContext();
            if(context != null){
                lastPin = mMap.addMarker(new MarkerOptions()
                    .position(boundary.get(boundary.size() - 1))
                    .title(context.getString(R.string.my_location)));
            }

            if(boundary.size() > 2){
                fieldDrawing = createPolygon(boundary, selectedField, color);
            }
            else if(boundary.size() == 2){
                polyline = createPolyline(boundary);
            }
        }
        else{
            Timber.e("createPolygonOrLine boundary.size = 0");
        }
    }

    private void removeMapCurrentDrawing(){
        // Removes the in-progress boundary drawing, the pin and the GPS note overlays held in the
        // selected lists, and resets the selected note. With no map yet nothing happens, including
        // the list resets.
        if(mMap != null){

            Timber.d("removeMapCurrentDrawing()");

            if(fieldDrawing != null){
                fieldDrawing.remove();
                fieldDrawing = null;
            }

            if(polyline != null){
                polyline.remove();
                polyline = null;
            }

            if(lastPin != null){
                lastPin.remove();
                lastPin = null;
            }

            for(int i =0; i < selectedPolygons.size(); i++){
                Polygon polygon = selectedPolygons.get(i).getPolygon();
                if(polygon != null){
                    polygon.remove();
                }
            }

            for(int i =0; i < selectedPolylines.size(); i++){
                Polyline tempPolyline = selectedPolylines.get(i).getPolyline();
                if(tempPolyline != null){
                    tempPolyline.remove();
                }
            }

            for(int i =0; i < selectedMarkers.size(); i++){
                selectedMarkers.get(i).remove();
            }

            // The lists are emptied after removal so later taps cannot match overlays that are no
            // longer on the map.
            selectedPolygons.clear();
            selectedPolylines.clear();
            selectedMarkers.clear();
            selectedGPSNote = null;
        }
    }

    /**
     * Builds a field polygon with a 5 px stroke. A highlighted field uses its colour, or red, for
     * the stroke and a fixed translucent fill; an unhighlighted field uses its colour for the
     * stroke and the same colour at alpha 80 for the fill, or red with a fixed fill when it has no
     * colour. An empty boundary returns null.
     */
    private Polygon createPolygon(List<LatLng> boundary, Boolean selected, Integer color){
        Polygon polygon = null;
        if(boundary.size() > 0){
            //draw polgons
            PolygonOptions po = new PolygonOptions();
            for(int i = 0; i < boundary.size(); i++){
                po.add(boundary.get(i));
            }

            po.strokeWidth(5);
            if(selected){
                if(color != null){
                    po.strokeColor(color);
                }
                else{
                    po.strokeColor(Color.RED);
                }
                po.fillColor(Color.parseColor("#66FFFF3D"));
            }
            else{
                if(color != null){
                    // The RGB channels are taken from the packed colour and repacked with alpha 80
                    // of 255. For 0xFF336699 this gives red 51, green 102 and blue 153, drawn at
                    // about a third opacity.
                    int red = (color >> 16) & 0xFF;
                    int green = (color >> 8) & 0xFF;
                    int blue = (color) & 0xFF;
                    po.fillColor(Color.argb(80,red,green,blue));
                    po.strokeColor(color);
                }
                else{
                    po.fillColor(Color.parseColor("#66FF0000"));
                    po.strokeColor(Color.RED);
                }
            }
            polygon = mMap.addPolygon(po);
        }
        return polygon;
    }

    /**
     * Draws a red line of width 5 through the points; fewer than two points return null without
     * drawing.
     */
    private Polyline createPolyline(List<LatLng> boundary) {
        Timber.d("createPolyline() boundary.size %s", boundary.size());
        Polyline line = null;

        if(boundary.size() > 1){
            //draw polgons
            PolylineOptions po = new PolylineOptions();
            po.width(5);
            po.color(Color.RED);

            for(int i = 0; i < boundary.size(); i++){
                po.add(boundary.get(i));
            }

            line = mMap.addPolyline(po);
        }
        return line;
    }

    // UI BUTTONS

    public void setUpButtons() {

        // The two bottom buttons are generic: their labels come from the setUI methods and their
        // actions from the current mode in pressedLeftButton and pressedRightButton.
        driveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressedLeftButton(view);
            }
        });
        drawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressedRightButton(view);
            }
        });
    }

    /**
     * The drive button starts a job with no task from NONE or FIELD_SELECTED, undoes the last
     * point in pin mapping and in line or area notes, and asks to cancel while recording. Other
     * modes ignore it.
     */
    public void pressedLeftButton(View view) {
        Timber.d("pressedLeftButton: %s", mapUIMode);

        switch (mapUIMode) {
            case NONE:
                startJobRecordng(null);
                break;
            case FIELD_SELECTED:
                startJobRecordng(null);
                break;
            case FIELD_DRAW:
                clearLastPin(view);
                break;
            case GPS_NOTE_AREA:
                clearLastPin(view);
                break;
            case GPS_NOTE_LINE:
                clearLastPin(view);
                break;
            case TASK_MAP:
                cancelJobDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The draw button starts pin mapping from NONE, starts a pin note from a selected field or
     * note, drops a point in pin mapping and in line or area notes, and opens the job sheet while
     * recording. Pin notes and other modes ignore it.
     */
    public void pressedRightButton(View view) {

        Timber.d("pressedRightButton: %s", mapUIMode);

        switch (mapUIMode) {
            case NONE:
                changeMapUIMode(MapUIMode.FIELD_DRAW, null);
                break;
            case FIELD_SELECTED:
                changeMapUIMode(MapUIMode.GPS_NOTE_PIN, null);
                break;
            case FIELD_DRAW:
                dropPin(view);
                break;
            case TASK_MAP:
                showJobSheet();
                break;
            case GPS_NOTE_PIN:
                //Do nothing
                break;
            case GPS_NOTE_LINE:
                dropPin(view);
                break;
            case GPS_NOTE_AREA:
                dropPin(view);
                break;
            case GPS_NOTE_SELECTED:
                changeMapUIMode(MapUIMode.GPS_NOTE_PIN, null);
                break;
            default:
                break;
        }
    }

    // MAPPING

    private void setUpFieldMapModeToggle() {

        // The mapping toggle starts on pin drawing at position 0; position 1 is driving.
        fieldMapModeToggle.setValue(0);
        fieldMapModeToggle.setOnValueChangedListener(new ToggleButton.OnValueChangedListener() {
            @Override
            public void onValueChanged(int position) {
                Timber.d("onValueChanged()");
                // Any tracking from an earlier drive is stopped; driving again starts its own.
                controller.stopTrackingRoute();
                // Each switch resets the offset, so driving asks for a fresh one.
                mappingOffset = 0.0;

                MapUIMode newModeToggle = MapUIMode.FIELD_DRAW;

                // The mode change below runs straight away and clears the boundary, while tracking
                // for driving begins only when a button in the offset dialog is pressed.
                if (position == 1) {
                    newModeToggle = MapUIMode.FIELD_DRIVE;
                    askUserForOffset();
                } else if (position == 0) {
                    newModeToggle = MapUIMode.FIELD_DRAW;
                }

                changeMapUIMode(newModeToggle, null);
            }
        });
    }

    private void startDriving() {
        // Location updates then arrive in didUpdateLocation and, in FIELD_DRIVE, extend the
        // boundary.
        controller.startTrackingRoute(getContext());
    }

    /**
     * Asks how far to offset the driven line. Metres uses the number as entered, Feet converts it,
     * None uses zero, and each button then starts tracking. Closing the dialog without a button
     * leaves tracking off.
     */
    private void askUserForOffset() {
        Context context = getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        final EditText edittext = new EditText(context);
        // The number input class keeps entry to digits; empty or unparsable text falls back to
        // zero in the button handlers.
        edittext.setInputType(InputType.TYPE_CLASS_NUMBER);

        builder.setTitle("Enter Offset");
        builder.setView(edittext);

        builder.setPositiveButton("Metres", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                if (edittext.getText() != null) {

                    String offsetString = edittext.getText().toString();
                    Double metres;
                    try {
                        metres = Double.valueOf(offsetString);
                        mappingOffset = metres;
                    } catch (Exception e) {
                        mappingOffset = 0.0d;
                    }
                }

                // Tracking starts whether or not a valid number was entered.
                startDriving();
            }
        });

        builder.setNegativeButton("Feet", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                if (edittext.getText() != null) {

                    String offsetString = edittext.getText().toString();
                    Double feet;
                    Double metres = 0.0;
                    try {
                        // Example: 10 feet becomes 10 × 0.3048 = 3.048 metres.
                        feet = Double.valueOf(offsetString);

                        //feet to metres
                        metres = feet * 0.3048;
                        mappingOffset = metres;
                    } catch (Exception e) {
                        mappingOffset = 0.0d;
                    }
                }

                startDriving();
            }
        });

        builder.setNeutralButton("None", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mappingOffset = 0.0;
                startDriving();
            }
        });

        builder.show();
    }

    // FIELD ADJUSTMENT SHARED BEHAVIOR

    public void addLocationToPolygon(LatLng latLng) {
        // Called for each location update in FIELD_DRIVE. The offset boundary is recomputed from
        // all raw points each time, so the offset applies to the whole shape rather than only the
        // new point.
        boundaryCoords.add(latLng);

        if (mappingOffset > 0) {
            expandedBoundaryCoords = HYFieldUtilities.addOffsetToFieldBoundaryWhenDrivingToDraw(boundaryCoords, mappingOffset);
        } else {
            // Without an offset both names refer to the same list, so later additions to
            // boundaryCoords appear in expandedBoundaryCoords too.
            expandedBoundaryCoords = boundaryCoords;
        }

        createPolygonOrLine(expandedBoundaryCoords, false, null);
        setAreaAndPerimeterTextViews();
    }

    public void dropPin(View view) {
        Timber.d("dropPin");

        // The point is the map centre, marked by the crosshair, so the user positions each point
        // by panning.
        LatLng latLng = mMap.getCameraPosition().target;
        boundaryCoords.add(latLng);

        expandedBoundaryCoords = boundaryCoords;

        // Line notes are drawn as an open line with a marker at the last point; field and area
        // boundaries use createPolygonOrLine, which closes them into a polygon from the third
        // point.
        if (mapUIMode.equals(MapUIMode.GPS_NOTE_LINE)) {

            removeMapCurrentDrawing();

            if(boundaryCoords.size() > 0){
                lastPin = mMap.addMarker(new MarkerOptions()
                        .position(boundaryCoords.get(boundaryCoords.size()-1))
                        .title(getContext().getString(R.string.my_location)));
            }

            polyline = createPolyline(boundaryCoords);
        } else {
            createPolygonOrLine(expandedBoundaryCoords, false, null);
        }

        setAreaAndPerimeterTextViews();
    }

    private void clearLastPin(View view) {
        // Undo for pin placement: removes the newest point and redraws the same way dropPin does.
        // With no points it only refreshes the labels.
        if (boundaryCoords.size() > 0) {
            boundaryCoords.remove(boundaryCoords.size() - 1);

            expandedBoundaryCoords = boundaryCoords;

            if (mapUIMode.equals(MapUIMode.GPS_NOTE_LINE)) {

                removeMapCurrentDrawing();

                if(boundaryCoords.size() > 0){
                    lastPin = mMap.addMarker(new MarkerOptions()
                                            .position(boundaryCoords.get(boundaryCoords.size()-1))
                                            .title(getContext().getString(R.string.my_location)));
                }

                polyline = createPolyline(boundaryCoords);
            } else {
                createPolygonOrLine(expandedBoundaryCoords, false, null);
            }
        }
        Timber.d("clearLastPin: boundaryCoords.size() %s", boundaryCoords.size());
        setAreaAndPerimeterTextViews();
    }

    // GET ALL FIELD RELATED DATA FROM MAP TO SAVE

    public String getSelectedGPSNoteID() {
        // Null when no note is selected.
        if (selectedGPSNote != null) {
            return selectedGPSNote.getUuidLocal();
        } else {
            return null;
        }
    }

    /**
     * Needs lastPin to exist, as it does in pin note mode; the single position is encoded in the
     * same delimited format as boundaries.
     */
    public String getLastPinLatLngString() {
        List<LatLng> lastPinArray = new ArrayList<LatLng>();
        lastPinArray.add(lastPin.getPosition());

        return HYFieldUtilities.convertBoundaryCoordsToDelimitedString(lastPinArray);
    }

    /**
     * These getters read expandedBoundaryCoords, so they report the offset boundary when a field
     * was driven with an offset.
     */
    public String getBoundaryCoordsString(){
        return HYFieldUtilities.convertBoundaryCoordsToDelimitedString(expandedBoundaryCoords);
    }

    public String getBoundaryArea(){

        // Area of the boundary, converted to the chosen area unit and formatted to two decimals.
        Double squareMetres = AreaCalculator.calculateAreaGoogleMethod(expandedBoundaryCoords);
        Double area = HYUnitsUtilities.convertArea(squareMetres, HYUnitsUtilities.AreaUnit.HECTARES, areaUnit);
        return String.format("%.2f",area);
    }

    public HYRegion getBoundaryRegion(){
        return HYFieldUtilities.calculateSpanAndCenter(expandedBoundaryCoords);
    }

    public String getBoundaryPerimeter(){
        Double perimeter = AreaCalculator.calculatePerimeter(expandedBoundaryCoords);
        // Perimeter rounded to a whole number with no unit attached; getLengthUnit supplies the
        // unit.
        return String.format("%.0f", perimeter);
    }

    public String getAreaUnit(){
        return HYUnitsUtilities.stringForAreaUnit(areaUnit);
    }

    public String getLengthUnit(){
        return HYUnitsUtilities.stringForLengthUnit(lengthUnit);
    }

    public Boolean validateSaveField(){

        Timber.d("validateSaveField expandedBoundaryCoords.size() %s", expandedBoundaryCoords.size());

        // A field needs at least three points, the same threshold at which a polygon is drawn and
        // an area is computed.
        if(expandedBoundaryCoords.size() > 2){
            return true;
        }
        else{
            return false;
        }
    }

    // RECORDING JOB STATE FOR MAP

    private void updateJobLabels() {
        Timber.d("updateJobLabels()");
        // During recording both top labels show the controller's text for the job in progress
        // instead of area and perimeter.
        areaTextView.setText(controller.topBarTextForJob(getContext()));
        perimeterTextView.setText(controller.bottomBarTextForJob(getContext()));
    }

    private void startStaleJobRecording(String jobUUID) {
        // The mode is set first so the map is reset to plain fields before the resumed job's
        // fields and route are drawn over it.
        changeMapUIMode(MapUIMode.TASK_MAP, null);

        controller.startTrackingRoute(getContext());
        controller.startRecordingStaleJob(jobUUID);

        // Read after resuming, so the job in progress is the stale job.
        Job job = controller.getJobInProgress();

        // The resumed job's fields become the selection and each is redrawn highlighted.
        if(job.getFieldsUUIDs() != null){
            selectedFieldUUIDs = new HashSet<>(Arrays.asList(job.getFieldsUUIDs()));
            String[] uuids = getSelectedFieldUUID();
            for(int i = 0; i < uuids.length; i++){
                redrawSpecificFieldPolygon(uuids[i], true);
            }
        }

        String polylinePointsCompressed = job.getRouteCoords();

        if(polylinePointsCompressed != null){
            //Load the coords and redraw the polyline
            jobRouteCoords = HYFieldUtilities.convertDelimitedStringToBoundaryCoords(polylinePointsCompressed);
            // The decoded points replace jobRouteCoords, so later updates append to the resumed
            // route.
            jobRoutePolyline = createPolyline(jobRouteCoords);
        }

        updateJobLabels();
    }

    //If the jobUUID is NULL then create a temporary job
    private void startJobRecordng(String taskUUID) {

        // Field detection starts afresh for each job, so the field the last job ended in is
        // detected and given to this one too.
        fieldDetector = new HYFieldDetector();
        // The callback is tied to the detector object, so it is reattached to the new one;
        // lastFieldDetected is reset so the first field found counts as a change.
        setFieldDetectorCallback();
        lastFieldDetected = null;

        // Switching to TASK_MAP resets drawings and labels before the job is created.
        changeMapUIMode(MapUIMode.TASK_MAP, null);

        //create the Job with the currently selected fields
        String[] selectedFieldUUIDs = this.selectedFieldUUIDs.toArray(new String[this.selectedFieldUUIDs.size()]);

        // The job is created from the fields selected at this moment. The selection is then
        // replaced by whatever field list the job ends up holding, and the fields redrawn with it.
        controller.startJobCreateJobObject(selectedFieldUUIDs, taskUUID);

        controller.startTrackingRoute(getContext());

        Job job = controller.getJobInProgress();

        // If the job has no field list, the earlier selection is kept.
        if(job.getFieldsUUIDs() != null){
            this.selectedFieldUUIDs = new HashSet<>(Arrays.asList(job.getFieldsUUIDs()));
            drawAllFieldsToMap();
        }

        updateJobLabels();

        //If we have activities then show activities in a list - if not, then go to create a object screen..
        Boolean activityAlreadySet = taskActivityCheck(taskUUID);
        // Picks the next step: with activities stored but none on the task, the activity picker
        // opens; with a task activity, machinery prompts follow; with no activities at all, the
        // user is asked to create one. With a null task UUID the task checks are false, so an
        // unscheduled job goes to the picker or to creating an activity.
        Boolean hasAnyActivities = ObjectSearch.hasAnyActivities();

        if (hasAnyActivities && !activityAlreadySet) {

            Timber.d("Has activities and taskActivityCheck == %s", activityAlreadySet);

            Intent intent = new Intent(getActivity(), ModelIndexActivity.class);
            intent.putExtra("mode", "select_one");
            intent.putExtra("model", "activities");
            startActivityForResult(intent, MainTabActivity.TabActivityResult.JOB_SELECT_ACTIVITY.getValue());

        } else if (activityAlreadySet) {
            Timber.d("Does not have activities and taskActivityCheck == %s", activityAlreadySet);

            //If its not set then show implements then vehicles - if its all good we can go onwards...
            Boolean vehiclesAlreadySet = taskVehicleCheck(taskUUID);
            Boolean implementsAlreadySet = taskImplementsCheck(taskUUID);

            // If the task already names a vehicle or implement, the pickers are skipped and only
            // the fit-for-use question is asked.
            if (vehiclesAlreadySet || implementsAlreadySet) {
                //If its all good and set then ask it to make sure
                Timber.d("Vehicles and/or Implements already set = Just prompt if the equiptment is safe");
                askIfMachineryFitForUse();
            } else {
                Timber.d("No Vehicles or Implements set");
                //Otherwise Show vehicles first
                askIfUsingMachinery();
            }
        } else {
            Timber.d("User has no activities");
            createFirstActivity();
        }
    }

    private Boolean taskActivityCheck(String taskUUID) {
        // True only for an existing task that has an activity; a null or unknown UUID gives false.
        Boolean activityIsSet = false;

        if (taskUUID != null) {
            Task task = ObjectSearch.searchForTask(taskUUID);

            if (task != null) {
                if (task.getActivity() != null) {
                    activityIsSet = true;
                }
            }
        }
        return activityIsSet;
    }

    private Boolean taskVehicleCheck(String taskUUID) {
        // True only when the task exists and lists at least one vehicle.
        Boolean vehiclesAreSet = false;
        if (taskUUID != null) {
            Task task = ObjectSearch.searchForTask(taskUUID);
            if (task != null) {
                if (task.getAllVehicles() != null) {
                    if (task.getAllVehicles().size() > 0) {
                        vehiclesAreSet = true;
                    }
                }
            }
        }
        return vehiclesAreSet;
    }

    private Boolean taskImplementsCheck(String taskUUID) {
        // True only when the task exists and lists at least one implement.
        Boolean implementsAreSet = false;
        if (taskUUID != null) {
            Task task = ObjectSearch.searchForTask(taskUUID);
            if (task != null) {
                if (task.getAllImplements() != null) {
                    if (task.getAllImplements().size() > 0) {
                        implementsAreSet = true;
                    }
                }
            }
        }
        return implementsAreSet;
    }

    // Forces the user to make a activity
    private void createFirstActivity() {
        // The text box takes the name that is saved as the new activity's subtype.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final EditText edittext = new EditText(getContext());

        builder.setTitle(R.string.what_job_are_you_performing);
        builder.setView(edittext);

        // Saving stores and queues the activity and sets it on the job; both buttons go on to the
        // machinery question.
        builder.setPositiveButton(R.string.save_activity, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                String newSubtypeString = edittext.getText().toString();
                Activity newActivity = new Activity();
                // The new activity gets its own local UUID and the current timestamp before being
                // stored.
                newActivity.setUuidLocal();
                newActivity.setDuplicateTimestampCheck(HYDateTime.getTimestampForNow(true));
                newActivity.setSubtype(newSubtypeString);

                // Saved in its own Realm transaction and the instance closed; a queue item then
                // records it as new, and the job is pointed at it by UUID.
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(newActivity);
                realm.commitTransaction();
                realm.close();

                QueueUtilities queueUtilities = new QueueUtilities();
                queueUtilities.createQueueItem(QueueUtilities.QueueModel.ACTIVITY, QueueUtilities.QueueAction.NEW, newActivity.getUuidLocal());
                controller.setJobActivity(newActivity.getUuidLocal());
                updateJobLabels();
                askIfUsingMachinery();
            }
        });

        builder.setNegativeButton(R.string.skip, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                askIfUsingMachinery();
            }
        });

        builder.show();
    }

    private void askIfUsingMachinery() {
        Boolean machinesAreSetup = ObjectSearch.hasAnyMachines();

        // With no machines set up, no dialog is shown and the task is created at once, as after "No".
        if (machinesAreSetup) {
            // Yes opens the vehicle picker, whose result returns to onActivityResult and leads on
            // to implements; No creates the unscheduled task straight away.
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
            builder.setTitle(R.string.recording_job);

            builder.setMessage(R.string.is_using_machinery);
            builder.setCancelable(true);

            builder.setNegativeButton(
                    getResources().getString(R.string.no),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            controller.createNonScheduledTask();
                        }
                    });

            builder.setPositiveButton(
                    getResources().getString(R.string.yes),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            startJobRecordngShowVehicles();
                            dialog.cancel();
                        }
                    });

            androidx.appcompat.app.AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
        else {
            Timber.e("askIfUsingMachinery() - No machines");
            controller.createNonScheduledTask();
        }
    }

    /**
     * Adds a field to the job's selection or removes it, then passes the result to the controller.
     * Detector calls pass false for user action and so only add; taps pass true and also remove a
     * field already selected. Example: with {B} selected, a tap on A gives {B, A}, resets the
     * detector counters and sets hasManuallySelectedField; tapping A again removes it.
     */
    private void selectedFieldWhileRecordingJob(String selectedFieldUUID, Boolean shouldResetCounters, Boolean isSelectedByUserAction) {
        // A tap or lock outside every field names no field, so the selection stays as it is.
        if (selectedFieldUUID == null) {
            return;
        }

        boolean selected = isSelectedField(selectedFieldUUID);

        //Set the fields as selected in the job recording.
        if (!selected) {
            Timber.d("selectedFieldWhileRecordingJob() - adding field (was not currently selected)");

            selectedFieldUUIDs.add(selectedFieldUUID);

            // Counters are reset for taps, and for detector additions once more than one field is
            // selected, so the detector's lock state starts from zero.
            if (shouldResetCounters || selectedFieldUUIDs.size() > 1) {
                fieldDetector.setLockedField(null);
                fieldDetector.setUnlockCounter(0);
                fieldDetector.setLockCounter(0);
            }
        }
        else if(isSelectedByUserAction) {
            selectedFieldUUIDs.remove(selectedFieldUUID);
            Timber.d("selectedFieldWhileRecordingJob() - removing field (was currently selected)");
        }

        // The controller takes the selected fields as a string array
        controller.setJobField(selectedFieldUUIDs.toArray(new String[selectedFieldUUIDs.size()]));

        //Was it a user selected field? Enable lock from the detector if this is set to true
        if(selectedFieldUUIDs.size() > 1) {
            hasManuallySelectedField = true;
        }

        //update the fields colour
        redrawSpecificFieldPolygon(selectedFieldUUID, isSelectedField(selectedFieldUUID));

        updateJobLabels();
    }

    /**
     * Show job form sheet and save
     */

    private void showJobSheet() {
        // The recorded route is handed to the controller as the job region before the sheet opens;
        // the sheet gets the job by UUID and its result returns to onActivityResult.
        controller.setJobRegion(jobRouteCoords);
        Intent intent = new Intent(getActivity(), JobSheetFormActivity.class);
        String jobUUID = controller.getJobUUID();
        intent.putExtra("jobUUID", jobUUID);
        startActivityForResult(intent, MainTabActivity.TabActivityResult.JOB_SHEET.getValue());
    }

    private void startJobRecordngShowVehicles() {
        // Both pickers are opened in select_one_skip mode; onActivityResult moves on whether or
        // not a UUID comes back.
        Intent intent = new Intent(getActivity(), ModelIndexActivity.class);
        intent.putExtra("mode", "select_one_skip");
        intent.putExtra("model", "vehicles");
        startActivityForResult(intent, MainTabActivity.TabActivityResult.JOB_SELECT_VEHICLES.getValue());
    }

    private void startJobRecordngShowImplements() {
        Intent intent = new Intent(getActivity(), ModelIndexActivity.class);
        intent.putExtra("mode", "select_one_skip");
        intent.putExtra("model", "implements");
        startActivityForResult(intent, MainTabActivity.TabActivityResult.JOB_SELECT_IMPLEMENTS.getValue());
    }

    private void askIfMachineryFitForUse() {
        // Yes creates the unscheduled task; No tells the user the job is cancelled and then
        // cancels it.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
        builder.setTitle(R.string.recording_job);

        builder.setMessage(R.string.is_machinery_fit_for_use);
        builder.setCancelable(true);

        builder.setNegativeButton(
                getResources().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        machineryIsNotFitForUse();
                    }
                });

        builder.setPositiveButton(
                getResources().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        controller.createNonScheduledTask();
                    }
                });

        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void machineryIsNotFitForUse() {
        // The job is cancelled from this dialog's single button.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
        builder.setTitle(R.string.job_cancelled);

        builder.setMessage(R.string.please_report_the_issues_to_manager);
        builder.setCancelable(true);

        builder.setNegativeButton(
                getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        cancelRecordingJob();
                    }
                });
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void cancelJobDialog() {
        Timber.d("cancelJobDialog()");
        // No only closes the dialog and recording continues; Yes cancels the job.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
        builder.setTitle(R.string.cancel_job);

        builder.setMessage(R.string.please_confirm);
        builder.setCancelable(true);

        builder.setNegativeButton(
                getResources().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.setPositiveButton(
                getResources().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        cancelRecordingJob();
                    }
                });
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void cancelRecordingJob() {
        Timber.d("cancelRecordingJob()");
        //call controller - close the active job without doing anything to the task
        controller.cancelRecordingJob();

        //need to update the map polygons
        String[] uuids = getSelectedFieldUUID();
        // Highlights are removed while the UUIDs are still in the set; clearing the set first
        // would leave nothing to redraw.
        for(int i = 0; i < uuids.length; i++){
            redrawSpecificFieldPolygon(uuids[i], false);
        }

        selectedFieldUUIDs.clear();

        // NONE then redraws the fields and resets the UI, after which the route points and line
        // are discarded.
        changeMapUIMode(MapUIMode.NONE, null);
        resetJobRouteMapDrawings();

    }

    private void resetJobRouteMapDrawings() {
        //Clear the routes points
        jobRouteCoords.clear();

        //Erase the polyline
        if(jobRoutePolyline != null) {
            jobRoutePolyline.remove();
            jobRoutePolyline = null;
        }
    }

    // DRAW ON TOP

    private void setAreaAndPerimeterTextViews(){

        // Builds the two labels from expandedBoundaryCoords: three or more points give perimeter
        // and area, two points give the line length with area 0.00, fewer give zeros. Example: a
        // perimeter of 1234.6 shows as 1235 and an area of 12.345 as 12.35, each followed by its
        // unit name.
        String areaString = getString(R.string.area);
        String perimeterString = getString(R.string.perimeter);

        String areaTemp = areaString + ": ";
        String permiterTemp = perimeterString + ": ";

        Integer boundarySize = expandedBoundaryCoords.size();

        if(boundarySize > 2){
            Double perimeter = AreaCalculator.calculatePerimeter(expandedBoundaryCoords);
            Double area = AreaCalculator.calculateAreaGoogleMethod(expandedBoundaryCoords);

            Double perimeterOutput = HYUnitsUtilities.convertLength(perimeter, HYUnitsUtilities.LengthUnit.METRES, lengthUnit);
            Double areaOutputInSquareMetres = HYUnitsUtilities.convertArea(area, HYUnitsUtilities.AreaUnit.HECTARES, areaUnit);

            // Either conversion may return null, and then both labels keep nothing after the
            // colon.
            if(perimeterOutput != null && areaOutputInSquareMetres != null){

                permiterTemp = permiterTemp + String.format( "%.0f", perimeterOutput);
                areaTemp = areaTemp + String.format("%.2f", areaOutputInSquareMetres);

            }
        }
        else if(boundarySize == 2){

            Double perimeter = AreaCalculator.calculatePerimeter(expandedBoundaryCoords);
            perimeter = HYUnitsUtilities.convertLength(perimeter, HYUnitsUtilities.LengthUnit.METRES, lengthUnit);

            if(perimeter != null){
                areaTemp = areaTemp + String.format("%.2f", 0.0d);
                permiterTemp = permiterTemp + String.format( "%.0f", perimeter);
            }
        }
        else{
            permiterTemp = permiterTemp + String.format( "%.0f", 0.0d);
            areaTemp = areaTemp + String.format("%.2f", 0.0d);
        }

        if(lengthUnit != null){
            permiterTemp = permiterTemp + " ";
            permiterTemp = permiterTemp + HYUnitsUtilities.stringForLengthUnit(lengthUnit);
        }

        if(areaUnit != null){
            areaTemp = areaTemp + " ";
            areaTemp = areaTemp + HYUnitsUtilities.stringForAreaUnit(areaUnit);
        }

        areaTextView.setText(areaTemp);
        perimeterTextView.setText(permiterTemp);
    }

    /**
     * Redraws the controller's fields, highlighting those in selectedFieldUUIDs. Before the
     * controller exists it only logs.
     */
    private void drawAllFieldsToMap(){

        if(controller != null){

            // Old polygons come off the map before the list is replaced, so none is left on the
            // map without a holder.
            removeAllFieldsFromMap();

            Timber.d("drawAllFieldsToMap()");

            List<Field> fields = controller.getFields();

            allFieldPolygons = new ArrayList<>();

            for(int i = 0; i < fields.size(); i++){
                Field field = fields.get(i);
                List<LatLng> boundary = field.getBoundaryLatLng();

                // Fields with no boundary, or whose polygon comes back null because the boundary
                // is empty, are logged and left out of allFieldPolygons.
                if(boundary != null){

                    Polygon polygon = createPolygon(boundary, isSelectedField(field.getUuidLocal()), field.getColorInt());
                    if(polygon != null){
                        HYFieldPolygonHolder holder = new HYFieldPolygonHolder(polygon, field);
                        allFieldPolygons.add(holder);
                    }
                    else {
                        Timber.e("drawAllFieldsToMap: error Polygon == null %s", field.logIds());
                        Timber.e("drawAllFieldsToMap: error Polygon == null %s", field.getBoundaryCoords());
                    }
                }
                else{
                    Timber.e("drawAllFieldsToMap: Error boundary == null %s", field.logIds());
                }
            }
        }
        else {
            Timber.e("Controller == null");
        }

    }

    /**
     * Removes the polygons from the map but leaves the list for the caller to replace.
     */
    private void removeAllFieldsFromMap(){
        Timber.d("removeAllFieldsFromMap()");

        if(allFieldPolygons != null){
            Timber.d("removeAllFieldsFromMap: allFieldPolygons.size = %s", allFieldPolygons.size());
            for(int i =0; i < allFieldPolygons.size(); i++){
                HYFieldPolygonHolder fieldPolygon = allFieldPolygons.get(i);
                fieldPolygon.removePolygonFromMap();
            }
        } else {

            Timber.e("removeAllFieldsFromMap: allFieldPolygons == null");
        }
    }

    private boolean isSelectedField(String uuid) {
        if (selectedFieldUUIDs.size() > 0) {
            if (selectedFieldUUIDs.contains(uuid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Draws the GPS notes stored for the field by type: Line as a clickable polyline, Marker as a
     * tagged marker at its first point with the note's icon when it has one, Area as a clickable
     * polygon outline. Other types, or no type, are skipped. The overlays go into the selected
     * lists the click listeners search.
     */
    private void showSelectedFieldGPSNotes(String selectedField) {

        Timber.d("showSelectedFieldGPSNotes()");

        // The lists are emptied without removing overlays; callers clear the map first with
        // removeMapCurrentDrawing.
        selectedPolylines.clear();
        selectedPolygons.clear();
        selectedMarkers.clear();

        Realm realm = Realm.getDefaultInstance();
        List<GPSNote> gpsNotes = realm.where(GPSNote.class).equalTo("field.uuidLocal", selectedField).findAll();

        Timber.d("GPS NOTES = " + gpsNotes.size());

        HYFieldUtilities fieldUtilities = new HYFieldUtilities();

        if (gpsNotes.size() > 0) {

            for (int i = 0; i < gpsNotes.size(); i++) {

                GPSNote gpsNote = gpsNotes.get(i);

                List<LatLng> boundary = HYFieldUtilities.convertDelimitedStringToBoundaryCoords(gpsNote.getCoords());

                // Notes without a stored colour use a fixed default; Color.parseColor throws
                // IllegalArgumentException on malformed text.
                String newColor = gpsNote.getColorHex();
                if(newColor == null){
                    newColor = "#66FF0000";
                }

                Integer color = Color.parseColor(newColor);

                if (gpsNote.getDrawingType() != null) {

                    switch (gpsNote.getDrawingType()) {
                        case "Line":
                            PolylineOptions lineOptions = new PolylineOptions();
                            for(int j = 0; j < boundary.size(); j++){
                                lineOptions.add(boundary.get(j));
                            }
                            lineOptions.width(5);

                            lineOptions.color(color);
                            Polyline line = mMap.addPolyline(lineOptions);
                            // Overlays must be clickable for the polyline and polygon click
                            // listeners to fire for them.
                            line.setClickable(true);

                            HYPolylineHolder lineHolder = new HYPolylineHolder(line, gpsNote);
                            selectedPolylines.add(lineHolder);

                            break;
                        case "Marker":
                            if (gpsNote.getCoords() != null) {
                                LatLng markerCoords = boundary.get(0);
                                Marker marker = mMap.addMarker(new MarkerOptions().position(markerCoords));

                                // The tag is the note's UUID, which onMarkerClick uses to load the
                                // note.
                                marker.setTag(gpsNote.getUuidLocal());

                                BitmapDescriptor icon = gpsNote.getImageIcon();
                                if(icon != null){
                                    marker.setIcon(icon);
                                }
                                selectedMarkers.add(marker);
                            }
                            break;
                        case "Area":

                            PolygonOptions polygonOptions = new PolygonOptions();
                            for(int j = 0; j < boundary.size(); j++){
                                polygonOptions.add(boundary.get(j));
                            }
                            polygonOptions.strokeWidth(5);
                            // Area notes set only a stroke, so their polygons have no fill.
                            if(color != null){
                                polygonOptions.strokeColor(color);
                            }
                            else{
                                polygonOptions.strokeColor(Color.RED);
                            }
                            Polygon polygon = mMap.addPolygon(polygonOptions);
                            polygon.setClickable(true);

                            HYPolygonHolder polygonHolder = new HYPolygonHolder(polygon, gpsNote);
                            selectedPolygons.add(polygonHolder);

                            break;
                    }
                }
            }
        }
    }

    private void showPolyDetails(GPSNote gpsNote) {
        Timber.d("showPolyDetails() %s", gpsNote.logIds());
        // Selecting a note switches to GPS_NOTE_SELECTED, whose setUI method shows the note's
        // text, date and author.
        selectedGPSNote = gpsNote;
        changeMapUIMode(MapUIMode.GPS_NOTE_SELECTED, null);
    }

    // FIELD DETECTION

    private void fieldDetection(Location location){

        // Runs for each location while recording. The detector decides which field, if any, the
        // location counts as inside, and a field is added to the job only when that result differs
        // from the previous update's. Example: updates detected in A, A, then B add A on the first
        // and B on the third; the second changes nothing.
        Timber.d("fieldDetection lat: %s lng: %s", location.getLatitude(), location.getLongitude());
        String startingFieldUUID = lastFieldDetected;

        //Has the user manually selected a field?
        //only do this if we were detecting a field
        //enteredField is the field where we went back into a field by accident

        LatLng originalLocation = new LatLng(location.getLatitude(), location.getLongitude());

        Field insideField = fieldDetector.detectField(location);

        // While a manual multi-field selection is active, the detector is asked whether the raw
        // location is inside the detected field. Being back in the field detected last ends the
        // manual state; any other field resets the lock counter.
        if(this.hasManuallySelectedField && insideField != null) {
            Field enteredField = fieldDetector.isInsideSpecifiedField(originalLocation, insideField);

            if (enteredField != null) {

                if (enteredField.getUuidLocal().equals(startingFieldUUID)) {
                    //Disable the user selected lock now
                    this.hasManuallySelectedField = false;
                }
                else {
                    Timber.d("fieldDetection() fieldDetector.unlockCounter = 0");
                    //We re-entered a field uniquely so reset the unlock counters and start normal field detection again.
                    fieldDetector.setLockCounter(0);
                }
            } else {
                Timber.e("hasEnteredSelectedField == null");
            }
        }

        if(insideField != null){

            if(startingFieldUUID != null){
                if(!startingFieldUUID.equals(insideField.getUuidLocal())){
                    Timber.d("!lastFieldDetected.equals(insideField)");
                    selectedFieldWhileRecordingJob(insideField.getUuidLocal(), false, false);
                }
            }
            else{
                Timber.d("lastFieldDetected == null");
                selectedFieldWhileRecordingJob(insideField.getUuidLocal(), false, false);
            }
        }

        // Stored after the checks so the next update compares against this one; leaving every
        // field sets it to null, so re-entering the same field counts as a change.
        lastFieldDetected = (insideField != null) ? insideField.getUuidLocal() : null;

    }

    private void setFieldDetectorCallback(){
        // The detector reports leaving a field by posting a notification, and locking onto a field
        // by adding it to the job like a detected field.
        fieldDetector.setFieldDetectorCallback(new HYFieldDetectorCallback() {
            @Override
            public void fieldHasBeenUnlocked(Field inField) {
                Timber.d("fieldHasBeenUnlocked()");
                hasLeftFieldLocalPushNotification(inField);
            }

            @Override
            public void fieldHasBeenLocked(Field outField) {
                Timber.d("fieldHasBeenLocked()");
                // A null field is passed through and ignored by selectedFieldWhileRecordingJob.
                if (outField != null) {
                    selectedFieldWhileRecordingJob(outField.getUuidLocal(), false, false);
                }
                else {
                    selectedFieldWhileRecordingJob(null, false, false);
                }
            }
        });
    }

    // Callback from Field Detector Callback

    private void hasLeftFieldLocalPushNotification(Field outField){
        Timber.d("hasLeftFieldLocalPushNotification()");

        // Example: a field named North with area 12 and unit ac gives "You have left North (12
        // ac)"; without a name the text ends after "You have left".
        String bodyText = "You have left ";

        if(outField.getName() != null){
            if(!outField.getName().isEmpty()){
                bodyText = bodyText + outField.getName();

                if(outField.getArea() != null
                    && outField.getAreaUnit() != null
                    && !outField.getArea().isEmpty()
                    && !outField.getAreaUnit().isEmpty()){
                        bodyText = bodyText + " (" + outField.getArea() + " " + outField.getAreaUnit() + ")";
                }
            }
        }

        Intent intent = new Intent(getContext(), MainTabActivity.class);
        // A tap reopens MainTabActivity, bringing an existing instance to the front instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Casting the millisecond clock to int keeps its low 32 bits, giving a request code that
        // varies between calls; it is used only in the pre-O path.
        int requestID = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(getContext(), requestID, intent, 0);

        Bitmap icon = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_launcher);

        // On Android O and later the notification goes to the channel with this id, which must
        // already be registered for it to appear; older versions use the platform builder with
        // vibration and the launcher icon as large icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PendingIntent pendingIntentVersionO = PendingIntent.getActivity(getContext(), 0, intent, 0);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext(), "default_channel_id")
                    .setSmallIcon(R.drawable.ic_thumb_up_white_24dp)
                    .setContentTitle("Finish Job?")
                    .setContentText(bodyText)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setContentIntent(pendingIntentVersionO)
                    .setAutoCancel(true);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getContext());
            // Both paths use notification id 2, so a new notification replaces one still showing.
            notificationManager.notify(2, builder.build());
        }
        else {
            Notification notification = new Notification.Builder(getContext())
                    .setContentTitle("Finish Job?")
                    .setContentText(bodyText)
                    .setVibrate(new long[]{1000})
                    .setSmallIcon(R.drawable.ic_thumb_up_white_24dp)
                    .setLargeIcon(icon)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build();

            NotificationManager notificationManager = (NotificationManager) getContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(2, notification);
        }
    }

    // MapFragmentCallback
    @Override
    public void mapUIModeChanged(MapUIMode newMapUIMode) {

    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Implemented by the host activity; onButtonPressed passes it a URI.
         */
        void onFragmentInteraction(Uri uri);
    }
}
