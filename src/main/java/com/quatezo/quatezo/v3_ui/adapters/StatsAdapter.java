/*
 * Lists completed-work statistics from a list of StatsJSON objects, one row per entry. Each bind
 * shows the subtype name, its initials and a task count. It then shows only the duration, area and
 * load values that are present, with a separator before each shown value that follows another. A
 * tap on a row passes that row's StatsJSON to the listener given at construction.
 */
package com.quatezo.quatezo.v3_ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.networking.serializers.models.StatsJSON;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StatsAdapter extends RecyclerView.Adapter<StatsAdapter.StatsViewHolder> {


    /**
     * May be null; taps are then ignored.
     */
    private final OnCompletedJobClickListener onCompletedJobClickListener;
    /**
     * Read on every bind and count; a null list gives an empty adapter.
     */
    private ArrayList<StatsJSON> stats;

    public StatsAdapter(ArrayList<StatsJSON> stats, OnCompletedJobClickListener onCompletedJobClickListener ) {
        this.stats = stats;
        this.onCompletedJobClickListener = onCompletedJobClickListener;
    }

    @Override
    public StatsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.stats_row_layout, parent, false);

        return new StatsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StatsAdapter.StatsViewHolder holder, int position) {
        // Kept on the holder so the click listener set up in its constructor reports the item
        // shown now, not the one it was created for.
        holder.data = stats.get(position);
        String activityName = stats.get(position).getSubtype();
        String durationValue = stats.get(position).getDuration();
        String areaValue = stats.get(position).getAreaAndUnit();
        String loadValue = stats.get(position).getLoadAndUnit();
        Integer taskCount = stats.get(position).getTasks_count();

        // A missing count is shown as zero. Example: 5 gives "5 tasks completed", and null gives
        // "0 tasks completed".
        if (taskCount == null) {
            taskCount = 0;
        }
        String countTxt = String.format( taskCount.toString() + " tasks completed");
        holder.taskCountTxt.setText(countTxt);

        holder.activityNameTxt.setText(activityName);
        // All three value layouts start hidden so a recycled row never keeps another entry's
        // values. The checks below turn on the ones with data.
        holder.jobDurationLayout.setVisibility(View.GONE);
        holder.jobAreaLayout.setVisibility(View.GONE);
        holder.jobLoadLayout.setVisibility(View.GONE);

        TextView operatorImageText = holder.operatorPictureFrame.findViewById(R.id.profile_initials_txt_img);

        ImageView operatorImage = holder.operatorPictureFrame.findViewById(R.id.profile_img_view);
        // Clears a picture left by a recycled row.
        operatorImage.setImageResource(android.R.color.transparent);
        operatorImageText.setVisibility(View.VISIBLE);


        // Initials: first letter of each word, at most two
        Pattern pat = Pattern.compile("((^| )[A-Za-z])");

        // A null subtype is matched as an empty string, which gives no initials. Example: "Crop
        // Spraying" gives "CS", and "Soil Test Run" is cut to "ST".
        Matcher m = pat.matcher(activityName == null ? "" : activityName);
        StringBuilder clear = new StringBuilder();
        while (m.find())
            clear.append(m.group().trim());

        if (clear.length() > 2)
            operatorImageText.setText(clear.substring(0, 2));
        else
            operatorImageText.setText(clear);


        if (durationValue == null || durationValue.isEmpty()) {
            holder.jobDurationLayout.setVisibility(View.GONE);
        } else {
            holder.jobDurationLayout.setVisibility(View.VISIBLE);
            holder.durationValueTxt.setText(durationValue);
        }

        if (areaValue == null || areaValue.isEmpty()) {
            holder.jobAreaLayout.setVisibility(View.GONE);
        } else {
            // The area separator is reset first and shown only when a duration is shown before it.
            holder.jobAreaSeperator.setVisibility(View.GONE);
            if (holder.jobDurationLayout.getVisibility() == View.VISIBLE) {
                holder.jobAreaSeperator.setVisibility(View.VISIBLE);
            }
            holder.fieldAreaText.setText(areaValue);
            holder.jobAreaLayout.setVisibility(View.VISIBLE);
        }

        if (loadValue == null || loadValue.isEmpty()) {
            holder.jobLoadLayout.setVisibility(View.GONE);
        } else {
            holder.jobLoadSeperator.setVisibility(View.GONE);
            // The load separator shows when either earlier value is shown. Example: no duration,
            // area "12 ha" and load "3 t" hide the area separator and show the load separator.
            if ((holder.jobDurationLayout.getVisibility() == View.VISIBLE) || (holder.jobAreaLayout.getVisibility() == View.VISIBLE)) {
                holder.jobLoadSeperator.setVisibility(View.VISIBLE);
            }
            holder.loadValueTxt.setText(loadValue);
            holder.jobLoadLayout.setVisibility(View.VISIBLE);
        }


    }


    @Override
    public int getItemCount() {
        // A null list means no rows, so onBindViewHolder is never asked for an item.
        if (stats == null) {
            return 0;
        }
        return stats.size();
    }

    /**
     * Row widgets bound by ButterKnife, plus the StatsJSON currently shown.
     */
    class StatsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.operator_img_layout)
        FrameLayout operatorPictureFrame;
        @BindView(R.id.activity_name_txt)
        TextView activityNameTxt;
        @BindView(R.id.task_count_txt)
        TextView taskCountTxt;
        @BindView(R.id.job_duration_layout)
        RelativeLayout jobDurationLayout;
        @BindView(R.id.duration_value_txt)
        TextView durationValueTxt;
        @BindView(R.id.job_area_layout)
        RelativeLayout jobAreaLayout;
        @BindView(R.id.field_area_txt)
        TextView fieldAreaText;
        @BindView(R.id.job_load_layout)
        RelativeLayout jobLoadLayout;
        @BindView(R.id.job_load_separator)
        View jobLoadSeperator;
        @BindView(R.id.job_area_separator)
        View jobAreaSeperator;
        @BindView(R.id.load_value_txt)
        TextView loadValueTxt;
        StatsJSON data;

        public StatsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once per holder. It reads data at tap time, and onBindViewHolder refreshes data
            // on every bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCompletedJobClickListener != null) {
                        onCompletedJobClickListener.onItemClick(data);
                    }
                }
            });

        }
    }






    /**
     * Receives the StatsJSON of a tapped row.
     */
    public interface OnCompletedJobClickListener {
        void onItemClick(StatsJSON item);
    }
}
