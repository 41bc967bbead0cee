/*
 * onCreate reads the mode and local id and fills the form from the stored field or from the
 * boundary extras. The client and colour are picked in other screens started for a result.
 * onActivityResult puts the picks into clientUUID and colorHex and refreshes the button text and
 * preview. saveField builds a FieldJSON, applies name, crop and client, writes it locally, stores
 * the colour on the local field in a Realm transaction, and only then calls the server.
 * deleteField removes the field locally and, if it has a server id, on the server.
 */
package com.quatezo.quatezo.views.forms;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.Client;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.serializers.models.ClientJSON;
import com.quatezo.quatezo.networking.serializers.models.FieldJSON;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.models.FieldUtilities;
import com.quatezo.quatezo.views.ModelIndexActivity;

import io.realm.Realm;

import timber.log.Timber;

/**
 * Form for a field: name, crop, client and colour, with the area of its boundary. A new field
 * comes from a boundary drawn or driven on the map ("newFalseEditTrue" false, with the boundary
 * extras); an edit names the field by "uuidLocal". Saving goes through FieldUtilities, which posts
 * or queues it, and returns the field's "uuidLocal" with RESULT_OK.
 */
public class FieldFormActivity extends AppCompatActivity {

    /**
     * Request codes that let onActivityResult tell the client pick from the colour pick.
     */
    private static final int SELECT_CLIENT = 1;
    private static final int SELECT_COLOR = 2;

    /**
     * Read once in onCreate with a false default and consulted again at each branch of saveField.
     */
    private Boolean newFalseEditTrue;
    /**
     * Null for a new field until localCreate returns the new id.
     */
    private String uuidLocal;
    /**
     * The client shown on the form; null means the field is the user's own.
     */
    private String clientUUID;
    /**
     * Parsed with Color.parseColor; null leaves the preview as the layout draws it.
     */
    private String colorHex;

