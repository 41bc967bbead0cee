/*
 * Shows Realm Field records as recycler rows and tracks which rows the user has picked, keyed by
 * each Field's uuidLocal. onCreateViewHolder inflates a row, and onBindViewHolder fills its texts
 * from the Field at that position. It also colours the row by whether its uuid is in
 * selectedObjects. A row tap toggles that uuid in the set, recolours the row at once and reports
 * the uuid to the ModelIndexOnClickListener. The selection set lives only in this adapter, so bind
 * and click must both read the same set for the colours to stay consistent.
 */
package com.quatezo.quatezo.v3_ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.configuration.enums.ModelIndexMode;
import com.quatezo.quatezo.models.Units;
import com.quatezo.quatezo.models.Client;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.utilities.HYUnitsUtilities;
import com.quatezo.quatezo.utilities.models.UserUtilities;
import com.quatezo.quatezo.views.recyclers.ModelIndexOnClickListener;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.HashSet;

import timber.log.Timber;

public class FieldRecyclerAdapter extends RealmRecyclerViewAdapter<Field, FieldRecyclerAdapter.FieldViewHolder> {

    private final ModelIndexOnClickListener onClickListener;
    private ModelIndexMode selectionMode;
    /**
     * Holds the uuidLocal values of the selected rows. A HashSet keeps each uuid once, so toggling
     * the same row twice leaves it unselected.
     */
    private HashSet<String> selectedObjects = new HashSet<>();
    private Context context;

    public FieldRecyclerAdapter(OrderedRealmCollection<Field> data, ModelIndexMode selectionMode, ModelIndexOnClickListener onClickListener, Context context) {
        // Passing true asks RealmRecyclerViewAdapter to follow changes to data and refresh the
        // list on its own.
        super(data, true);
        setHasStableIds(false);
        this.onClickListener = onClickListener;
        this.selectionMode = selectionMode;
        this.context = context;
    }

    @Override
    public FieldViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fields_row_layout, parent, false);

        return new FieldViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FieldViewHolder holder, int position) {


        final Field obj = getItem(position);
        holder.data = obj;
        Units userUnits = UserUtilities.getCurrentUserUnits();
        // When the user has no units, the area falls back to the "Acres" unit.
        HYUnitsUtilities.AreaUnit areaUnit = HYUnitsUtilities.unitForString(userUnits != null ? userUnits.getArea() : "Acres");
        final String fieldNameTxt = obj.getName();
        final String fieldClientTxt = obj.getClientName();
        final String fieldAreaTxt = obj.getAreaString(areaUnit, true);
        final String fieldCropTxt = obj.getCropName();
        // The perimeter is always shown in metres, whatever the user's units are.
        final String fieldPerimterTxt = obj.getPerimterString(HYUnitsUtilities.LengthUnit.METRES);
        holder.fieldNameTxt.setText(fieldNameTxt);
        holder.fieldClientName.setText(fieldClientTxt);
        holder.fieldAreaTxt.setText(fieldAreaTxt);
        holder.fieldCropTxt.setText(fieldCropTxt);
        holder.fieldPerimeterTxt.setText(fieldPerimterTxt);
        holder.fieldMapImg.setVisibility(View.GONE);
        // The colour is chosen here again on every bind, because a recycled holder may still show
        // the colour of the row it held before.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context,
                selectedObjects.contains(obj.getUuidLocal()) ? R.color.colorPrimary : R.color.colorWhite));
    }

    /**
     * Builds a checkbox listener that reports the Client's uuid first. In SELECTMULTIPLE mode it
     * then toggles that uuid in selectedObjects. In any other mode it unchecks the box, so the box
     * never stays checked.
     */
    private CompoundButton.OnCheckedChangeListener getCheckedListener(final Client obj, final CheckBox checkbox) {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onClickListener.didClickObject(obj.getUuidLocal());

                if(selectionMode == ModelIndexMode.SELECTMULTIPLE) {
                    handleMultipleSelection(obj.getUuidLocal()); //don't care about result here
                } else {
                    checkbox.setChecked(false);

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

    /**
     * Sets the checkbox to the new state from the toggle, so the box matches selectedObjects.
     */
    private void handleMultipleSelectionChangeCheckbox(CheckBox checkbox, String obj) {
        checkbox.setChecked(handleMultipleSelection(obj));
    }

    class FieldViewHolder extends RecyclerView.ViewHolder {

        /**
         * onBindViewHolder replaces this on every bind, so the click listener set once in the
         * constructor always reads the row's current Field.
         */
        Field data;

        @BindView(R.id.field_name_txt) TextView fieldNameTxt;
        @BindView(R.id.field_client_name_txt) TextView fieldClientName;
        @BindView(R.id.field_area_txt) TextView fieldAreaTxt;
        @BindView(R.id.field_crop_txt) TextView fieldCropTxt;
        @BindView(R.id.field_perimeter_txt) TextView fieldPerimeterTxt;
        @BindView(R.id.field_map_img_view) ImageView fieldMapImg;


        public FieldViewHolder(final View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
            // The tap toggles selection whatever selectionMode is, and paints the row right away
            // without waiting for a rebind. The uuid is reported after the colour change.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(handleMultipleSelection(data.getUuidLocal())) {
                        itemView.setBackgroundColor(ContextCompat.getColor(context,
                                R.color.colorPrimary));
                    }else{

                        itemView.setBackgroundColor(ContextCompat.getColor(context,
                                R.color.colorWhite));

                    }
                    onClickListener.didClickObject(data.getUuidLocal());
                }

            });
        }
    }

    /**
     * Takes the Field type from v3_ui.models, not the Realm Field this adapter shows.
     */
    public interface OnFieldClickListener {
        void onItemClick(com.quatezo.quatezo.v3_ui.models.Field field);
    }
}
