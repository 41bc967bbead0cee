/*
 * Lists a live Realm collection of Activity records, one row each, showing a fixed photo icon, the
 * subtype as title and the type as subtitle. A tap on a row sends that row's local UUID to the
 * ModelIndexOnClickListener given at construction. A set of UUIDs, flipped by
 * handleMultipleSelection, holds multi-selection state. A checkbox listener built from a Client
 * either toggles that set in SELECTMULTIPLE mode, or clears the box and forwards the UUID to the
 * click listener.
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

import androidx.recyclerview.widget.RecyclerView;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.configuration.enums.ModelIndexMode;
import com.quatezo.quatezo.models.Activity;
import com.quatezo.quatezo.models.Client;
import com.quatezo.quatezo.views.recyclers.ModelIndexOnClickListener;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.HashSet;

import timber.log.Timber;

public class ActivityRecyclerAdapter extends RealmRecyclerViewAdapter<Activity, ActivityRecyclerAdapter.ActivityViewHolder> {

    private Context mContext;
    private final ModelIndexOnClickListener onClickListener;
    private HashSet<String> selectedObjects = new HashSet<>();

    private ModelIndexMode selectionMode;

    public ActivityRecyclerAdapter(OrderedRealmCollection<Activity> data, ModelIndexMode selectionMode, ModelIndexOnClickListener onClickListener) {
        // Passing true turns on Realm's auto-update, so the adapter is notified and redraws when
        // the underlying results change.
        super(data, true);
        setHasStableIds(false);
        this.onClickListener = onClickListener;
        this.selectionMode = selectionMode;
    }

    @Override
    public ActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate your layout and pass it to view holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.vehicle_implement_row_layout, parent, false);
        return new ActivityRecyclerAdapter.ActivityViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ActivityRecyclerAdapter.ActivityViewHolder holder, int pos) {
        // The bound record is stored on the holder because the row's click listener, set once when
        // the holder is created, reads it at tap time to get the current UUID.
        Activity activity = getItem(pos);
        holder.data = activity;

        // The image is set on every bind so a recycled row never keeps an earlier picture.
        holder.activityImage.setImageResource(R.drawable.ic_photo);
        holder.activityName.setText(activity.getSubtype());
        holder.activitySubtitle.setText(activity.getType());
    }

    private CompoundButton.OnCheckedChangeListener getCheckedListener(final Client obj, final CheckBox checkbox){
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // In multi-select mode the tick is left as the user set it, and only the UUID's
                // membership in selectedObjects flips.
                if(selectionMode == ModelIndexMode.SELECTMULTIPLE){
                    handleMultipleSelection(obj.getUuidLocal());
                }
                else{
                    // In any other mode the box is cleared so it does not stay ticked, and the
                    // UUID goes to the click listener as a plain selection.
                    checkbox.setChecked(false);
                    onClickListener.didClickObject(obj.getUuidLocal());
                }
            }
        };
    }

    /**
     * Toggles the UUID and returns its new state: a first call with "a" adds it and returns true,
     * and a second call removes it and returns false.
     */
    private Boolean handleMultipleSelection(String uuidLocal){
        if(selectedObjects.contains(uuidLocal)){
            Timber.d("handleMultipleSelection: deselecting item %s", uuidLocal);
            selectedObjects.remove(uuidLocal);
            return false;
        } else {
            Timber.d("handleMultipleSelection: selecting item %s", uuidLocal);
            selectedObjects.add(uuidLocal);
            return true;
        }
    }

    private void handleMultipleSelectionChangeCheckbox(CheckBox c, String uuidLocal){
        // The checkbox is set from the toggle result, so it mirrors membership in selectedObjects.
        Boolean isSelected = handleMultipleSelection(uuidLocal);
        c.setChecked(isSelected);
    }


    class ActivityViewHolder extends RecyclerView.ViewHolder {

        TextView activityName;
        Activity data;
        TextView activitySubtitle;
        ImageView activityImage;

        ActivityViewHolder(View itemView) {
            super(itemView);
            activityImage = itemView.findViewById(R.id.ic_vehicle_implement_img);
            activityName = itemView.findViewById(R.id.vehicle_or_implement_name);
            activitySubtitle = itemView.findViewById(R.id.model_and_registeration_txt);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Timber.d("onClick");
                    onClickListener.didClickObject(data.getUuidLocal());
                }
            });

        }

    }



    public interface OnClientClickListener {
        void onItemClick(com.quatezo.quatezo.v3_ui.models.Client item);
    }
}
