/*
 * Assigns MainTabActivity's bottom navigation bar and non-swiping pager by id from the given root,
 * with the window's decor view as the default root, and nulls both in unbind.
 */
package com.quatezo.quatezo.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.views.tabs.NoSwipePager;

public class MainTabActivity_ViewBinding implements Unbinder {
  private MainTabActivity target;

  public MainTabActivity_ViewBinding(MainTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainTabActivity_ViewBinding(MainTabActivity target, View source) {
    this.target = target;

    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'bottomNavigation'", AHBottomNavigation.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.no_swipe_pager, "field 'viewPager'", NoSwipePager.class);
  }

  @Override
  public void unbind() {
    MainTabActivity target = this.target;
    // Unbinding twice throws, since the first call clears target before nulling the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigation = null;
    target.viewPager = null;
  }
}
