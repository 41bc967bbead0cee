/*
 * Lists team members from a Realm collection as RecyclerModelView rows with a name and a checkbox.
 * Behaviour depends on the ModelIndexMode given at construction. In SELECTMULTIPLE mode, ticking
 * the box or tapping the name toggles the member's uuidLocal in an in-adapter set, and that set
 * restores the tick when a recycled row is bound again. In any other mode, a tap or a tick reports
 * the uuidLocal to the listener at once and the box is left unticked.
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
import com.quatezo.quatezo.models.TeamMember;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.HashSet;

import timber.log.Timber;

public class TeamMemberAdapter extends RealmRecyclerViewAdapter<TeamMember, TeamMemberAdapter.ViewHolder> implements ModelIndexOnClickListener {

    /**
     * The selection lives only in this adapter instance, keyed by uuidLocal rather than by
     * position, so it survives row recycling.
     */
    private HashSet<String> selectedObjects = new HashSet<>();
    private final ModelIndexOnClickListener onClickListener;
    private ModelIndexMode selectionMode;


    public TeamMemberAdapter(OrderedRealmCollection<TeamMember> data, ModelIndexMode mode,
                             ModelIndexOnClickListener clickListener) {
        super(data, true);
        setHasStableIds(false);
        this.onClickListener = clickListener;
        selectionMode = mode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerModelView cell = new RecyclerModelView(parent.getContext());
        return new ViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final TeamMember data = getItem(position);
        holder.data = data;
        holder.title.setText(data.getFullName());
        holder.title.setOnClickListener(getClickListener(data, holder.checkbox));
        // The old listener is removed before restoring the tick. Otherwise setChecked on a
        // recycled box would fire it and toggle the previous member's selection.
        holder.checkbox.setOnCheckedChangeListener(null);
        holder.checkbox.setChecked(selectedObjects.contains(data.getUuidLocal()));
        holder.checkbox.setOnCheckedChangeListener(getCheckedListener(data, holder.checkbox));
    }

    private CompoundButton.OnCheckedChangeListener getCheckedListener(final TeamMember obj, final CheckBox checkbox) {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // In multiple mode every check change toggles set membership. In any other mode
                // only a tick acts: the box is unticked again, which re-enters here with isChecked
                // false and does nothing, and then the uuidLocal is reported.
                if(selectionMode == ModelIndexMode.SELECTMULTIPLE) {
                    handleMultipleSelection(obj.getUuidLocal());
                }
                else if(isChecked) {
                    checkbox.setChecked(false);
                    onClickListener.didClickObject(obj.getUuidLocal());
                }
            }
        };
    }

    private View.OnClickListener getClickListener(final TeamMember obj, final CheckBox checkBox) {
       return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In multiple mode, a name tap changes the checkbox rather than the set directly.
                // The checkbox listener then does the toggle, which keeps the box and the set in
                // step.
                if(selectionMode == ModelIndexMode.SELECTMULTIPLE) {
                    handleMultipleSelectionChangeCheckbox(checkBox, obj.getUuidLocal());
                }
                else {
                    onClickListener.didClickObject(obj.getUuidLocal());
                }
            }
        };
    }

    @Override
    public long getItemId(int index) {
        //noinspection ConstantConditions
        return getItem(index).getId().intValue();
    }

    /**
     * Toggles membership and returns the new state. For example, an unselected uuid is added and
     * true is returned, and a second call removes it and returns false.
     */
    private Boolean handleMultipleSelection(String uuidLocal) {
        if(selectedObjects.contains(uuidLocal)){
            Timber.d("handleMultipleSelection: deselecting item %s", uuidLocal);
            selectedObjects.remove(uuidLocal);
            return false;
        }
        else {
            Timber.d("handleMultipleSelection: selecting item %s", uuidLocal);
            selectedObjects.add(uuidLocal);
            return  true;
        }
    }

    private void handleMultipleSelectionChangeCheckbox(CheckBox checkBox, String uuidLocal) {
        // Sets the box to the opposite of the current membership. That state change fires the
        // checked listener, which performs the actual toggle.
        checkBox.setChecked(!selectedObjects.contains(uuidLocal));
    }

    @Override
    public void didClickObject(String uuid) {

    }

    /**
     * Caches the row's name, second text and checkbox. The bound member is kept on the holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public TeamMember data;
        TextView title;
        TextView subtitle;
        CheckBox checkbox;

        ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.field_item_name);
            subtitle = (TextView) view.findViewById(R.id.field_item_ownership);
            checkbox = view.findViewById(R.id.field_item_checkbox);
        }
    }
}
