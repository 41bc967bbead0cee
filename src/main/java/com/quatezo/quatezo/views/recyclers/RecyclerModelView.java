package com.quatezo.quatezo.views.recyclers;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatezo.quatezo.R;

/**
 * Row view of the model lists: a title, a subtitle and a selection checkbox. It inflates
 * recycler_cell_model into itself, so the row is the layout's root.
 */
public class RecyclerModelView extends RelativeLayout {
    @BindView(R.id.field_item_name)
    TextView field_item_name;
    @BindView(R.id.field_item_ownership)
    TextView field_item_ownership;
    @BindView(R.id.field_item_checkbox)
    CheckBox field_item_checkbox;

    public RecyclerModelView(Context context) {
        super(context);
        // Rows span the list's width; without this the RecyclerView would wrap them.
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.recycler_cell_model, this);
        ButterKnife.bind(this);
    }
}
