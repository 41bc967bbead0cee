/*
 * Shows a list of completed or in-progress jobs, one row per CompletedAndInProgressJob, and passes
 * the tapped job to an OnCompletedJobClickListener. The holder gets its views through Butter
 * Knife, and onBindViewHolder fills them: the operator name with an initials badge and an optional
 * Picasso-loaded photo, a readable date, and a job id. It also fills optional activity, field,
 * duration, area, load and field-map sections, each hidden when its value is null or empty. The
 * separators between duration, area and load depend on which earlier sections are visible, so
 * those three blocks must run in that order.
 */
package com.quatezo.quatezo.v3_ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.v3_ui.models.CompletedAndInProgressJob;
import com.quatezo.quatezo.v3_ui.utils.CircleTransform;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class CompletedAndInProgressJobsAdapter extends RecyclerView.Adapter<CompletedAndInProgressJobsAdapter.CompletedAndInProgressJobsViewHolder> {

    private final OnCompletedJobClickListener onCompletedJobClickListener;
    /**
     * The adapter keeps the list reference it was given and reads it on every bind and count; a
     * null list shows no rows.
     */
    private ArrayList<CompletedAndInProgressJob> completedAndInprogressJobs;

    public CompletedAndInProgressJobsAdapter(ArrayList<CompletedAndInProgressJob> completedAndInprogressJobs,
                                             OnCompletedJobClickListener onCompletedJobClickListener) {
        this.completedAndInprogressJobs = completedAndInprogressJobs;
        this.onCompletedJobClickListener = onCompletedJobClickListener;
    }

    class CompletedAndInProgressJobsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.operator_img_layout)
        FrameLayout operatorPictureFrame;
        @BindView(R.id.operator_name_txt)
        TextView operatorNameTxt;
        @BindView(R.id.date_time_txt)
        TextView dateTimeTxt;
        @BindView(R.id.job_id)
        TextView jobIDTxt;
        @BindView(R.id.job_activity_txt)
        TextView jobActivityTxt;
        @BindView(R.id.field_name_txt)
        TextView fieldNameTxt;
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
        @BindView(R.id.field_map_img_view)
        ImageView fieldMapImg;
        CompletedAndInProgressJob data;

        public CompletedAndInProgressJobsViewHolder(View itemView) {
            super(itemView);
            // Binding fills every @BindView field and must run before any of them is used.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null listener makes taps do nothing; data is read at tap time, so the job
                    // bound last is the one passed.
                    if (onCompletedJobClickListener != null) {
                        onCompletedJobClickListener.onItemClick(data);
                    }

                }
            });
        }
    }

    public interface OnCompletedJobClickListener {
        void onItemClick(CompletedAndInProgressJob item);
    }

    @Override
    public CompletedAndInProgressJobsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.completed_and_inprogress_jobs_row_layout, parent, false);
        return new CompletedAndInProgressJobsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final CompletedAndInProgressJobsViewHolder holder, int position) {

        // The holder keeps the job so its tap handler can pass it to the listener.
        holder.data = completedAndInprogressJobs.get(position);
        String operatorImageUri = completedAndInprogressJobs.get(position).getOperatorImageUri();
        String operatorName = completedAndInprogressJobs.get(position).getOperatorName();
        String dateTimeText = completedAndInprogressJobs.get(position).getJobDateTime();
        String jobID = completedAndInprogressJobs.get(position).getJobID();
        String jobActivity = completedAndInprogressJobs.get(position).getJobActivity();
        String jobFieldName = completedAndInprogressJobs.get(position).getJobFieldName();
        String jobDuration = completedAndInprogressJobs.get(position).getJobDuration();
        String jobArea = completedAndInprogressJobs.get(position).getJobArea();
        String jobLoad = completedAndInprogressJobs.get(position).getJobLoad();
        String jobFieldImageUri = completedAndInprogressJobs.get(position).getJobFieldImageUri();
        completedAndInprogressJobs.get(position).getObjectRailsID();


        // A missing name becomes a prompt, which also feeds the badge: "Add your name to your
        // profile" gives initials "Ayntyp", shown as "Ay".
        if(operatorName == null){
            operatorName = "Add your name to your profile";
        }

        // If parsing throws, the error is logged; if it throws or returns null, the raw string is
        // shown as it is.
        if (dateTimeText != null && !dateTimeText.isEmpty()) {
            String humanReadable = null;
            try{
                humanReadable = HYDateTime.getHumanReadblDatetime(dateTimeText);
            }catch (Exception e){
                Timber.e("Unparsable Date");
            }
            if(humanReadable != null){
                dateTimeText = humanReadable;
            }

        }

        holder.operatorNameTxt.setText(operatorName);

        // Every optional section is hidden first so a recycled row starts blank; the blocks below
        // show only those with data.
        holder.jobDurationLayout.setVisibility(View.GONE);
        holder.jobAreaLayout.setVisibility(View.GONE);
        holder.jobLoadLayout.setVisibility(View.GONE);
        holder.fieldMapImg.setVisibility(View.GONE);
        holder.jobActivityTxt.setVisibility(View.GONE);
        holder.fieldNameTxt.setVisibility(View.GONE);

        TextView operatorImageText= holder.operatorPictureFrame.findViewById(R.id.profile_initials_txt_img);

        ImageView operatorImage = holder.operatorPictureFrame.findViewById(R.id.profile_img_view);
        // The photo is cleared and the initials shown before any load, so an earlier operator's
        // photo never stays in a reused row.
        operatorImage.setImageResource(android.R.color.transparent);
        operatorImageText.setVisibility(View.VISIBLE);

        // Create a Pattern object
        Pattern r = Pattern.compile("((^| )[A-Za-z])");
        // Each match is a letter at the start or after a space; trim drops that space.
        Matcher m = r.matcher(operatorName);
        StringBuilder initials = new StringBuilder();
        while (m.find()) {
            initials.append(m.group().trim());
        }

        // Initials are set for every job. With a URI, the initials text stays
        // visible until Picasso succeeds, and stays if loading fails.
        if (initials.length() > 2) {
            operatorImageText.setText(initials.substring(0,2));
        } else {
            operatorImageText.setText(initials);
        }
        if(operatorImageUri == null || operatorImageUri.length() <= 0){
            // With no URI, any pending Picasso load aimed at this reused ImageView is cancelled so
            // it cannot draw another operator's photo here.
            Picasso.get().cancelRequest(operatorImage);
        }
        else{
            // fit makes Picasso wait until the view is measured and scale to its size; the result
            // goes through CircleTransform, and the callback hides the initials only once the
            // photo is shown.
            Picasso.get()
                    .load(operatorImageUri)
                    .fit()
                    .transform(new CircleTransform())
                    .into(operatorImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            operatorImageText.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Exception e) {
                            e.printStackTrace();
                        }
                    });
        }

        if (jobID != null) {
            // "New" and "Edit" are shown as they are; any other id gets a hash prefix, so "42"
            // reads "#42".
            if(jobID.equals("New") | jobID.equals("Edit")){
                holder.jobIDTxt.setText(jobID);
            } else {
                holder.jobIDTxt.setText("#" + jobID);
            }

        } else {
            // A null id clears the text a recycled row may still hold.
            holder.jobIDTxt.setText("");
        }

        holder.dateTimeTxt.setText(dateTimeText);

        if(jobActivity != null && !jobActivity.isEmpty()){
            holder.jobActivityTxt.setText(jobActivity);
            holder.jobActivityTxt.setVisibility(View.VISIBLE);
        }
        else{
            holder.jobActivityTxt.setVisibility(View.GONE);
        }

        if(jobFieldName != null && !jobFieldName.isEmpty()){
            holder.fieldNameTxt.setVisibility(View.VISIBLE);
            holder.fieldNameTxt.setText(jobFieldName);
        }
        else{
            holder.fieldNameTxt.setVisibility(View.GONE);
        }

        if(jobDuration != null && !jobDuration.isEmpty()){
            holder.jobDurationLayout.setVisibility(View.VISIBLE);
            holder.durationValueTxt.setText(jobDuration);
        }
        else{
            holder.jobDurationLayout.setVisibility(View.GONE);
        }

        if(jobArea != null && !jobArea.isEmpty()){
            // The separator is hidden first, so one left visible in a reused row is dropped unless
            // duration is shown.
            holder.jobAreaSeperator.setVisibility(View.GONE);
            // The area separator appears only when the duration section is shown before it:
            // duration "2 h" with area "5 ha" shows it, area alone does not.
            if(holder.jobDurationLayout.getVisibility() == View.VISIBLE){
                holder.jobAreaSeperator.setVisibility(View.VISIBLE);
            }
            holder.fieldAreaText.setText(jobArea);
            holder.jobAreaLayout.setVisibility(View.VISIBLE);
        }
        else{
            holder.jobAreaLayout.setVisibility(View.GONE);
        }

        if(jobLoad != null && !jobLoad.isEmpty()){
            holder.jobLoadSeperator.setVisibility(View.GONE);
            // The load separator appears when either earlier section is visible; this relies on
            // the duration and area blocks having set their layouts earlier in this bind.
            if(holder.jobDurationLayout.getVisibility() == View.VISIBLE || holder.jobAreaLayout.getVisibility() == View.VISIBLE){
                holder.jobLoadSeperator.setVisibility(View.VISIBLE);
            }
            holder.loadValueTxt.setText(jobLoad);
            holder.jobLoadLayout.setVisibility(View.VISIBLE);
        }
        else{
            holder.jobLoadLayout.setVisibility(View.GONE);
        }

        if(jobFieldImageUri != null && !jobFieldImageUri.isEmpty()){
            Timber.d("jobFieldImageUri %s %s",jobID, jobFieldImageUri);
            // The placeholder shows while the field map loads.
            Picasso.get()
                    .load(jobFieldImageUri)
                    .placeholder(R.drawable.s3)
                    .fit()
                    .into(holder.fieldMapImg);
            holder.fieldMapImg.setVisibility(View.VISIBLE);
        }
        else{
            Timber.d("jobFieldImageUri no map");
            holder.fieldMapImg.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (completedAndInprogressJobs == null) {
            return 0;
        } else {
            return completedAndInprogressJobs.size();
        }
    }
}
