/*
 * Shows a list of six units and returns the tapped one to the caller. The first three are the
 * area, length and mass units from the first stored User's settings, followed by the fixed entries
 * Count, Hour and Day. The displayed list and the types array are built in the same order, so a
 * tapped position indexes both. The result carries "type" (the category name) and "unit" (the
 * displayed text) with RESULT_OK, then the screen closes.
 */
package com.quatezo.quatezo.views.forms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.Units;
import com.quatezo.quatezo.models.User;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class UnitTypeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Timber.d("UnitTypeActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_type);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setUpListView();
        getSupportActionBar().setTitle("Select Unit");
    }

    /**
     * Every menu item returns true; only Up also finishes, and it does so without setting a
     * result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Timber.d("onOptionsItemSelected %s",id);
        switch (id) {
            case android.R.id.home:
                finish();
        }
        return true;
    }

    /**
     * Reads the settings from the default Realm instance and closes it before returning. The unit
     * strings are placed into the array while the instance is still open.
     */
    private String[] getCurrentUserSettings() {
        Realm realm = Realm.getDefaultInstance();
        User user = realm.where(User.class).findFirst();
        Units units = user.getSettings().getUnits();

        // Positions 0 to 2 hold the user's own unit names, and positions 3 to 5 are fixed text
        // equal to their own type names.
        String[] userSettings = new String[]{units.getArea(),units.getLength(),units.getMass(),"Count","Hour","Day"};
        Timber.d("getCurrentUserSettings() returning units %s %s %s %s %s %s",units.getArea(),units.getLength(),units.getMass(),"Count","Hour","Day");
        realm.close();
        return userSettings;
    }

    private void setUpListView() {
        Timber.d("setUpListView()");
        // Must stay in the same order as getCurrentUserSettings, because a tapped position picks
        // the unit from the list and its type from here, e.g. position 1 gives the user's length
        // unit with type "Length".
        final String[] types = new String[]{"Area", "Length", "Mass", "Count", "Hour", "Day"};
        String[] unitsNames = getCurrentUserSettings();
        final ListView listView = (ListView)findViewById(R.id.unitTypeListView);
        final ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < unitsNames.length; ++i) {
            list.add(unitsNames[i]);
        }
        final StableArrayAdapter adapter = new StableArrayAdapter(this,
                android.R.layout.simple_list_item_1, list);
        listView.setAdapter(adapter);

        Timber.d("setUpListView: listView.setAdapter(adapter)");

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                // The adapter holds strings, so the cast matches what was added to the list.
                final String selectedItem = (String) listView.getItemAtPosition(position);
                Timber.d("selected unit %s type %s",selectedItem,types[position]);
                didSelectType(selectedItem,types[position]);
            }

        });
    }

    private void didSelectType(String selectedType,String typeName) {
        Intent result = new Intent();
        result.putExtra("type",typeName);
        result.putExtra("unit",selectedType);
        setResult(RESULT_OK,result);
        finish();
    }

    /**
     * Adapter whose item ids are the list index each string had at construction. With duplicate
     * names the later index overwrites the earlier one, so equal entries share one id.
     */
    private class StableArrayAdapter extends ArrayAdapter<String> {

        HashMap<String, Integer> mIdMap = new HashMap<String, Integer>();

        public StableArrayAdapter(Context context, int textViewResourceId,
                                  List<String> objects) {
            super(context, textViewResourceId, objects);
            for (int i = 0; i < objects.size(); ++i) {
                mIdMap.put(objects.get(i), i);
            }
        }

        @Override
        public long getItemId(int position) {
            // Looks up the id by the item's text rather than by its position.
            String item = getItem(position);
            return mIdMap.get(item);
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }
    }

}
