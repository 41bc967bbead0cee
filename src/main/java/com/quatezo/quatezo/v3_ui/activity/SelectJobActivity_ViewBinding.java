/*
 * Connects the four annotated fields of SelectJobActivity to their views by id and fails at bind
 * time if a view is missing or has the wrong type. Unbinding clears those fields again.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class SelectJobActivity_ViewBinding implements Unbinder {
  private SelectJobActivity target;

  public SelectJobActivity_ViewBinding(SelectJobActivity target) {
    // The one-argument form searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public SelectJobActivity_ViewBinding(SelectJobActivity target, View source) {
    this.target = target;

    target.add_btn = Utils.findRequiredViewAsType(source, R.id.add_activity_btn, "field 'add_btn'", ImageButton.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.select_job_search_bar, "field 'searchView'", SearchView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.select_job_scrollview, "field 'scrollView'", ScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_job_activity_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectJobActivity target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_btn = null;
    target.searchView = null;
    target.scrollView = null;
    target.mRecyclerView = null;
  }
}
