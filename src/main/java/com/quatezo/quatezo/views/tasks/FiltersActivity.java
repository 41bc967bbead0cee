/*
 * Collects filters for a task list and hands them back to the calling screen as Intent extras: a
 * date range from the calendar, statuses from a multi-choice dialog, and one linked record picked
 * through ModelIndexActivity. Each control writes into the activity's fields as the user acts, and
 * those fields are read when the Up button runs passbackFilters. A picked record comes back as a
 * model key and a local UUID, which onActivityResult resolves in Realm into a numeric ID, a filter
 * type key and a display title. The clear menu item resets the dates, record filter and calendar,
 * and restores the default status indices.
 */
package com.quatezo.quatezo.views.tasks;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.Activity;
import com.quatezo.quatezo.models.Client;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.models.Machine;
import com.quatezo.quatezo.models.TeamMember;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.views.ModelIndexActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;

import io.realm.Realm;

import java.util.List;

import timber.log.Timber;

public class FiltersActivity extends AppCompatActivity {

    @BindView(R.id.filters_calendar) MaterialCalendarView calendar;
    @BindView(R.id.filters_object) Button objectButton;
    @BindView(R.id.filters_status) Button statusButton;

    /**
     * Indices into statusItems; they set the status dialog's preselection and are the source of
     * the status CSV.
     */
    private Integer[] selectedItems;
    private String[] statusItems;

