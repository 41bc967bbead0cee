/*
 * Connects the home screen's views to fields on a HomeActivity and wires three clickable views to
 * its handlers, then detaches everything in unbind. The one-argument constructor uses the window's
 * decor view as the search root, and the two-argument constructor does the lookups against that
 * root. Most views become fields only. The re-login and retry buttons become both a field and a
 * click target, and the stopwatch image is a click target only. The three clickable views are also
 * stored in this binding, so unbind can clear their listeners without going through the activity.
 * unbind may run once; a second call throws.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.views.tabs.NoSwipePager;

public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to detect a repeated call.
     */
    private HomeActivity target;

    /**
     * This field and the next two hold the re-login button, the retry button and the stopwatch
     * image, in that order, so unbind can reach them.
     */
    private View view7f0b039d;

    private View view7f0b03bb;

    private View view7f0b02d2;

    /**
     * Searching from the decor view means every bound id must exist somewhere in this activity's
     * window, not just in one sub-layout.
     */
    public HomeActivity_ViewBinding(HomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at once if its id is absent or the view is of another type, and the
        // quoted text names the field in that error, so a layout change that drops one of these
        // ids breaks binding here.
        target.bottomNavigationTabs = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_tabs, "field 'bottomNavigationTabs'", AHBottomNavigation.class);
        target.currentTabTitle = Utils.findRequiredViewAsType(source, R.id.current_tab_title, "field 'currentTabTitle'", TextView.class);
        target.createNewImageBtn = Utils.findRequiredViewAsType(source, R.id.create_new_item, "field 'createNewImageBtn'", ImageButton.class);
        target.editOrSignoutBtn = Utils.findRequiredViewAsType(source, R.id.edit_signout_item, "field 'editOrSignoutBtn'", Button.class);
        target.settingsBtn = Utils.findRequiredViewAsType(source, R.id.settings_btn, "field 'settingsBtn'", Button.class);
        target.home_feed_button = Utils.findRequiredViewAsType(source, R.id.home_feed_button, "field 'home_feed_button'", Button.class);
        target.cancel_btn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancel_btn'", Button.class);
        target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", Button.class);
        target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
        target.backToJobsButton = Utils.findRequiredViewAsType(source, R.id.back_to_jobs_btn, "field 'backToJobsButton'", LinearLayout.class);
        target.jobRecordingTimerLayout = Utils.findRequiredViewAsType(source, R.id.job_recording_timer_layout, "field 'jobRecordingTimerLayout'", RelativeLayout.class);
        target.recordingTimerTxt = Utils.findRequiredViewAsType(source, R.id.recording_timer_txt, "field 'recordingTimerTxt'", TextView.class);
        target.recordedJobTitleTxt = Utils.findRequiredViewAsType(source, R.id.recorded_job_title_txt, "field 'recordedJobTitleTxt'", TextView.class);
        target.reloadingDataLayout = Utils.findRequiredViewAsType(source, R.id.reloading_data_layout, "field 'reloadingDataLayout'", LinearLayout.class);
        target.navigationTabsHeader = Utils.findRequiredViewAsType(source, R.id.navigation_tabs_header, "field 'navigationTabsHeader'", RelativeLayout.class);
        // One lookup serves both bindings: the view is found as a plain View, cast to Button for
        // the field, and then the same object gets the listener. The description names both the
        // field and reLoginUser, so a failure reports either one.
        view = Utils.findRequiredView(source, R.id.re_login_btn, "field 'reLoginBtn' and method 'reLoginUser'");
        target.reLoginBtn = Utils.castView(view, R.id.re_login_btn, "field 'reLoginBtn'", Button.class);
        view7f0b039d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reLoginUser(p0);
            }
        });
        // Same pattern as the re-login button, with clicks going to reloadRealmData.
        view = Utils.findRequiredView(source, R.id.retry_btn, "field 'retryBtn' and method 'reloadRealmData'");
        target.retryBtn = Utils.castView(view, R.id.retry_btn, "field 'retryBtn'", Button.class);
        view7f0b03bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reloadRealmData(p0);
            }
        });
        target.reloadingDataProgressBar = Utils.findRequiredViewAsType(source, R.id.reloading_data_progress_bar, "field 'reloadingDataProgressBar'", ProgressBar.class);
        target.errorReloadingImg = Utils.findRequiredViewAsType(source, R.id.error_reloading_data_img, "field 'errorReloadingImg'", ImageView.class);
        target.reloadingDataTxt = Utils.findRequiredViewAsType(source, R.id.reloading_data_txt, "field 'reloadingDataTxt'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.no_swipe_pager, "field 'viewPager'", NoSwipePager.class);
        // No field exists for this image, so view7f0b02d2 is the only reference to it that unbind
        // can use.
        view = Utils.findRequiredView(source, R.id.maximize_stopwatch_view_img, "method 'maximizeStopwatchView'");
        view7f0b02d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.maximizeStopwatchView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // Nulling target before anything else means a second unbind fails on this line instead of
        // clearing already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared, which includes reLoginBtn and retryBtn,
        // so after unbind the activity holds none of these views.
        target.bottomNavigationTabs = null;
        target.currentTabTitle = null;
        target.createNewImageBtn = null;
        target.editOrSignoutBtn = null;
        target.settingsBtn = null;
        target.home_feed_button = null;
        target.cancel_btn = null;
        target.searchBtn = null;
        target.saveBtn = null;
        target.backToJobsButton = null;
        target.jobRecordingTimerLayout = null;
        target.recordingTimerTxt = null;
        target.recordedJobTitleTxt = null;
        target.reloadingDataLayout = null;
        target.navigationTabsHeader = null;
        target.reLoginBtn = null;
        target.retryBtn = null;
        target.reloadingDataProgressBar = null;
        target.errorReloadingImg = null;
        target.reloadingDataTxt = null;
        target.viewPager = null;

        // The listeners capture the activity, so each one is removed from the stored view to stop
        // later clicks from reaching it, and the stored view is then dropped.
        view7f0b039d.setOnClickListener(null);
        view7f0b039d = null;
        view7f0b03bb.setOnClickListener(null);
        view7f0b03bb = null;
        view7f0b02d2.setOnClickListener(null);
        view7f0b02d2 = null;
    }
}
