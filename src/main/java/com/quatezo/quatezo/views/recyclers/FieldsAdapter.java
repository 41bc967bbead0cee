/*
 * Shows Realm Field objects as rows with a name, client business name and checkbox, and keeps a
 * set of selected uuidLocal strings. In SELECTMULTIPLE mode, tapping the text flips the checkbox,
 * and each checkbox change toggles that uuid in the set. In any other mode a check is undone at
 * once and the uuid goes to the listener given at construction. onBindViewHolder sets each
 * checkbox from the set before attaching listeners, so the set, not the view, carries selection
 * across recycling and can be read or replaced by callers.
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
import com.quatezo.quatezo.models.Field;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.Arrays;
import java.util.HashSet;

import timber.log.Timber;

public class FieldsAdapter extends RealmRecyclerViewAdapter<Field, FieldsAdapter.ViewHolder> implements ModelIndexOnClickListener{

    // Chooses the selection behavior
    private ModelIndexMode selectionMode;

    private final ModelIndexOnClickListener onClickListener;

    /**
     * Membership by uuidLocal, not row position, decides the checked state, so it holds when Realm
     * updates reorder the rows.
     */
    private HashSet<String> selectedObjects;

    /**
     * Returns a new array, or null instead of an empty array when nothing is selected, so callers
     * must check for null.
     */
    public String[] getSelectedObjects() {

        if (selectedObjects.size() > 0) {
            return selectedObjects.toArray(new String[selectedObjects.size()]);
        } else {
            return null;
        }
    }

    /**
     * Builds a new set from the array, collapsing duplicates; null leaves the current set as it
     * was. No rebind is triggered here, so visible checkboxes change on their next bind.
     */
    public void setSelectedObjects(String[] uuidLocals) {
        if (uuidLocals != null) {
            selectedObjects = new HashSet<String>(Arrays.asList(uuidLocals));
            Timber.d("setSelectedObjects() - uuidLocals.size() %s", selectedObjects.size());
        } else {
            Timber.d("setSelectedObjects() - uuidLocals == null ");
        }
    }

    public FieldsAdapter(final OrderedRealmCollection<Field> data, final ModelIndexMode selectionMode, final ModelIndexOnClickListener handler, final String[] selectedObjects) {
        // Passing true turns on Realm auto-update, so the adapter refreshes when the managed
        // collection changes.
        super(data, true);
        setHasStableIds(false);
        this.onClickListener = handler;
        this.selectionMode = selectionMode;
        // When null is passed, an empty set is still created so later lookups and
        // getSelectedObjects have a set to read.
        if (selectedObjects != null) {
            this.setSelectedObjects(selectedObjects);
        } else {
            this.selectedObjects = new HashSet<String>();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(new RecyclerModelView(viewGroup.getContext()));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final Field obj = getItem(position);
        viewHolder.data = obj;
        viewHolder.title.setText(obj.getName());
        viewHolder.subtitle.setText(obj.getClientBusinessName());

        // Detach the previous item's listener so rebinding doesn't trigger it
        viewHolder.checkbox.setOnCheckedChangeListener(null);
        boolean fieldSelected = isFieldSelected(obj.getUuidLocal());
        viewHolder.checkbox.setOnCheckedChangeListener(null);
        viewHolder.checkbox.setChecked(fieldSelected);

        viewHolder.title.setOnClickListener(getClickListener(obj, viewHolder.checkbox));
        viewHolder.subtitle.setOnClickListener(getClickListener(obj, viewHolder.checkbox));
        // Attached only after setChecked, so setting the initial state does not fire it.
        viewHolder.checkbox.setOnCheckedChangeListener(getCheckedListener(obj, viewHolder.checkbox));
    }

    /**
     * In multiple mode each change toggles the uuid's membership, ignoring isChecked. In other
     * modes a check is reverted and reported, and an uncheck does nothing.
     */
    private CompoundButton.OnCheckedChangeListener getCheckedListener(final Field obj, final CheckBox checkbox) {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Timber.d("OnCheckedChangeListener()");
                if (selectionMode == ModelIndexMode.SELECTMULTIPLE) {
                    handleMultipleSelection(obj.getUuidLocal());
                } else if (isChecked) {
                    // This uncheck fires the listener again with isChecked false, which in
                    // non-multiple mode does nothing, so the box stays clear.
                    checkbox.setChecked(false);
                    onClickListener.didClickObject(obj.getUuidLocal());
                }
            }
        };
    }

    /**
     * Multiple mode sets the checkbox to the opposite of the set's state, which fires the checked
     * listener and toggles the set; for example an unselected uuid gets setChecked(true) and is
     * added. Other modes clear the box and report the uuid directly.
     */
    private View.OnClickListener getClickListener(final Field obj, final CheckBox checkBox) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("getClickListener()");
                if (selectionMode == ModelIndexMode.SELECTMULTIPLE) {
                    handleMultipleSelectionChangeCheckbox(checkBox, obj.getUuidLocal());
                } else {
                    checkBox.setChecked(false);
                    onClickListener.didClickObject(obj.getUuidLocal());
                }
            }
        };
    }

    @Override
    public long getItemId(int index) {
        return getItem(index).getId();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public Field data;
        TextView title;
        TextView subtitle;
        CheckBox checkbox;
        ViewHolder(View container) {
            super(container);
            this.title = (TextView) container.findViewById(R.id.field_item_name);
            this.subtitle = (TextView) container.findViewById(R.id.field_item_ownership);
            this.checkbox = (CheckBox) container.findViewById(R.id.field_item_checkbox);
        }
    }

    private boolean isFieldSelected(String uuidLocal) {

        Timber.d("handleMultipleSelection %s selected before", selectedObjects.size());

        boolean isSelected = false;

        if (selectedObjects.contains(uuidLocal)) {
            isSelected = true;
        }

        return isSelected;
    }

    /**
     * Flips membership and returns the new state: true when the uuid was added, false when
     * removed.
     */
    private Boolean handleMultipleSelection(String uuidLocal) {
        Timber.d("handleMultipleSelection %s selected before", selectedObjects.size());

        Boolean isSelected = false;

        if (selectedObjects.contains(uuidLocal)) {

            Timber.d("handleMultipleSelection: deselecting item %s", uuidLocal);
            selectedObjects.remove(uuidLocal);

            isSelected = false;

        } else {
            Timber.d("handleMultipleSelection: selecting item %s", uuidLocal);
            selectedObjects.add(uuidLocal);

            isSelected = true;
        }

        Timber.d("handleMultipleSelection: selected after %s", selectedObjects.size());

        return isSelected;
    }

    /**
     * setChecked fires the change listener only when the state actually changes, so a box already
     * matching the target leaves the set as it is.
     */
    private void handleMultipleSelectionChangeCheckbox(CheckBox checkBox, String uuidLocal) {
        Boolean isChecked = isFieldSelected(uuidLocal);
        checkBox.setChecked(!isChecked);
    }

    @Override
    public void didClickObject(String uuidLocal) {

    }
}
