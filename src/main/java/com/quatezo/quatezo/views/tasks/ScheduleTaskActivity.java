/*
 * Collects the details for scheduling a job and sends them to the server as a new task or as an
 * update to an existing one. The details are a time, a date, a client, fields, a vehicle,
 * implements, an activity, an assignee and notes. Each picker button opens ModelIndexActivity with
 * its own request code, and onActivityResult stores the returned local UUIDs in this activity's
 * fields and refreshes the button label. shouldConfirmCancel and saveToServer both read those UUID
 * fields, and saveToServer resolves them again through ObjectSearch when it builds the TaskJSON.
 * In edit mode, initialiseForm pre-fills the same fields from a locally stored Task, so saving
 * sends the task id and calls updateTask instead of scheduleTask.
 */
package com.quatezo.quatezo.views.tasks;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.Activity;
import com.quatezo.quatezo.models.Client;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.models.Machine;
import com.quatezo.quatezo.models.Task;
import com.quatezo.quatezo.models.TeamMember;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.networking.serializers.HYApiModels;
import com.quatezo.quatezo.networking.serializers.HYApiResponse;
import com.quatezo.quatezo.networking.serializers.models.TaskJSON;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.views.ModelIndexActivity;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ScheduleTaskActivity extends AppCompatActivity {

    @BindView(R.id.scheduledTime)
    Button timeButton;

    @BindView(R.id.scheduledDate)
    Button dateButton;

    @BindView(R.id.scheduleClient)
    Button clientButton;

    @BindView(R.id.scheduleField)
    Button fieldButton;

    @BindView(R.id.scheduleVehicle)
    Button vehicleButton;

    @BindView(R.id.scheduleImplement)
    Button implementButton;

    @BindView(R.id.scheduleActivity)
    Button activityButton;

    @BindView(R.id.scheduleAssign)
    Button assignButton;

    /**
     * Plain TextView holding free-text notes; saveToServer sends its text, and shouldConfirmCancel
     * treats any non-empty text as unsaved input.
     */
    @BindView(R.id.scheduleNotes)
    TextView notesButton;

    /**
     * Created in showLoadingScreen and dismissed by both request outcomes, so it only exists once
     * a save has started.
     */
    private ProgressDialog progressDialog;

    /**
     * Becomes "edit" only when the launching intent passes that mode; any other value saves
     * through scheduleTask.
     */
    private String mode = "new";

    /**
     * Server id of the task being edited, copied into the request before updateTask; it stays null
     * in new mode.
     */
    private Integer editTaskId;

    /**
     * Sent as the task's duplicate_timestamp_check; each opening of the form sets it to the
     * current time, and edit mode replaces it with the value already stored on the task.
     */
    private String duplicateTimestamp = null;

    /**
     * Held as zero-padded 24-hour "HH:mm", the format both the time picker listener writes and
     * selectStartTime parses back.
     */
    private String time = null;
    /**
     * Held as year-month-day with zero-padded month and day joined by dashes, the format the date
     * listener writes and selectDate splits on "-".
     */
    private String date = null;

    /**
     * Local UUID of the chosen team member; saveToServer turns it into the member's server id.
     */
    private String assginedTo = null;
    private String clientUUID = null;
    private String activityUUID = null;
    /**
     * The three arrays keep the UUIDs exactly as the picker returned them, including any that no
     * longer resolve; lookups later skip the unresolved ones.
     */
    private String[] fieldUUIDs = null;
    private String[] vehicleUUIDs = null;
    private String[] implementUUIDs = null;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        // ButterKnife.bind must run before setUpButtons, because setUpButtons and initialiseForm
        // write to the bound buttons.
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_schedule_task );
        ButterKnife.bind( this );

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle( getResources().getString( R.string.schedule_job ) );

        setUpButtons();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.task_schedule, menu);
        return true;
    }

    /**
     * Handles the up arrow and the schedule action, then always returns the superclass result
     * rather than reporting the item as consumed.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow only asks for confirmation when shouldConfirmCancel finds some
                // input; an empty form closes immediately.
                if( shouldConfirmCancel() )
                {
                    confirmCancel();
                }
                else
                {
                    finish();
                }
                break;
            case R.id.tasks_schedule:
                // Saving returns at once; the activity finishes later from the request callback on
                // success.
                saveToServer();
                break;
            default:
                Timber.d( "Menu Item not configured" );
        }

        return super.onOptionsItemSelected( item );
    }

    /**
     * Returns true as soon as any selection, time, date or non-empty note is present, checked in
     * this order. The same check guards saveToServer, so an untouched form is never sent.
     */
    private Boolean shouldConfirmCancel()
    {
        if( assginedTo != null )
        {
            return true;
        }
        if( time != null )
        {
            return true;
        }
        if( date != null )
        {
            return true;
        }
        if( clientUUID != null )
        {
            return true;
        }
        if( activityUUID != null )
        {
            return true;
        }
        if( fieldUUIDs != null )
        {
            return true;
        }
        if( vehicleUUIDs != null )
        {
            return true;
        }
        if( implementUUIDs != null )
        {
            return true;
        }
        if( notesButton.getText() != null )
        {
            String text = notesButton.getText().toString();
            if( !text.equals("") )
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks the user before discarding input; "no" only closes the dialog, and "yes" closes it and
     * finishes the activity without saving.
     */
    private void confirmCancel()
    {
        Timber.d("confirmCancel()");

        AlertDialog.Builder clearConfirmBuilder = new AlertDialog.Builder( this );

        clearConfirmBuilder.setTitle( R.string.cancel_schedule );
        clearConfirmBuilder.setMessage( R.string.please_confirm );
        clearConfirmBuilder.setCancelable( true );

        clearConfirmBuilder.setNegativeButton( getResources().getString( R.string.no ),
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            }
        );

        clearConfirmBuilder.setPositiveButton( getResources().getString( R.string.yes ),
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    finish();
                }
            }
        );

        AlertDialog alertDialog = clearConfirmBuilder.create();
        alertDialog.show();
    }

    /**
     * Runs from setUpButtons on each creation and resets duplicateTimestamp to now. When the
     * intent extras ask for "edit", it loads the Task whose uuidLocal was passed and copies its
     * values into both the state fields and the button labels.
     */
    private void initialiseForm()
    {
        duplicateTimestamp = HYDateTime.getTimestampForNow( true );

        Bundle extras = getIntent().getExtras();
        if( extras != null)
        {
            String modeString = extras.getString( "mode" );
            if( modeString != null )
            {
                if (modeString.equals( "edit" ))
                {
                    mode = modeString;
                    Timber.d( "initialiseForm() - edit mode" );
                    String uuid = extras.getString( "uuidLocal" );
                    Task task = ObjectSearch.searchForTask( uuid );

                    // Taken from the task before any other field, so the later update request
                    // targets this id.
                    editTaskId = task.getId();

                    time = task.getScheduledTime();
                    // The stored time only replaces the button label when it is non-empty; an
                    // empty string still becomes the time field.
                    if( time != null && !time.isEmpty() )
                    {
                        timeButton.setText( time );
                    }
                    date = task.getDueDate();
                    setDate( date );

                    // The assignee is read without a null check on getAssignedTo; the label
                    // changes only when the member is found locally.
                    assginedTo = task.getAssignedTo().getUuidLocal();
                    TeamMember member = ObjectSearch.searchForTeamMember( assginedTo );
                    if( member != null )
                    {
                        assignButton.setText( member.getFullName() );
                    }

                    // Uses setFields directly, not setJobFields, so loading the fields does not
                    // overwrite the client, which the task supplies separately below.
                    fieldUUIDs = task.getFieldsUUIDs();
                    if( fieldUUIDs != null )
                    {
                        RealmList<Field> fields = ObjectSearch.searchForFields( fieldUUIDs );
                        if( fields != null )
                        {
                            setFields( fields );
                        }
                    }

                    // Reusing the task's stored check value means saving an edited task sends the
                    // same value the task already carries, not the fresh timestamp set above.
                    if( task.getDuplicateTimestampCheck() != null )
                    {
                        duplicateTimestamp = task.getDuplicateTimestampCheck();
                    }

                    // Vehicles and implements are both looked up as Machine records, only from
                    // different UUID lists on the task.
                    vehicleUUIDs = task.getAllVehiclesUUIDs();
                    if( vehicleUUIDs != null )
                    {
                        RealmList<Machine> machines = ObjectSearch.searchForMachines( vehicleUUIDs );
                        if( machines != null )
                        {
                            setVehicles( machines );
                        }
                    }

                    implementUUIDs = task.getAllImplementsUUIDs();
                    if( implementUUIDs != null )
                    {
                        RealmList<Machine> machines = ObjectSearch.searchForMachines( implementUUIDs );
                        if( machines != null )
                        {
                            setImplements( machines );
                        }
                    }

                    if( task.getActivity() != null )
                    {
                        activityUUID = task.getActivity().getUuidLocal();
                        setActivity( activityUUID );
                    }

                    if( task.getClient() != null )
                    {
                        clientUUID = task.getClient().getUuidLocal();
                        setClient( clientUUID );
                    }

                    if( task.getNotes() != null )
                    {
                        notesButton.setText( task.getNotes() );
                    }
                }
            }
        }
    }


    /**
     * Wires each picker button to its select method, then calls initialiseForm last so that edit
     * mode fills labels on buttons that are already bound.
     */
    private void setUpButtons()
    {
        dateButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDate();
            }
        });

        timeButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStartTime();
            }
        });

        clientButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectClient();
            }
        });

        fieldButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFields();
            }
        });

        vehicleButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectVehicles();
            }
        });

        implementButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImplements();
            }
        });

        activityButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectActivity();
            }
        });

        assignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAssignedTo();
            }
        });

        initialiseForm();
    }


    /**
     * Opens a 24-hour picker that starts at the currently chosen time, or at the device's current
     * time when none is chosen.
     */
    private void selectStartTime()
    {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);

        if( time != null )
        {
            // Only a value splitting into exactly two parts on ":" overrides the defaults; each
            // part must parse as an integer, so "09:05" gives hour 9 and minute 5.
            String[] timeParts = time.split(":");
            if (timeParts.length == 2) {
                hour = Integer.valueOf(timeParts[0]);
                minute = Integer.valueOf(timeParts[1]);
            }
        }

        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(ScheduleTaskActivity.this, startTimeSetListener, hour, minute, true);
        mTimePicker.show();
    }

    /**
     * Converts the picked hour and minute into the padded "HH:mm" string and shows it on the
     * button; hour 7 and minute 3 become "07:03".
     */
    private TimePickerDialog.OnTimeSetListener startTimeSetListener =
        new TimePickerDialog.OnTimeSetListener()
        {
            @Override
            public void onTimeSet( TimePicker timePicker, int hour, int minute )
            {
                Timber.d( "onStartTimeSet %s:%s", hour, minute );

                String hrs = String.valueOf( hour );
                String mins = String.valueOf( minute ) ;

                if( minute < 10 )
                {
                    mins = "0" + String.valueOf( minute );
                }
                if( hour < 10 )
                {
                    hrs = "0" + String.valueOf( hour );
                }

                time = hrs + ":" + mins;
                timeButton.setText( time );
            }
        };

    private void selectDate()
    {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Today's date from HYDateTime is used unless a date is already chosen; either one is
        // split below to seed the picker.
        String startDate = HYDateTime.getTodaysDate();
        if( date != null )
        {
            startDate = date;
        }

        if( startDate != null )
        {
            String[] dateParts = startDate.split( "-" );
            if( dateParts.length == 3 ) {
                year = Integer.valueOf( dateParts[0] );
                // The picker's months are zero-based, so a stored month part of "03" is passed in
                // as month 2.
                month = Integer.valueOf( dateParts[1] ) - 1;
                day = Integer.valueOf( dateParts[2] );
            }
        }

        // Create and show the date picker
        DatePickerDialog datePickerDialog = new DatePickerDialog(ScheduleTaskActivity.this, datePickerListener, year, month, day);
        datePickerDialog.show();

    }


    /**
     * Builds the stored date from the picker's values; the zero-based month gets 1 added before
     * padding, so picker month 0 with day 5 gives a month part of "01" and a day part of "05".
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        // Called when the user sets a date in the picker
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay)
        {
            Timber.d( "onDateSet %s-%s-%s", selectedYear, (selectedMonth + 1) , selectedDay );

            String day = String.valueOf( selectedDay );
            String month = String.valueOf( selectedMonth + 1 );
            String year = String.valueOf( selectedYear );

            if( selectedMonth + 1 < 10 )
            {
                month = "0" + month;
            }
            if( selectedDay < 10 )
            {
                day = "0" + day;
            }

            date = year + "-" + month + "-" + day;
            // setDate only changes the label; the stored field is already set on the line above.
            setDate( date );

        }
    };

    /**
     * Refreshes the assignee label from the local team member record and falls back to the default
     * prompt when the UUID is null or not found.
     */
    private void setAssignedTo( String uuidLocal )
    {
        TeamMember teamMember = ObjectSearch.searchForTeamMember( uuidLocal );
        if( teamMember != null )
        {
            assignButton.setText( teamMember.getFullName() );
        }
        else
        {
            assignButton.setText( getString( R.string.assigned_to ) );
            Timber.d( "Assigned To == null" );
        }
    }

    /**
     * Shows the date through HYDateTime.displayDateWithWords; when the date is null, or formatting
     * returns null, the button goes back to its prompt.
     */
    private void setDate( String setDate )
    {
        if( setDate != null )
        {
            String displayDate = HYDateTime.displayDateWithWords( setDate );
            if( displayDate != null )
            {
                dateButton.setText( displayDate );
            }
            else
            {
                Timber.d( "Date == null 2" );
                dateButton.setText( getString( R.string.select_date ) );
            }
        }
        else
        {
            Timber.d( "Date == null 1" );
            dateButton.setText( getString( R.string.select_date ) );
        }
    }

    /**
     * Labels the button with the activity's subtype, or resets it to the default text when the
     * lookup fails.
     */
    private void setActivity( String uuidLocal )
    {
        Activity activity = ObjectSearch.searchForActivity( uuidLocal );
        if( activity != null )
        {
            activityButton.setText( activity.getSubtype() );
        }
        else
        {
            activityButton.setText( R.string.activity );
            Timber.d( "Activity == null" );
        }
    }

    /**
     * Labels the button with the client's business name, or resets it when the UUID is null or
     * unknown locally.
     */
    private void setClient( String uuidLocal )
    {
        Client client = ObjectSearch.searchForClient( uuidLocal );
        if( client != null )
        {
            clientButton.setText( client.getBusinessName() );
        }
        else
        {
            clientButton.setText( getString( R.string.client ) );
            Timber.d( "Client == null" );
        }
    }

    /**
     * Resolves each picked field UUID and skips any that are not found, then updates the field
     * button from the resolved list.
     */
    private void setJobFields( String[] uuidLocals )
    {
        if (uuidLocals != null) {
            RealmList<Field> fields = new RealmList<Field>();
            for( int i = 0; i < uuidLocals.length; i++ )
            {
                Field field = ObjectSearch.searchForField( uuidLocals[i] );
                if( field != null )
                {
                    Timber.d( "setJobFields() adding Field %s", field.logIds() );
                    fields.add( field );
                }
            }
            setFields( fields );

            // The first resolved field's client becomes the selected client, replacing any client
            // picked earlier; if no field resolves, the client is left unchanged.
            if( fields.size() > 0 )
            {
                Field field = fields.first();
                Client client = field.getClient();
                if( client != null )
                {
                    setClient( client.getUuidLocal() );
                    clientUUID = client.getUuidLocal();
                }
            }
        }
        else
        {
            Timber.e( "setJobFields() fields == null" );
            // A null array clears the field label only; the caller has already cleared fieldUUIDs.
            setFields( null );
        }
    }

    /**
     * One field shows its name, two or more show a count such as "3 fields selected", and an empty
     * or null list shows the select prompt.
     */
    private void setFields( RealmList<Field> fields )
    {
        if( fields != null )
        {
            if(fields.size() > 0) {
                if(fields.size() == 1) {
                    Field field = fields.first();
                    Timber.d("Setting Field Button Name to %s", field.getName() );
                    fieldButton.setText( field.getName() );
                }
                else
                {
                    String numberString = String.valueOf( fields.size() ) + " fields selected";
                    fieldButton.setText( numberString );
                }
            }
            else
            {
                fieldButton.setText( R.string.select_field );
            }
        }
        else
        {
            Timber.d( "Fields == null" );
            fieldButton.setText( R.string.select_field );
        }
    }

    /**
     * Resolves vehicle UUIDs the same way as fields, dropping unknown machines, but it does not
     * touch the client.
     */
    private void setJobVehicles( String[] uuidLocals )
    {
        if (uuidLocals != null) {
            RealmList<Machine> machines = new RealmList<Machine>();
            for( int i = 0; i < uuidLocals.length; i++ )
            {
                Machine machine = ObjectSearch.searchForMachine( uuidLocals[i] );
                if( machine != null )
                {
                    Timber.d( "setJobVehicles() adding Machine %s", machine.logIds() );
                    machines.add( machine );
                }
            }
            setVehicles( machines );
        }
        else
        {
            Timber.e(  "setJobVehicles() vehicles == null" );
            setVehicles( null );
        }
    }
    /**
     * Only the first machine's brand, model and registration is shown, even when several were
     * resolved.
     */
    private void setVehicles( RealmList<Machine> machines )
    {
        if( machines != null )
        {
            if(machines.size() > 0) {
                Machine machine = machines.first();
                vehicleButton.setText( machine.getBrandAndModelAndReg() );
            }
            else
            {
                vehicleButton.setText( R.string.select_vehicle );
            }
        }
        else
        {
            vehicleButton.setText( R.string.select_vehicle );
        }
    }

    /**
     * Same resolution as setJobVehicles, applied to the implement list and button.
     */
    private void setJobImplements( String[] uuidLocals )
    {
        if (uuidLocals != null) {
            RealmList<Machine> machines = new RealmList<Machine>();
            for( int i = 0; i < uuidLocals.length; i++ ) {
                Machine machine = ObjectSearch.searchForMachine( uuidLocals[i] );
                if (machine != null) {
                    Timber.d( "setJobImplements() adding Machine %s", machine.logIds() );
                    machines.add( machine );
                }
            }
            setImplements( machines );
        }
        else
        {
            Timber.e(  "setJobImplements() implements == null" );
            setImplements( null );
        }
    }

    /**
     * Like setVehicles, only the first implement is named on the button.
     */
    private void setImplements( RealmList<Machine> machines )
    {
        if( machines != null )
        {
            if(machines.size() > 0) {
                Machine machine = machines.first();
                implementButton.setText( machine.getBrandAndModelAndReg() );
            }
            else
            {
                implementButton.setText( R.string.select_implement );
            }
        }
        else
        {
            implementButton.setText( R.string.select_implement );
        }
    }

    /**
     * Request codes 1 to 6 opened here and below must stay matched with the switch cases in
     * onActivityResult.
     */
    private void selectClient()
    {
        Intent intent = new Intent(this, ModelIndexActivity.class);
        intent.putExtra( "mode", "select_one" );
        intent.putExtra( "model", "clients" );
        startActivityForResult(intent, 1);
    }

    private void selectActivity()
    {
        Intent intent = new Intent(this, ModelIndexActivity.class);
        intent.putExtra( "mode", "select_one" );
        intent.putExtra( "model", "activities" );
        startActivityForResult(intent, 2);
    }

    private void selectVehicles()
    {
        Intent intent = new Intent(this, ModelIndexActivity.class);
        intent.putExtra( "mode", "select_one" );
        intent.putExtra( "model", "vehicles" );
        startActivityForResult(intent, 3);
    }

    private void selectImplements()
    {
        Intent intent = new Intent(this, ModelIndexActivity.class);
        intent.putExtra( "mode", "select_one" );
        intent.putExtra( "model", "implements" );
        startActivityForResult(intent, 4);
    }

    /**
     * Fields is the only picker in multiple-selection mode, and it passes the current selection so
     * the list can start with it.
     */
    private void selectFields()
    {
        Intent intent = new Intent(this, ModelIndexActivity.class);
        intent.putExtra( "mode", "select_multiple" );
        intent.putExtra( "model", "fields" );
        intent.putExtra( "uuidLocals", fieldUUIDs );
        startActivityForResult(intent, 5);
    }

    private void selectAssignedTo()
    {
        Intent intent = new Intent(this, ModelIndexActivity.class);
        intent.putExtra( "mode", "select_one" );
        intent.putExtra( "model", "team_members" );
        startActivityForResult(intent, 6);
    }

    /**
     * Routes a picker result to its selection by request code. resultCode is not checked; a null
     * result intent clears that selection and resets its label.
     */
    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent resultIntent )
    {
        Timber.d( "onActivityResult() %s", requestCode );
        if( resultIntent != null )
        {
            String[] uuidLocals = resultIntent.getStringArrayExtra( "uuidLocals" );
            String uuidLocal = resultIntent.getStringExtra( "uuidLocal" );

            // A single-choice picker returns only "uuidLocal", so it is wrapped into a one-element
            // array for the list cases; if neither extra is present, that element is null.
            if( uuidLocals == null )
            {
                Timber.d( "onActivityResult - uuidLocals == null" );
                uuidLocals = new String[]{uuidLocal};
            }
            else
            {
                Timber.d( "onActivityResult - uuidLocals != null" );
            }

            switch( requestCode )
            {
                // Single-choice cases use the plain uuidLocal, and the vehicle, implement and
                // field cases use the array.
                case 1:
                    clientUUID = uuidLocal;
                    setClient( uuidLocal );
                    break;
                case 2:
                    activityUUID = uuidLocal;
                    setActivity( uuidLocal );
                    break;
                case 3:
                    vehicleUUIDs = uuidLocals;
                    setJobVehicles( uuidLocals );
                    break;
                case 4:
                    implementUUIDs = uuidLocals;
                    setJobImplements( uuidLocals );
                    break;
                case 5:
                    fieldUUIDs = uuidLocals;
                    setJobFields( uuidLocals );
                    break;
                case 6:
                    assginedTo = uuidLocal;
                    setAssignedTo( uuidLocal );
                    break;
            }
        }
        else
        {
            switch( requestCode )
            {
                case 1:
                    clientUUID = null;
                    setClient( null );
                    break;
                case 2:
                    activityUUID = null;
                    setActivity( null );
                    break;
                case 3:
                    vehicleUUIDs = null;
                    setJobVehicles( null );
                    break;
                case 4:
                    implementUUIDs = null;
                    setJobImplements( null );
                    break;
                case 5:
                    fieldUUIDs = null;
                    setJobFields( null );
                    break;
                case 6:
                    assginedTo = null;
                    setAssignedTo( null );
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, resultIntent);
    }


    /**
     * Does nothing beyond logging when shouldConfirmCancel finds no input. Otherwise it shows the
     * spinner, builds the TaskJSON from the stored selections, and enqueues either updateTask or
     * scheduleTask depending on mode.
     */
    private void saveToServer()
    {
        Timber.d( "saveToServer()" );
        if( shouldConfirmCancel() )
        {
            showLoadingScreen();

            TaskJSON sendTask = new TaskJSON();
            sendTask.setScheduled_time( time );
            sendTask.setDue_date( date );
            // Every request, new or edited, sends the status "Scheduled".
            sendTask.setStatus( "Scheduled" );

            if( mode.equals( "edit" ) ) {

            }

            sendTask.setDuplicate_timestamp_check( duplicateTimestamp );

            if( activityUUID != null )
            {
                // The looked-up activity and client go to the request even if the lookup returned
                // null.
                Activity activity = ObjectSearch.searchForActivity( activityUUID );
                sendTask.setActivityForAPICall( activity );
            }

            if( clientUUID != null )
            {
                Client client = ObjectSearch.searchForClient( clientUUID );
                sendTask.setClientForAPICall( client );
            }

            if( assginedTo != null )
            {
                // The server-side id is sent, not the local UUID; an assignee missing from local
                // storage is left out of the request.
                TeamMember user = ObjectSearch.searchForTeamMember( assginedTo );
                if( user != null ) {
                    sendTask.setTeam_member_id( user.getId() );
                }
            }

            if (fieldUUIDs != null) {
                List<Field> fieldsForJob = new ArrayList<Field>();
                for( int i = 0; i < fieldUUIDs.length; i++ )
                {
                    Field field = ObjectSearch.searchForField( fieldUUIDs[i] );
                    if( field != null )
                    {
                        Timber.d( "setJobFields() adding Field %s", field.logIds() );
                        fieldsForJob.add( field );
                    }
                }
                sendTask.setFieldsForAPICall( fieldsForJob );
            }

            if (vehicleUUIDs != null) {
                List<Machine> vehiclesForTask = new ArrayList<Machine>();
                for( int i = 0; i < vehicleUUIDs.length; i++ )
                {
                    Machine machine = ObjectSearch.searchForMachine( vehicleUUIDs[i] );
                    if( machine != null )
                    {
                        vehiclesForTask.add( machine );
                    }
                }
                // Only the first vehicle that still resolves is sent, matching the single vehicle
                // shown on the button.
                if( vehiclesForTask.size() > 0) {
                    sendTask.setVehicleForAPICall(vehiclesForTask.get(0));
                }
            }

            if ( implementUUIDs != null) {
                List<Machine> implementsForTask = new ArrayList<Machine>();
                for( int i = 0; i < implementUUIDs.length; i++ )
                {
                    Machine machine = ObjectSearch.searchForMachine( implementUUIDs[i] );
                    if( machine != null )
                    {
                        implementsForTask.add( machine );
                    }
                }
                // All resolved implements are sent, and the setter is skipped when none resolve.
                if( implementsForTask.size() > 0) {
                    sendTask.setImplementsForAPICall(implementsForTask );
                }
            }

            if( notesButton.getText() != null )
            {
                // An empty TextView still sends its text, an empty string.
                sendTask.setNotes( notesButton.getText().toString() );
            }

            HYApi hyApi = new HYApi();

            if( mode.equals( "edit" ) )
            {
                Timber.d( "Saving EDIT task to server" );

                // The id stored in initialiseForm is what makes the server treat this as an update
                // and not a new task.
                sendTask.setId( editTaskId );

                Call<HYApiResponse> request = hyApi.updateTask( sendTask );
                request.enqueue( new Callback<HYApiResponse>() {
                    @Override
                    public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                        if (response != null) {
                            Timber.d("saveToServer() - Response %s", response.code());
                            // Only status 200 counts as success; any other code goes to
                            // errorSchedulingTask with that code.
                            if (response.code() == 200) {
                                HYApiResponse myResponse = response.body();
                                myResponse.logParams();
                                HYApiModels post = myResponse.getResponse();
                                post.logParams();

                                successfullyScheduled();
                            } else {
                                errorSchedulingTask(response.code());
                            }
                        } else {
                            Timber.d("saveToServer() - Response == null");
                            errorSchedulingTask(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<HYApiResponse> call, Throwable t) {
                        Timber.d("saveToServer() - onFailure");
                        errorSchedulingTask(null);
                    }
                });
            }
            else {
                Timber.d("Saving NEW task to server");

                Call<HYApiResponse> request = hyApi.scheduleTask(sendTask);
                request.enqueue(new Callback<HYApiResponse>() {
                    @Override
                    public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                        if (response != null) {
                            Timber.d("saveToServer() - Response %s", response.code());
                            // Same handling as the edit branch: 200 finishes the screen, and any
                            // other code or a failure leaves it open.
                            if (response.code() == 200) {
                                HYApiResponse myResponse = response.body();
                                myResponse.logParams();
                                HYApiModels post = myResponse.getResponse();
                                post.logParams();

                                successfullyScheduled();
                            } else {
                                errorSchedulingTask(response.code());
                            }
                        } else {
                            Timber.d("saveToServer() - Response == null");
                            errorSchedulingTask(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<HYApiResponse> call, Throwable t) {
                        Timber.d("saveToServer() - onFailure");
                        errorSchedulingTask(null);
                    }
                });
            }
        }
        else
        {
            Timber.d( "saveToServer() - nothing filled in yet" );
        }
    }

    /**
     * Replaces progressDialog with a new spinner each time a save starts. It can be cancelled,
     * which only hides it and does not stop the request.
     */
    private void showLoadingScreen()
    {
        progressDialog = new ProgressDialog( ScheduleTaskActivity.this );
        progressDialog.setProgressStyle( ProgressDialog.STYLE_SPINNER );
        progressDialog.setTitle( getSchedulingText() );
        progressDialog.setCancelable( true );
        progressDialog.setIndeterminate(false);
        progressDialog.show();
    }

    private String getSchedulingText()
    {
        return getResources().getString( R.string.scheduling );
    }

    /**
     * Reports success to the caller through RESULT_OK with a "task_scheduled" extra, then closes
     * the screen.
     */
    private void successfullyScheduled()
    {
        progressDialog.dismiss();
        Toast.makeText( this, getString( R.string.successfully_scheduled_task ), Toast.LENGTH_LONG).show();
        Intent returnIntent = new Intent();
        returnIntent.putExtra( "task_scheduled", true );
        setResult(RESULT_OK, returnIntent );
        finish();
    }

    /**
     * Dismisses the spinner and shows a generic message but keeps the activity and its selections,
     * so the user can try saving again.
     */
    private void errorSchedulingTask( Integer statusCode )
    {
        progressDialog.dismiss();
        Toast.makeText( this, getString( R.string.error_scheduling_task ), Toast.LENGTH_LONG).show();
    }

}
