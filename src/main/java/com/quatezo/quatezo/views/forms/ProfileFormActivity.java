/*
 * Edits the current user's contact, business and address details and picks a default vehicle and
 * implement, then saves to Realm and sends the profile to the server. onCreate fills the
 * ButterKnife-bound views from the stored user. The machine buttons open ModelIndexActivity, and
 * onActivityResult stores the returned local id as the matching default. saveProfile writes
 * everything locally in one transaction, shows a spinner that cannot be cancelled and waits for
 * the server's answer; a failure or a code other than 200 keeps the screen open with an alert.
 */
package com.quatezo.quatezo.views.forms;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.Machine;
import com.quatezo.quatezo.models.User;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.networking.serializers.HYApiResponse;
import com.quatezo.quatezo.networking.serializers.models.UserJSON;
import com.quatezo.quatezo.views.ModelIndexActivity;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * The signed-in user's profile: names, contact, business, address, and the default vehicle and
 * implement that job screens preselect. Saving stores it on the phone, sends the profile with PUT
 * users/ and closes once the server accepts it; the defaults stay on the phone.
 */
public class ProfileFormActivity extends AppCompatActivity {

    /**
     * Request codes that tell onActivityResult which default a picker result belongs to.
     */
    private static final int SELECT_VEHICLE = 1;
    private static final int SELECT_IMPLEMENT = 2;

    @BindView(R.id.profileBusinessName)
    EditText businessNameEditText;
    @BindView(R.id.profileEmail)
    EditText emailEditText;
    @BindView(R.id.profilePhoneNumber)
    EditText phoneEditText;
    @BindView(R.id.profileFirstName)
    EditText firstNameEditText;
    @BindView(R.id.profileLastName)
    EditText lastNameEditText;
    @BindView(R.id.profileAddressLine1)
    EditText addressLine1EditText;
    @BindView(R.id.profileAddressLine2)
    EditText addressLine2EditText;
    @BindView(R.id.profileCity)
    EditText addressCityEditText;
    @BindView(R.id.profileState)
    EditText addressStateEditText;
    @BindView(R.id.profilePostCode)
    EditText addressPostCodeEditText;
    @BindView(R.id.defaultImplement)
    Button defaultImplement;
    @BindView(R.id.defaultVehicle)
    Button defaultVehicle;

    /**
     * Local ids of the chosen defaults, where null means none. They are set from the user in
     * onCreate and from picker results, and are turned into machines only when saving.
     */
    private String defaultVehicleUUID;
    private String defaultImplementUUID;
    /**
     * Kept as a field so the network callbacks can dismiss the spinner that was shown before the
     * call.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_form);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        setTitle("Profile");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // With no signed-in user, the boxes stay empty and both defaults are null, so they show
        // "none".
        User user = ObjectSearch.getCurrentUser();
        if (user != null) {
            businessNameEditText.setText(user.getBusinessName());
            emailEditText.setText(user.getEmail());
            phoneEditText.setText(user.getPhoneNumber());
            firstNameEditText.setText(user.getFirstName());
            lastNameEditText.setText(user.getLastName());
            addressLine1EditText.setText(user.getAddressLine1());
            addressLine2EditText.setText(user.getAddressLine2());
            addressCityEditText.setText(user.getCity());
            addressStateEditText.setText(user.getState());
            addressPostCodeEditText.setText(user.getPostalCode());
            defaultVehicleUUID = user.getDefaultVehicleUUID();
            defaultImplementUUID = user.getDefaultImplementUUID();
        }
        showDefaults();

        defaultVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMachine("vehicles", SELECT_VEHICLE);
            }
        });
        defaultImplement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMachine("implements", SELECT_IMPLEMENT);
            }
        });
        findViewById(R.id.profile_save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveProfile();
            }
        });
    }

    /**
     * Skip in the picker returns no machine, which clears the default.
     */
    private void selectMachine(String model, int requestCode) {
        Intent intent = new Intent(this, ModelIndexActivity.class);
        intent.putExtra("mode", "select_one_skip");
        // model is "vehicles" or "implements", depending on the button, and requestCode sends the
        // answer to the right default in onActivityResult.
        intent.putExtra("model", model);
        startActivityForResult(intent, requestCode);
    }

