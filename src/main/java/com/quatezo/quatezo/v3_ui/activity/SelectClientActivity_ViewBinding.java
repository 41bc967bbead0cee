/*
 * Binds the four views SelectClientActivity uses by id, assigning them directly into its
 * package-visible fields, and clears them again on unbind. The one-argument constructor searches
 * the activity's window decor view, and each lookup is required, so a missing view fails at bind
 * time.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class SelectClientActivity_ViewBinding implements Unbinder {
  private SelectClientActivity target;

  public SelectClientActivity_ViewBinding(SelectClientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectClientActivity_ViewBinding(SelectClientActivity target, View source) {
    this.target = target;

    target.skip_client_btn = Utils.findRequiredViewAsType(source, R.id.skip_client_btn, "field 'skip_client_btn'", Button.class);
    target.save_exit_client_btn = Utils.findRequiredViewAsType(source, R.id.save_exit_client_btn, "field 'save_exit_client_btn'", Button.class);
    target.add_client_btn = Utils.findRequiredViewAsType(source, R.id.add_client_btn, "field 'add_client_btn'", ImageButton.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_client_view, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    SelectClientActivity target = this.target;
    // A second unbind throws, because the first one sets target to null; the fields are cleared
    // through the local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skip_client_btn = null;
    target.save_exit_client_btn = null;
    target.add_client_btn = null;
    target.searchView = null;
  }
}
