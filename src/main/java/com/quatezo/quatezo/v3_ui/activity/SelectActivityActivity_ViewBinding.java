/*
 * Finds each @BindView target in the activity's view tree and assigns it to the matching field,
 * failing if a view is missing or has the wrong type, and clears those fields again on unbind.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class SelectActivityActivity_ViewBinding implements Unbinder {
  private SelectActivityActivity target;

  public SelectActivityActivity_ViewBinding(SelectActivityActivity target) {
    // With no source view given, the window's decor view is searched, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public SelectActivityActivity_ViewBinding(SelectActivityActivity target, View source) {
    this.target = target;

    target.skip_client_btn = Utils.findRequiredViewAsType(source, R.id.skip_activity_btn, "field 'skip_client_btn'", Button.class);
    target.save_exit_client_btn = Utils.findRequiredViewAsType(source, R.id.save_exit_activity_btn, "field 'save_exit_client_btn'", Button.class);
    target.select_back_btn = Utils.findRequiredViewAsType(source, R.id.select_activity_back_btn, "field 'select_back_btn'", ImageButton.class);
    target.add_client_btn = Utils.findRequiredViewAsType(source, R.id.add_activity_btn, "field 'add_client_btn'", ImageButton.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_activity_view, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    SelectActivityActivity target = this.target;
    // unbind works only once: target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skip_client_btn = null;
    target.save_exit_client_btn = null;
    target.select_back_btn = null;
    target.add_client_btn = null;
    target.searchView = null;
  }
}
