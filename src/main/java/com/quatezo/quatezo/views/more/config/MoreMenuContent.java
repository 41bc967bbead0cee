/*
 * Builds a fixed static menu of eight entries once, when the class is initialised, and maps each
 * entry to the intent for the screen it opens. Each entry's id is its position as a string. That
 * id is both the key in ITEM_MAP and the switch value in getIntentForItem, so positions, names and
 * switch cases must stay aligned. The first three entries open their own activities. The other
 * five open one shared index activity, which is told through extras which model to list.
 */
package com.quatezo.quatezo.views.more.config;

import android.content.Context;
import android.content.Intent;

import com.quatezo.quatezo.views.ModelIndexActivity;
import com.quatezo.quatezo.views.forms.ProfileFormActivity;
import com.quatezo.quatezo.views.machine_logs.MachineLogsActivity;
import com.quatezo.quatezo.views.tasks.TasksAPIActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreMenuContent {
  /**
   * The menu items in display order.
   */
  public static final List<MoreMenuItem> ITEMS = new ArrayList<>();
  /**
   * The menu items by ID.
   */
  public static final Map<String, MoreMenuItem> ITEM_MAP = new HashMap<>();
  /**
   * Must not exceed the length of menuName, or the static initialiser fails with an index out of
   * bounds.
   */
  private static final int COUNT = 8;
  private static final String[] menuName = new String[]{
      "My Profile",
      "Tasks",
      "Machine Logs",
      "Vehicles",
      "Implements",
      "Fields",
      "Clients",
      "Activities",
  };


  static {
    // Build one item per menu name.
    for (int i = 0; i < COUNT; i++) {
      // Items are added in position order, so ITEMS index i holds the item whose id is
      // String.valueOf(i).
      addItem(createMoreMenuItem(i));
    }
  }

  /**
   * The list and the map receive the same instance. A repeated id would replace the map entry but
   * leave both items in the list.
   */
  private static void addItem(MoreMenuItem item) {
    ITEMS.add(item);
    ITEM_MAP.put(item.id, item);
  }

  private static MoreMenuItem createMoreMenuItem(int position) {
    // Position 3, for example, gives id "3" and content "Vehicles", which is also what toString
    // shows.
    return new MoreMenuItem(String.valueOf(position), menuName[position], makeDetails(position));
  }

  /**
   * The detail text grows with position: position 2 gives "Details about Item: 2" followed by two
   * more detail lines.
   */
  private static String makeDetails(int position) {
    StringBuilder builder = new StringBuilder();
    builder.append("Details about Item: ").append(position);
    for (int i = 0; i < position; i++) {
      builder.append("\nMore details information here.");
    }
    return builder.toString();
  }

  /**
   * A menu entry; its id selects the screen it opens.
   */
  public static class MoreMenuItem {
    public final String id;
    public final String content;
    public final String details;

    public MoreMenuItem(String id, String content, String details) {
      this.id = id;
      this.content = content;
      this.details = details;
    }

    @Override
    public String toString() {
      return content;
    }

    /**
     * Parses the id back to a position and builds the matching intent. Ids outside 0 to 7 return
     * null, and a non-numeric id makes Integer.valueOf throw NumberFormatException.
     */
    public Intent getIntentForItem(Context contextInstance) {
      Intent intent = null;
      switch (Integer.valueOf(this.id)) {
        case 0:
          intent = new Intent(contextInstance, ProfileFormActivity.class);
          break;

        case 1:
          intent = new Intent(contextInstance, TasksAPIActivity.class);
          break;

        case 2:
          intent = new Intent(contextInstance, MachineLogsActivity.class);
          break;

        // Ids 3 to 7 all target ModelIndexActivity in index mode and differ only in the model
        // extra, which is "vehicles" here.
        case 3:
          intent = new Intent(contextInstance, ModelIndexActivity.class);
          intent.putExtra("mode", "index");
          intent.putExtra("model", "vehicles");

          break;

        case 4:
          intent = new Intent(contextInstance, ModelIndexActivity.class);
          intent.putExtra("mode", "index");
          intent.putExtra("model", "implements");
          break;

        case 5:
          intent = new Intent(contextInstance, ModelIndexActivity.class);
          intent.putExtra("mode", "index");
          intent.putExtra("model", "fields");
          break;

        case 6:
          intent = new Intent(contextInstance, ModelIndexActivity.class);
          intent.putExtra("mode", "index");
          intent.putExtra("model", "clients");
          break;

        case 7:
          intent = new Intent(contextInstance, ModelIndexActivity.class);
          intent.putExtra("mode", "index");
          intent.putExtra("model", "activities");
          break;

        default:
          intent = null;
          break;
      }

      return intent;
    }
  }
}
