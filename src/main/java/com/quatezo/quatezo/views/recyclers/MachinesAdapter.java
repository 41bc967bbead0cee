/*
 * Lists machines from a live Realm collection in RecyclerModelView rows, each with a title, a
 * registration subtitle and a checkbox. In SELECTMULTIPLE mode, a tap on the text or the checkbox
 * toggles the machine's uuidLocal in selectedObjects. The selection is kept by id rather than by
 * row, so checks survive recycling. In any other mode, a tap reports the machine's uuidLocal to
 * the listener and leaves the checkbox unchecked. Callers read the chosen ids back through
 * getSelectedObjects.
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
import com.quatezo.quatezo.models.Machine;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.Arrays;
import java.util.HashSet;

import timber.log.Timber;

public class MachinesAdapter extends RealmRecyclerViewAdapter<Machine, MachinesAdapter.ViewHolder> implements ModelIndexOnClickListener{

    private final ModelIndexOnClickListener onClickListener;
    private ModelIndexMode selectionMode;
    /**
     * Holds the uuidLocal of each selected machine; besides setSelectedObjects, it changes only
     * through the checked listener's call to handleMultipleSelection.
     */
    private HashSet<String> selectedObjects = new HashSet<>();

    public MachinesAdapter(OrderedRealmCollection<Machine> data, ModelIndexMode selectionMode, ModelIndexOnClickListener clickListener) {
        // The true argument lets the Realm adapter refresh the list itself when the underlying
        // results change.
        super(data, true);
        setHasStableIds(false);
        this.onClickListener = clickListener;
        this.selectionMode = selectionMode;
    }
    /**
     * Same as the first constructor, but preloads the selection from the given uuidLocal array; a
     * null array leaves the selection empty.
     */
    public MachinesAdapter(OrderedRealmCollection<Machine> data, ModelIndexMode selectionMode, ModelIndexOnClickListener clickListener, String[] selectedMachines) {
        super(data, true);
        setHasStableIds(false);
        this.onClickListener = clickListener;
        this.selectionMode = selectionMode;
        if(selectedMachines != null){
            Timber.d("MachinesAdapter - uuidLocals.size() %s", selectedMachines.length);
            setSelectedObjects(selectedMachines);
        }else{
            this.selectedObjects = new HashSet();
        }
    }

    /**
     * Returns null rather than an empty array when nothing is selected, so callers must check for
     * null; the ids come from a set, so none repeat.
     */
    public String[] getSelectedObjects() {
        if(selectedObjects.size() > 0){
            return selectedObjects.toArray(new String[selectedObjects.size()]);

        }
        return null;
    }

    /**
     * Replaces the whole selection with the given ids, merging duplicates; a null array keeps the
     * current selection unchanged. Rows that are already bound show the new state only after they
     * are bound again.
     */
    public void setSelectedObjects(String[] uuidLocals) {

        if(uuidLocals != null){
            selectedObjects =  new HashSet(Arrays.asList(uuidLocals));
            Timber.d("setSelectedObjects() - uuidLocals.size() %s", selectedObjects.size());

            Timber.d("setSelectedObjects() %s", selectedObjects);
        }
        else{
            Timber.d("setSelectedObjects() - uuidLocals == null ");
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(new RecyclerModelView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Machine it = getItem(position);
        holder.data = it;
        holder.title.setText(it.getBrandAndModel());
        holder.subtitle.setText(it.getRegistration());

        // Listeners are recreated on every bind so that they capture this position's machine, not
        // the one a recycled holder showed before.
        holder.title.setOnClickListener(getClickListener(it, holder.checkbox));
        holder.subtitle.setOnClickListener(getClickListener(it, holder.checkbox));
        boolean isCheck = isAlreadySelected(it.getUuidLocal());
        Timber.d("%s %s %s selected: %s",it.getBrand(), it.getModel(), it.getUuidLocal(), isCheck );

        // Detach the recycled holder's listener so restoring the state doesn't toggle the previous item
        holder.checkbox.setOnCheckedChangeListener(null);
        holder.checkbox.setChecked(isCheck);

        // Attached only after setChecked, so restoring the state does not count as a user toggle.
        holder.checkbox.setOnCheckedChangeListener(getCheckedListener(it, holder.checkbox));
    }


    private CompoundButton.OnCheckedChangeListener getCheckedListener(final Machine machine, final CheckBox checkBox) {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // In multiple mode, each change toggles the id in the set and ignores b; the set
                // and the box stay matched because they flip together on every change.
                if (selectionMode == ModelIndexMode.SELECTMULTIPLE) {
                    handleMultipleSelection(machine.getUuidLocal());
                } else if (b) {
                    // In single mode a check is undone at once and reported as a choice; this
                    // setChecked(false) re-enters the listener with b false, which does nothing in
                    // this mode.
                    checkBox.setChecked(false);
                    onClickListener.didClickObject(machine.getUuidLocal());

                }
            }
        };
    }

    private View.OnClickListener getClickListener(final Machine machine, final CheckBox checkbox) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In multiple mode, a text tap flips the checkbox to the opposite of the stored
                // state, and the checked listener then updates the set; e.g. tapping an unselected
                // machine checks its box and adds its id.
                if(selectionMode == ModelIndexMode.SELECTMULTIPLE) {
                    handleMultipleSelectionChangeCheckbox(checkbox, machine.getUuidLocal());
                }else{
                    onClickListener.didClickObject(machine.getUuidLocal());

                }

            }
        };
    }

    @Override
    public long getItemId(int position) {
        Machine it = getItem(position);
        return it.getId().intValue();
    }

    @Override
    public void didClickObject(String objectId) {

    }

    private boolean isAlreadySelected(String uuidLocal){
        if(selectedObjects.contains(uuidLocal)){
            return true;
        }
        return false;
    }

    /**
     * Flips the id's membership and returns true when the id was added, false when it was removed.
     */
    private Boolean handleMultipleSelection(String uuidLocal){
        boolean lastSelectionCondition = false;
        if(isAlreadySelected(uuidLocal)){
            Timber.d("handleMultipleSelection: deselecting item %s", uuidLocal);
            selectedObjects.remove(uuidLocal);
            lastSelectionCondition = false;
        }else {
            Timber.d("handleMultipleSelection: selecting item %s", uuidLocal);
            selectedObjects.add(uuidLocal);
            lastSelectionCondition = true;
        }
        return lastSelectionCondition;
    }

    private void handleMultipleSelectionChangeCheckbox(CheckBox checkBox, String uuidLocal){
        checkBox.setChecked(!isAlreadySelected(uuidLocal));
    }

    /** View Holder */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView subtitle;
        CheckBox checkbox;
        public Machine data;

        ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.field_item_name);
            subtitle = (TextView) itemView.findViewById(R.id.field_item_ownership);
            checkbox = (CheckBox) itemView.findViewById(R.id.field_item_checkbox);
        }
    }
}
