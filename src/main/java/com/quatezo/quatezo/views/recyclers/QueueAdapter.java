/*
 * Lists queued upload entries from a live Realm collection, showing the action and object type as
 * the title and the number of upload attempts as the subtitle. Selection is tracked by queue uuid
 * in selectedObjects, so checkbox state survives recycling. In SELECTMULTIPLE mode, taps on the
 * text or the checkbox toggle that set. In other modes, taps report the uuid to the listener and
 * leave the box unchecked.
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
import com.quatezo.quatezo.models.Queue;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.HashSet;

import timber.log.Timber;

public class QueueAdapter extends RealmRecyclerViewAdapter<Queue, QueueAdapter.ViewHolder>  {

    private final ModelIndexOnClickListener onClickListener;
    private ModelIndexMode selectionMode;
    private HashSet<String> selectedObjects = new HashSet<>();

    public QueueAdapter(OrderedRealmCollection<Queue> data, ModelIndexMode selectionMode, ModelIndexOnClickListener clickListener) {
        super(data, true);
        setHasStableIds(false);
        this.onClickListener = clickListener;
        this.selectionMode = selectionMode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(new RecyclerModelView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Queue it = getItem(position);
        holder.data = it;
        // An action A and an object type B give the title "A B".
        String title = it.getAction() + " " + it.getObjectType();
        holder.title.setText(title);
        holder.subtitle.setText(" | Upload attempts: " + it.getNumberOfTries());

        holder.title.setOnClickListener(getClickListener(it, holder.checkbox));
        holder.subtitle.setOnClickListener(getClickListener(it, holder.checkbox));

        // Cleared before the checked state is restored, so the restore does not run the previous
        // item's listener.
        holder.checkbox.setOnCheckedChangeListener(null);
        holder.checkbox.setChecked(selectedObjects.contains(it.getUuid()));
        holder.checkbox.setOnCheckedChangeListener(getCheckedListener(it, holder.checkbox));
    }


    private CompoundButton.OnCheckedChangeListener getCheckedListener(final Queue queue, final CheckBox checkBox) {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each change logs the entry's details before any selection handling.
                queue.logDetails();

                if (selectionMode == ModelIndexMode.SELECTMULTIPLE) {
                    // A text tap has already updated the set before it sets the box, so the box
                    // then matches the set and this guard skips a second toggle; a direct tap on
                    // the box differs from the set and toggles it once.
                    if (b != selectedObjects.contains(queue.getUuid())) {
                        handleMultipleSelection(queue.getUuid());
                    }
                } else {

                    // The listener is detached while the box is unchecked so the reset does not
                    // call it again, then reattached before the uuid is reported.
                    compoundButton.setOnCheckedChangeListener(null);
                    checkBox.setChecked(false);
                    compoundButton.setOnCheckedChangeListener(this);
                    onClickListener.didClickObject(queue.getUuid());
                }
            }
        };
    }
    private View.OnClickListener getClickListener(final Queue queue, final CheckBox checkbox) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectionMode == ModelIndexMode.SELECTMULTIPLE) {
                    // Unlike the checked listener, this path updates the set first and then sets
                    // the box to the new membership.
                    handleMultipleSelectionChangeCheckbox(checkbox, queue.getUuid());
                }else{
                    onClickListener.didClickObject(queue.getUuid());
                }
            }
        };
    }

    /**
     * Flips the uuid's membership and returns true when it was added.
     */
    private Boolean handleMultipleSelection(String uuidLocal){
        boolean lastSelectionCondition = false;
        if(selectedObjects.contains(uuidLocal)){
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
        checkBox.setChecked(handleMultipleSelection(uuidLocal ));
    }

    /** View Holder */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView subtitle;
        CheckBox checkbox;
        public Queue data;

        ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.field_item_name);
            subtitle = (TextView) itemView.findViewById(R.id.field_item_ownership);
            checkbox = (CheckBox) itemView.findViewById(R.id.field_item_checkbox);
        }
    }
}
