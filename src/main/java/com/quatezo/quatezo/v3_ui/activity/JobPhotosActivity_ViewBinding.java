/*
 * Binds JobPhotosActivity's recycler view from the activity's decor view on construction and
 * clears the field on unbind, which may be called only once.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class JobPhotosActivity_ViewBinding implements Unbinder {
  private JobPhotosActivity target;

  @UiThread
  public JobPhotosActivity_ViewBinding(JobPhotosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobPhotosActivity_ViewBinding(JobPhotosActivity target, View source) {
    this.target = target;

    // Throws if job_photos_recycler_view is missing from the layout or is not a RecyclerView.
    target.jobPhotosRecyclerView = Utils.findRequiredViewAsType(source, R.id.job_photos_recycler_view, "field 'jobPhotosRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobPhotosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jobPhotosRecyclerView = null;
  }
}
