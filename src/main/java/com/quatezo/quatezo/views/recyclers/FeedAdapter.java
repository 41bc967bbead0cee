/*
 * Binds a list of feed events to rows of the recycler_cell_feed layout, one FeedJSON per row.
 * onBindViewHolder first hides every value column and separator, then calls the setters in turn,
 * and each one writes or clears its part of the row, so a recycled row keeps little of the item it
 * showed before. The event type string picks both the "new"/"edit" label and which content-detail
 * fields fill up to four title/value columns. setFeedValues packs those columns left to right and
 * shows separators between them. The list passed in is held by reference, not copied.
 */
package com.quatezo.quatezo.views.recyclers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.networking.serializers.models.feed.FeedContentDetailsJSON;
import com.quatezo.quatezo.networking.serializers.models.feed.FeedJSON;
import com.quatezo.quatezo.utilities.HYDateTime;

import java.util.List;

import timber.log.Timber;

public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.ViewHolder> {

    /**
     * Backing list, read by position in onBindViewHolder and sized by getItemCount; anyone
     * changing it through getItems must notify the adapter, as RecyclerView requires.
     */
    private final List<FeedJSON> items;

    /**
     * Looks up every view of one row once, at creation, so binding only sets text and visibility.
     * The four title/value pairs are columns 1 to 4, and separator N is shown together with column
     * N+1 in setFeedValues.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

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

        public ViewHolder(View v) {
            super(v);

            tvItem = (TextView) v.findViewById(R.id.tv_item);
            feedAvatar = (ImageView) v.findViewById(R.id.feed_avatar);
            feedDate = (TextView) v.findViewById(R.id.feed_date);
            feedEventType = (TextView) v.findViewById(R.id.feed_event_type);
            feedActivity = (TextView) v.findViewById(R.id.feed_activity);
            feedClientField = (TextView) v.findViewById(R.id.feed_client_field);

            feed1Title = (TextView) v.findViewById(R.id.feed_1_title);
            feed2Title = (TextView) v.findViewById(R.id.feed_2_title);
            feed3Title = (TextView) v.findViewById(R.id.feed_3_title);
            feed4Title = (TextView) v.findViewById(R.id.feed_4_title);
            feed1Value = (TextView) v.findViewById(R.id.feed_1_value);
            feed2Value = (TextView) v.findViewById(R.id.feed_2_value);
            feed3Value = (TextView) v.findViewById(R.id.feed_3_value);
            feed4Value = (TextView) v.findViewById(R.id.feed_4_value);
            feedValuesSeperator1 = (View) v.findViewById(R.id.feed_values_seperator_1);
            feedValuesSeperator2 = (View) v.findViewById(R.id.feed_values_seperator_2);
            feedValuesSeperator3 = (View) v.findViewById(R.id.feed_values_seperator_3);

            feedMap = (ImageView) v.findViewById(R.id.feed_map);
        }
    }


    public FeedAdapter(List<FeedJSON> items) {
        this.items = items;
    }

    @Override
    public FeedAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout params are resolved.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_cell_feed, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FeedAdapter.ViewHolder holder, int position) {
        final FeedJSON item = items.get(position);

        // Must run before setFeedActivity: setFeedValues only ever makes columns visible, so
        // without this reset a recycled row would keep columns from a previous item.
        resetFeedValueVisibility(holder);
        setFeedUser(holder, item);
        setFeedType(holder, item);
        setFeedDate(holder, item);
        // Besides the activity text, this fills the client/field line and the value columns, and
        // for created machine-log items it replaces the activity text again.
        setFeedActivity(holder, item);
        // Only visibility changes here, driven by the item's map_url.
        setMapView(holder, item);
        setAvatar(holder, item);

    }

    /**
     * Starts from the "new" string and keeps it for the Created* types, switches to "edit" for the
     * Updated* types, and clears the label for a null type or any other string; for example
     * "Events::UpdatedField" has no case and shows no label.
     */
    private void setFeedType(ViewHolder holder, FeedJSON item) {

        String typeDescription = null;

        String type = item.getType();

        Context ctx = holder.feedEventType.getContext();

        // Set up front so the Created* cases can simply break and keep it.
        typeDescription = ctx.getString(R.string.newModel);
        String edit = ctx.getString(R.string.edit);

        // Determine feed "new" or "edit" label, unknown types get none
        if (type != null) {
            switch (type) {
                // Task
                case "Events::CreatedTask":
                    break;
                case "Events::UpdatedTask":
                    typeDescription = edit;
                    break;
                // GPS Note
                case "Events::CreatedGpsNote":
                    break;
                case "Events::UpdatedGpsNote":
                    typeDescription = edit;
                    break;
                // Machine Log, includes machineLogItems
                case "Events::CreatedMachineLogItem":
                    break;
                case "Events::UpdatedMachineLogItem":
                    typeDescription = edit;
                    break;
                // Field
                case "Events::CreatedField":
                    break;
                default:
                    typeDescription = null;
                    break;
            }
        } else {
            typeDescription = null;
        }

        holder.feedEventType.setText(typeDescription);
    }

    /**
     * Clears the bitmap when there is no user or the avatar string is null or empty; with a
     * non-empty avatar no image is set in this method.
     */
    private void setAvatar(ViewHolder holder, final FeedJSON item) {
        if (item.getUser() != null && item.getUser().getAvatar() != null && !item.getUser().getAvatar().isEmpty()) {
            // Avatar image is left unchanged
        } else {
            holder.feedAvatar.setImageBitmap(null);
        }
    }

    /**
     * Formats created_at through HYDateTime; a null timestamp clears the text so a recycled row
     * does not keep an older date.
     */
    private void setFeedDate(ViewHolder holder, FeedJSON item) {

        if(item.getCreated_at() != null) {
            String humanReadblDatetime = HYDateTime.getHumanReadblDatetime(item.getCreated_at());
            holder.feedDate.setText(humanReadblDatetime);
        } else {
            holder.feedDate.setText(null);
        }
    }

    /**
     * tvItem shows the user's name and is cleared when the item has no user.
     */
    private void setFeedUser(ViewHolder holder, FeedJSON item) {

        if(item.getUser() != null) {
            holder.tvItem.setText(item.getUser().getName());
        } else {
            holder.tvItem.setText(null);
        }
    }

    /**
     * Writes the content as activity text, then switches on type to choose the line beneath it and
     * the value columns. Tasks use client field plus Duration, Area, Load and Billable; GPS notes
     * use field plus Description; machine logs use machine plus Description or QTY; created fields
     * use client field plus Area and Crop. A null or unlisted type, or null content_details,
     * leaves that line empty and shows no columns.
     */
    private void setFeedActivity(ViewHolder holder, FeedJSON item) {

        String content = item.getContent();
        Timber.d("setFeedActivity() id: %s, content: %s", item.getId(), item.getContent());
        String type = item.getType();


        // Description - main subject
        if(content != null) {
            holder.feedActivity.setText(content);
        } else {
            holder.feedActivity.setText(null);
        }

        // Instantiate content details & event type
        FeedContentDetailsJSON content_details = item.getContent_details();

        // Starts as an empty string, so a missing type or missing details still clears the line at
        // the end.
        String client_field = "";

        if (type != null) {
            switch (type) {
                // Task
                case "Events::CreatedTask":
                    if(content_details != null) {
                        client_field = content_details.getClient_field();

                        // Example: Duration "2h", Area null, Load "10", Billable "" gives Duration
                        // in column 1 and Load in column 2 with separator 1; Area and Billable are
                        // skipped.
                        setFeedValues(holder, "Duration", content_details.getDuration(),
                                "Area", content_details.getArea(),
                                "Load", content_details.getLoad(),
                                "Billable", content_details.getBillable_net());
                    }
                    break;
                case "Events::UpdatedTask":
                    if(content_details != null) {
                        client_field = content_details.getClient_field();

                        setFeedValues(holder, "Duration", content_details.getDuration(),
                                "Area", content_details.getArea(),
                                "Load", content_details.getLoad(),
                                "Billable", content_details.getBillable_net());

                    }
                    break;
                // GPS Note
                case "Events::CreatedGpsNote":
                    if(content_details != null) {
                        client_field = content_details.getField();

                        setFeedValues(holder, "Description", content_details.getDescription(),
                                null, null,
                                null, null,
                                null, null);
                    }
                    break;
                case "Events::UpdatedGpsNote":
                    if(content_details != null) {
                        client_field = content_details.getField();

                        setFeedValues(holder, "Description", content_details.getDescription(),
                                null, null,
                                null, null,
                                null, null);
                    }
                    break;
                // Machine Log, includes machineLogItems
                case "Events::CreatedMachineLogItem":
                    if(content_details != null) {

                        client_field = content_details.getMachine();

                        // Description takes priority: a non-empty description shows one
                        // Description column, an empty or null one falls back to QTY when
                        // refuel_qty is non-null, and with neither no column is shown.
                        if (content_details.getDescription() != null) {

                            if (!content_details.getDescription().isEmpty()) {

                                setFeedValues(holder, "Description", content_details.getDescription(),
                                        null, null,
                                        null, null,
                                        null, null);
                            } else if (content_details.getRefuel_qty() != null) {

                                setFeedValues(holder, "QTY", content_details.getRefuel_qty(),
                                        null, null,
                                        null, null,
                                        null, null);
                            }
                        } else if (content_details.getRefuel_qty() != null) {

                            setFeedValues(holder, "QTY", content_details.getRefuel_qty(),
                                    null, null,
                                    null, null,
                                    null, null);
                        }

                        // In the created machine-log case any non-null refuel_qty, even an empty
                        // string, sets the activity text to "Refuel" and null sets "Repair",
                        // replacing the content text; the updated case keeps the content text.
                        if (content_details.getRefuel_qty() != null) {
                            holder.feedActivity.setText("Refuel");
                        } else {
                            holder.feedActivity.setText("Repair");
                        }
                    }
                    break;
                case "Events::UpdatedMachineLogItem":
                    if(content_details != null) {
                        client_field = content_details.getMachine();

                        if (content_details.getDescription() != null) {

                            if (!content_details.getDescription().isEmpty()) {

                                setFeedValues(holder, "Description", content_details.getDescription(),
                                        null, null,
                                        null, null,
                                        null, null);

                            } else if (content_details.getRefuel_qty() != null) {

                                setFeedValues(holder, "QTY", content_details.getRefuel_qty(),
                                        null, null,
                                        null, null,
                                        null, null);
                            }
                        } else if (content_details.getRefuel_qty() != null) {

                            setFeedValues(holder, "QTY", content_details.getRefuel_qty(),
                                    null, null,
                                    null, null,
                                    null, null);
                        }
                    }
                    break;
                // Field
                case "Events::CreatedField":
                    if(content_details != null) {
                        client_field = content_details.getClient_field();

                        setFeedValues(holder, "Area", content_details.getArea(),
                                "Crop", content_details.getCrop(),
                                null, null,
                                null, null);
                    }
                    break;
            }
        }

        // Client Business Name / Field
        holder.feedClientField.setText(client_field);

    }

    /**
     * Hides all eight column views and the three separators; setFeedValues then shows only what it
     * fills.
     */
    private void resetFeedValueVisibility(ViewHolder holder) {
        holder.feed4Title.setVisibility(View.GONE);
        holder.feed4Value.setVisibility(View.GONE);
        holder.feed3Title.setVisibility(View.GONE);
        holder.feed3Value.setVisibility(View.GONE);
        holder.feed2Title.setVisibility(View.GONE);
        holder.feed2Value.setVisibility(View.GONE);
        holder.feed1Title.setVisibility(View.GONE);
        holder.feed1Value.setVisibility(View.GONE);
        holder.feedValuesSeperator1.setVisibility(View.GONE);
        holder.feedValuesSeperator2.setVisibility(View.GONE);
        holder.feedValuesSeperator3.setVisibility(View.GONE);
    }

    // Fills the value columns in order, skipping pairs with a missing title or value
    private void setFeedValues(ViewHolder holder,
                               String title1,
                               String value1,
                               String title2,
                               String value2,
                               String title3,
                               String value3,
                               String title4,
                               String value4) {
        // columnField counts only accepted pairs, so skipped pairs leave no gap: if pair 1 is
        // empty and pairs 2 and 3 are set, pair 2 lands in column 1 and pair 3 in column 2. A pair
        // is accepted only when both title and value are non-null and non-empty.
        Integer columnField = 0;
        if (title1 != null && value1 != null && !title1.isEmpty() && !value1.isEmpty()) {
            columnField++;
            setFeedValues(holder, columnField, title1, value1);
        }
        if (title2 != null && value2 != null && !title2.isEmpty() && !value2.isEmpty()) {
            columnField++;
            setFeedValues(holder, columnField, title2, value2);
        }
        if (title3 != null && value3 != null && !title3.isEmpty() && !value3.isEmpty()) {
            columnField++;
            setFeedValues(holder, columnField, title3, value3);
        }
        if (title4 != null && value4 != null && !title4.isEmpty() && !value4.isEmpty()) {
            columnField++;
            setFeedValues(holder, columnField, title4, value4);
        }
    }

    /**
     * Maps column 2, 3 or 4 to its views and shows separator 1, 2 or 3 with it; 1 and any other
     * number write column 1. Both views are made visible, then filled, or cleared when either
     * string is null.
     */
    private void setFeedValues(ViewHolder holder, Integer columnField, String title, String value) {

        TextView labelTitle = holder.feed1Title;
        TextView labelValue = holder.feed1Value;

        switch (columnField) {
            case 4:
                holder.feedValuesSeperator3.setVisibility(View.VISIBLE);
                labelTitle = holder.feed4Title;
                labelValue = holder.feed4Value;
                break;
            case 3:
                holder.feedValuesSeperator2.setVisibility(View.VISIBLE);
                labelTitle = holder.feed3Title;
                labelValue = holder.feed3Value;
                break;
            case 2:
                holder.feedValuesSeperator1.setVisibility(View.VISIBLE);
                labelTitle = holder.feed2Title;
                labelValue = holder.feed2Value;
                break;
            case 1:
            default:
                labelTitle = holder.feed1Title;
                labelValue = holder.feed1Value;
        }

        labelTitle.setVisibility(View.VISIBLE);
        labelValue.setVisibility(View.VISIBLE);

        if(title != null && value != null) {
            labelTitle.setText(title);
            labelValue.setText(value);
        } else {
            labelTitle.setText(null);
            labelValue.setText(null);
        }
    }

    /**
     * Shows the map view only when content_details has a non-empty map_url; no image is loaded
     * into it here.
     */
    private void setMapView(ViewHolder holder, FeedJSON item) {
        if (item.getContent_details() != null && item.getContent_details().getMap_url() != null && !item.getContent_details().getMap_url().isEmpty()) {
            holder.feedMap.setVisibility(View.VISIBLE);
        } else {
            holder.feedMap.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the same list the adapter reads, not a copy.
     */
    public List<FeedJSON> getItems() {
        return items;
    }

}
