/*
 * Builds a fixed list of settings menu entries when the class loads. Each entry has its position
 * as its string id, a display name and generated placeholder details, and is stored both in order
 * and by id. SettingsItem.getIntentForItem parses the id back to an int to choose which screen, if
 * any, to open.
 */
package com.quatezo.quatezo.views.settings;

import android.content.Context;
import android.content.Intent;

import com.quatezo.quatezo.views.ModelIndexActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingsContent {
    // The settings menu items.
    public static final List<SettingsItem> ITEMS = new ArrayList<SettingsItem>();

    // The settings menu items, by ID.
    public static final Map<String, SettingsItem> ITEM_MAP = new HashMap<String, SettingsItem>();

    /**
     * COUNT must not exceed the length of menuName, or createSettingsItem would read past the end
     * of the array.
     */
    private static final int COUNT = 7;
    private static final String menuName[] = {
            "Manage Plan",
            "Units",
            "GPS, Maps and Notifications",
            "Support",
            "Legal",
            "Queue Contents",
            "Refresh Data From Cloud",
    };

    static {
        // Add one item per menu name.
        for (int i = 0; i < COUNT; i++) {
            // Ids are the positions, so for example "Units" gets id "1" and "Queue Contents" gets
            // "5".
            addItem(createSettingsItem(i));
        }
    }

    private static void addItem(SettingsItem item) {
        ITEMS.add(item);
        // A duplicate id would replace the map entry but add a second list entry; the positions
        // here are all distinct.
        ITEM_MAP.put(item.id, item);
    }

    private static SettingsItem createSettingsItem(int position) {
        return new SettingsItem(String.valueOf(position), menuName[position], makeDetails(position));
    }

    private static String makeDetails(int position) {
        StringBuilder builder = new StringBuilder();
        // Position n produces a header plus n extra lines, so position 2 produces three lines in
        // total.
        builder.append("Details about Item: ").append(position);
        for (int i = 0; i < position; i++) {
            builder.append("\nMore details information here.");
        }
        return builder.toString();
    }

    public static class SettingsItem {
        public final String id;
        public final String content;
        public final String details;

        public SettingsItem(String id, String content, String details) {
            this.id = id;
            this.content = content;
            this.details = details;
        }

        @Override
        public String toString() {
            return content;
        }

       // Items without an activity of their own return null.
       public Intent getIntentForItem(Context context){
            Intent intent = null;
            // The id is parsed as an int; every id made by createSettingsItem is a number.
            int i = Integer.valueOf(id);
            switch(i) {
                case 1:
                    intent = new Intent(context, UnitsActivity.class);
                    break;
                case 2:
                    intent = new Intent(context, MapsAndGPSActivity.class);
                    break;
                case 5:
                    intent = new Intent(context, ModelIndexActivity.class);
                    // The queue entry reuses ModelIndexActivity, and the "model" and "mode" extras
                    // select the queue index view.
                    intent.putExtra("model", "queue");
                    intent.putExtra("mode", "index");
                    break;
            }

            return intent;
        }
    }
}
