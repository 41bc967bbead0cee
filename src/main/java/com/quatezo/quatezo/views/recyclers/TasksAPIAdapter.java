/*
 * Shows task records from the network models as feed rows, each inflated from recycler_cell_feed.
 * Binding a row first hides every title, value and separator slot. It then fills the date,
 * operator name, status, activity and client text. For completed or scheduled tasks it also packs
 * up to four labelled values into consecutive slots. Each click listener it attaches reports the
 * task id with the type "tasks" to the listener given at construction. Holders are recycled, so
 * each text setter writes either a value or null on every bind, and no text from an earlier task
 * stays on screen.
 */
package com.quatezo.quatezo.views.recyclers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.networking.serializers.models.JobJSON;
import com.quatezo.quatezo.networking.serializers.models.TaskJSON;
import com.quatezo.quatezo.networking.serializers.models.TeamJSON;

import java.util.List;

import timber.log.Timber;

public class TasksAPIAdapter extends RecyclerView.Adapter<TasksAPIAdapter.ViewHolder> implements TasksAPIAdapterOnClickListener {

    /**
     * Holds the list reference passed in, and getItems returns that same reference, so row count
     * and positions follow whatever that list holds when RecyclerView asks.
     */
    private final List<TaskJSON> items;
    /**
     * May be null; a tap then only logs an error and reports nothing.
     */
    private final TasksAPIAdapterOnClickListener clickListener;

    public TasksAPIAdapter(List<TaskJSON> items, TasksAPIAdapterOnClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public TasksAPIAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_cell_feed, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        TaskJSON task = items.get(i);

        // This must run before setFeedJobValues, which only ever turns slots visible. Without the
        // reset, a recycled holder would keep the value slots of the task it showed before.
        resetFeedValueVisibility(holder);

        setFeedDate(holder, task);
        setFeedUser(holder, task);
        setFeedStatus(holder, task);
        setFeedActivity(holder, task);
        setFeedJobValues(holder, task);
        setClientField(holder, task);
    }

