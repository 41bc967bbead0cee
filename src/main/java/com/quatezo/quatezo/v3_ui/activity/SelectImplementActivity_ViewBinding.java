/*
 * Fills the four view fields of SelectImplementActivity by looking up their ids in the given view,
 * and clears them again on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails when an id is missing or has the wrong view type.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class SelectImplementActivity_ViewBinding implements Unbinder {
  private SelectImplementActivity target;

  public SelectImplementActivity_ViewBinding(SelectImplementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectImplementActivity_ViewBinding(SelectImplementActivity target, View source) {
    this.target = target;

    target.skip_btn = Utils.findRequiredViewAsType(source, R.id.skip_implement_btn, "field 'skip_btn'", Button.class);
    target.save_exit_btn = Utils.findRequiredViewAsType(source, R.id.save_exit_implement_btn, "field 'save_exit_btn'", Button.class);
    target.add_btn = Utils.findRequiredViewAsType(source, R.id.add_implement_btn, "field 'add_btn'", ImageButton.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_implement_view, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    SelectImplementActivity target = this.target;
    // Unbinding twice throws, so onDestroy must call unbind once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skip_btn = null;
    target.save_exit_btn = null;
    target.add_btn = null;
    target.searchView = null;
  }
}
