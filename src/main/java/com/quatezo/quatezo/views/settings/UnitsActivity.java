/*
 * Shows the one stored Units record as a set of toggle rows and saves the user's choices. onCreate
 * binds the toggle views, then initialiseToggles reads the Realm record, selects the matching
 * button in each toggle, fills the unit fields and installs listeners that overwrite a field and
 * set isChanged. Pressing Up either finishes at once or, when something changed, runs saveUnits.
 * saveUnits writes the fields into Realm, sends them to the API and calls popActivity from the
 * network callback. popActivity queues an update for the record when the server gave no body or
 * failed, then dismisses the spinner and closes the screen.
 */
package com.quatezo.quatezo.views.settings;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.Units;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.networking.serializers.HYApiResponse;
import com.quatezo.quatezo.networking.serializers.models.UnitsJSON;
import com.quatezo.quatezo.utilities.models.QueueUtilities;

import io.realm.Realm;

import org.honorato.multistatetogglebutton.MultiStateToggleButton;
import org.honorato.multistatetogglebutton.ToggleButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Activity made to view Units.class and make requisite changes
 */
public class UnitsActivity extends AppCompatActivity {
    /**
     * Each unit field holds the label currently chosen for its category. They start null and are
     * filled by initialiseToggles, and saveUnits sends exactly these strings, so the labels from
     * the resource arrays are what reach Realm and the API.
     */
    private String area = null;
    private String lengthMajor = null;
    private String lengthMinor = null;
    private String mass = null;
    private String volume = null;
    private String temperature = null;
    private String currency = null;
    private String speed = null;
    /**
     * Any toggle listener sets this, even when the user picks the option that was already
     * selected. It decides whether leaving the screen triggers a save.
     */
    private Boolean isChanged = false;

