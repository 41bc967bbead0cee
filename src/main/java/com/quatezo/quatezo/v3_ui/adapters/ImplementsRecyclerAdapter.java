/*
 * Shows Realm Machine records as recycler rows with an image, a brand-and-model title, and a line
 * holding the model and, when present, the registration. A row tap sends that Machine's uuidLocal
 * to the ModelIndexOnClickListener. Row taps do not touch selectedObjects. The set is changed only
 * through the checkbox listener in SELECTMULTIPLE mode and the checkbox helper.
 */
package com.quatezo.quatezo.v3_ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.configuration.enums.ModelIndexMode;
import com.quatezo.quatezo.models.Machine;
import com.quatezo.quatezo.v3_ui.models.Implement;
import com.quatezo.quatezo.views.recyclers.ModelIndexOnClickListener;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.HashSet;

import timber.log.Timber;

public class ImplementsRecyclerAdapter extends RealmRecyclerViewAdapter<Machine, ImplementsRecyclerAdapter.ImplementsViewHolder> {

    private final ModelIndexOnClickListener onClickListener;
    private ModelIndexMode selectionMode;
    private HashSet<String> selectedObjects = new HashSet<>();

    public ImplementsRecyclerAdapter(OrderedRealmCollection<Machine> data, ModelIndexMode selectionMode, ModelIndexOnClickListener onClickListener) {
        // Passing true asks RealmRecyclerViewAdapter to follow changes to data and refresh the
        // list on its own.
        super(data, true);
        setHasStableIds(false);
        this.onClickListener = onClickListener;
        this.selectionMode = selectionMode;
    }

    @Override
    public ImplementsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vehicle_implement_row_layout, parent, false);

        return new ImplementsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImplementsViewHolder holder, int position) {


        final Machine obj = getItem(position);
        holder.data = obj;

        final String implementNameTxt = obj.getBrandAndModel();
        final String modelTxt = obj.getType();
        final String registrationTxt = obj.getRegistration();

        // The image is reset to the placeholder on every bind, so a recycled holder does not keep
        // the picture of an earlier row.
        holder.implementImage.setImageResource(R.drawable.ic_photo); // default
        holder.implementNameTxt.setText(implementNameTxt);

        // Example: type "Plough" with registration "AB12" shows "Model: Plough | Registration:
        // AB12". A null or empty registration shows only "Model: Plough".
        if(registrationTxt != null && registrationTxt.length() > 0) {
            holder.implementModelRegistrationTxt.setText("Model: " + modelTxt + " | " + "Registration: " + registrationTxt);
        } else {
            holder.implementModelRegistrationTxt.setText("Model: " + modelTxt);
        }
    }

    /**
     * In SELECTMULTIPLE mode the checkbox only toggles the uuid in selectedObjects and reports
     * nothing. In any other mode it unchecks itself and reports the uuid as a single pick.
     */
    private CompoundButton.OnCheckedChangeListener getCheckedListener(final Machine obj, final CheckBox checkbox) {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(selectionMode == ModelIndexMode.SELECTMULTIPLE) {
                    handleMultipleSelection(obj.getUuidLocal()); //don't care about result here
                } else {
                    checkbox.setChecked(false);
                    onClickListener.didClickObject(obj.getUuidLocal());
                }
            }
        };
    }

    /**
     * Handles updating the selected state of multiple-selection objects.
     *
     * @param obj
     * @return True if object is now selected, False if object is now deselected.
     */
    private Boolean handleMultipleSelection(String obj) {
        // Example: the first call with uuid u adds it and returns true, and the next call with u
        // removes it and returns false.
        if(selectedObjects.contains(obj)) {
            Timber.d("handleMultipleSelection: deselecting item %s", obj);
            selectedObjects.remove(obj);
            return false;
        }
        else {
            Timber.d("handleMultipleSelection: selecting item %s", obj);
            selectedObjects.add(obj);
            return true;
        }
    }

    private void handleMultipleSelectionChangeCheckbox(CheckBox checkbox, String obj) {
        // Sets the checkbox to the new state from the toggle, so the box matches selectedObjects.
        checkbox.setChecked(handleMultipleSelection(obj));
    }

    class ImplementsViewHolder extends RecyclerView.ViewHolder {

        ImageView implementImage ;
        TextView implementNameTxt, implementModelRegistrationTxt ;
        /**
         * onBindViewHolder replaces this on every bind, so the click listener below reports the
         * Machine now shown in the row.
         */
        Machine data;

        /**
         * The three views are looked up once here and reused each time the holder is bound to
         * another row.
         */
        ImplementsViewHolder(View view){
            super(view);
            implementImage = view.findViewById(R.id.ic_vehicle_implement_img);
            implementNameTxt = view.findViewById(R.id.vehicle_or_implement_name);
            implementModelRegistrationTxt = view.findViewById(R.id.model_and_registeration_txt);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.didClickObject(data.getUuidLocal());
                }

            });
        }
    }

    /**
     * Takes the Implement type from v3_ui.models rather than a Machine.
     */
    public interface OnImplementsClickListener {
        void onItemClick(Implement implement);
    }
}
