/*
 * Shows Realm Machine records as rows, each with a placeholder image, the brand and model, and a
 * line built from the type and registration. The base adapter is created with automatic updates,
 * so the rows follow changes to the Realm collection. Each bind stores the machine in its holder,
 * and the row click listener reads it from there to report the machine's local UUID. A set of
 * selected UUIDs and a checkbox listener support toggling in multiple-selection mode. In other
 * modes, checking the box unchecks it again and reports the UUID as a click.
 */
package com.quatezo.quatezo.v3_ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.configuration.enums.ModelIndexMode;
import com.quatezo.quatezo.models.Machine;
import com.quatezo.quatezo.v3_ui.models.Vehicle;
import com.quatezo.quatezo.views.recyclers.ModelIndexOnClickListener;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.HashSet;

import timber.log.Timber;

public class VehiclesRecyclerAdapter
        extends RealmRecyclerViewAdapter<Machine, VehiclesRecyclerAdapter.VehiclesViewHolder> {


    private final ModelIndexOnClickListener onClickListener;
    private ModelIndexMode selectionMode;

    /**
     * UUIDs of the machines currently selected; being a set, each UUID is held at most once.
     */
    private HashSet<String> selectedObjects = new HashSet<String>();

    public VehiclesRecyclerAdapter(@Nullable OrderedRealmCollection<Machine> results,
                                 ModelIndexMode selectionMode,
                                 ModelIndexOnClickListener onClickListener) {
        // true enables automatic updates, so the base class listens to the collection and notifies
        // this adapter when it changes.
        super(results, true);
        // Without stable ids, RecyclerView matches rows by position alone.
        setHasStableIds(false);
        this.onClickListener = onClickListener;
        this.selectionMode = selectionMode;
    }

    @Override
    public VehiclesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vehicle_implement_row_layout, parent, false);
        return new VehiclesViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final VehiclesViewHolder holder, final int position) {
        final Machine machineObject = getItem(position);
        // Stored so the click listener, which is set once per holder, reports the machine
        // currently bound to this reused row.
        holder.data = machineObject;

        String vehicleOrImplementName = machineObject.getBrandAndModel();
        String modelName = machineObject.getType();
        String registration = machineObject.getRegistration();

        // Reset on every bind so a recycled row never keeps an earlier image.
        holder.vehicleImage.setImageResource(R.drawable.ic_photo);
        holder.vehicleNameTxt.setText(vehicleOrImplementName);
        // With type "Tractor" and registration "AB12" this gives "Model: Tractor | Registration:
        // AB12". A null or empty registration gives just "Model: Tractor". A null type prints as
        // "null".
        if(registration != null && registration.length()>0){
            holder.vehicleModelRegistrationTxt.setText("Model: "+modelName + " | Registration: " + registration);
        }
        else
            {
            holder.vehicleModelRegistrationTxt.setText("Model: "+modelName);
        }
    }

    private CompoundButton.OnCheckedChangeListener getCheckedListener(Machine obj, CheckBox checkbox){

        return new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Multiple mode ignores b and just toggles the UUID in the set.
                if (selectionMode == ModelIndexMode.SELECTMULTIPLE) {
                    handleMultipleSelection(obj.getUuidLocal());
                } else {
                    // Any other mode treats a check as a tap: the box is cleared and the UUID goes
                    // to the listener.
                    checkbox.setChecked(false);
                    onClickListener.didClickObject(obj.getUuidLocal());
                }
            }
        };

    }



    // Toggles the item in the selection; returns true if it is now selected
    private Boolean handleMultipleSelection(String modelUUID) {

        // Toggle: a UUID already present is removed, otherwise it is added. The result is true
        // only when the UUID is now selected.
        if (selectedObjects.contains(modelUUID)) {
            Timber.d("handleMultipleSelection: deselecting item %s", modelUUID);
            selectedObjects.remove(modelUUID);
            return false;
        } else {
            Timber.d("handleMultipleSelection: selecting item %s", modelUUID);
            selectedObjects.add(modelUUID);
            return true;
        }
    }

    /**
     * Keeps the checkbox in step with the set after the toggle, checking it when the UUID was just
     * added and clearing it when removed.
     */
    private void handleMultipleSelectionChangeCheckbox(CheckBox checkbox, String modelUUID) {

        Boolean isSelecting = handleMultipleSelection(modelUUID);
        checkbox.setChecked(isSelecting);
    }

    /**
     * Non-static so the click listener can reach the adapter's listener field.
     */
    class VehiclesViewHolder extends RecyclerView.ViewHolder {

        Machine data;
        ImageView vehicleImage;
        TextView vehicleNameTxt;
        TextView vehicleModelRegistrationTxt;

        VehiclesViewHolder(View itemView) {

            super(itemView);
            vehicleImage = itemView.findViewById(R.id.ic_vehicle_implement_img);
            vehicleNameTxt = itemView.findViewById(R.id.vehicle_or_implement_name);
            vehicleModelRegistrationTxt = itemView.findViewById(R.id.model_and_registeration_txt);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // data is read at click time, so the tap reports the machine from the most
                    // recent bind.
                    onClickListener.didClickObject(data.getUuidLocal());
                }
            });
        }
    }

    /**
     * Callback that receives a Vehicle model rather than the Machine records these rows show.
     */
    public interface OnVehiclesClickListener {
        void onItemClick(Vehicle vehicle);
    }


}
