/*
 * Binds a list of machine log entries into feed-style rows inflated from the recycler_cell_feed
 * layout, and reports row taps through MachineLogItemAdapterClickListener. Each bind first hides
 * all four title/value slots and their separators, then fills the date, activity, user and status
 * fields, so a recycled row never keeps details from the item it showed before. The activity step
 * uses the log type to choose which detail to show. It passes up to four title/value pairs to
 * setFeedValues, which packs the non-empty pairs into the first free slots and reveals a separator
 * before each slot after the first. The avatar view is hidden on every bind.
 */
package com.quatezo.quatezo.views.recyclers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.networking.serializers.models.MachineLogItemJSON;
import com.quatezo.quatezo.utilities.HYDateTime;

import java.util.List;

public class MachineLogItemAdapter extends RecyclerView.Adapter<MachineLogItemAdapter.ViewHolder> {

    /**
     * Optional callback; when it is null, row taps are dropped.
     */
    private final MachineLogItemAdapterClickListener onClickListener;
    /**
     * The list passed in by the caller, kept without copying; getItemCount and getItems read this
     * same list, so changes made to it outside are seen once the caller notifies the adapter.
     */
    private final List<MachineLogItemJSON> items;

    public MachineLogItemAdapter(List<MachineLogItemJSON> items, MachineLogItemAdapterClickListener clickListener) {
        this.items = items;
        this.onClickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_cell_feed, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        MachineLogItemJSON it = items.get(position);

        // Must run before setFeedActivity, which only turns slots back on; without it a recycled
        // holder would keep showing slots from its previous item.
        resetFeedValueVisibility(holder);

        setFeedDate(holder, it);
        setFeedActivity(holder, it);
        setFeedUser(holder, it);
        setFeedStatus(holder, it);

        // The avatar is hidden for every log row, whatever the item holds.
        holder.feedAvatar.setVisibility(View.GONE);
    }

    private void resetFeedValueVisibility(ViewHolder holder){
        holder.feed1Title.setVisibility(View.GONE);
        holder.feed2Title.setVisibility(View.GONE);
        holder.feed3Title.setVisibility(View.GONE);
        holder.feed4Title.setVisibility(View.GONE);
        holder.feed1Value.setVisibility(View.GONE);
        holder.feed2Value.setVisibility(View.GONE);
        holder.feed3Value.setVisibility(View.GONE);
        holder.feed4Value.setVisibility(View.GONE);
        holder.feedValuesSeperator1.setVisibility(View.GONE);
        holder.feedValuesSeperator2.setVisibility(View.GONE);
        holder.feedValuesSeperator3.setVisibility(View.GONE);

    }

    /**
     * Prefers the completion timestamp over the plain timestamp. Whichever is used is shown
     * formatted, or as the raw string when HYDateTime returns null for it. If both are null the
     * date is cleared rather than left over from a recycled row.
     */
    private void setFeedDate(ViewHolder holder, MachineLogItemJSON machineLogItemJSON){
        if(machineLogItemJSON.getCompleted_timestamp() != null){
            String dateStr = HYDateTime.getHumanReadblDatetime(machineLogItemJSON.getCompleted_timestamp());
            if(dateStr != null) {
                holder.feedDate.setText(dateStr);
            }else {
                holder.feedDate.setText(machineLogItemJSON.getCompleted_timestamp());
            }
        }else if(machineLogItemJSON.getTimestamp() != null){
            String dateStr = HYDateTime.getHumanReadblDatetime(machineLogItemJSON.getTimestamp());
            if(dateStr != null) {
                holder.feedDate.setText(dateStr);
            }else {
                holder.feedDate.setText(machineLogItemJSON.getTimestamp());
            }
        }else{
            holder.feedDate.setText(null);
        }
    }

    /**
     * Shows the performedBy value in tvItem, and clears it when null so a recycled row does not
     * keep the previous name.
     */
    private void setFeedUser(ViewHolder holder, MachineLogItemJSON machineLogItemJSON){
        if(machineLogItemJSON.getPerformedBy() != null){
            holder.tvItem.setText(machineLogItemJSON.getPerformedBy());
        }else{
            holder.tvItem.setText(null);
        }
    }
    /**
     * Status text goes to feedEventType; a null status clears it for the same recycling reason.
     */
    private void setFeedStatus(ViewHolder holder, MachineLogItemJSON machineLogItemJSON){
        if(machineLogItemJSON.getStatus() != null){
            holder.feedEventType.setText(machineLogItemJSON.getStatus());
        }else{
            holder.feedEventType.setText(null);
        }
    }

