/*
 * Lists local Realm tasks as TasksCell rows that show a header, due date, client, field names,
 * notes and assignee. Because the base class is built with auto-update on, the list follows
 * changes to the Realm collection. The client, field, notes and assignee sections each hide their
 * title and value when the text is null or empty. A tap on any of the ten bound views sends the
 * task's uuidLocal to the listener given at construction.
 */
package com.quatezo.quatezo.views.recyclers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.Task;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import timber.log.Timber;

public class TasksAdapter extends RealmRecyclerViewAdapter<Task, TasksAdapter.ViewHolder> implements TasksAdapterOnClickListener {

    private final TasksAdapterOnClickListener clickListener;


    public TasksAdapter(OrderedRealmCollection<Task> data, TasksAdapterOnClickListener clickListener) {
        // The true argument makes the base adapter refresh the rows when the managed collection
        // changes.
        super(data, true);
        setHasStableIds(false);
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is a TasksCell, which inflates recycler_cell_tasks into itself. That is why the
        // ViewHolder can find the tasks_* ids in it.
        TasksCell cell = new TasksCell(parent.getContext());
        return new ViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Task data = getItem(position);
        // Keeps the bound task on the holder, so code holding the holder can reach it.
        holder.data = data;
        holder.header.setText(data.getHeader(holder.header.getContext()));
        holder.date.setText(data.getDueDateDisplay());

        setClient(holder, data.getClientName());
        setField(holder, data.getFieldNamesForTask());
        setNotes(holder, data.getNotes());
        setAssignedTo(holder, data.getAssignedToName());

        holder.header.setOnClickListener(getClickListener(data));
        holder.client.setOnClickListener(getClickListener(data));
        holder.clientTitle.setOnClickListener(getClickListener(data));
        holder.assignedToTitle.setOnClickListener(getClickListener(data));
        holder.assignedTo.setOnClickListener(getClickListener(data));
        holder.fieldTitle.setOnClickListener(getClickListener(data));
        holder.field.setOnClickListener(getClickListener(data));
        holder.notesTitle.setOnClickListener(getClickListener(data));
        holder.notes.setOnClickListener(getClickListener(data));
        holder.date.setOnClickListener(getClickListener(data));
    }

    /**
     * A null listener only logs an error on tap. Otherwise the task's uuidLocal is reported, not
     * its numeric id.
     */
    private View.OnClickListener getClickListener(final Task obj) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("Tapped Task %s", obj.logIds());
                if(clickListener != null) {
                    clickListener.didClickObject(obj.getUuidLocal());
                } else {
                    Timber.e("CLick Listener == null");
                }
            }
        };
    }

    private void setClient(ViewHolder holder, String client) {
        // Title and value are shown or hidden together. The text is also cleared when hidden, so a
        // recycled row carries no old client name.
        if (!stringNullOrEmpty(client)) {
            holder.clientTitle.setVisibility(View.VISIBLE);
            holder.client.setVisibility(View.VISIBLE);
            holder.client.setText(client);
        } else {
            holder.clientTitle.setVisibility(View.GONE);
            holder.client.setVisibility(View.GONE);
            holder.client.setText(null);
        }
    }

    private void setField(ViewHolder holder, String field) {
        Timber.d("setField %s", field);
        if (!stringNullOrEmpty(field)) {
            holder.fieldTitle.setVisibility(View.VISIBLE);
            holder.field.setVisibility(View.VISIBLE);
            holder.field.setText(field);
        } else {
            holder.fieldTitle.setVisibility(View.GONE);
            holder.field.setVisibility(View.GONE);
            holder.field.setText(null);
        }
    }

    private void setNotes(ViewHolder holder, String notes) {
        Timber.d("setNotes %s", notes);
        if (!stringNullOrEmpty(notes)) {
            holder.notesTitle.setVisibility(View.VISIBLE);
            holder.notes.setVisibility(View.VISIBLE);
            holder.notes.setText(notes);
        } else {
            holder.notesTitle.setVisibility(View.GONE);
            holder.notes.setVisibility(View.GONE);
            holder.notes.setText(null);
        }
    }
    private void setAssignedTo(ViewHolder holder, String assignedTo) {
        if (!stringNullOrEmpty(assignedTo)) {
            holder.assignedToTitle.setVisibility(View.VISIBLE);
            holder.assignedTo.setVisibility(View.VISIBLE);
            holder.assignedTo.setText(assignedTo);
        } else {
            holder.assignedToTitle.setVisibility(View.GONE);
            holder.assignedTo.setVisibility(View.GONE);
            holder.assignedTo.setText(null);
        }
    }

    /**
     * Treats null and "" alike. A string of spaces still counts as content.
     */
    private boolean stringNullOrEmpty(String value) {
        if(value == null) {
            return true;
        }

        return (value.isEmpty());
    }

    @Override
    public long getItemId(int index) {
        //noinspection ConstantConditions
        return getItem(index).getId().intValue();
    }





    @Override
    public void didClickObject(String uuid) {


    }



    /**
     * Caches the row's views, and each section keeps its title view so it can be hidden together
     * with the value.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public Task data;
        TextView header;
        TextView date;
        TextView client, clientTitle;
        TextView field, fieldTitle;
        TextView notes, notesTitle;
        TextView assignedTo, assignedToTitle;

        ViewHolder(View view) {
            super(view);
            header = view.findViewById(R.id.tasks_header);
            date = view.findViewById(R.id.tasks_date);
            client = view.findViewById(R.id.tasks_client);
            field = view.findViewById(R.id.tasks_field);
            notes = view.findViewById(R.id.tasks_notes);
            assignedTo = view.findViewById(R.id.tasks_assigned_to);

            assignedToTitle = view.findViewById(R.id.tasks_assigned_to_title);
            clientTitle = view.findViewById(R.id.tasks_client_title);
            fieldTitle = view.findViewById(R.id.tasks_fields_title);
            notesTitle = view.findViewById(R.id.tasks_notes_title);
        }
    }
}