    /**
     * ButterKnife.bind in onCreate assigns these views, so they are null until then and
     * initialiseToggles must run after binding.
     */
    @BindView(R.id.speedUnitToggle) MultiStateToggleButton speedToggle;
    @BindView(R.id.settingAreaUnitToggle) MultiStateToggleButton areaToggle;
    @BindView(R.id.distanceUnitToggle) MultiStateToggleButton lengthMajorToggle;
    @BindView(R.id.lengthMinor) MultiStateToggleButton lengthMinorToggle;
    @BindView(R.id.massUnitToggle) MultiStateToggleButton massToggle;
    @BindView(R.id.volumeUnitToggle) MultiStateToggleButton volumeToggle;
    @BindView(R.id.temperatureUnitToggle) MultiStateToggleButton temperatureToggle;
    @BindView(R.id.currencyToggle) MultiStateToggleButton currencyToggle;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_units);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.units);

        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. It must also precede initialiseToggles, which uses them.
        ButterKnife.bind(this);

        initialiseToggles();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up button is handled; every other item is still reported as consumed because
        // the method always returns true.
        switch(item.getItemId()) {
            case android.R.id.home:
                // When something changed, finish is left to popActivity, which runs from the
                // network callback. Until then the screen stays open behind the non-cancellable
                // spinner.
                if (isChanged)
                    saveUnits();
                else
                    finish();
        }
        return true;
    }

    private void saveUnits() {
        // The spinner is shown first and cannot be cancelled, which stops further toggling while
        // the save is in flight.
        showLoadingScreen();

        HYApi hyApi = new HYApi();

        // Create a JSON structure with the user's updated units
        UnitsJSON unitsJSON = new UnitsJSON();
        unitsJSON.setArea(this.area);
        unitsJSON.setCurrency(this.currency);
        unitsJSON.setLength(this.lengthMajor);
        unitsJSON.setLength_minor(this.lengthMinor);
        unitsJSON.setMass(this.mass);
        unitsJSON.setSpeed(this.speed);
        unitsJSON.setTemperature(this.temperature);
        unitsJSON.setVolume(this.volume);

        // Change the unit setted in realm too.
        final Realm realm = Realm.getDefaultInstance();
        // A Units record must already exist; findFirst returns null otherwise and the fromJSON
        // call on it would throw a NullPointerException.
        Units units = realm.where(Units.class).findFirst();
        realm.beginTransaction();
        units.fromJSON(unitsJSON);
        realm.commitTransaction();
        realm.close();

        final String unitsUUID = units.getUuidLocal();

        // Update the units at the API.
        hyApi.updateUnits(unitsJSON).enqueue(new Callback<HYApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<HYApiResponse> call, @NonNull Response<HYApiResponse> response) {
                Timber.d("saveUnits: onResponse status %s", response.code());

                // A response without a body counts as failure. Retrofit leaves body null for
                // non-2xx statuses, so error replies are queued the same way as network errors.
                HYApiResponse hyApiResponse = response.body();
                if (hyApiResponse != null) popActivity(true, unitsUUID);
                else popActivity(false, unitsUUID);
            }

            @Override
            public void onFailure(@NonNull Call<HYApiResponse> call, @NonNull Throwable t) {
                Timber.e("onFailure %s", t.getMessage());
                Timber.e("onFailure %s", (Object[]) t.getStackTrace());

                // A failure with no response at all takes the same queueing path as an empty
                // reply.
                popActivity(false, unitsUUID);
            }
        });
    }

    private void showLoadingScreen() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getString(R.string.save_in_progress));
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.show();
    }

    /**
     * Runs on both outcomes. On failure the queued UPDATE refers to the record by its local UUID,
     * and that Realm row already holds the new values.
     */
    private void popActivity(Boolean isSuccessful, String unitsUUID) {
        if (!isSuccessful) {
            Timber.e("popActivity: Save to server not successful");

            // The units were not updated on the server, so queue them.
            QueueUtilities queueUtilities = new QueueUtilities();
            queueUtilities.createQueueItem(QueueUtilities.QueueModel.UNIT, QueueUtilities.QueueAction.UPDATE, unitsUUID);
        }

        // The null check covers a call where showLoadingScreen never ran; saveUnits always creates
        // the dialog first.
        if (progressDialog != null) progressDialog.dismiss();
        finish();
    }

    private void initialiseToggles() {
        final Realm realm = Realm.getDefaultInstance();
        // Only the first Units record is read, and it is used for every toggle below.
        Units units = realm.where(Units.class).findFirst();

        // Speed is not copied here; it is set only by the speed branch further down.
        this.area = units.getArea();
        this.lengthMajor = units.getLength();
        this.lengthMinor = units.getLengthMinor();
        this.mass = units.getMass();
        this.volume = units.getVolume();
        this.temperature = units.getTemperature();
        this.currency = units.getCurrency();

        final String[] currArray = getResources().getStringArray(R.array.currency_unit_array);
        // Each listener indexes its resource array by toggle position, so toggle order and array
        // order must match. The chosen label is stored, not the index.
        this.currencyToggle.setOnValueChangedListener(new ToggleButton.OnValueChangedListener() {
            @Override
            public void onValueChanged(int position) {
                currency = currArray[position];
                isChanged = true;
            }
        });
        // Stored currency symbols map to fixed positions: "$" to 1, "£" to 0 and "€" to 2. If the
        // stored value matches none of them, the toggle gets no elements and currency keeps the
        // value copied above.
        if (units.getCurrency().equals("$")) {
            currencyToggle.setElements(R.array.currency_unit_array, 1);
            currency = currArray[1];
        }
        else if(units.getCurrency().equals("£")) {currencyToggle.setElements(R.array.currency_unit_array, 0); currency = currArray[0];}
        else if(units.getCurrency().equals("€")) {currencyToggle.setElements(R.array.currency_unit_array, 2); currency = currArray[2];}

        final String[] areaArray = getResources().getStringArray(R.array.area_unit_array);
        // Area, distance, volume, mass and temperature each have two options. Their named label
        // selects index 1, and anything else, including an unexpected stored value, selects index
        // 0 and rewrites the field to that label. For example a stored "Acres" gives areaArray[1],
        // while any other string gives areaArray[0].
        if (units.getArea().equals("Acres")) {
            areaToggle.setElements(R.array.area_unit_array, 1);
            area = areaArray[1];
        } else {
            areaToggle.setElements(R.array.area_unit_array, 0);
            area = areaArray[0];
        }
        this.areaToggle.setOnValueChangedListener(new ToggleButton.OnValueChangedListener() {
            @Override
            public void onValueChanged(int position) {
                area = areaArray[position];
                isChanged = true;
            }
        });

        final String[] lengthArray = getResources().getStringArray(R.array.distance_unit_array);
        if (units.getLength().equals("Miles")) {
            lengthMajorToggle.setElements(R.array.distance_unit_array, 1);
            lengthMajor = lengthArray[1];
        } else {
            lengthMajorToggle.setElements(R.array.distance_unit_array, 0);
            lengthMajor = lengthArray[0];
        }
        this.lengthMajorToggle.setOnValueChangedListener(new ToggleButton.OnValueChangedListener() {
            @Override
            public void onValueChanged(int position) {
                lengthMajor = lengthArray[position];
                isChanged = true;
            }
        });

        final String[] vol = getResources().getStringArray(R.array.volume_unit_array);
        if (units.getVolume().equals("Gallons")) {
            volumeToggle.setElements(R.array.volume_unit_array, 1);
            volume = vol[1];
        } else {
            volumeToggle.setElements(R.array.volume_unit_array, 0);
            volume = vol[0];
        }
        this.volumeToggle.setOnValueChangedListener(new ToggleButton.OnValueChangedListener() {
            @Override
            public void onValueChanged(int position) {
                volume = vol[position];
                isChanged = true;
            }
        });

        final String[] massArray = getResources().getStringArray(R.array.mass_unit_array);
        if (units.getMass().equals("Pounds")) {
            massToggle.setElements(R.array.mass_unit_array, 1);
            mass = massArray[1];
        } else {
            massToggle.setElements(R.array.mass_unit_array, 0);
            mass = massArray[0];
        }
        this.massToggle.setOnValueChangedListener(new ToggleButton.OnValueChangedListener() {
            @Override
            public void onValueChanged(int position) {
                mass = massArray[position];
                isChanged = true;
            }
        });

        final String[] tempArray = getResources().getStringArray(R.array.temperature_unit_array);
        if (units.getTemperature().equals("Fahrenheit")) {
            temperatureToggle.setElements(R.array.temperature_unit_array, 1);
            temperature = tempArray[1];
        } else {
            temperatureToggle.setElements(R.array.temperature_unit_array, 0);
            temperature = tempArray[0];
        }
        this.temperatureToggle.setOnValueChangedListener(new ToggleButton.OnValueChangedListener() {
            @Override
            public void onValueChanged(int position) {
                temperature = tempArray[position];
                isChanged = true;
            }
        });

        final String[] speedArray = getResources().getStringArray(R.array.speed_unit_array);
        // Speed reverses that pattern: "MPH" is index 0 and every other value selects index 1.
        if(units.getSpeed().equals("MPH")){
            speedToggle.setElements(R.array.speed_unit_array, 0);
            speed = speedArray[0];
        }
        else{
            speedToggle.setElements(R.array.speed_unit_array, 1);
            speed = speedArray[1];
        }
        this.speedToggle.setOnValueChangedListener(new ToggleButton.OnValueChangedListener() {
            @Override
            public void onValueChanged(int position) {
                speed = speedArray[position];
                isChanged = true;
            }
        });

        final String[] lengthMinorUnitArray = getResources().getStringArray(R.array.length_minor_unit_array);
        // This getter supplies a default, so a missing value reads as "Metres" and selects index
        // 0; any other value selects index 1.
        if (units.getLengthMinorWithDefaultMetres().equals("Metres")){
            lengthMinorToggle.setElements(R.array.length_minor_unit_array,0);
            lengthMinor = lengthMinorUnitArray[0];
        }
        else{
            lengthMinorToggle.setElements(R.array.length_minor_unit_array, 1);
            lengthMinor = lengthMinorUnitArray[1];
        }

        this.lengthMinorToggle.setOnValueChangedListener(new ToggleButton.OnValueChangedListener() {
            @Override
            public void onValueChanged(int position) {
                lengthMinor = lengthMinorUnitArray[position];
                isChanged = true;
            }
        });
        // The instance is closed only after every read from units is done, because the managed
        // record is read through it.
        realm.close();
    }
}
