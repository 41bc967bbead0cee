/*
 * Shows one job's details, either from a locally stored task found by UUID or from a task
 * downloaded from the server by numeric id, as chosen by the "mode" extra. Each source has its own
 * fill-in method and its own button-state methods, but both write into the same bound views. The
 * call, navigate, record, save and delete actions then branch on mode to read either task or
 * taskJSON. Results go back to the calling screen through setResult with a "job_summary_action"
 * extra, and edits open JobInfoActivity with request code 11.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.google.gson.Gson;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.configuration.enums.APIControllers;
import com.quatezo.quatezo.models.Activity;
import com.quatezo.quatezo.models.Client;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.models.Machine;
import com.quatezo.quatezo.models.Task;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.networking.serializers.HYApiRequestIndexBody;
import com.quatezo.quatezo.networking.serializers.HYApiResponse;
import com.quatezo.quatezo.networking.serializers.models.FieldJSON;
import com.quatezo.quatezo.networking.serializers.models.JobJSON;
import com.quatezo.quatezo.networking.serializers.models.MachineJSON;
import com.quatezo.quatezo.networking.serializers.models.PhotoJSON;
import com.quatezo.quatezo.networking.serializers.models.TaskJSON;
import com.quatezo.quatezo.utilities.models.TaskUtilities;
import com.quatezo.quatezo.utilities.models.callbacks.CallbackParams;
import com.quatezo.quatezo.utilities.models.callbacks.TaskUtilitiesCallback;
import com.quatezo.quatezo.v3_ui.adapters.JobPhotosAdapter;
import com.quatezo.quatezo.v3_ui.fragments.SlideshowDialogFragment;
import com.squareup.picasso.Picasso;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class JobSummaryActivity extends FragmentActivity implements TaskUtilitiesCallback {

    /**
     * Set once in onCreate from the intent; "server" selects the downloaded TaskJSON path and any
     * other value selects the local UUID path. Most click handlers branch on it again.
     */
    private String mode;
    /**
     * Local task, filled only on the UUID path; on the server path it stays null.
     */
    private Task task;
    /**
     * Server copy of the task, assigned only inside the network response handler, so in UUID mode
     * it stays null. showPhoneNumbers relies on this to pick which client to title the dialog
     * with.
     */
    private TaskJSON taskJSON;
    /**
     * Replaced by a new dialog on every showLoadingScreen call, so a later dismiss acts only on
     * the most recent one.
     */
    private ProgressDialog progressDialog;
    /**
     * Replaced with a fresh copy of the server photos in setUpUIForTask before the adapter is
     * built; the slideshow serializes this list.
     */
    private ArrayList<PhotoJSON> jobPhotos = new ArrayList<>();
    /**
     * Read only from the intent on the local path, so in server mode it is null, and deleteJob
     * then skips the local delete.
     */
    private String taskUUID;
    /**
     * Comes from the "id" extra in server mode or from task.getId() in local mode; deleteJob
     * refuses to run while it is null.
     */
    private Integer taskRailsID;
    private RecyclerView.Adapter jobPhotosAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before ButterKnife.bind so the @BindView fields below
        // resolve to real views.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_job_summary);
        ButterKnife.bind(this);

        // With no extras at all, neither loader runs and the screen shows only the layout's
        // default contents.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            mode = b.getString("mode");
            Timber.d("onCreate mode: %s", mode);


            if (mode.equals("server")) {
                // Bundle.getInt returns 0 when the key is absent, so a missing id is sent to the
                // server as 0 rather than failing here.
                taskRailsID = b.getInt("id");
                showTaskFromServer(taskRailsID);

            } else {
                taskUUID = b.getString("uuid");
                showTaskFromUUID(taskUUID);

            }
        }
    }

    /**
     * Bound by ButterKnife in onCreate; all of these are null until bind runs, so no loader may
     * touch them earlier.
     */
    @BindView(R.id.job_summary_times_layout)
    RelativeLayout timeRelativeLayout;
    @BindView(R.id.job_summary_activity_name_txt)
    TextView activityNameTxt;
    @BindView(R.id.job_summary_client_name_txt)
    TextView clientNameTxt;
    @BindView(R.id.job_summary_vehicle_name_txt)
    TextView vehicleNameTxt;
    @BindView(R.id.job_summary_implement_name_txt)
    TextView implementNameTxt;
    @BindView(R.id.job_summary_operator_name_txt)
    TextView operatorNameTxt;
    @BindView(R.id.job_summary_date_time_txt)
    TextView dateTimeTxt;
    @BindView(R.id.job_summary_field_name_txt)
    TextView fieldNameTxt;
    @BindView(R.id.job_summary_job_id)
    TextView jobNumber;
    @BindView(R.id.job_summary_area_value_txt)
    TextView areaValueTxt;
    @BindView(R.id.job_summary_load_value_txt)
    TextView loadValueTxt;
    @BindView(R.id.job_summary_fuel_value_txt)
    TextView fuelValueTxt;
    @BindView(R.id.job_summary_start_time_txt)
    TextView startTimeTxt;
    @BindView(R.id.job_summary_end_time_txt)
    TextView endTimeTxt;
    @BindView(R.id.job_summary_break_time_txt)
    TextView breakTxt;
    @BindView(R.id.job_summary_manager_notes_value_txt)
    TextView managerNotesValueTxt;
    @BindView(R.id.job_summary_note_value_txt)
    TextView notesValueTxt;
    @BindView(R.id.job_summary_field_img_view)
    ImageView jobMap;
    @BindView(R.id.job_summary_call_client_imageview)
    ImageView callClientImageView;
    @BindView(R.id.job_summary_nav_field_imageview)
    ImageView navFieldImageView;
    @BindView(R.id.job_summary_start_recording_imageview)
    ImageView recordImageView;
    @BindView(R.id.job_summary_photos_recycler_view)
    RecyclerView jobPhotosRecyclerView;
    @BindView(R.id.job_summary_save_btn)
    Button saveBtn;
    @BindView(R.id.job_summary_cancel_btn)
    Button cancelBtn;

    /**
     * Builds a new adapter around the current jobPhotos each time it is called; it is only called
     * after the server photos arrive.
     */
    private void initJobPhotosRecyclerView() {
        Timber.d("initViews() jobPhotos.size() %s", jobPhotos.size());
        // The add and delete callbacks are left empty, so on this screen the photos can only be
        // opened, not changed.
        jobPhotosAdapter = new JobPhotosAdapter(this, jobPhotos,
                new JobPhotosAdapter.OnPhotosClickListener() {
                    @Override
                    public void onImageClick(int position) {
                        Timber.d("initViews - onImageClick()");
                        Bundle bundle = new Bundle();
                        // The slideshow gets the whole photo list as JSON plus the tapped index,
                        // so it can open at that photo and swipe through the rest.
                        bundle.putString("images", new Gson().toJson(new ArrayList<>(jobPhotos)));
                        bundle.putInt("position", position);

                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                        newFragment.setArguments(bundle);
                        newFragment.show(ft, "slideshow");
                    }

                    @Override
                    public void addNewImageClick() {
                    }

                    @Override
                    public void onDeleteImageClick(PhotoJSON photo) {
                    }
                }, false
        );
        jobPhotosRecyclerView.setHasFixedSize(true);
        jobPhotosRecyclerView.setAdapter(jobPhotosAdapter);
        // Four columns scrolling vertically; with ten photos that gives three rows, the last
        // holding two.
        mLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        jobPhotosRecyclerView.setLayoutManager(mLayoutManager);
    }



    /**
     * Shows a spinner titled "loading" that the user can cancel with back; error paths change its
     * title instead of dismissing it.
     */
    private void showLoadingScreen() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(R.string.loading);
        progressDialog.setCancelable(true);
        progressDialog.setIndeterminate(false);
        progressDialog.show();

    }

    // **** Task object
    private void showTaskFromUUID(String taskUUID) {
        //get the task from the uuid
        task = ObjectSearch.searchForTask(taskUUID);

        //set the UI
        if (task != null) {
            //get back task rails id
            taskRailsID = task.getId();

            //acticity name
            Activity taskActivity = task.getActivity();
            // Each value is written only when present, so a missing value leaves whatever text the
            // layout already shows.
            if (taskActivity != null) {
                String taskActName = taskActivity.getSubtype();
                if (taskActName != null) {
                    activityNameTxt.setText(taskActName);
                }
            }
            //Operator name
            String opName = task.getAssignedToName();
            if (opName != null) {
                operatorNameTxt.setText(opName);
            }
            //set Client name
            Client client = task.getClient();
            if (client != null) {
                String businessName = client.getBusinessName();
                if (businessName != null) {
                    clientNameTxt.setText(businessName);
                }
            }
            //set field name
            String singleOrMultipleFieldName = task.getFieldNamesForTask();
            // Both null and empty field names are skipped; an empty string would otherwise blank
            // the layout's placeholder.
            if (singleOrMultipleFieldName != null && !task.getFieldNamesForTask().isEmpty()) {
                fieldNameTxt.setText(singleOrMultipleFieldName);
            }
            //set vehicle name
            RealmList<Machine> vehicles = task.getAllVehicles();
            // Only the first vehicle is shown even when the task lists several; the implement
            // block below does the same.
            if (vehicles != null && vehicles.size() > 0) {
                Machine vehicle = vehicles.get(0);

                if (vehicle.getBrandAndModelAndReg() != null) {
                    vehicleNameTxt.setText(vehicle.getBrandAndModelAndReg());
                }

            }
            //set implement name
            RealmList<Machine> implementsList = task.getAllImplements();
            if (implementsList != null && implementsList.size() > 0) {
                Machine implement = implementsList.get(0);

                if (implement.getBrandAndModelAndReg() != null) {
                    implementNameTxt.setText(implement.getBrandAndModelAndReg());
                }

            }
            //set manager notes
            String managerNotes = task.getNotes();
            if (managerNotes != null) {
                managerNotesValueTxt.setText(managerNotes);
            }

            //job id
            if (task.getNumber() != null) {
                // A number of 42 is shown as "#42".
                String jobNumberText = "#" + task.getNumber();
                jobNumber.setText(jobNumberText);
            }

            //date time
            String dateTime = task.getDueDateDisplay();
            // Unlike the other fields, a missing due date shows an explicit "no due date set"
            // string instead of leaving the placeholder.
            if (dateTime != null) {
                dateTimeTxt.setText(task.getDueDateDisplay());
            } else {
                dateTimeTxt.setText(R.string.no_due_date_set);
            }

            //set area value
            String areaString = task.getFieldsAreaString(true);
            // The area string is built from the task's fields; the true argument is passed as is
            // to getFieldsAreaString.
            if (areaString != null) {
                areaValueTxt.setText(areaString);
            }

            // A local task has no map image, so the map view is removed from layout rather than
            // left empty.
            jobMap.setVisibility(View.GONE);
            //disable buttons
            showCallClientButtonUITask();
            // These button methods dereference task, so they are only safe inside this non-null
            // branch.
            showNavigateToFieldButtonTask();
            showStartRecordingButtonTask();

            //Hide job data views as there is none from a task just scheduled
            timeRelativeLayout.setVisibility(View.GONE);
        } else {
            // When the UUID matches no stored task, nothing on the screen is filled in and only
            // this log records it.
            Timber.e("showTaskFromUUID: Task == null");
        }
    }


    // *** TaskJSON Object
    public void showTaskFromServer(Integer id) {

        // The spinner stays up until setUpUIForTask dismisses it; on failure its title changes to
        // an error and it stays until the user cancels.
        showLoadingScreen();

        Timber.d("getTaskFromServer id:%s", id);

        // The request goes to the tasks controller with only the id set in the optional body,
        // asking for that single task.
        HYApi hyApi = new HYApi();
        HYApiRequestIndexBody optionalBody = new HYApiRequestIndexBody();


        optionalBody.setId(id);

        hyApi.getObjects(APIControllers.tasks, optionalBody).enqueue(new Callback<HYApiResponse>() {
            @Override
            public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                Timber.d("Response: %s", response);

                Gson gson = new Gson();
                Timber.d("%s", gson.toJson(response.body()));

                // A null body, such as from an error status, leaves the spinner showing with its
                // original title and no error message.
                HYApiResponse data = response.body();
                if (data != null) {
                    data.logParams();
                    // load the data in
                    if (data.getResponse() != null) {
                        // The nested response object carries the task; a missing task is treated
                        // as a download error below.
                        taskJSON = data.getResponse().getTask();

                        // Both status branches do the same thing. The status only affects the buttons,
                        // through showStartRecordingButtonTaskJSON.
                        if (taskJSON == null) {
                            Timber.e("data.getResponse().getTask() == null");
                            // Changes the title instead of dismissing, so the user sees the
                            // failure on the still-cancelable spinner.
                            progressDialog.setTitle(R.string.error_downloading_task);
                        } else if (taskJSON.getStatus() == null) {
                            setUpUIForTask();

                        } else {
                            setUpUIForTask();
                        }

                    } else {
                        Timber.e("data.getResponse() == null");
                        progressDialog.setTitle(R.string.error_downloading_task);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Timber.d("onFailure %s", t.getMessage());
                Timber.d("onFailure %s", t.getStackTrace());

                // Covers network-level failures, such as no connection, which never reach
                // onResponse.
                progressDialog.setTitle(R.string.error_downloading_task);

            }
        });
    }
    /**
     * Called only from onResponse after taskJSON has been checked for null; it fills the views,
     * sets the button tints and then dismisses the spinner.
     */
    private void setUpUIForTask() {
        if (taskJSON != null) {
            //activityNameTxt
            if (taskJSON.getActivity() != null) {
                String activittName = taskJSON.getActivity().getSubtype();
                activityNameTxt.setText(activittName);
            }
            //clientTextView
            if (taskJSON.getClient() != null) {
                String clientName = taskJSON.getClient().getBusinessName();
                clientNameTxt.setText(clientName);
            }
            //vehicle name
            if (taskJSON.getVehicle() != null) {
                String vehicleName = taskJSON.getVehicle().getBrandAndModelAndReg();
                vehicleNameTxt.setText(vehicleName);
            }
            //implement string
            List<MachineJSON> implementsList = taskJSON.getAll_implements();
            // Only the first implement is shown; an empty list leaves the layout text as is.
            if (implementsList != null && taskJSON.getAll_implements().size() > 0) {
                MachineJSON implementJSON = taskJSON.getAll_implements().get(0);
                String implementName = implementJSON.getBrandAndModelAndReg();
                implementNameTxt.setText(implementName);
            }
            //date time
            String displayDate = taskJSON.getDisplayDate();
            // Set without a null check; TextView shows null as empty text, so a missing date
            // clears the field.
            dateTimeTxt.setText(displayDate);
            //operator
            if (taskJSON.getTeam_member() != null) {
                String operatorName = taskJSON.getTeam_member().getFullName();

                operatorNameTxt.setText(operatorName);
            }
            //field names
            if (taskJSON.getFieldNamesForTask() != null && !taskJSON.getFieldNamesForTask().isEmpty()) {
                String names = taskJSON.getFieldNamesForTask();
                fieldNameTxt.setText(names);
            }
            //job number
            if (taskJSON.getNumber() != null) {
                String jobNumberText = "#" + taskJSON.getNumber();
                jobNumber.setText(jobNumberText);
            }
            //notes
            managerNotesValueTxt.setText(taskJSON.getNotes());

            //map image
            if (taskJSON.getMap_url() != null) {
                String imageUrl = taskJSON.getMap_url();
                // The map view is made visible first because the local path may have hidden it;
                // Picasso shows the placeholder until the image loads and fit() scales it to the
                // view's size.
                jobMap.setVisibility(View.VISIBLE);
                Picasso.get()
                        .load(imageUrl)
                        .placeholder(R.drawable.s3)
                        .fit()
                        .into(jobMap);
            } else {
                jobMap.setVisibility(View.GONE);
            }
            //photos
            if (taskJSON.getPhotos() != null) {
                Timber.d("taskJSON.getPhotos() == %s", taskJSON.getPhotos().size());

                // A copy of the server list is taken so the adapter and the slideshow work on this
                // activity's own list.
                jobPhotos = new ArrayList<>(taskJSON.getPhotos());
                initJobPhotosRecyclerView();
            } else {
                Timber.d("taskJSON.getPhotos() == 0");
            }

            //job information
            JobJSON job = taskJSON.getJob();
            // Job data exists only once work has been recorded; without it the load, fuel, time
            // and note views keep their layout defaults.
            if(job != null ){
                String area = job.getArea();
                String areaUnit = job.getArea_unit();
                // Amount and unit must both be present; area "12.5" with unit "ha" shows as "12.5
                // ha".
                if(area != null & areaUnit != null) {
                    String areaText = area + " " + areaUnit;
                    areaValueTxt.setText(areaText);
                }
                String loadAmount = job.getLoad_amount();
                String loadUnit = job.getLoad_unit();
                if (loadAmount != null & loadUnit != null) {
                    String loadString = loadAmount + " " + loadUnit;
                    loadValueTxt.setText(loadString);
                }
                String fuelAmount = job.getFuel_used();
                String fuelUnit = job.getFuel_used_unit();
                if (fuelAmount != null & fuelUnit != null) {
                    String loadString = fuelAmount + " " + fuelUnit;
                    fuelValueTxt.setText(loadString);
                }

                // Start and end times are set even when null, which clears those views.
                String startTime = job.getStart_time();
                startTimeTxt.setText(startTime);

                String endTime = job.getEnd_time();
                endTimeTxt.setText(endTime);

                // A break of 30 shows as "30 minutes".
                if(job.getBreak_mins() != null){
                    String breakString = job.getBreak_mins() + " minutes";
                    breakTxt.setText(breakString);
                }

                String jobNotes = job.getNotes();
                notesValueTxt.setText(jobNotes);
            }



        }
        // In this mode the buttons are only tinted gray and stay clickable, unlike the task path,
        // which also calls setClickable(false).
        showCallClientButtonUITaskJSON();
        showNavigateToFieldButtonTaskJSON();
        showStartRecordingButtonTaskJSON();
        // Closes the spinner opened by showTaskFromServer; it must run after the views are filled.
        progressDialog.dismiss();
    }

    //show buttons if they are clickable or not
    private void showCallClientButtonUITask() {
        // Grays out and disables the call button when there is no client or when the client has
        // neither phone number.
        if (task.getClient() != null) {
            // The button stays enabled if either phone number exists; only both missing disables
            // it.
            if (task.getClient().getPhone() == null & task.getClient().getPhoneNumber2() == null) {
                //no phone number disable image click
                callClientImageView.setColorFilter(ContextCompat.getColor(this, R.color.gray));
                callClientImageView.setClickable(false);
            }
        } else {
            //no client disable button
            callClientImageView.setColorFilter(ContextCompat.getColor(this, R.color.gray));
            callClientImageView.setClickable(false);
        }
    }

    /**
     * A null field list and an empty one both disable navigation, since there is no field to route
     * to.
     */
    private void showNavigateToFieldButtonTask() {
        if (task.getFields() != null) {
            if (task.getFields().size() == 0) {
                navFieldImageView.setColorFilter(ContextCompat.getColor(this, R.color.gray));
                navFieldImageView.setClickable(false);
            }
        } else {
            navFieldImageView.setColorFilter(ContextCompat.getColor(this, R.color.gray));
            navFieldImageView.setClickable(false);
        }
    }

    /**
     * Recording is offered only for a task whose status is exactly "Scheduled"; the comparison is
     * case-sensitive.
     */
    private void showStartRecordingButtonTask() {
        String progress = task.getStatus();
        if (progress != null) {
            if (!progress.equals("Scheduled")) {
                //disable button
                recordImageView.setColorFilter(ContextCompat.getColor(this, R.color.gray));
                recordImageView.setClickable(false);
            }
        } else {
            //no status so disable button
            recordImageView.setColorFilter(ContextCompat.getColor(this, R.color.gray));
            recordImageView.setClickable(false);
        }
    }

    //show buttons if they are clickable or not
    private void showCallClientButtonUITaskJSON() {
        // Same rule as the task version for which client numbers count, but only tints the icon,
        // so a press still reaches callClientButtonPressed, which then checks for a client.
        if (taskJSON.getClient() != null) {
            if (taskJSON.getClient().getPhoneNumber() == null & taskJSON.getClient().getPhoneNumber2() == null) {
                //no phone number grey out image
                callClientImageView.setColorFilter(ContextCompat.getColor(this, R.color.gray));
            }
        } else {
            //no client grey out button
            callClientImageView.setColorFilter(ContextCompat.getColor(this, R.color.gray));
        }
    }

    /**
     * Tints navigation gray when the server task has no fields; a press still opens the field list
     * dialog.
     */
    private void showNavigateToFieldButtonTaskJSON() {
        if (taskJSON.getFields() != null) {
            if (taskJSON.getFields().size() == 0) {
                navFieldImageView.setColorFilter(ContextCompat.getColor(this, R.color.gray));
            }
        } else {
            navFieldImageView.setColorFilter(ContextCompat.getColor(this, R.color.gray));
        }
    }

    /**
     * Tints the record button gray unless the status is exactly "Scheduled";
     * recordJobButtonPressed ignores presses in server mode anyway.
     */
    private void showStartRecordingButtonTaskJSON() {
        String progress = taskJSON.getStatus();
        if (progress != null) {
            if (!progress.equals("Scheduled")) {
                //grey out button
                recordImageView.setColorFilter(ContextCompat.getColor(this, R.color.gray));
            }
        } else {
            //no status so grey out button
            recordImageView.setColorFilter(ContextCompat.getColor(this, R.color.gray));
        }
    }

    /**
     * Chooses which task copy supplies the client numbers according to mode; with no client it
     * only logs.
     */
    public void callClientButtonPressed(View v) {
        if (mode.equals("server")) {
            if (taskJSON != null && taskJSON.getClient() != null) {
                showPhoneNumbersForTaskJSON();
            } else {
                Timber.d("no client linked");
            }
        } else { // Coming from the UUID
            if (task.getClient() != null) {
                showPhoneNumbersForTask();
            } else {
                Timber.d("no client linked");
            }
        }
    }

    /**
     * The local client exposes its first number through getPhone, while the server client uses
     * getPhoneNumber; both feed the same chooser.
     */
    private void showPhoneNumbersForTask() {

        String phoneNumber1 = task.getClient().getPhone();
        String phoneName1 = task.getClient().getFirstAndLastNames();
        String phoneNumber2 = task.getClient().getPhoneNumber2();
        String phoneName2 = task.getClient().getContactName2();

        showPhoneNumbers(phoneNumber1, phoneName1, phoneNumber2, phoneName2);

    }

    private void showPhoneNumbersForTaskJSON() {

        String phoneNumber1 = taskJSON.getClient().getPhoneNumber();
        String phoneName1 = taskJSON.getClient().getFirstAndLastNames();
        String phoneNumber2 = taskJSON.getClient().getPhoneNumber2();
        String phoneName2 = taskJSON.getClient().getContactName2();

        showPhoneNumbers(phoneNumber1, phoneName1, phoneNumber2, phoneName2);

    }


    /**
     * Builds a chooser with one row per non-null number; optTypes records which number each row
     * stands for, so a selected row index maps back to the right number.
     */
    private void showPhoneNumbers(final String phoneNumber1, String phoneName1, final String phoneNumber2, String phoneName2) {
        final List<String> optTypes = new ArrayList<>();

        final MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter(new MaterialSimpleListAdapter.Callback() {
            @Override
            public void onMaterialListItemSelected(MaterialDialog dialog, int index, MaterialSimpleListItem item) {
                // The index check guards against a row with no matching optTypes entry; rows and
                // entries are added together below, so they line up.
                if (index < optTypes.size()) {
                    switch (optTypes.get(index)) {

                        case "phone_1":
                            // ACTION_DIAL opens the dialer with the number filled in and leaves
                            // the call to the user.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber1, null));
                            startActivity(intent);
                            break;
                        case "phone_2":
                            Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber2, null));
                            startActivity(intent2);
                            break;
                        default:
                            Timber.e("onMaterialListItemSelected: not configured");
                            break;


                    }

                }
            }
        });

        // If number 1 is null and number 2 is set, number 2 becomes row 0 and optTypes holds only
        // "phone_2", so tapping row 0 dials number 2.
        if (phoneNumber1 != null) {

            // A contact with no name is labelled by the number itself.
            if (phoneName1 == null) {
                phoneName1 = phoneNumber1;
            }
            adapter.add(new MaterialSimpleListItem.Builder(this)
                    .content(phoneName1)
                    .icon(R.drawable.ic_room_black_24dp)
                    .backgroundColor(Color.WHITE)
                    .build());
            optTypes.add("phone_1");
        }
        if (phoneNumber2 != null) {
            if (phoneName2 == null) {
                phoneName2 = phoneNumber2;
            }
            adapter.add(new MaterialSimpleListItem.Builder(this)
                    .content(phoneName2)
                    .icon(R.drawable.ic_room_black_24dp)
                    .backgroundColor(Color.WHITE)
                    .build());
            optTypes.add("phone_2");
        }


        // With no numbers at all, no dialog appears, so the press does nothing visible.
        if (optTypes.size() > 0) {

            String businessName;
            // taskJSON is non-null only on the server path, so this picks the client from
            // whichever task was loaded.
            if (taskJSON != null) {
                businessName = taskJSON.getClient().getBusinessName();
            } else {
                businessName = task.getClient().getBusinessName();

            }

            new MaterialDialog.Builder(this)
                    .title(businessName)
                    .adapter(adapter, null)
                    .negativeText("Cancel")
                    .show();
        }

    }


    /**
     * Lists the task's field names in order and routes to the tapped one; the row index is used
     * directly as an index into the same field list.
     */
    public void navigateToFieldButtonPressed(View v) {
        MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter(new MaterialSimpleListAdapter.Callback() {
            @Override
            public void onMaterialListItemSelected(MaterialDialog dialog, int index, MaterialSimpleListItem item) {
                String fieldName;
                String centerLatitude;
                String centerLongitude;
                // mode is read again at tap time, so the same list that built the rows supplies
                // the chosen field.
                if (mode.equals("server")) {
                    FieldJSON field = taskJSON.getFields().get(index);
                    fieldName = field.getName();
                    centerLatitude = field.getCenterLatitude();
                    centerLongitude = field.getCenterLongitude();
                } else {

                    Field field = task.getFields().get(index);

                    fieldName = field.getName();
                    centerLatitude = field.getCenterLatitude();
                    centerLongitude = field.getCenterLongitude();
                }
                // Either coordinate missing shows a toast instead of launching maps.
                if (centerLatitude == null | centerLongitude == null) {
                    showMapsDirectionsError();

                } else {
                    directionsToSelectedField(fieldName, centerLatitude, centerLongitude);
                }

            }
        });
        // In server mode a missing taskJSON or field list adds no rows, yet the dialog below still
        // opens with only the title and Cancel.
        if (mode.equals("server")) {
            if (taskJSON != null && taskJSON.getFields() != null) {
                for (int i = 0; i < taskJSON.getFields().size(); i++) {
                    String fieldName = taskJSON.getFields().get(i).getName();
                    adapter.add(new MaterialSimpleListItem.Builder(this)
                            .content(fieldName)
                            .icon(R.drawable.ic_area)
                            .backgroundColor(Color.WHITE)
                            .build());
                    // The check runs after the row is added, so rows for i = 0 through 6 are added
                    // before the break, giving at most seven fields in the list.
                    if (i > 5) {
                        break;
                    }
                }

            }

        } else {
            if (task.getFields() != null) {
                for (int i = 0; i < task.getFields().size(); i++) {
                    String fieldName = task.getFields().get(i).getName();
                    adapter.add(new MaterialSimpleListItem.Builder(this)
                            .content(fieldName)
                            .icon(R.drawable.ic_area)
                            .backgroundColor(Color.WHITE)
                            .build());
                    if (i > 5) {
                        break;
                    }
                }

            }
        }

        // Shown even when no rows were added, so the user sees an empty list.
        new MaterialDialog.Builder(this)
                .title(R.string.navigate_to_field)
                .adapter(adapter, null)
                .negativeText("Cancel")
                .show();
    }

    /**
     * Builds a maps directions query to the field's center point and tries the maps app first,
     * then any app that can view the URI.
     */
    private void directionsToSelectedField(String fieldName, String centerLatitude, String centerLongitude) {
        // A null name becomes an empty label so the formatted query does not contain the word
        // null.
        if (fieldName == null) {
            fieldName = "";
        }
        if (centerLatitude != null && centerLongitude != null) {
            // With latitude "52.1", longitude "-1.3" and name "North", the query ends
            // daddr=52.1,-1.3 (North); Locale.ENGLISH keeps the formatting independent of the
            // device language.
            String map = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%s,%s (%s)", centerLatitude, centerLongitude, fieldName);


            // third argument, fieldName of destination
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(map));

            // Naming the maps activity explicitly skips the app chooser but throws
            // ActivityNotFoundException when that app is not installed.
            intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {

                // The retry drops the class name so the system can pick any app that handles the
                // view intent.
                try {
                    Intent unrestrictedIntent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse(map));
                    startActivity(unrestrictedIntent);
                } catch (ActivityNotFoundException innerEx) {
                    // Reached only when no installed app can open the URI at all.
                    showMapsError();
                }
            }
        }

    }


    /**
     * Shown when the tapped field lacks a center latitude or longitude.
     */
    private void showMapsDirectionsError() {
        Toast.makeText(this, "Field missing location information", Toast.LENGTH_LONG).show();
    }

    /**
     * Shown when neither the maps app nor any other viewer could open the directions.
     */
    private void showMapsError() {
        Toast.makeText(this, "Please install a maps application", Toast.LENGTH_LONG).show();
    }

    /**
     * Hands control back to the caller with a "record_job" action and the task UUID, then closes
     * this screen; the caller starts the recording.
     */
    public void recordJobButtonPressed(View v) {


        // A downloaded task has no local record to record against, so the press is ignored.
        if (mode.equals("server")) {
            //taskJSON mode that isn't connected to the database so return
            return;
        }

        Intent resultIntent = new Intent();
        resultIntent.putExtra("job_summary_action", "record_job");
        resultIntent.putExtra("taskUUID", taskUUID);


        setResult(RESULT_OK, resultIntent);
        finish();

    }

    /**
     * Deletes the local copy at once when a UUID exists, then asks the server to delete by id; the
     * result arrives in the callback set below.
     */
    public void deleteJob() {
        Timber.d("pressed delete job taskID %s", taskRailsID);
        // Without a server id nothing is deleted, not even locally, and the error dialog shows
        // code 1423.
        if (taskRailsID != null) {
            TaskUtilities taskUtilities = new TaskUtilities();
            // Only the local path sets taskUUID, so in server mode only the server delete runs.
            if (taskUUID != null) {
                //delete local
                taskUtilities.localDelete(taskUUID);
            }
            //show loading screen
            showLoadingScreen();


            // The callback must be set before serverDelete is called so the response has somewhere
            // to go; it dismisses the spinner first.
            taskUtilities.setCallback(new TaskUtilitiesCallback() {

                @Override
                public void didGetResponse(CallbackParams params) {
                    progressDialog.dismiss();

                    // Only status 200 counts as success; any other status, including null, is
                    // shown in the error dialog text.
                    if (params != null) {
                        //if successful
                        if (params.getStatus() != null && params.getStatus() == 200) {
                            //show successful showSuccessDialog
                            showSuccessDialog();
                        } else {
                            //show error
                            showErrorDialog(params.getStatus());
                        }
                    } else {
                        Timber.e("didGetResponse params == null");
                        // A missing params object is shown as "Error deleting job (8902)".
                        showErrorDialog(8902);
                    }
                }
            });
            // The false argument is passed unchanged to serverDelete.
            taskUtilities.serverDelete(taskRailsID, false);
        } else {
            Timber.e("Task rails id == null");
            // Shown as "Error deleting job (1423)".
            showErrorDialog(1423);
        }

    }

    //cancel/ok dialog
    public void showDeleteConfirmationDialog(View v) {
        // Asks before deleting; only the confirm button goes on to deleteJob, and the dialog
        // closes first so the spinner is not stacked on it.
        LayoutInflater inflater = getLayoutInflater();

        View alertLayout = inflater.inflate(R.layout.confirmation_dialog_layout, null);
        TextView detailText = (TextView) alertLayout.findViewById(R.id.confirmation_detail_txt);
        detailText.setText("Are you sure you want to delete this job?");


        ImageButton confirmButton = alertLayout.findViewById(R.id.confirm_img_btn);
        ImageButton cancelButton = alertLayout.findViewById(R.id.cancel_img_btn);

        // The dialog body comes from a custom layout, so the buttons inside it are wired by hand
        // below.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();

        // this is set the view from XML inside AlertDialog
        dialog.setView(alertLayout);
        // dim the background
        float dimAmount = (float) 0.8;
        // The dialog must exist before getWindow returns a window; the transparent background lets
        // the custom layout's own shape show.
        dialog.getWindow().setDimAmount(dimAmount);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        // Listeners are attached after show; they still work because the buttons belong to the
        // same inflated layout.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                deleteJob();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Built as not cancelable, so the only way out is the acknowledge button, which returns a
     * "reload" result and closes this screen.
     */
    public void showSuccessDialog() {
        LayoutInflater inflater = getLayoutInflater();

        View alertLayout = inflater.inflate(R.layout.acknowledge_dialog_layout, null);
        TextView detailText = (TextView) alertLayout.findViewById(R.id.acknowledge_detail_txt);
        detailText.setText("Successfully Deleted job");


        ImageButton confirmButton = alertLayout.findViewById(R.id.acknowledge_img_btn);

        // This dialog is the only one here set as not cancelable; the others close on outside
        // touch or back.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();

        // this is set the view from XML inside AlertDialog
        dialog.setView(alertLayout);
        // is used to disable outside touch
        dialog.setCancelable(false);
        // dim the background
        float dimAmount = (float) 0.8;
        dialog.getWindow().setDimAmount(dimAmount);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // The caller receives "reload" so it can refresh its list after the deletion.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("job_summary_action", "reload");
                setResult(RESULT_OK, resultIntent);
                finish();

            }
        });
    }

    /**
     * Shows the delete error with the status in brackets when one is given, e.g. a 500 shows
     * "Error deleting job (500)".
     */
    public void showErrorDialog(Integer responseStatus) {

        String error;
        // A null status, such as from a null-status callback, shows the message without brackets.
        if (responseStatus != null) {
            error = "Error deleting job (" + responseStatus;
            error += ")";
        } else {
            error = "Error deleting job";
        }

        //custom dialog
        LayoutInflater inflater = getLayoutInflater();

        View alertLayout = inflater.inflate(R.layout.acknowledge_dialog_layout, null);
        TextView detailText = (TextView) alertLayout.findViewById(R.id.acknowledge_detail_txt);
        detailText.setText(error);


        ImageButton confirmButton = alertLayout.findViewById(R.id.acknowledge_img_btn);

        final AlertDialog dialog = new AlertDialog.Builder(this).create();

        // this is set the view from XML inside AlertDialog
        dialog.setView(alertLayout);
        // dim the background
        float dimAmount = (float) 0.8;
        dialog.getWindow().setDimAmount(dimAmount);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }


    /**
     * Tells the user the job cannot be edited, inserting the status in lower case; a "Paid" status
     * reads "... paid so cannot be edited ...".
     */
    public void showCannotEditDialog(String progress) {

        // When progress is null the status word is left out and the message goes straight to "so
        // cannot be edited".
        String error = "This job is  ";
        if (progress != null) {
            error += progress.toLowerCase();
            error += " ";
        }
        error += "so cannot be edited. Please contact your manager.";
        //custom dialog
        LayoutInflater inflater = getLayoutInflater();

        View alertLayout = inflater.inflate(R.layout.acknowledge_dialog_layout, null);
        TextView detailText = (TextView) alertLayout.findViewById(R.id.acknowledge_detail_txt);
        detailText.setText(error);


        ImageButton confirmButton = alertLayout.findViewById(R.id.acknowledge_img_btn);

        final AlertDialog dialog = new AlertDialog.Builder(this).create();

        // this is set the view from XML inside AlertDialog
        dialog.setView(alertLayout);
        // dim the background
        float dimAmount = (float) 0.8;
        dialog.getWindow().setDimAmount(dimAmount);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /**
     * In server mode, opens the completed-job editor unless the status blocks editing; in local
     * mode, opens the scheduled-task editor by UUID. Both use request code 11.
     */
    public void pressedSaveButton(View v) {
        Timber.d("pressedSaveButton mode: %s", mode);

        // A download that never arrived leaves taskJSON null, so the press only logs.
        if (mode.equals("server")) {
            //reviewed, invoiced or paid jobs cannot be edited
            if (taskJSON == null) {
                Timber.e("pressedSaveButton: taskJSON == null");
                return;
            }
            String progress = taskJSON.getStatus();
            Timber.d("pressedSaveButton status: %s", progress);

            // Matching is case-insensitive under Locale.ROOT, so "Reviewed", "INVOICED" and "paid"
            // are all blocked; any other status is editable.
            if (progress != null) {
                if (progress.toLowerCase(Locale.ROOT).equals("reviewed")) {
                    showCannotEditDialog(progress);
                } else if (progress.toLowerCase(Locale.ROOT).equals("invoiced")) {
                    showCannotEditDialog(progress);
                } else if (progress.toLowerCase(Locale.ROOT).equals("paid")) {
                    showCannotEditDialog(progress);
                } else {
                    Intent intent = new Intent(this, JobInfoActivity.class);
                    intent.putExtra("mode", "edit_completed_job");
                    intent.putExtra("taskJSON", new Gson().toJson(taskJSON));

                    startActivityForResult(intent, 11);

                }
            } else {
                // A null status does not block editing and opens the same editor as an editable
                // status.
                Intent intent = new Intent(this, JobInfoActivity.class);
                intent.putExtra("mode", "edit_completed_job");
                intent.putExtra("taskJSON", new Gson().toJson(taskJSON));

                startActivityForResult(intent, 11);
            }

        } else {
            // The local editor gets only the UUID and loads the task itself, unlike the server
            // path, which passes the whole task as JSON.
            Intent intent = new Intent(this, JobInfoActivity.class);
            intent.putExtra("mode", "edit_scheduled_task");
            intent.putExtra("taskUUID", taskUUID);


            startActivityForResult(intent, 11);

        }

    }

    /**
     * Calls the superclass back handler, so Cancel closes the screen the same way the back key
     * does.
     */
    public void pressedCancelButton(View v) {
        super.onBackPressed();
    }

    /**
     * Required by TaskUtilitiesCallback and left empty; deleteJob supplies its own callback
     * instead.
     */
    @Override
    public void didGetResponse(CallbackParams params) {

    }
}
