/*
 * Connects MyFeedFragment's three view fields to the views in its inflated layout and later clears
 * them; ButterKnife.bind creates it and onDestroyView calls unbind.
 */
package com.quatezo.quatezo.v3_ui.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class MyFeedFragment_ViewBinding implements Unbinder {
private MyFeedFragment target;

public MyFeedFragment_ViewBinding(MyFeedFragment target, View source) {
this.target = target;

// Each lookup throws if the id is missing or the view has another type, naming the field in the
// message.
target.progressBar = Utils.findRequiredViewAsType(source, R.id.my_feed_progress_bar, "field 'progressBar'", ProgressBar.class);
target.refresh = Utils.findRequiredViewAsType(source, R.id.my_feed_refresh, "field 'refresh'", SwipeRefreshLayout.class);
target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_feed_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
}

@Override
public void unbind() {
MyFeedFragment target = this.target;
// target is nulled on the first unbind, so a second call is rejected.
if (target == null) throw new IllegalStateException("Bindings already cleared.");
this.target = null;

target.progressBar = null;
target.refresh = null;
target.mRecyclerView = null;
}
}