    private EditText nameEdt;
    private EditText cropEdt;
    private Button clientBtn;
    private View colorPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_field_form);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        nameEdt = findViewById(R.id.field_form_name);
        cropEdt = findViewById(R.id.field_form_crop);
        clientBtn = findViewById(R.id.field_form_client);
        colorPreview = findViewById(R.id.field_form_color_preview);
        TextView areaTxt = findViewById(R.id.field_form_area);
        Button deleteBtn = findViewById(R.id.field_form_delete);

        Intent intent = getIntent();
        newFalseEditTrue = intent.getBooleanExtra("newFalseEditTrue", false);
        uuidLocal = intent.getStringExtra("uuidLocal");

        if (newFalseEditTrue) {
            setTitle("Edit Field");
            Field field = ObjectSearch.searchForField(uuidLocal);
            // A missing field leaves the form blank but still in edit mode with delete shown.
            if (field != null) {
                nameEdt.setText(field.getName());
                cropEdt.setText(field.getCropName());
                clientUUID = field.getClientUUID();
                colorHex = field.getColorHex();
                // With no stored area the text keeps its layout value.
                if (field.getArea() != null) {
                    areaTxt.setText("Area: " + field.getArea() + " " + field.getAreaUnit());
                }
            }
            deleteBtn.setVisibility(View.VISIBLE);
        } else {
            setTitle("New Field");
            areaTxt.setText("Area: " + intent.getStringExtra("area") + " " + intent.getStringExtra("areaUnit"));
        }
        // Runs in both modes, so the client button always gets a label even when no client is set.
        showClient();
        showColor();

        clientBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip returns a null uuid, which clears the client.
                Intent select = new Intent(FieldFormActivity.this, ModelIndexActivity.class);
                select.putExtra("mode", "select_one_skip");
                select.putExtra("model", "clients");
                startActivityForResult(select, SELECT_CLIENT);
            }
        });
        findViewById(R.id.field_form_color).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(FieldFormActivity.this, SelectColorActivity.class), SELECT_COLOR);
            }
        });
        findViewById(R.id.field_form_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveField();
            }
        });
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FormDialogs.confirmDelete(FieldFormActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        deleteField();
                    }
                });
            }
        });
    }

    private void showClient() {
        // If the client is not found or has no business name, the no-client label shows while
        // clientUUID stays set; setClient then treats it as no client.
        Client client = clientUUID != null ? ObjectSearch.searchForClient(clientUUID) : null;
        if (client != null && client.getBusinessName() != null) {
            clientBtn.setText("Client: " + client.getBusinessName());
        } else {
            clientBtn.setText("No client (own field)");
        }
    }

    private void showColor() {
        if (colorHex != null) {
            // A malformed value such as "#12345" throws IllegalArgumentException, which is logged,
            // and the preview keeps its previous colour.
            try {
                colorPreview.setBackgroundColor(Color.parseColor(colorHex));
            } catch (IllegalArgumentException e) {
                Timber.e("showColor: bad colour %s", colorHex);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, leaves the current choice untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == SELECT_CLIENT) {
            // A result without "uuidLocal" gives null, which clears the client.
            clientUUID = data.getStringExtra("uuidLocal");
            showClient();
        } else if (requestCode == SELECT_COLOR) {
            colorHex = data.getStringExtra("colorHex");
            showColor();
        }
    }

    private void saveField() {
        String name = nameEdt.getText().toString().trim();
        if (name.isEmpty()) {
            FormDialogs.alert(this, "Please enter a name for the field").show();
            return;
        }

        FieldUtilities fieldUtilities = new FieldUtilities();
        FieldJSON fieldJSON = new FieldJSON();
        // Stays null for a new field; setClient reads it to keep a stored Rented ownership.
        Field field = null;
        if (newFalseEditTrue) {
            field = ObjectSearch.searchForField(uuidLocal);
            if (field == null) {
                FormDialogs.alert(this, "This field no longer exists").show();
                return;
            }
            // Starts from the stored field, so the boundary and area are kept.
            fieldJSON.fromRealm(field);
        } else {
            Intent intent = getIntent();
            // A new field takes its area and boundary from the map's extras.
            fieldJSON.setArea(intent.getStringExtra("area"));
            fieldJSON.setAreaUnit(intent.getStringExtra("areaUnit"));
            fieldJSON.setBoundaryCoords(intent.getStringExtra("boundary"));
            // Missing coordinates default to 0 and become "0.0"; a value such as 52.1 becomes
            // "52.1".
            fieldJSON.setCenterLatitude(String.valueOf(intent.getDoubleExtra("centerLat", 0)));
            fieldJSON.setCenterLongitude(String.valueOf(intent.getDoubleExtra("centerLng", 0)));
            fieldJSON.setSpanLatitude(String.valueOf(intent.getDoubleExtra("spanLat", 0)));
            fieldJSON.setSpanLongitude(String.valueOf(intent.getDoubleExtra("spanLng", 0)));
            fieldJSON.setDuplicateTimestampCheck(HYDateTime.getTimestampForNow(true));
        }
        fieldJSON.setName(name);
        fieldJSON.setCropName(cropEdt.getText().toString().trim());
        // Runs after fromRealm, so the chosen client overrides the one copied from the stored
        // field.
        setClient(fieldJSON, field);

        if (newFalseEditTrue) {
            fieldUtilities.localUpdate(uuidLocal, fieldJSON);
        } else {
            // The returned local id is needed for the colour lookup, the server call and the
            // result.
            uuidLocal = fieldUtilities.localCreate(fieldJSON);
        }

        // The colour is kept on the local field only; the field JSON does not carry it.
        Field saved = ObjectSearch.searchForField(uuidLocal);
        // The colour is written inside its own transaction, and the instance is closed once the
        // transaction is committed.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        saved.setColorHex(colorHex);
        realm.commitTransaction();
        realm.close();

        // The server call comes last, after both the JSON and the colour are stored locally.
        if (newFalseEditTrue) {
            fieldUtilities.serverPut(uuidLocal);
        } else {
            fieldUtilities.serverPost(uuidLocal);
        }

        Intent result = new Intent();
        result.putExtra("uuidLocal", uuidLocal);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * A client with a server id is sent by id, one without as a whole, as FieldJSON.fromRealm
     * does. Without a client, a field keeps Owned or Rented and otherwise becomes Owned.
     */
    private void setClient(FieldJSON fieldJSON, Field field) {
        Client client = clientUUID != null ? ObjectSearch.searchForClient(clientUUID) : null;
        // Both client values are cleared first, so switching clients, or switching from a client
        // sent by id to one sent whole, leaves no stale value.
        fieldJSON.setClientId(null);
        fieldJSON.setClient(null);
        if (client != null) {
            fieldJSON.setOwnership("Client");
            if (client.getId() != null) {
                fieldJSON.setClientId(client.getId());
            } else {
                ClientJSON clientJSON = new ClientJSON();
                clientJSON.fromRealm(client);
                fieldJSON.setClient(clientJSON);
            }
        } else if (field != null && "Rented".equals(field.getOwnership())) {
            fieldJSON.setOwnership("Rented");
        } else {
            fieldJSON.setOwnership("Owned");
        }
    }

    /**
     * The server id is read before the local delete. A field never posted is only deleted locally.
     * The result carries no "uuidLocal", so the map goes back to showing the stored fields.
     */
    private void deleteField() {
        Field field = ObjectSearch.searchForField(uuidLocal);
        if (field != null) {
            Integer id = field.getId();
            FieldUtilities fieldUtilities = new FieldUtilities();
            fieldUtilities.localDelete(uuidLocal);
            if (id != null) {
                fieldUtilities.serverDelete(id);
            }
        }
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Leaving by the up arrow sets no result, so the caller receives RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