    /**
     * Sets the tap handler, then fills the activity label, the detail slots and the machine line.
     * A new listener is set on each bind and captures that bind's item, so a tap always reports
     * the item the row currently shows.
     */
    private void setFeedActivity(ViewHolder holder, final MachineLogItemJSON machineLogItemJSON){
        holder.data = machineLogItemJSON;
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked at tap time, so a null callback makes taps do nothing.
                if(onClickListener != null) {
                    onClickListener.didClickObject(machineLogItemJSON);
                }
            }
        });

        // When the log type is null, only the label is cleared; the detail slots stay hidden from
        // the reset.
        String typeStr = machineLogItemJSON.getLog_type();
        if(typeStr != null) {

            holder.feedActivity.setText(typeStr);
            Context context = holder.feedActivity.getContext();

            String title1 = null;
            String value1 = null;
            String title2 = null;
            String value2 = null;
            String title3 = null;
            String value3 = null;
            String title4 = null;
            String value4 = null;
            // The match is exact and case-sensitive. Any other type, e.g. "refuel" in lower case,
            // matches no case and leaves all pairs null, so setFeedValues shows nothing.
            switch (typeStr) {
                case "Refuel":
                    // Both quantity and unit are required. For example, quantity 40 with unit "L"
                    // shows "40 L" under the quantity title, while a missing unit leaves the slot
                    // hidden.
                    if (machineLogItemJSON.getRefuel_quantity() != null && machineLogItemJSON.getRefuel_quantity_unit() != null) {
                        value1 = machineLogItemJSON.getRefuel_quantity() + " " + machineLogItemJSON.getRefuel_quantity_unit();
                        title1 = context.getString(R.string.quantity);
                    }
                    break;
                case "Repair":
                    if (machineLogItemJSON.getRepair_description() != null) {
                        value1 = machineLogItemJSON.getRepair_description();
                        title1 = context.getString(R.string.description);
                    }
                    break;
                // Service entries reuse the repair description field for their detail.
                case "Service":
                    if (machineLogItemJSON.getRepair_description() != null) {
                        value1 = machineLogItemJSON.getRepair_description();
                        title1 = context.getString(R.string.description);
                    }
                    break;
            }
            // Only the first pair can be set by the cases above; pairs 2 to 4 are always null
            // here.
            setFeedValues(holder, title1, value1, title2, value2, title3, value3, title4, value4);

        }else{
            holder.feedActivity.setText(null);
        }

        // The machine line shows the machine's combined brand, model and registration, or is
        // cleared when no machine is attached.
        if(machineLogItemJSON.getMachine() != null){
            String machineStr = machineLogItemJSON.getMachine().getBrandAndModelAndReg();
            holder.feedClientField.setText(machineStr);
        }else{
            holder.feedClientField.setText(null);
        }
    }

    /**
     * Fills slots in the order of the pairs, skipping any pair whose title or value is null or
     * empty. Because index rises only for pairs that are shown, present pairs fill slots from 1
     * with no gaps. For example, if pair 1 is empty and pairs 2 and 3 are present, pair 2 goes to
     * slot 1 and pair 3 to slot 2, with only the first separator shown.
     */
    private void setFeedValues(ViewHolder holder, String title1, String value1, String title2, String value2, String title3, String value3, String title4, String value4){
        // Starts at 0 and is pre-incremented, so the first shown pair gets index 1.
        Integer index = 0;
        if(title1 != null && value1 != null && !title1.isEmpty() && !value1.isEmpty()) {

            setFeedValues(holder, ++index, title1, value1);
        }
        if(title2 != null && value2 != null && !title2.isEmpty() && !value2.isEmpty()) {
            setFeedValues(holder, ++index, title2, value2);
        }
        if(title3 != null && value3 != null && !title3.isEmpty() && !value3.isEmpty()) {
            setFeedValues(holder, ++index, title3, value3);
        }
        if(title4 != null && value4 != null && !title4.isEmpty() && !value4.isEmpty()) {
            setFeedValues(holder, ++index, title4, value4);

        }
    }

    /**
     * Maps index 1 to 4 to the matching title/value views, and makes visible the separator placed
     * before slots 2, 3 and 4; any other index falls back to slot 1. Visibility is only ever
     * turned on here, so this relies on resetFeedValueVisibility having hidden everything first.
     */
    private void setFeedValues(ViewHolder holder, Integer index, String title, String value){
        TextView titleTextView;
        TextView valueTextView;
        switch(index){
            case 1:
                titleTextView = holder.feed1Title;
                valueTextView = holder.feed1Value;
                break;
            case 2:
                titleTextView = holder.feed2Title;
                valueTextView = holder.feed2Value;
                holder.feedValuesSeperator1.setVisibility(View.VISIBLE);
                break;
            case 3:
                titleTextView = holder.feed3Title;
                valueTextView = holder.feed3Value;
                holder.feedValuesSeperator2.setVisibility(View.VISIBLE);

                break;
            case 4:
                titleTextView = holder.feed4Title;
                valueTextView = holder.feed4Value;
                holder.feedValuesSeperator3.setVisibility(View.VISIBLE);
                break;
            default:
                titleTextView = holder.feed1Title;
                valueTextView = holder.feed1Value;
        }
        titleTextView.setVisibility(View.VISIBLE);
        valueTextView.setVisibility(View.VISIBLE);

        if(title != null && value != null) {

            titleTextView.setText(title);
            valueTextView.setText(value);
        }else{
            titleTextView.setText(null);
            valueTextView.setText(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<MachineLogItemJSON> getItems() {return items;}

    /** View Holder */
    public class ViewHolder extends RecyclerView.ViewHolder {

        protected LinearLayout parentLayout;
        protected TextView tvItem;

        protected ImageView feedAvatar;
        protected TextView feedDate;
        protected TextView feedEventType;
        protected TextView feedActivity;
        protected TextView feedClientField;
        protected TextView feed1Title;
        protected TextView feed2Title;
        protected TextView feed3Title;
        protected TextView feed4Title;
        protected TextView feed1Value;
        protected TextView feed2Value;
        protected TextView feed3Value;
        protected TextView feed4Value;
        protected View feedValuesSeperator1;
        protected View feedValuesSeperator2;
        protected View feedValuesSeperator3;
        protected ImageView feedMap;
        protected MachineLogItemJSON data;

        /**
         * Looks up every child view once per holder so that binds reuse the references; the casts
         * assume the layout declares these ids with these view types.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.recycler_feed_cell_linear_layout);
            tvItem = (TextView) itemView.findViewById(R.id.tv_item);
            feedAvatar = (ImageView) itemView.findViewById(R.id.feed_avatar);
            feedDate = (TextView) itemView.findViewById(R.id.feed_date);
            feedEventType = (TextView) itemView.findViewById(R.id.feed_event_type);
            feedActivity = (TextView) itemView.findViewById(R.id.feed_activity);
            feedClientField = (TextView) itemView.findViewById(R.id.feed_client_field);
            feed1Title = (TextView) itemView.findViewById(R.id.feed_1_title);
            feed2Title = (TextView) itemView.findViewById(R.id.feed_2_title);
            feed3Title = (TextView) itemView.findViewById(R.id.feed_3_title);
            feed4Title = (TextView) itemView.findViewById(R.id.feed_4_title);
            feed1Value = (TextView) itemView.findViewById(R.id.feed_1_value);
            feed2Value = (TextView) itemView.findViewById(R.id.feed_2_value);
            feed3Value = (TextView) itemView.findViewById(R.id.feed_3_value);
            feed4Value = (TextView) itemView.findViewById(R.id.feed_4_value);
            feedValuesSeperator1 = itemView.findViewById(R.id.feed_values_seperator_1);
            feedValuesSeperator2 = itemView.findViewById(R.id.feed_values_seperator_2);
            feedValuesSeperator3 = itemView.findViewById(R.id.feed_values_seperator_3);
            feedMap = (ImageView) itemView.findViewById(R.id.feed_map);
        }
    }
}