    private void resetFeedValueVisibility(ViewHolder holder) {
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

    private void setFeedDate(ViewHolder holder, TaskJSON task) {
        String displayDate = task.getDisplayDate();
        // Writing null in the else branch clears a date left over from a previously bound task.
        if(displayDate != null) {
            holder.feedDate.setText(displayDate);
        }
        else {
            holder.feedDate.setText(null);
        }
        holder.feedDate.setOnClickListener(getClickListener(task));
    }

    private void setFeedUser(ViewHolder holder, TaskJSON task) {
        TeamJSON teamMember = task.getTeam_member();
        // A task with no team member shows the localized no_operator text instead of an empty
        // name.
        if(teamMember != null) {
            holder.tvItem.setText(teamMember.getFullName());
        } else {
            String noOperator = holder.tvItem.getContext().getString(R.string.no_operator);
            holder.tvItem.setText(noOperator);
        }
        holder.tvItem.setOnClickListener(getClickListener(task));
    }

    private void setFeedStatus(ViewHolder holder, TaskJSON task) {
        if(task.getStatus() != null) {
            holder.feedEventType.setText(task.getStatus());
        }
        else {
            holder.feedEventType.setText(null);
        }
        holder.feedEventType.setOnClickListener(getClickListener(task));
    }

    private void setFeedActivity(ViewHolder holder, TaskJSON task) {
        // The task builds the display title itself and needs the view's Context for it.
        holder.feedActivity.setText(task.getActivityTitleForDisplay(holder.feedActivity.getContext()));
        holder.feedActivity.setOnClickListener(getClickListener(task));
    }

    private void setClientField(ViewHolder holder, TaskJSON task) {
        // A present job always wins, even when its client field is null. The task's field names
        // are used only when there is no job at all.
        if(task.getJob() != null) {
            holder.feedClientField.setText(task.getJob().getClientField());
        }
        else if(task.getFieldNamesForTask() != null) {
            holder.feedClientField.setText(task.getFieldNamesForTask());
        }
        else {
            holder.feedClientField.setText(null);
        }
        holder.feedClientField.setOnClickListener(getClickListener(task));
    }

    /**
     * Fills the value slots by status. Only "completed"/"Completed" and "scheduled"/"Scheduled"
     * match, case for case, and any other status, or a null one, leaves all slots hidden from the
     * reset. A completed task without a job, or a scheduled task without notes, also shows none.
     */
    private void setFeedJobValues(ViewHolder holder, TaskJSON task) {
        String status = task.getStatus();
        if (status != null) {
            switch (status) {
                case "completed" :
                case "Completed" :
                    JobJSON job = task.getJob();
                    if (job != null) {
                        setFeedValues(
                            holder,
                            "Duration",
                                job.getDuration(),
                            "Area",
                                job.getArea(),
                            "Load",
                                job.getLoadAndUnit(),
                            null,
                            null
                        );
                    }
                    break;

                case "scheduled" :
                case "Scheduled" :
                    if(task.getNotes() != null) {
                        setFeedValues(
                                holder,
                                "Instructions",
                                task.getNotes(),
                                null,
                                null,
                                null,
                                null,
                                null,
                                null
                        );
                    }
                    break;


                default:
                    break;
            }
        }

        // Only the first three slots get listeners. The date, user, status, activity and client
        // views get theirs in their own setters.
        holder.feed1Value.setOnClickListener(getClickListener(task));
        holder.feed2Value.setOnClickListener(getClickListener(task));
        holder.feed3Value.setOnClickListener(getClickListener(task));
        holder.feed1Title.setOnClickListener(getClickListener(task));
        holder.feed2Title.setOnClickListener(getClickListener(task));
        holder.feed3Title.setOnClickListener(getClickListener(task));
    }

    /**
     * Packs the title/value pairs into consecutive slots, skipping any pair where either part is
     * null or empty. For example, Duration "2h", Area "" and Load "5 t" put Duration in slot 1 and
     * Load in slot 2. Slot 3 stays hidden because Area was skipped.
     */
    private void setFeedValues(ViewHolder holder, String feedTitle1, String feedValue1, String feedTitle2, String feedValue2, String feedTitle3, String feedValue3, String feedTitle4, String feedValue4) {
        Integer feedPosition = 0;
        if(feedTitle1 != null && feedValue1 != null) {
            if (!feedTitle1.isEmpty() && !feedValue1.isEmpty()) {
                feedPosition++;
                setFeedValues(holder, feedPosition, feedTitle1, feedValue1);
            }
        }

        if(feedTitle2 != null && feedValue2 != null) {
            if (!feedTitle2.isEmpty() && !feedValue2.isEmpty()) {
                feedPosition++;
                setFeedValues(holder, feedPosition, feedTitle2, feedValue2);
            }
        }

        if(feedTitle3 != null && feedValue3 != null) {
            if (!feedTitle3.isEmpty() && !feedValue3.isEmpty()) {
                feedPosition++;
                setFeedValues(holder, feedPosition, feedTitle3, feedValue3);
            }
        }

        if(feedTitle4 != null && feedValue4 != null) {
            if(!feedTitle4.isEmpty() && !feedValue4.isEmpty()) {
                feedPosition++;
                setFeedValues(holder, feedPosition, feedTitle4, feedValue4);
            }
        }
    }

    /**
     * Slot 1 is the default branch and shows no separator. Slot k for k from 2 to 4 also shows
     * separator k-1, so a separator appears only between two shown slots.
     */
    private void setFeedValues(ViewHolder holder, Integer feedPosition, String feedTitle, String feedValue) {
        TextView valueTitle = holder.feed1Title;
        TextView valueLabel = holder.feed1Value;

        switch(feedPosition) {
            case 2:
                holder.feedValuesSeperator1.setVisibility(View.VISIBLE);
                valueTitle = holder.feed2Title;
                valueLabel = holder.feed2Value;
                break;

            case 3:
                holder.feedValuesSeperator2.setVisibility(View.VISIBLE);
                valueTitle = holder.feed3Title;
                valueLabel = holder.feed3Value;
                break;

            case 4:
                holder.feedValuesSeperator3.setVisibility(View.VISIBLE);
                valueTitle = holder.feed4Title;
                valueLabel = holder.feed4Value;
                break;

            default:
                break;
        }

        valueTitle.setVisibility(View.VISIBLE);
        valueLabel.setVisibility(View.VISIBLE);

        if(feedTitle != null && feedValue != null) {
            valueTitle.setText(feedTitle);
            valueLabel.setText(feedValue);
        }
        else {
            valueTitle.setText(null);
            valueLabel.setText(null);
        }

    }

    /**
     * Builds a new listener for each view on each bind. It captures the task, so a tap reports the
     * task bound at that moment, not one from an earlier bind of the same holder.
     */
    private View.OnClickListener getClickListener(final TaskJSON obj) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("Tapped Task %s", obj.logIds());
                if(clickListener != null) {
                    clickListener.didClickObject(obj.getId(),"tasks");
                } else {
                    Timber.e("CLick Listener == null");
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        // Reads the size live from the shared list, which is the only bound on positions passed to
        // onBindViewHolder.
        return items.size();
    }

    public List<TaskJSON> getItems() {
        return items;
    }


    @Override
    public void didClickObject(Integer id, String type) {

    }


    /**
     * Looks up every feed view once when the row is created, so binding does not search the layout
     * again. The casts assume the ids in recycler_cell_feed are of these view types.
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


        public ViewHolder(View itemView) {
            super(itemView);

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
            feedValuesSeperator1 = (View) itemView.findViewById(R.id.feed_values_seperator_1);
            feedValuesSeperator2 = (View) itemView.findViewById(R.id.feed_values_seperator_2);
            feedValuesSeperator3 = (View) itemView.findViewById(R.id.feed_values_seperator_3);
            feedMap = (ImageView) itemView.findViewById(R.id.feed_map);
        }

    }

}