    private void showDefaults() {
        defaultVehicle.setText("Default vehicle: " + machineName(defaultVehicleUUID));
        defaultImplement.setText("Default implement: " + machineName(defaultImplementUUID));
    }

    private String machineName(String uuid) {
        // A null id and a machine that is no longer stored both show "none".
        Machine machine = uuid != null ? ObjectSearch.searchForMachine(uuid) : null;
        return machine != null ? machine.getBrandAndModel() : "none";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the picker leaves the defaults as they were; only RESULT_OK with data
        // changes them.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == SELECT_VEHICLE) {
            // A result with no uuidLocal extra gives null here, which clears the default and shows
            // "none".
            defaultVehicleUUID = data.getStringExtra("uuidLocal");
        } else if (requestCode == SELECT_IMPLEMENT) {
            defaultImplementUUID = data.getStringExtra("uuidLocal");
        }
        showDefaults();
    }

    private void saveProfile() {
        // The user is read again at save time; with no user, the form just closes.
        User user = ObjectSearch.getCurrentUser();
        if (user == null) {
            finish();
            return;
        }
        // The email is the login, so it cannot be cleared.
        if (text(emailEditText).isEmpty()) {
            FormDialogs.alert(ProfileFormActivity.this, "Please enter your email address.").setTitle(R.string.save_error).show();
            return;
        }

        // All edits go into one transaction before the JSON is built, so fromRealm copies the
        // values just saved.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        user.setBusinessName(text(businessNameEditText));
        user.setEmail(text(emailEditText));
        user.setPhoneNumber(text(phoneEditText));
        user.setFirstName(text(firstNameEditText));
        user.setLastName(text(lastNameEditText));
        user.setAddressLine1(text(addressLine1EditText));
        user.setAddressLine2(text(addressLine2EditText));
        user.setCity(text(addressCityEditText));
        user.setState(text(addressStateEditText));
        user.setPostalCode(text(addressPostCodeEditText));
        // Each id is turned into its Machine here; an id whose machine is gone stores null, the
        // same as having no default.
        user.setDefaultVehicle(defaultVehicleUUID != null ? ObjectSearch.searchForMachine(defaultVehicleUUID) : null);
        user.setDefaultImplement(defaultImplementUUID != null ? ObjectSearch.searchForMachine(defaultImplementUUID) : null);
        realm.commitTransaction();
        realm.close();

        UserJSON userJSON = new UserJSON();
        userJSON.fromRealm(user);

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("Saving");
        progressDialog.setMessage("This should only take a second or two.");
        // Cannot be cancelled, so it blocks the form until one of the two callbacks dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // On Android, Retrofit runs these callbacks on the main thread, so they can safely dismiss
        // the dialog, show alerts and finish.
        new HYApi().updateUser(userJSON).enqueue(new Callback<HYApiResponse>() {
            @Override
            public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                Timber.d("saveProfile: onResponse status %s", response.code());
                progressDialog.dismiss();
                // Only 200 counts as accepted; any other code, such as 201 or 400, keeps the form
                // open and shows the code in the alert.
                if (response.code() == 200) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    FormDialogs.alert(ProfileFormActivity.this, "The server did not accept the profile (" + response.code() + "). Please retry.").setTitle(R.string.save_error).show();
                }
            }

            @Override
            public void onFailure(Call<HYApiResponse> call, Throwable t) {
                Timber.e("saveProfile: onFailure %s", t.getMessage());
                progressDialog.dismiss();
                // The local transaction has already been committed, so the phone keeps the changes
                // and saving again resends them.
                FormDialogs.alert(ProfileFormActivity.this, "Saved on this phone only. Please connect to the internet and save again.").setTitle(R.string.save_error).show();
            }
        });
    }

    /**
     * Empty boxes are stored as empty strings, so a cleared field is sent (Gson leaves nulls out).
     */
    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes without saving, so edits that have not been saved are lost.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
