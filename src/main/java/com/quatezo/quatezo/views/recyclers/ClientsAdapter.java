/*
 * Lists Realm-backed Client records, each row showing the business name as title, the full name as
 * subtitle, and a checkbox. Selection depends on the mode given at construction. In SELECTMULTIPLE
 * mode, the checkbox listener adds or removes the client's local UUID in selectedObjects, and text
 * taps only change the checkbox so that this listener runs. Otherwise, a tap or a check unchecks
 * the box and hands the UUID to the supplied listener. onBindViewHolder restores each checkbox
 * from selectedObjects, which outlives individual rows.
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
import com.quatezo.quatezo.models.Client;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.HashSet;

import timber.log.Timber;

public class ClientsAdapter extends RealmRecyclerViewAdapter<Client, ClientsAdapter.ViewHolder> implements ModelIndexOnClickListener {

  private final ModelIndexOnClickListener onClickListener;
  private ModelIndexMode selectionMode;
  /**
   * Selected clients by local UUID. Being a set, it holds each UUID at most once, and entries stay
   * until they are toggled off.
   */
  private HashSet<String> selectedObjects = new HashSet<>();


  public ClientsAdapter(OrderedRealmCollection<Client> obj, ModelIndexMode mode, ModelIndexOnClickListener listener) {
    // Passing true makes the adapter follow Realm changes to the collection automatically.
    super(obj, true);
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
    Client obj = getItem(i);
    holder.data = obj;
    // Texts are set without null checks, and TextView shows null text as empty.
    holder.title.setText(obj.getBusinessName());
    holder.subtitle.setText(obj.getFullName());

    holder.title.setOnClickListener(this.getClickListener(obj, holder.checkbox));
    holder.subtitle.setOnClickListener(this.getClickListener(obj, holder.checkbox));
    // Detach the old listener before restoring the checked state. Otherwise the recycled row's
    // previous client would be toggled in selectedObjects.
    holder.checkbox.setOnCheckedChangeListener(null);
    holder.checkbox.setChecked(selectedObjects.contains(obj.getUuidLocal()));
    holder.checkbox.setOnCheckedChangeListener(this.getCheckedListener(obj, holder.checkbox));

  }

  private CheckBox.OnCheckedChangeListener getCheckedListener(final Client obj, final CheckBox checkBox) {
    return new CheckBox.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (ClientsAdapter.this.selectionMode == ModelIndexMode.SELECTMULTIPLE) {
          ClientsAdapter.this.handleMultipleSelection(obj.getUuidLocal());
        }
        else if (b) {
          checkBox.setChecked(false);
          onClickListener.didClickObject(obj.getUuidLocal());
        }
      }
    };
  }

  private View.OnClickListener getClickListener(final Client obj, final CheckBox checkBox) {
    return new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (ClientsAdapter.this.selectionMode == ModelIndexMode.SELECTMULTIPLE) {
          // The click changes only the checkbox. The set is updated in the checked listener that
          // this change triggers.
          ClientsAdapter.this.handleMultipleSelectionChangeCheckbox(checkBox, obj.getUuidLocal());
        }
        else {
          checkBox.setChecked(false);
          onClickListener.didClickObject(obj.getUuidLocal());
        }
      }
    };
  }

  @Override
  public long getItemId(int index) {
    // Narrows the id to an int. With stable ids off, this value does not drive row matching.
    return getItem(index).getId().intValue();
  }


  /**
   * Returns the UUID's new selection state: false after removing it, true after adding it.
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


  /**
   * Sets the checkbox to the toggled selection state after a text tap; its listener updates the set.
   */
  private void handleMultipleSelectionChangeCheckbox(CheckBox checkBox, String itemId) {
    Boolean check = !selectedObjects.contains(itemId);
    checkBox.setChecked(check);
  }


  @Override
  public void didClickObject(String uuid) {

  }


  /**
   * Uses the same view ids as ActivitiesAdapter's rows, found inside the RecyclerModelView created
   * in onCreateViewHolder.
   */
  class ViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    TextView subtitle;
    public Client data;


    CheckBox checkbox;


    ViewHolder(View itemView) {
      super(itemView);
      title = (TextView) itemView.findViewById(R.id.field_item_name);
      subtitle = (TextView) itemView.findViewById(R.id.field_item_ownership);
      checkbox = (CheckBox) itemView.findViewById(R.id.field_item_checkbox);

    }


  }
}
