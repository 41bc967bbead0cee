/*
 * Shows one task read-only: it reads a task id from the launching intent, requests that task from
 * the API, and fills a set of non-editable text fields plus a hybrid map showing the job's route.
 * The network reply and the map becoming ready arrive independently, so both paths call
 * drawRouteToMap, which does nothing until both the map and the task are present. Whichever
 * arrives second draws the route or hides the map. A blocking progress dialog is shown before the
 * request and dismissed on every reply and failure path, including success after the fields are
 * filled.
 */
package com.quatezo.quatezo.views.tasks;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.configuration.enums.APIControllers;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.networking.serializers.HYApiRequestIndexBody;
import com.quatezo.quatezo.networking.serializers.HYApiResponse;
import com.quatezo.quatezo.networking.serializers.models.JobJSON;
import com.quatezo.quatezo.networking.serializers.models.TaskJSON;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.HYFieldUtilities;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class TasksShowActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Created by startLoading and set back to null by stopLoading, so stopLoading only works after
     * a matching startLoading.
     */
    ProgressDialog progressDialog;

    /**
     * These views are assigned by TasksShowActivity_ViewBinding and made non-focusable in
     * setUpTask, so they act as display-only labels.
     */
    @BindView(R.id.showJobDate) EditText date;
    @BindView(R.id.showJobDuration) EditText duration;
    @BindView(R.id.showJobStartTime) EditText start;
    @BindView(R.id.showJobEndTime) EditText end;
    @BindView(R.id.showJobBreak) EditText jobBreak;

    @BindView(R.id.showJobActivity) EditText activity;
    @BindView(R.id.showJobField) EditText field;
    @BindView(R.id.showJobClient) EditText client;
    @BindView(R.id.showJobImplement) EditText implement;
    @BindView(R.id.showJobVehicle) EditText vehicle;

    @BindView(R.id.showJobFuelUsed) EditText fuel;
    @BindView(R.id.showJobArea) EditText area;
    @BindView(R.id.showJobNotes) EditText notes;

    @BindView(R.id.showJobTicket) EditText loadTicket;
    @BindView(R.id.showJobLoadAmount) EditText loadAmount;
    @BindView(R.id.showJobLoadRate) EditText loadRate;

    @BindView(R.id.showJobWeatherTemp) EditText temp;
    @BindView(R.id.showJobWeatherWind) EditText wind;
    @BindView(R.id.showJobWeatherDew) EditText dew;
    @BindView(R.id.showJobWeatherHumidity) EditText humidity;

    @BindView(R.id.showJobOperator) EditText operator;

    /**
     * Null until the API reply is handled; drawRouteToMap checks it, so a map that is ready
     * earlier draws nothing yet.
     */
    private TaskJSON task;

    private GoogleMap mMap;
    /**
     * Kept so createPolyline can remove the previous line before adding a new one.
     */
    private Polyline polyline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasks_show);
        ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        // The Up arrow is handled in onOptionsItemSelected by finishing the activity.
        actionBar.setDisplayHomeAsUpEnabled(true);
        this.setTitle(getResources().getString(R.string.task));

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.showJobMap);
        // The map loads asynchronously and reports back through onMapReady, possibly before or
        // after the task request completes.
        mapFragment.getMapAsync(this);

        // getIntExtra returns the default 0 when no "id" extra was passed, so 0 means no task and
        // the activity closes without a request.
        Integer id = getIntent().getIntExtra("id", 0);
        if (id != 0) {
            getTask(id);
        } else {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Timber.d("onOptionsItemSelected %s", id);

        if (id == android.R.id.home) {
            finish();
        }
        // Returns true for every item, consuming it, even when it is not the home button.
        return true;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Timber.d("onMapReady()");
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);

        // Covers the case where the task arrived before the map; if it has not, drawRouteToMap
        // only logs and waits for setUpTask.
        drawRouteToMap();
    }

    // Uses route_coords from the job if it has them
    private void drawRouteToMap() {
        // A missing job, missing route string or empty point list hides the map fragment. A
        // missing map or task only logs and returns, because the other callback will call this
        // method again.
        Timber.d("drawRouteToMap()");

        if (mMap != null) {
            if (task != null) {
                if (task.getJob() != null) {
                    if (task.getJob().getRoute_coords() != null) {

                        new HYFieldUtilities();
                        List<LatLng> boundaryPoints = HYFieldUtilities.convertDelimitedStringToBoundaryCoords(task.getJob().getRoute_coords());

                        if (boundaryPoints.size() > 0) {
                            Timber.d("createPolyline - route coords != null");
                            createPolyline(boundaryPoints);
                            // The camera is centred on the job's stored centre coordinates, not on
                            // the route points themselves.
                            setMapRegion();

                        } else {
                            Timber.d("drawRouteToMap() boundary.size() < 0");
                            hideMap();
                        }

                    } else {
                        Timber.d("drawRouteToMap() task.getJob().getRoute_coords() == null");
                        hideMap();
                    }
                } else {
                    Timber.d("drawRouteToMap() task.getJob() == null");
                    hideMap();
                }

            } else {
                Timber.d("task == null");
            }

        } else {
            Timber.d("mMap == null");
        }
    }

    private void hideMap() {
        Timber.d("hideMap()");

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.showJobMap);

        // commitAllowingStateLoss lets the hide go through even after the activity's state has
        // been saved, which can happen because this runs from a network callback.
        getSupportFragmentManager()
                .beginTransaction()
                .hide(mapFragment)
                .commitAllowingStateLoss();
    }

    private void setMapRegion() {

        // Only reached from drawRouteToMap after task and mMap were checked. Both coordinate
        // strings must be non-null and non-empty, otherwise the camera stays where it is.
        if (task.getJob() != null) {
            String latitude = task.getJob().getCenter_latitude();
            String longitude = task.getJob().getCenter_longitude();
            Timber.d("setMapRegion() %s %s", latitude, longitude);

            if (latitude != null && longitude != null && !latitude.isEmpty() && !longitude.isEmpty()) {
                Double lat = Double.valueOf(latitude);
                Double lon = Double.valueOf(longitude);

                // Zoom level 15 frames roughly a few streets around the centre point.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 15f));
            }
        }
    }

    private void createPolyline(List<LatLng> boundary) {

        if (polyline != null) {
            polyline.remove();
        }

        PolylineOptions options = new PolylineOptions();

        for (int i = 0; i < boundary.size(); i++) {
            LatLng latLng = boundary.get(i);
            options.add(latLng);
        }
        options.width(5);
        options.color(Color.RED);

        polyline = mMap.addPolyline(options);
    }

    private void getTask(Integer id) {
        startLoading();

        HYApiRequestIndexBody hyAPIRequestBody = new HYApiRequestIndexBody();
        // The request asks the tasks controller for the single object with this id.
        hyAPIRequestBody.setId(id);

        HYApi api = new HYApi();
        api.getObjects(APIControllers.tasks, hyAPIRequestBody).enqueue(new Callback<HYApiResponse>() {
            @Override
            public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {

                Integer responseCode = response.code();
                Timber.d("onResponse %s", responseCode);

                if (responseCode != null) {

                    // setUpTask is reached only by status 200 with a body, a response and a task.
                    // Every other code or missing piece just stops loading and leaves the fields
                    // blank.
                    switch (responseCode) {
                        case 200:
                            if (response.body() != null) {
                                if (response.body().getResponse() != null) {
                                    TaskJSON task = response.body().getResponse().getTask();
                                    if (task != null) {
                                        setUpTask(task);
                                    } else {
                                        stopLoading();
                                    }
                                } else {
                                    stopLoading();
                                }
                            } else {
                                stopLoading();
                            }
                            break;
                        default:
                            stopLoading();
                    }

                } else {
                    stopLoading();
                }
            }

            @Override
            public void onFailure(Call<HYApiResponse> call, Throwable t) {
                // Network or parsing failure: the spinner is dismissed with no retry, and the
                // screen stays empty.
                Timber.d("onFailure() %s", t.getMessage());
                Timber.d("onFailure() %s", t.getStackTrace());
                stopLoading();
            }
        });
    }

    private void setUpTask(TaskJSON task) {
        // Stored before drawRouteToMap so that a map that is already ready can draw the route
        // right away.
        this.task = task;

        drawRouteToMap();

        // Non-focusable EditTexts cannot take focus or bring up the keyboard, so the screen stays
        // read-only.
        jobBreak.setFocusable(false);
        date.setFocusable(false);
        start.setFocusable(false);
        end.setFocusable(false);
        activity.setFocusable(false);
        client.setFocusable(false);
        field.setFocusable(false);
        vehicle.setFocusable(false);
        implement.setFocusable(false);
        fuel.setFocusable(false);
        area.setFocusable(false);
        loadAmount.setFocusable(false);
        loadRate.setFocusable(false);
        loadTicket.setFocusable(false);
        temp.setFocusable(false);
        wind.setFocusable(false);
        dew.setFocusable(false);
        humidity.setFocusable(false);
        notes.setFocusable(false);
        duration.setFocusable(false);
        operator.setFocusable(false);

        JobJSON job = task.getJob();
        if (job != null) {
            if (job.getDate() != null) {
                String displayDate = HYDateTime.displayDateWithWordsWithDayOfWeek(job.getDate());
                date.setText(displayDate);
            } else {
                // A single space is this screen's placeholder for a missing value, matching
                // nullCheck.
                date.setText(" ");
            }
            if (job.getBreak_mins() != null) {
                if (!job.getBreak_mins().isEmpty()) {
                    jobBreak.setText(job.getBreak_mins());
                } else {
                    jobBreak.setText(" ");
                }
            } else {
                jobBreak.setText(" ");
            }
            // These fields show the raw strings from the job, or " " when null or empty.
            start.setText(nullCheck(job.getStart_time()));
            end.setText(nullCheck(job.getEnd_time()));
            notes.setText(nullCheck(job.getNotes()));
            duration.setText(nullCheck(job.getDuration()));

            if (job.getFuel_used() != null) {
                if (!job.getFuel_used().isEmpty()) {
                    // Value and unit are joined with a space: "12" and "L" give "12 L"; a missing
                    // unit gives "12" followed by two spaces.
                    fuel.setText(nullCheck(job.getFuel_used()) + " " + nullCheck(job.getFuel_used_unit()));
                } else {
                    fuel.setText(" ");
                }
            } else {
                fuel.setText(" ");
            }

            // The operator comes from the task, but it is only filled inside this job check, so a
            // task without a job leaves it empty.
            if (task.getTeam_member() != null) {
                if (task.getTeam_member().getFullName() != null) {
                    operator.setText(task.getTeam_member().getFullName());
                } else {
                    operator.setText(" ");
                }
            } else {
                operator.setText(" ");
            }

            // Both parts are always shown: with area and unit both missing the text is three
            // spaces.
            area.setText(nullCheck(job.getArea()) + " " + nullCheck(job.getArea_unit()));

            loadAmount.setText(nullCheck(job.getLoad_amount()));

            if (job.getLoad_rate() != null) {
                if (!job.getLoad_rate().isEmpty()) {
                    // For example, rate "2", load unit "t" and area unit "ha" give "2 t / ha".
                    loadRate.setText(nullCheck(job.getLoad_rate()) + " " + nullCheck(job.getLoad_unit()) + " / " + nullCheck(job.getArea_unit()));
                } else {
                    loadRate.setText(" ");
                }
            } else {
                loadRate.setText(" ");
            }

            loadTicket.setText(nullCheck(job.getLoad_ticket()));

            temp.setText(nullCheck(job.getWeather_temperature()) + " " + nullCheck(job.getWeather_temperature_unit()));
            wind.setText(nullCheck(job.getWeather_wind_speed()) + " " + nullCheck(job.getWeather_wind_speed_unit()) + " " + nullCheck(job.getWeather_wind_direction()));
            // The dew point reuses the temperature unit, since the job carries only that one unit.
            dew.setText(nullCheck(job.getWeather_dew_point()) + " " + nullCheck(job.getWeather_temperature_unit()));
            if (job.getWeather_humidity() != null) {
                if (!job.getWeather_humidity().isEmpty()) {
                    // "%" is appended before nullCheck, so "65" shows as "65%".
                    humidity.setText(nullCheck(job.getWeather_humidity() + "%"));
                } else {
                    humidity.setText(" ");
                }
            } else {
                humidity.setText(" ");
            }
        }

        if (task.getActivity() != null) {
            activity.setText(nullCheck(task.getActivity().getSubtype()));
        } else {
            activity.setText(" ");
        }

        // Only the first field's name is shown when the task has several.
        if (task.getFields() != null) {
            if (task.getFields().size() > 0) {
                field.setText(nullCheck(task.getFields().get(0).getName()));
            } else {
                field.setText(" ");
            }
        } else {
            field.setText(" ");
        }

        if (task.getClient() != null) {
            client.setText(nullCheck(task.getClient().getBusinessName()));
        } else {
            client.setText(" ");
        }

        // A vehicle label needs both brand and model. For example, brand "A", model "B" and
        // registration "R1" give "A B (R1)", and without a registration it is "A B".
        if (task.getVehicle() != null) {

            String brand = task.getVehicle().getBrand();
            String model = task.getVehicle().getModel();

            if (brand != null && model != null) {

                String registration = nullCheck(task.getVehicle().getRegistration());

                // nullCheck returns " " when there is no registration
                if (!registration.equals(" ")) {
                    vehicle.setText(brand + " " + model + " (" + registration + ")");
                } else {
                    vehicle.setText(brand + " " + model);
                }

            } else {
                vehicle.setText(" ");
            }

        } else {
            vehicle.setText(" ");
        }

        // Only the first implement is shown. When its brand or model is null, the field's text is
        // left unchanged because there is no else branch.
        if (task.getAll_implements() != null) {
            if (task.getAll_implements().size() > 0) {

                String brand = task.getAll_implements().get(0).getBrand();
                String model = task.getAll_implements().get(0).getModel();

                if (brand != null && model != null) {

                    final String registration = nullCheck(task.getAll_implements().get(0).getRegistration());
                    if (registration.equals(" ")) {
                        implement.setText(brand + " " + model);
                    } else {
                        implement.setText(brand + " " + model + " (" + registration + ")");
                    }
                }
            } else {
                implement.setText(" ");
            }
        } else {
            implement.setText(" ");
        }
        // Called last so the dialog covers the whole time the fields are being filled.
        stopLoading();
    }

    /**
     * Both null and "" map to a single space, so callers compare against " " to detect a missing
     * value. A value that is itself one space is also treated as missing.
     */
    private String nullCheck(String string) {
        if (string == null || string.isEmpty()) {
            return " ";
        } else {
            return string;
        }
    }

    private void startLoading() {
        // A new dialog is created on each call, and because it cannot be cancelled the user waits
        // until stopLoading.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("");
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.show();
    }

    private void stopLoading() {
        // Each request path calls this once; the field is nulled so the finished dialog is not
        // kept.
        progressDialog.dismiss();
        progressDialog = null;
    }
}
