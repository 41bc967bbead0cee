/*
 * Acts as a menu for machine logs, where each of three buttons opens another screen under its own
 * request code: the refuel form (1), the repair form with a repair flag (2) and the log history
 * (4). Up in the action bar closes the screen.
 */
package com.quatezo.quatezo.views.machine_logs;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.quatezo.quatezo.R;

public class MachineLogsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machine_logs);

        // getSupportActionBar is used without a null check, so the activity theme must supply an
        // action bar.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle(getResources().getString(R.string.machine_logs));

        setUpButtonListeners();
    }


    private void setUpButtonListeners() {
        ((Button)findViewById(R.id.refuel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRefuel();
            }
        });
        ((Button)findViewById(R.id.repair)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRepair();
            }
        });
        ((Button)findViewById(R.id.logHistory)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectHistory();
            }
        });
    }

    private void selectHistory(){
        Intent intent = new Intent(this, MachineLogsHistoryActivity.class);
        startActivityForResult(intent, 4);
    }

    private void selectRefuel() {
        Intent intent = new Intent(this, RefuelEntry.class);
        startActivityForResult(intent, 1);
    }
    private void selectRepair() {
        Intent intent = new Intent(this, RepairEntryActivity.class);
        // RepairEntryActivity reads this flag; the history screen opens the same form without it
        // and passes a serialized item instead.
        intent.putExtra("serviceFalseRepairTrue", true);
        startActivityForResult(intent, 2);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }


}
