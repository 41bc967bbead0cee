/*
 * Shows a colour picker with a saturation bar and returns the chosen colour to the launching
 * activity as a "#RRGGBB" string in the extra "colorHex". onCreate builds the screen and links the
 * bar to the picker. The menu's select item reads the colour, formats it and finishes with
 * RESULT_OK. The home button finishes without setting a result, so the caller receives
 * RESULT_CANCELED.
 */
package com.quatezo.quatezo.views.forms;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.quatezo.quatezo.R;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SaturationBar;

public class SelectColorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_color);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Select Colour");

        setUpPicker();
    }

    private void setUpPicker() {
        ColorPicker picker = (ColorPicker) findViewById(R.id.color_picker);
        SaturationBar saturationBar = (SaturationBar) findViewById(R.id.color_saturationbar);
        // Linking the bar lets it change the saturation of the picker's current colour.
        picker.addSaturationBar(saturationBar);
        // Hides the previous colour in the picker's centre, so only the colour being picked is
        // shown.
        picker.setShowOldCenterColor(false);
    }

    private void selectPickerColor() {
        ColorPicker picker = (ColorPicker) findViewById(R.id.color_picker);
        int pickedColor = picker.getColor();
        // Dropping the alpha byte keeps six hex digits, for example 0xFF336699 becomes 0x336699
        // and formats as "#336699".
        pickedColor &= 0x00FFFFFF; //remove transparency value
        // %06X pads with zeros, so 0x0000FF gives "#0000FF" rather than "#FF".
        String pickedColorHex = String.format("#%06X", pickedColor);

        Intent returnIntent = new Intent();
        returnIntent.putExtra("colorHex",pickedColorHex);
        setResult(RESULT_OK,returnIntent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.form_color,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        // The select item comes from the form_color menu inflated in onCreateOptionsMenu.
        if (id == R.id.selectColorButton) {
            selectPickerColor();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
