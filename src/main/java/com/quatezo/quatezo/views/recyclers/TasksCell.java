package com.quatezo.quatezo.views.recyclers;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatezo.quatezo.R;

/**
 * Builds a task row in code by inflating recycler_cell_tasks into itself and then binding the
 * annotated TextViews to views by id.
 */
public class TasksCell extends RelativeLayout {
    @BindView(R.id.tasks_date)
    TextView tasks_date;
    @BindView(R.id.tasks_header)
    TextView tasks_header;
    @BindView(R.id.tasks_client)
    TextView tasks_client;
    @BindView(R.id.tasks_field)
    TextView tasks_field;
    @BindView(R.id.tasks_notes)
    TextView tasks_notes;

    public TasksCell(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Inflation must come first, because ButterKnife.bind looks the annotated ids up among
        // this view's children.
        inflate(context, R.layout.recycler_cell_tasks, this);
        ButterKnife.bind(this);
    }
}