    private String dateFrom = null;
    private String dateTo = null;
    /**
     * objectFilterType holds a key such as field_id, and objectFilterID is an Integer so it stays
     * null until a record with an ID is picked; objectFilterTitle only labels the object button
     * and is not passed back.
     */
    private String objectFilterType = null;
    private Integer objectFilterID = null;
    private String objectFilterTitle = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filters);

        setTitle(getString(R.string.filters));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and precede setUpCalendar and setUpButtons, which dereference the bound views.
        ButterKnife.bind(this);

        setUpCalendar();
        setUpButtons();

        // statusItems can load after the listeners are attached, since it is only read once the
        // user acts; the default selection is indices 3, 4 and 5 of the task_status array, the
        // same set clearFilters restores.
        statusItems = getResources().getStringArray(R.array.task_status);
        selectedItems = new Integer[] {3,4,5};
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filters, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Timber.d("onOptionsItemSelected %s", id);
        // Both branches and the fall-through return true, so every menu event is reported as
        // handled.
        switch (id) {
            // Up is the only path that sets a result here; a system back press finishes without
            // setResult, so the caller receives RESULT_CANCELED.
            case android.R.id.home : {
                passbackFilters();
                break;
            }
            case R.id.clearFilters : {
                clearFilters();
                break;
            }
        }
        return true;
    }

    /**
     * dateFrom and dateTo are reset together with the calendar's visible selection.
     */
    private void clearFilters() {
        selectedItems = new Integer[] {3,4,5};
        objectFilterType = null;
        objectFilterID = null;
        dateFrom = null;
        dateTo = null;
        calendar.clearSelection();
        objectButton.setText(R.string.filters_none_button);
        statusButton.setText(R.string.filters_status_all_completed);
    }

    private void passbackFilters() {

        Intent data = new Intent();
        data.putExtra("dateFrom", dateFrom);
        data.putExtra("dateTo", dateTo);
        data.putExtra("objectType", objectFilterType);
        // objectFilterID is an Integer, so putExtra resolves to the Serializable overload and a
        // null ID is stored as null rather than being unboxed.
        data.putExtra("objectID", objectFilterID);
        // Status is a comma-separated list of normalized labels, or null when selectedItems is
        // null.
        data.putExtra("status", statusItemsToCSV());
        setResult(RESULT_OK,data);
        finish();

    }

    private void setUpCalendar() {
        // Range mode delivers the chosen span to onRangeSelected as a list of days.
        calendar.setSelectionMode(MaterialCalendarView.SELECTION_MODE_RANGE);
        calendar.setOnRangeSelectedListener(new OnRangeSelectedListener() {
            @Override
            public void onRangeSelected(MaterialCalendarView widget, List<CalendarDay> dates) {
                // The first and last entries become the bounds, so a one-day list sets dateFrom
                // and dateTo to the same day, while an empty list clears both.
                if (dates.size() > 0) {
                    dateFrom = HYDateTime.dateToString(dates.get(0).getDate());
                    dateTo = HYDateTime.dateToString(dates.get(dates.size() - 1).getDate());
                    Timber.d("onRangeSelected: %s -> %s", dateFrom, dateTo);
                } else {
                    dateFrom = null;
                    dateTo = null;
                    Timber.d("onRangeSelected: 0 dates selected");
                }


            }
        });
    }

    private void setUpButtons() {
        objectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectObject();
            }
        });

        statusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStatus();
            }
        });
    }

    private void selectStatus() {
        // The dialog opens with the current selectedItems checked; only the Save callback writes
        // them back, so Cancel leaves the previous selection unchanged.
        new MaterialDialog.Builder(this)
                .title(R.string.status)
                .positiveText(R.string.save)
                .negativeText(R.string.cancel)
                .items(R.array.task_status)
                .itemsCallbackMultiChoice(selectedItems, new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                        Timber.d("onSelection: %s %s", which, text);
                        // Returning true accepts each check or uncheck as the user makes it.
                        return true; // allow selection
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        Timber.d("onClick: selected = %s", dialog.getSelectedIndices().length);
                        // The whole selection is replaced, so unchecking everything yields an
                        // empty array and therefore an empty CSV.
                        selectedItems = dialog.getSelectedIndices();
                        setStatusButtonTitleForSelection();
                    }
                })
                .show();
    }

    /**
     * Each selected label is lower-cased, its spaces become underscores, and the results are
     * joined with commas and no trailing comma; for labels such as "New Task" at index 0 and "In
     * Field" at index 2, the indices {0, 2} give "new_task,in_field".
     */
    private String statusItemsToCSV() {
        // A null selection yields null, while an empty array yields an empty string, not null.
        if (selectedItems != null) {
            String csv = "";
            for (int i = 0; i < selectedItems.length; i++) {
                csv = csv + statusItems[selectedItems[i]].toLowerCase().replace(" ","_");
                if (i != selectedItems.length - 1) {
                    csv = csv + ",";
                }
            }
            return csv;
        } else {
            return null;
        }
    }

    private void selectObject() {
        // Tapping a row acts at once and passes that row's label to startObjectIntent.
        new MaterialDialog.Builder(this)
                .title(R.string.filters)
                .positiveText(R.string.save)
                .negativeText(R.string.cancel)
                .items(R.array.model_filters)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        Timber.d("onSelection: %s %s", position, text);
                        startObjectIntent(text.toString());
                    }
                })
                .show();
    }

    /**
     * Request code 1 is the value onActivityResult checks to treat a result as a picked record;
     * the picker is opened in select_one mode for the mapped model key.
     */
    private void startObjectIntent(String type) {
        Intent intent = new Intent(this, ModelIndexActivity.class);
        intent.putExtra("mode","select_one");
        intent.putExtra("model",getStringForOption(type));
        startActivityForResult(intent,1);
    }

    /**
     * Maps a model_filters label to the model key that ModelIndexActivity receives and that the
     * switch in onActivityResult matches, for example "Operator" to "team_members"; matching is
     * exact and case-sensitive, and any other label gives null.
     */
    private String getStringForOption(String input) {
        switch (input) {
            case "Field" : return "fields";
            case "Client" : return "clients";
            case "Implement" : return "implements";
            case "Vehicle" : return "vehicles";
            case "Activity" : return "activities";
            case "Operator" : return "team_members";
            default: return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a request-code-1 result that carries data is resolved; otherwise the previous
        // record selection is kept.
        if (requestCode == 1 && data != null) {
            String uuidLocal = data.getStringExtra("uuidLocal");
            String model = data.getStringExtra("model");
            Timber.d("onActivityResult: %s %s", model, uuidLocal);

            // Every value needed later is copied out of the query results before realm.close(),
            // since managed Realm objects cannot be read after their instance is closed.
            Realm realm = Realm.getDefaultInstance();
            Field field;
            Activity activity;
            Machine machine;
            Client client;
            TeamMember user;
            switch (model) {
                case "fields":
                    // The record is found by the local UUID the picker returned, but the filter
                    // carries its numeric id, not the UUID.
                    field = realm.where(Field.class).equalTo("uuidLocal",uuidLocal).findFirst();
                    objectFilterID = field.getId();
                    objectFilterType = "field_id";
                    objectFilterTitle = field.getName();
                    break;
                case "activities":
                    activity = realm.where(Activity.class).equalTo("uuidLocal",uuidLocal).findFirst();
                    objectFilterID = activity.getId();
                    objectFilterType = "activity_id";
                    objectFilterTitle = activity.getSubtype();
                    break;
                // Implements and vehicles both query Machine and differ only in the type key
                // written.
                case "implements":
                    machine = realm.where(Machine.class).equalTo("uuidLocal",uuidLocal).findFirst();
                    objectFilterID = machine.getId();
                    objectFilterType = "implement_id";
                    objectFilterTitle = machine.getBrandAndModelAndReg();
                    break;
                case "vehicles":
                    machine = realm.where(Machine.class).equalTo("uuidLocal",uuidLocal).findFirst();
                    objectFilterID = machine.getId();
                    objectFilterType = "vehicle_id";
                    objectFilterTitle = machine.getBrandAndModelAndReg();
                    break;
                case "clients":
                    client = realm.where(Client.class).equalTo("uuidLocal",uuidLocal).findFirst();
                    objectFilterID = client.getId();
                    objectFilterType = "client_id";
                    objectFilterTitle = client.getBusinessName();
                    break;
                case "team_members":
                    user = realm.where(TeamMember.class).equalTo("uuidLocal",uuidLocal).findFirst();
                    objectFilterID = user.getId();
                    objectFilterType = "operator_id";
                    objectFilterTitle = user.getFullName();
                    break;
            }
            realm.close();
        }


        // This runs for every result, cancelled ones included, so with no record with an ID chosen
        // yet the alert appears; otherwise the object button is relabelled.
        if (objectFilterID == null) {
            showNoIDAlert();
        } else {
            setButtonTitleForSelection();
        }
    }

    private void showNoIDAlert() {
        showAlert(getResources().getString(R.string.object_has_no_rails_id));
    }

    /**
     * Builds a cancelable dialog whose single OK button just dismisses it.
     */
    private void showAlert(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(text);
        builder.setCancelable(true);

        builder.setNegativeButton(
                getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    private void setButtonTitleForSelection() {
        String value;

        // Both a title and an ID are needed for the filter label; if either is missing, the button
        // falls back to the none label.
        if (objectFilterTitle != null && objectFilterID != null) {
            value = getResources().getString(R.string.filter_colon) + objectFilterTitle;
        } else {
            Timber.d("setButtonTitleForSelection: type %s id %s", objectFilterType, objectFilterID);
            value = getResources().getString(R.string.filters_none_button);
        }

        objectButton.setText(value);

    }

    private void setStatusButtonTitleForSelection() {
        String value;

        // A null selection shows the default status label; otherwise the prefix is followed by the
        // CSV, which is empty when nothing is checked.
        if (statusItemsToCSV() != null) {
            value = getResources().getString(R.string.filter_status) + statusItemsToCSV();
        } else {
            value = getResources().getString(R.string.filters_status_all_completed);
        }

        statusButton.setText(value);

    }
}
