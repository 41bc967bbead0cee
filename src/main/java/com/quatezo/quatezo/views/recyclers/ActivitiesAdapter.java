/*
 * Shows a Realm-backed list of Activity records as rows, each with a title (the subtype), a
 * subtitle (the type) and a checkbox, and routes taps by a selection mode fixed at construction.
 * In SELECTMULTIPLE mode, text taps flip the checkbox, and the checkbox listener toggles the
 * record's local UUID in selectedObjects. In any other mode, a tap or a check clears the box and
 * passes the UUID to the listener given to the constructor. Binding reapplies each checkbox state
 * from selectedObjects, so selections survive row recycling.
 */
package com.quatezo.quatezo.views.recyclers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.configuration.enums.ModelIndexMode;
import com.quatezo.quatezo.models.Activity;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.HashSet;

import timber.log.Timber;

public class ActivitiesAdapter extends RealmRecyclerViewAdapter<Activity, ActivitiesAdapter.ViewHolder> implements ModelIndexOnClickListener {

  private final ModelIndexOnClickListener onClickListener;
  private ModelIndexMode selectionMode;
  /**
   * Local UUIDs of the selected rows. The set is kept across rebinding and read by
   * onBindViewHolder to restore checkbox state.
   */
  private HashSet<String> selectedObjects = new HashSet<>();


  public ActivitiesAdapter(OrderedRealmCollection<Activity> obj, ModelIndexMode mode, ModelIndexOnClickListener listener) {
    // The second argument turns on Realm's automatic updates, so changes to the collection refresh
    // the list.
    super(obj, true);
    // With stable ids off, RecyclerView does not use getItemId to match rows across changes.
    setHasStableIds(false);

    this.onClickListener = listener;
    this.selectionMode = mode;
  }


  @Override
  public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    RecyclerModelView recyclerModelView = new RecyclerModelView(viewGroup.getContext());
    return new ViewHolder(recyclerModelView);
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, final int i) {
    Activity obj = getItem(i);
    holder.data = obj;
    // Null fields become empty text, so a recycled row does not keep the previous record's values.
    if (obj.getType() != null) {
      holder.subtitle.setText(obj.getType());
    }
    else {
      holder.subtitle.setText("");
    }

    if (obj.getSubtype() != null) {
      holder.title.setText(obj.getSubtype());
    }
    else {
      holder.title.setText("");
    }

    holder.title.setOnClickListener(this.getClickListener(obj, holder.checkbox));
    holder.subtitle.setOnClickListener(this.getClickListener(obj, holder.checkbox));
    // The listener must be removed first. Otherwise setChecked on a recycled row would fire the
    // old row's listener and toggle that record's UUID in selectedObjects.
    holder.checkbox.setOnCheckedChangeListener(null);
    holder.checkbox.setChecked(selectedObjects.contains(obj.getUuidLocal()));
    holder.checkbox.setOnCheckedChangeListener(this.getCheckedListener(obj, holder.checkbox));

  }

  @Override
  public long getItemId(int index) {
    // Truncates the record's id to an int before widening it to long.
    return getItem(index).getId().intValue();
  }



  private CheckBox.OnCheckedChangeListener getCheckedListener(final Activity obj, final CheckBox checkBox) {
    return new CheckBox.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (ActivitiesAdapter.this.selectionMode == ModelIndexMode.SELECTMULTIPLE) {
          ActivitiesAdapter.this.handleMultipleSelection(obj.getUuidLocal());
        }
        else if (b) {
          checkBox.setChecked(false);
          onClickListener.didClickObject(obj.getUuidLocal());
        }
      }
    };
  }

  private View.OnClickListener getClickListener(final Activity obj, final CheckBox checkBox) {
    return new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (ActivitiesAdapter.this.selectionMode == ModelIndexMode.SELECTMULTIPLE) {
          ActivitiesAdapter.this.handleMultipleSelectionChangeCheckbox(checkBox, obj.getUuidLocal());
        }
        else {
          // Clearing the box keeps rows unchecked outside multiple selection. If the box is
          // already unchecked, this call fires no listener.
          checkBox.setChecked(false);
          onClickListener.didClickObject(obj.getUuidLocal());
        }
      }
    };
  }

  /**
   * Toggles the UUID's membership in the set and returns true when it is now selected.
   */
  private Boolean handleMultipleSelection(String itemId) {
    if (selectedObjects.contains(itemId)) {
      Timber.d("handleMultipleSelection: deselecting item %s", itemId);
      selectedObjects.remove(itemId);
      return false;
    }
    else{
      Timber.d("handleMultipleSelection: selecting item %s", itemId);
      selectedObjects.add(itemId);
      return true;
    }
  }


  private void handleMultipleSelectionChangeCheckbox(CheckBox checkBox, String itemId) {
    // The checked listener toggles the set when the box changes.
    Boolean check = !selectedObjects.contains(itemId);
    checkBox.setChecked(check);
  }


  @Override
  public void didClickObject(String uuid) {

  }


  /**
   * Holds the row's title, subtitle and checkbox, found by id inside the RecyclerModelView, plus
   * the bound record in data.
   */
  class ViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    TextView subtitle;
    public Activity data;


    CheckBox checkbox;


    ViewHolder(View itemView) {
      super(itemView);
      title = (TextView) itemView.findViewById(R.id.field_item_name);
      subtitle = (TextView) itemView.findViewById(R.id.field_item_ownership);
      checkbox = (CheckBox) itemView.findViewById(R.id.field_item_checkbox);
    }

  }
}
