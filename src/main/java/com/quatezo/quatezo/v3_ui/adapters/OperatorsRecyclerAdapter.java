/*
 * Shows a live Realm collection of TeamMember records as operator rows. onBindViewHolder stores
 * the record on its holder, writes the name and status, and fills the profile circle with up to
 * two initials after clearing any earlier photo. A tap passes that stored record's uuidLocal to
 * the ModelIndexOnClickListener. A HashSet of uuidLocal strings backs a toggle used by the
 * checkbox listener builder: in SELECTMULTIPLE mode the listener flips membership, and otherwise
 * it unchecks the box and reports the client as clicked.
 */
package com.quatezo.quatezo.v3_ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.configuration.enums.ModelIndexMode;
import com.quatezo.quatezo.models.Client;
import com.quatezo.quatezo.models.TeamMember;
import com.quatezo.quatezo.v3_ui.models.Operator;
import com.quatezo.quatezo.views.recyclers.ModelIndexOnClickListener;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class OperatorsRecyclerAdapter extends
        RealmRecyclerViewAdapter<TeamMember, OperatorsRecyclerAdapter.RecyclerViewHolder> {

    /**
     * Holds the uuidLocal of each selected record, and being a set it holds each one at most once.
     */
    private HashSet<String> selectedObjects = new HashSet<>();
    private final ModelIndexOnClickListener onClickListener;
    private ModelIndexMode selectionMode;

    public interface OnOperatorsClickListener {
        /**
         * On item click.
         *
         * @param operator the operators which has been clicked
         */
        void onItemClick(Operator operator);
    }

    public OperatorsRecyclerAdapter(
            OrderedRealmCollection<TeamMember> data, ModelIndexMode selectionMode, ModelIndexOnClickListener onClickListener) {
        // The true argument turns on auto-update, so the base adapter watches data and refreshes
        // the list when the collection changes.
        super(
                data,
                true
        );
        // Only set this if the model class has a primary key that is also a integer or long.
        setHasStableIds(false);
        this.onClickListener = onClickListener;
        this.selectionMode = selectionMode;

    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.operator_client_row_layout, parent, false);
        return new RecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        TeamMember operator = getItem(position);

        // The record is kept on the holder so that its tap listener reports the record bound last,
        // without looking up a position.
        holder.data = operator;

        String memberName = operator.getFullName();
        String status = operator.getStatus();

        // The image and initials views are found inside the frame on every bind instead of being
        // kept as holder fields.
        ImageView operatorImageView = (ImageView) holder.operatorFrameLayoutImage.findViewById(R.id.profile_img_view);
        // Initialize & Get operator Image TextView
        TextView operatorImageText = (TextView) holder.operatorFrameLayoutImage.findViewById(R.id.profile_initials_txt_img);

        // Clear the previous image so no stale image shows
        operatorImageView.setImageResource(android.R.color.transparent);

        // Make sure the operator Image Text is visible
        operatorImageText.setVisibility(View.VISIBLE);

        // A letter counts as an initial when it starts the name or follows a space. The match
        // includes that space, which trim() removes, so "Ana maria Lopez" gives "AmL" with the
        // case kept as written.
        Pattern firstLettersCapPatt = Pattern.compile("((^| )[A-Za-z])");
        Matcher matcher = firstLettersCapPatt.matcher(memberName);
        StringBuilder memberInitialsBuilder = new StringBuilder();
        while (matcher.find()) {
            memberInitialsBuilder.append(matcher.group().trim());
        }
        String memberInitials;
        // Only the first two initials are kept, so "AmL" becomes "Am", while "Ana" stays "A" and a
        // name with no matching letter gives an empty string.
        if (memberInitialsBuilder.length() > 2) {
            memberInitials = memberInitialsBuilder.substring(0, 2);
        } else {
            memberInitials = memberInitialsBuilder.toString();
        }
        operatorImageText.setText(memberInitials);


        holder.operatorNameTxt.setText(memberName);
        holder.operatorStatus.setText(status);
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TeamMember data;
        @BindView(R.id.operator_client_img_layout)
        FrameLayout operatorFrameLayoutImage;
        @BindView(R.id.operator_or_client_service_name_txt)
        TextView operatorNameTxt;
        @BindView(R.id.status_or_client_name_txt)
        TextView operatorStatus;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // data is the record from the latest onBindViewHolder, so the reported
                    // uuidLocal matches the record the row shows.
                    OperatorsRecyclerAdapter.this.onClickListener.didClickObject(data.getUuidLocal());
                }
            });
        }
    }


    /**
     * Builds a listener for a client checkbox. The checked value passed to onCheckedChanged is
     * ignored, and what happens depends only on selectionMode.
     */
    private CompoundButton.OnCheckedChangeListener getCheckedListener(final Client client,
                                                                      final CheckBox clientCheckbox) {

        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (selectionMode == ModelIndexMode.SELECTMULTIPLE) {
                    handleMultipleSelection(client.getUuidLocal());
                } else {
                    // In any mode other than SELECTMULTIPLE, the box is set back to unchecked and
                    // the client is reported as clicked.
                    clientCheckbox.setChecked(false);
                    onClickListener.didClickObject(client.getUuidLocal());
                }
            }
        };
    }

    /**
     * Toggles uuidLocal in selectedObjects and returns its new state. The first call for an id
     * adds it and returns true, and a second call removes it and returns false.
     */
    private Boolean handleMultipleSelection(String uuidLocal) {
        Boolean checked;
        if (selectedObjects.contains(uuidLocal)) {
            Timber.d("handleMultipleSelection: deselecting item %s", uuidLocal);
            selectedObjects.remove(uuidLocal);
            checked = false;
        } else {
            Timber.d("handleMultipleSelection: selecting item %s", uuidLocal);
            selectedObjects.add(uuidLocal);
            checked = true;
        }
        return checked;
    }

    /**
     * Sets the checkbox to the state the toggle has just produced, so the box and selectedObjects
     * agree.
     */
    private void handleMultipleSelectionChangeCheckbox(CheckBox clientCheckbox, String uuidLocal) {
        clientCheckbox.setChecked(handleMultipleSelection(uuidLocal));
    }

}
