/*
 * Shows Realm Task records as scheduled-job rows in a RecyclerView. Each bind reads one task,
 * fills the holder's text fields and builds up to two initials from the assigned operator's name.
 * It also hides the activity, client, field, area and notes rows whose value is missing. Taps on
 * any detail row send the task's local UUID to the ModelIndexOnClickListener given at
 * construction. A set of selected UUIDs and the selection mode support a toggle-style multi-select
 * path through the checkbox helpers.
 */
package com.quatezo.quatezo.v3_ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.configuration.enums.ModelIndexMode;
import com.quatezo.quatezo.models.Machine;
import com.quatezo.quatezo.models.Task;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.v3_ui.models.ScheduledJob;
import com.quatezo.quatezo.views.recyclers.ModelIndexOnClickListener;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class ScheduledJobsRecyclerAdapter extends RealmRecyclerViewAdapter<Task, ScheduledJobsRecyclerAdapter.ScheduledJobViewHolder> {
    /**
     * Receives the UUID of a tapped task. It may be null, in which case taps are only logged.
     */
    private final ModelIndexOnClickListener onClickListener;

    /**
     * UUIDs currently selected in multi-select mode. Each handleMultipleSelection call adds or
     * removes one.
     */
    private HashSet<String> selectedObjects = new HashSet<>();

    /**
     * Decides, in the checkbox listener, whether a check toggles membership in selectedObjects or
     * acts as a single tap.
     */
    private ModelIndexMode selectionMode;

    public ScheduledJobsRecyclerAdapter(@NonNull final OrderedRealmCollection<Task> data, ModelIndexMode selectionMode, final ModelIndexOnClickListener onClickListener) {
        // The true flag asks RealmRecyclerViewAdapter to watch the collection and refresh rows
        // itself when the Realm data changes.
        super(data, true);
        setHasStableIds(false);
        this.onClickListener = onClickListener;
        this.selectionMode = selectionMode;
    }

    @Override
    public ScheduledJobViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.scheduled_job_row_layout, parent, false);

        return new ScheduledJobViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ScheduledJobViewHolder scheduledJobViewHolder, int i) {
        Task obj = getItem(i);
        // Stored on the holder so the row keeps a reference to the task it currently shows.
        scheduledJobViewHolder.data = obj;
        String dateTxt = null;
        String JobId = obj.getNumber();
        String operatorName = obj.getAssignedToName();
        // getName turns null or empty strings into "None", which the visibility checks below use
        // to hide a row.
        String activityName = getName(obj.getActivityName());
        String clientName = getName(obj.getClientName());
        String fieldName = getName(obj.getFieldNamesForTask());
        String areaValue = getName(obj.getFieldsAreaString(true));
        String notesDetails = getName(obj.getNotes());

        TextView operatorImageText = scheduledJobViewHolder.OperatorPictureLayout.findViewById(R.id.profile_initials_txt_img);
        ImageView operatorImage = scheduledJobViewHolder.OperatorPictureLayout.findViewById(R.id.profile_img_view);
        // Clears any picture left from a recycled row, so only the initials text is seen.
        operatorImage.setImageResource(android.R.color.transparent);
        Timber.d("jobnumber %s field names %s", JobId, fieldName);
        // With no operator name the initials are blanked, since a recycled row may still hold
        // another operator's letters.
        if (operatorName != null) {
            // Initials: first letter of each word, at most two
            Pattern pat = Pattern.compile("((^| )[A-Za-z])");
            // Each match is a letter at the start of the name or right after a space; trim drops
            // that space.
            Matcher m = pat.matcher(operatorName);
            StringBuilder clear = new StringBuilder();
            while (m.find())
                clear.append(m.group().trim());

            // Example: "Anna Maria Lopez" matches "A", " M" and " L", which trim to "AML" and are
            // cut to "AM". A word that starts with a digit or other non-letter adds nothing.
            if (clear.length() > 2)
                operatorImageText.setText(clear.substring(0, 2));
            else
                operatorImageText.setText(clear);
            operatorImageText.setVisibility(View.VISIBLE);
        } else {
            operatorImageText.setText("");
        }

        // The date is shown in words with the weekday, and the scheduled time is appended after a
        // space when present. With no due date the text stays empty, even if a time exists.
        if (obj.getDueDate() != null) {
            if (obj.getScheduledTime() != null) {
                dateTxt = HYDateTime.displayDateWithWordsWithDayOfWeek(obj.getDueDate()) + " " + obj.getScheduledTime();
            } else {
                dateTxt = HYDateTime.displayDateWithWordsWithDayOfWeek(obj.getDueDate());
            }
        }
        Timber.d("Task id %s due date %s", obj.getNumber(), dateTxt);
        // Set on every bind, including to empty, so a recycled row does not keep an older task's
        // date.
        if (dateTxt != null)
            scheduledJobViewHolder.scheduledDateNameTxt.setText(dateTxt);
        else
            scheduledJobViewHolder.scheduledDateNameTxt.setText("");

        // Example: task number 1042 shows as "#1042".
        JobId = "#" + JobId;
        scheduledJobViewHolder.JobIDTxt.setText(JobId);
        scheduledJobViewHolder.OperatorNameTxt.setText(operatorName);
        scheduledJobViewHolder.ActivityNameTxt.setText(activityName);
        // A value that is itself the text "None" is hidden the same way as a missing one, because
        // the check compares strings only.
        if(activityName.equals("None")){
            scheduledJobViewHolder.activityLayout.setVisibility(View.GONE);
        }else{
            scheduledJobViewHolder.activityLayout.setVisibility(View.VISIBLE);
        }

        scheduledJobViewHolder.ClientNameTxt.setText(clientName);
        if(clientName.equals("None")){
            scheduledJobViewHolder.clientLayout.setVisibility(View.GONE);
        }else{
            scheduledJobViewHolder.clientLayout.setVisibility(View.VISIBLE);
        }

        scheduledJobViewHolder.FieldNameTxt.setText(fieldName);
        if(fieldName.equals("None")){
            scheduledJobViewHolder.fieldLayout.setVisibility(View.GONE);
        }else{
            scheduledJobViewHolder.fieldLayout.setVisibility(View.VISIBLE);
        }
        scheduledJobViewHolder.AreaValueTxt.setText(areaValue);
        if(areaValue.equals("None")){
            scheduledJobViewHolder.areaLayout.setVisibility(View.GONE);
        }else{
            scheduledJobViewHolder.areaLayout.setVisibility(View.VISIBLE);
        }
        scheduledJobViewHolder.NotesDetailsTxt.setText(notesDetails);
        if(notesDetails.equals("None")){
            scheduledJobViewHolder.notesLayout.setVisibility(View.GONE);
        }else{
            scheduledJobViewHolder.notesLayout.setVisibility(View.VISIBLE);
        }

        // A new listener is made for each layout on every bind. All of them report the same task,
        // so a tap on any of these rows has the same effect. The time layout gets a listener, but
        // its visibility is not changed here.
        scheduledJobViewHolder.activityLayout.setOnClickListener(getClickListener(obj));
        scheduledJobViewHolder.clientLayout.setOnClickListener(getClickListener(obj));
        scheduledJobViewHolder.fieldLayout.setOnClickListener(getClickListener(obj));
        scheduledJobViewHolder.timeLayout.setOnClickListener(getClickListener(obj));
        scheduledJobViewHolder.notesLayout.setOnClickListener(getClickListener(obj));
        scheduledJobViewHolder.areaLayout.setOnClickListener(getClickListener(obj));


    }


    /**
     * Holds one row's widgets, bound by ButterKnife from the row layout at construction, plus the
     * task last bound into it.
     */
    class ScheduledJobViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.operator_profile_layout)
        FrameLayout OperatorPictureLayout;
        @BindView(R.id.operator_name_txt)
        TextView OperatorNameTxt;
        @BindView(R.id.activity_name_txt)
        TextView ActivityNameTxt;
        @BindView(R.id.job_id)
        TextView JobIDTxt;
        @BindView(R.id.client_name_txt)
        TextView ClientNameTxt;
        @BindView(R.id.field_name_txt)
        TextView FieldNameTxt;
        @BindView(R.id.area_value_txt)
        TextView AreaValueTxt;
        @BindView(R.id.notes_details_txt)
        TextView NotesDetailsTxt;
        @BindView(R.id.scheduled_date_name_txt)
        TextView scheduledDateNameTxt;
        @BindView(R.id.scheduled_time_layout)
        RelativeLayout timeLayout;
        @BindView(R.id.scheduled_activity_layout)
        RelativeLayout activityLayout;
        @BindView(R.id.scheduled_field_layout)
        RelativeLayout fieldLayout;
        @BindView(R.id.scheduled_area_layout)
        RelativeLayout areaLayout;
        @BindView(R.id.scheduled_notes_layout)
        RelativeLayout notesLayout;
        @BindView(R.id.scheduled_client_layout)
        RelativeLayout clientLayout;

        /**
         * Replaced on every onBindViewHolder call.
         */
        Task data;

        public ScheduledJobViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Maps null and empty input to "None". Any other string, including one made only of spaces, is
     * returned unchanged.
     */
    private String getName(String str) {
        if (str == null) return "None";
        if(str.isEmpty()){
            return "None";
        } else {
            return str;
        }
    }

    /**
     * Listener for a machine row checkbox. In SELECTMULTIPLE mode each change toggles the
     * machine's UUID in selectedObjects. In any other mode the box is unchecked again at once and
     * the UUID is reported as a plain tap.
     */
    private CompoundButton.OnCheckedChangeListener getCheckedListener(final Machine obj, final CheckBox checkbox) {
        return new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (selectionMode == ModelIndexMode.SELECTMULTIPLE)
                    handleMultipleSelection(obj.getUuidLocal());
                else {
                    checkbox.setChecked(false);
                    onClickListener.didClickObject(obj.getUuidLocal());
                }
            }
        };
    }

    /**
     * Builds a tap listener bound to one task. It logs the task's ids and passes on its local
     * UUID, or logs an error when no listener was supplied.
     */
    private View.OnClickListener getClickListener(final Task obj) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Timber.d("Tapped Task %s", obj.logIds());
                if (onClickListener != null)
                    onClickListener.didClickObject(obj.getUuidLocal());
                else
                    Timber.e("CLick Listener == null");
            }
        };
    }

    /**
     * Toggles the UUID in selectedObjects and returns its new state: true if it was just added,
     * false if it was removed. Example: two calls with the same UUID return true, then false, and
     * leave the set as it was.
     */
    private Boolean handleMultipleSelection(String uuid) {
        // Did Select which means we are deselecting
        if (selectedObjects.contains(uuid)) {
            Timber.d("handleMultipleSelection: deselecting item %s", uuid);
            selectedObjects.remove(uuid);
            return false;
        } else {
            Timber.d("handleMultipleSelection: selecting item %s", uuid);
            selectedObjects.add(uuid);
            return true;
        }
    }

    /**
     * Applies the toggled selection state to the checkbox's checked state.
     */
    private void handleMultipleSelectionChangeCheckbox(CheckBox checkBox, String uuid) {
        checkBox.setChecked(handleMultipleSelection(uuid));
    }


    /**
     * Callback shape for receiving a tapped ScheduledJob.
     */
    public interface OnScheduledJobsClickListener {
        void onItemClick(ScheduledJob scheduledJob);
    }
}
