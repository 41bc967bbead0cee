/*
 * Lets the user enter a client's details and store them in Realm, either as a new client or as an
 * edit of the one named by the "clientUUID" extra. onCreate binds the views, and getClient fills
 * them from the stored client. colorPickerDialog writes the chosen color into fieldColorTxt, which
 * saveNewClient later reads as the client's color. saveNewClient validates the input, writes the
 * client in a Realm transaction, asks ClientUtilities to send it to the server and then closes the
 * screen.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.Client;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.models.ClientUtilities;
import com.quatezo.quatezo.v3_ui.utils.ErrorDialog;
import com.larswerkman.holocolorpicker.ColorPicker;

import io.realm.Realm;

import timber.log.Timber;

public class AddNewClientActivity extends Activity {
    private final String TAG = "AddNewClientActivity";
    @BindView(R.id.business_name_edt) EditText businessNameEdt;
    @BindView(R.id.first_name_edt) EditText firstNameEdt;
    @BindView(R.id.last_name_edt) EditText lastNameEdt;
    @BindView(R.id.phone_number_edt) EditText phoneNumberEdt;
    @BindView(R.id.email_address_edt) EditText emailAddressEdt;
    @BindView(R.id.contact_2_edt) EditText contact2Edt;
    @BindView(R.id.contact_2_phone_number_edt) EditText contact2PhoneNumberEdt;
    @BindView(R.id.field_color_txt) TextView fieldColorTxt;
    @BindView(R.id.selected_color_view) View selectedColorView;
    @BindView(R.id.address_line_1_edt) EditText addressLine1Edt;
    @BindView(R.id.address_line_2_edt) EditText addressLine2Edt;
    @BindView(R.id.town_edt) EditText townEdt;
    @BindView(R.id.country_edt) EditText countryEdt;
    @BindView(R.id.post_code_edt) EditText postcodeEdt;

    /**
     * Null while adding a new client. getClient sets it from the "clientUUID" extra when editing,
     * which makes saveNewClient update that client instead of creating one.
     */
    private String clientUUID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_client);
        // ButterKnife.bind must follow setContentView, since it looks the bound views up in the
        // layout that call installs. getClient then relies on those fields being set.
        ButterKnife.bind(this);
        getClient();
    }

    private void getClient() {
        // With no extras, or no "clientUUID" key, clientUUID stays null and the form opens empty
        // for a new client.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            clientUUID = extras.getString("clientUUID");
            Client client = ObjectSearch.searchForClient(clientUUID);
            if (client != null) {
                businessNameEdt.setText(client.getBusinessName());
                firstNameEdt.setText(client.getFirstName());
                lastNameEdt.setText(client.getLastName());
                addressLine1Edt.setText(client.getAddressLine1());
                addressLine2Edt.setText(client.getAddressLine2());
                townEdt.setText(client.getCity());
                emailAddressEdt.setText(client.getEmail());
                // The country box shows and saves the client's state field, matching
                // saveNewClient's setState call.
                countryEdt.setText(client.getState());
                postcodeEdt.setText(client.getPostalCode());
                contact2Edt.setText(client.getContactName2());
                phoneNumberEdt.setText(client.getPhone());
                contact2PhoneNumberEdt.setText(client.getPhoneNumber2());
                if (client.getColorHex() != null && !client.getColorHex().isEmpty()) {
                    // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                    // IllegalArgumentException for text it cannot parse.
                    int color = Color.parseColor(client.getColorHex());
                    // A parsed value of 0, as from "#00000000", is treated as no color, so the
                    // label and swatch keep their layout defaults.
                    if (color != 0) {
                        fieldColorTxt.setText(client.getColorHex());
                        selectedColorView.setBackgroundColor(color);
                    }
                }
            }
        }
    }

    public void colorPickerDialog(View v){
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.color_picker_layout, null);
        ColorPicker colorPicker = dialogLayout.findViewById(R.id.color_picker_view);
        Button selectColorBtn = dialogLayout.findViewById(R.id.select_color_btn);
        Button cancelColorBtn = dialogLayout.findViewById(R.id.cancel_color_btn);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogLayout);
        final AlertDialog alertDialog = builder.create();
        selectColorBtn.setOnClickListener(view -> {
            // hexColor1 masks off the alpha byte and pads to six uppercase digits, so a picker
            // color of 0xFF3366CC becomes "#3366CC". hexColor2 keeps the alpha in lowercase,
            // "ff3366cc", and is only logged.
            String hexColor1 = String.format("#%06X", (0xFFFFFF & colorPicker.getColor()));
            String hexColor2 = Integer.toHexString(colorPicker.getColor());
            // The label text is the value saveNewClient stores as the client's color, so it must
            // stay in a form that Color.parseColor can read back in getClient.
            fieldColorTxt.setText(hexColor1);
            Timber.d("hex1 %s hex2 %s", hexColor1, hexColor2);
            selectedColorView.setBackgroundColor(colorPicker.getColor());
            alertDialog.dismiss();
        });
        cancelColorBtn.setOnClickListener(view -> {
            alertDialog.dismiss();
        });
        // A transparent window background leaves only the inflated layout visible, without the
        // dialog's own backdrop.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }

    public void cancelAddingClient(View v){
        // Leaves the screen without touching Realm or the server, discarding anything typed.
        super.onBackPressed();
    }

    public void saveNewClient(View v){
        // Business name is the only required field. Its check runs first, so an empty name is
        // reported even when the email is also bad.
        String businessName = businessNameEdt.getText().toString().trim();
        if (businessName.isEmpty()) {
            new ErrorDialog(this).showErrorDialog("Business Name is required", "");
            businessNameEdt.requestFocus();
            return;
        }

        String emailAddress = emailAddressEdt.getText().toString().trim();
        // An empty email is allowed, but a non-empty one must match Patterns.EMAIL_ADDRESS. On
        // either failure nothing is saved and focus moves to the offending field.
        if (!emailAddress.isEmpty() && !isEmailValid(emailAddress)) {
            new ErrorDialog(this).showErrorDialog("Invalid Email Address", "");
            emailAddressEdt.requestFocus();
            return;
        }

        String firstName = firstNameEdt.getText().toString().trim();
        String lastName = lastNameEdt.getText().toString().trim();
        String phoneNumber = phoneNumberEdt.getText().toString().trim();
        String contact2 = contact2Edt.getText().toString().trim();
        String contact2PhoneNumber = contact2PhoneNumberEdt.getText().toString().trim();
        String selectedFieldColor = fieldColorTxt.getText().toString().trim();
        // With no color picked and none loaded from an existing client, the client is saved as
        // "#ff0000".
        if (selectedFieldColor.isEmpty()) {
            selectedFieldColor = "#ff0000";
        }
        String addressLine1 = addressLine1Edt.getText().toString().trim();
        String addressLine2 = addressLine2Edt.getText().toString().trim();
        String town = townEdt.getText().toString().trim();
        String country = countryEdt.getText().toString().trim();
        String postCode = postcodeEdt.getText().toString().trim();

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Client client;
        // A new client gets a fresh local UUID and a current timestamp for duplicate checks. An
        // existing one is looked up by clientUUID inside the open transaction, so the changes
        // below are written along with it.
        if (clientUUID == null) {
            client = new Client();
            client.setUuidLocal();
            client.setDuplicateTimestampCheck(HYDateTime.getTimestampForNow(true));
        }
        else {
            client = ObjectSearch.searchForClient(clientUUID);
        }
        // Each value is written only when non-empty, so blanking a field while editing leaves the
        // stored value in place rather than clearing it.
        if (!businessName.isEmpty()) {
            client.setBusinessName(businessName);
        }
        if (!firstName.isEmpty()) {
            client.setFirstName(firstName);
        }

        if (!emailAddress.isEmpty()) {
            client.setEmail(emailAddress);
        }
        if (!phoneNumber.isEmpty()) {
            client.setPhone(phoneNumber);
        }
        if (!lastName.isEmpty()) {
            client.setLastName(lastName);
        }
        if (!contact2.isEmpty()) {
            client.setContactName2(contact2);
        }
        if (!contact2PhoneNumber.isEmpty()) {
            client.setPhoneNumber2(contact2PhoneNumber);
        }

        if (!addressLine1.isEmpty()) {
            client.setAddressLine1(addressLine1);
        }
        if (!addressLine2.isEmpty()) {
            client.setAddressLine2(addressLine2);
        }
        if (!town.isEmpty()) {
            client.setCity(town);
        }
        if (!country.isEmpty()) {
            client.setState(country);
        }
        if (!postCode.isEmpty()) {
            client.setPostalCode(postCode);
        }

        if (!selectedFieldColor.isEmpty()) {
            client.setColorHex(selectedFieldColor);
        }
        // The list sorts and searches on this; clients from the server get it from their JSON.
        client.setSearchString(client.generateSearchString());
        // Inserts the client or overwrites its stored copy. The commit must come before close so
        // the write is kept.
        realm.copyToRealmOrUpdate(client);
        realm.commitTransaction();
        realm.close();

        Timber.d("saveNewClient: businessName " + businessName);
        Timber.d("saveNewClient: emailAddress " + emailAddress);
        Timber.d("saveNewClient: firstName " + firstName);
        Timber.d("saveNewClient: lastName " + lastName);
        Timber.d("saveNewClient: phoneNumber " + phoneNumber);
        Timber.d("saveNewClient: contact2 " + contact2);
        Timber.d("saveNewClient: contact2PhoneNumber " + contact2PhoneNumber);
        Timber.d("saveNewClient: selectedFieldColor " + selectedFieldColor);
        Timber.d("saveNewClient: addressLine1 " + addressLine1);
        Timber.d("saveNewClient: addressLine2 " + addressLine2);
        Timber.d("saveNewClient: town " + town);
        Timber.d("saveNewClient: country " + country);
        Timber.d("saveNewClient: postCode " + postCode);

        ClientUtilities clientUtilities = new ClientUtilities();
        // A client without an id is sent as a create through serverPost, and one with an id as an
        // update through serverPut. Both calls receive only the local UUID.
        if (client.getId() == null) {
            clientUtilities.serverPost(client.getUuidLocal());
        }
        else {
            clientUtilities.serverPut(client.getUuidLocal());
        }

        // The screen closes as soon as the ClientUtilities call returns.
        finish();
    }
    /**
     * Called only for non-empty input. matches() requires the whole string to fit Android's email
     * pattern, not just a part of it.
     */
    private boolean isEmailValid(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
