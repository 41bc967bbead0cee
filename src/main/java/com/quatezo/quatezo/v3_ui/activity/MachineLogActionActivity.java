/*
 * Menu screen for machine logs, with each public method that takes a View opening another screen
 * or going back. The repair and refuel entries and the two history views are started for a result
 * with request codes 1 to 4. Both history views open MachineLogsHistoryActivity and differ only in
 * the "mode" extra.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.views.machine_logs.MachineLogsHistoryActivity;
import com.quatezo.quatezo.views.machine_logs.RefuelEntry;
import com.quatezo.quatezo.views.machine_logs.RepairEntryActivity;

public class MachineLogActionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machine_log_action);
    }

    public void goToPreviousActivity(View view)
    {
        // Runs the superclass back handling directly, which finishes this activity as a system
        // back press would.
        super.onBackPressed();
    }

    public void gotoRepair(View view)
    {
        Intent repair_intent = new Intent(MachineLogActionActivity.this, RepairEntryActivity.class);
        startActivityForResult(repair_intent, 1);
    }


    public void gotoRefuel(View view)
    {
        Intent refuel_intent = new Intent(MachineLogActionActivity.this, RefuelEntry.class);
        startActivityForResult(refuel_intent, 2);
    }

    public void gotoMachineLogHistory(View view){
        Intent historyIntent = new Intent(MachineLogActionActivity.this, MachineLogsHistoryActivity.class);
        // "completed" here versus "scheduled" in gotoMachineLogScheduled is the only difference
        // between the two history launches, so the receiving activity must recognise both strings.
        historyIntent.putExtra("mode","completed");
        startActivityForResult(historyIntent,3);
    }

    public void gotoMachineLogScheduled(View view) {
        Intent scheduledIntent = new Intent(MachineLogActionActivity.this, MachineLogsHistoryActivity.class);
        scheduledIntent.putExtra("mode","scheduled");
        startActivityForResult(scheduledIntent, 4);
    }

}
