/*
 * Runs the main tabbed screen: a pager that cannot be swiped, holding Fields, Jobs, Timesheets and
 * More fragments, is driven by a bottom navigation bar and sits under a shared header whose
 * buttons change by tab and, on the Fields tab, by the map's UI mode. Launch goes one of two ways.
 * When Constants holds a reload token, the activity fetches the user's data from the server,
 * writes it to Realm on a background task and restarts itself. Otherwise handleLaunch checks the
 * stored login and either opens registration or lets initActivity build the tabs. Header buttons
 * hand work to the current fragment or open form and search screens for a result, and
 * onActivityResult passes most results back to a tab fragment. Sign-out, whether chosen or forced,
 * wipes the default Realm and the stored auth before showing the welcome screen.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.controllers.MapFragmentController;
import com.quatezo.quatezo.controllers.RegistrationsController;
import com.quatezo.quatezo.models.Job;
import com.quatezo.quatezo.models.Task;
import com.quatezo.quatezo.models.User;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.networking.HYSync;
import com.quatezo.quatezo.networking.HYSyncCallback;
import com.quatezo.quatezo.networking.serializers.models.TimesheetJSON;
import com.quatezo.quatezo.networking.serializers.models.UserJSON;
import com.quatezo.quatezo.services.FieldDetectorService;
import com.quatezo.quatezo.services.NewJobRecordingService;
import com.quatezo.quatezo.services.RegistrationService;
import com.quatezo.quatezo.utilities.HYRegion;
import com.quatezo.quatezo.utilities.models.TaskUtilities;
import com.quatezo.quatezo.utilities.models.TimesheetUtilities;
import com.quatezo.quatezo.utilities.models.UserUtilities;
import com.quatezo.quatezo.v3_ui.fragments.CompletedJobsFragment;
import com.quatezo.quatezo.v3_ui.fragments.FieldsFragment;
import com.quatezo.quatezo.v3_ui.fragments.FieldsFragmentCallback;
import com.quatezo.quatezo.v3_ui.fragments.HomeFeedFragment;
import com.quatezo.quatezo.v3_ui.fragments.JobSummaryFragment;
import com.quatezo.quatezo.v3_ui.fragments.JobsListFragment;
import com.quatezo.quatezo.v3_ui.fragments.JobsListFragmentCallback;
import com.quatezo.quatezo.v3_ui.fragments.MoreFragment;
import com.quatezo.quatezo.v3_ui.fragments.ScheduledJobsFragment;
import com.quatezo.quatezo.v3_ui.fragments.TimeSheetFragment;
import com.quatezo.quatezo.v3_ui.fragments.TimeSheetFragmentCallback;
import com.quatezo.quatezo.v3_ui.utils.Constants;
import com.quatezo.quatezo.v3_ui.utils.ErrorDialog;
import com.quatezo.quatezo.v3_ui.utils.LayoutAnimation;
import com.quatezo.quatezo.views.MainTabActivity;
import com.quatezo.quatezo.views.ModelIndexActivity;
import com.quatezo.quatezo.views.RegistrationsActivity;
import com.quatezo.quatezo.views.forms.FieldFormActivity;
import com.quatezo.quatezo.views.forms.GPSNoteFormActivity;
import com.quatezo.quatezo.views.forms.TimesheetFormActivity;
import com.quatezo.quatezo.views.tabs.BottomBarAdapter;
import com.quatezo.quatezo.views.tabs.NoSwipePager;

import io.realm.Realm;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Implements several fragments' interaction listeners so those fragments can call back into it; of
 * the callbacks overridden here, only the job and completed-job ones act.
 */
public class HomeActivity extends FragmentActivity implements HomeFeedFragment.OnFragmentInteractionListener,
        ScheduledJobsFragment.OnFragmentInteractionListener, CompletedJobsFragment.OnFragmentInteractionListener,
        JobsListFragment.OnFragmentInteractionListener, TimeSheetFragment.OnFragmentInteractionListener, MoreFragment.OnFragmentInteractionListener,
        JobSummaryFragment.OnFragmentInteractionListener, TimeSheetFragmentCallback {

    private JobSummaryFragment jobSummaryFragment;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Set to this activity in onCreate; the tab listener passes it to sync.requestSync.
     */
    private Context context;

    // views
    @BindView(R.id.bottom_navigation_tabs)
    AHBottomNavigation bottomNavigationTabs;

    @BindView(R.id.navigation_tabs_header)
    RelativeLayout navigationTabsHeader;

    @BindView(R.id.create_new_item)
    ImageButton createNewImageBtn;

    @BindView(R.id.edit_signout_item)
    Button editOrSignoutBtn;

    @BindView(R.id.settings_btn)
    Button settingsBtn;

    @BindView(R.id.current_tab_title)
    TextView currentTabTitle;

    @BindView(R.id.cancel_btn)
    Button cancel_btn;

    @BindView(R.id.save_btn)
    Button saveBtn;

    @BindView(R.id.search_btn)
    Button searchBtn;

    @BindView(R.id.back_to_jobs_btn)
    LinearLayout backToJobsButton;

    @BindView(R.id.job_recording_timer_layout)
    RelativeLayout jobRecordingTimerLayout;

    @BindView(R.id.recorded_job_title_txt)
    TextView recordedJobTitleTxt;

    @BindView(R.id.recording_timer_txt)
    TextView recordingTimerTxt;

    @BindView(R.id.home_feed_button)
    Button home_feed_button;

    @BindView(R.id.no_swipe_pager)
    NoSwipePager viewPager;

    @BindView(R.id.reloading_data_layout)
    LinearLayout reloadingDataLayout;
    @BindView(R.id.error_reloading_data_img)
    ImageView errorReloadingImg;
    @BindView(R.id.reloading_data_progress_bar)
    ProgressBar reloadingDataProgressBar;
    @BindView(R.id.reloading_data_txt)
    TextView reloadingDataTxt;
    @BindView(R.id.retry_btn)
    Button retryBtn;
    @BindView(R.id.re_login_btn)
    Button reLoginBtn;

    /**
     * Holds the UUID of a job being recorded under the key "taskUUID"; the timer strip is
     * considered only while that UUID names a task Realm still has.
     */
    private SharedPreferences jobRecordingPrefs;

    /**
     * Tab names by pager position; currentTab is read from it by index on each tab selection and
     * compared case-insensitively to choose header buttons.
     */
    ArrayList<String> fragmentsNamesList = new ArrayList<>();

    /**
     * Holds the four pages in the order Fields (0), Jobs (1), Timesheets (2), More (3); code
     * throughout this class casts getItem results by these fixed indices.
     */
    BottomBarAdapter pagerAdapter;

    /**
     * Empty until the first tab selection, so before then changeButtonsForTab matches none of its
     * named branches.
     */
    private String currentTab = "";

    /**
     * Pager index of the selected tab; onActivityResult and the header button handlers cast the
     * fragment at this index, so it must track the visible page.
     */
    private Integer selectedTabBarIndex = 0;
    /**
     * Replaced in initActivity by an instance whose callback forces sign-out on an unauthorised
     * sync response.
     */
    private HYSync sync = new HYSync();
    private BroadcastReceiver stopwatchTimeReceiver;

    // Services
    private Intent fieldDetectionServiceIntent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        context = this;

        jobRecordingPrefs = getSharedPreferences("jobRecordingPrefs", MODE_PRIVATE);

        // Only an instance at the root of its task carries on; a second HomeActivity launched into
        // an existing task finishes at once instead of building its own tabs.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        // A reload needs both the flag and a non-empty token. In that case the normal launch path
        // is skipped, because the reload ends by restarting this activity with both values
        // cleared.
        if (
                Constants.SHOULD_RELOAD_DATA &&
                        Constants.RELOAD_DATA_TOKEN != null &&
                        !Constants.RELOAD_DATA_TOKEN.isEmpty()
        ) {
            reloadRealmData();
        } else {
            // initActivity waits when handleLaunch has opened registration or the API upgrade;
            // onActivityResult runs it once that screen returns.
            if(handleLaunch()) { // if handleLaunch returns false do not proceed
                initActivity();
            }
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            // Runs even when handleLaunch returned false, so the recording strip reflects the
            // saved preferences before the tabs exist.
            shouldShowJobRecordingTimerLayout();
        }
    }



    ////////////////////////////////////////////////////////////////////////////////////////
    //                  Reloading Realm Data
    ////////////////////////////////////////////////////////////////////////////////////////
    private void reloadRealmData() {
        // Posts the reload token to the server and shows progress in the reloading overlay; the
        // response callback then picks one of three outcomes.
        Log.d("TAG", "reloadRealmData: AUTH present: " + (Constants.RELOAD_DATA_TOKEN != null));
        backToJobsButton.setVisibility(View.GONE);
        createNewImageBtn.setVisibility(View.GONE);
        reloadingDataLayout.setVisibility(View.VISIBLE);
        reloadingDataTxt.setText("Fetching data from server...");
        retryBtn.setVisibility(View.GONE);
        errorReloadingImg.setVisibility(View.GONE);
        reloadingDataProgressBar.setVisibility(View.VISIBLE);

        HYApi api = new HYApi();
        Call<UserJSON> call = api.postReloadData(Constants.RELOAD_DATA_TOKEN);
        // Retrofit delivers onResponse and onFailure on the Android main thread, so the callbacks
        // can update views directly.
        call.enqueue(new Callback<UserJSON>() {
            @Override
            public void onResponse(Call<UserJSON> call, Response<UserJSON> response) {
                // Only 200 proceeds: UpdateLocalRealmTask writes the body to Realm off the main
                // thread and then restarts the activity.
                if (response.code() == 200) {
                    reloadingDataTxt.setText("Updating Local Data...");
                    new UpdateLocalRealmTask(response.body()).execute();
                }else if ( response.code() == 401 || response.code() == 400 || response.code() == 500) {
                    Timber.e("requestSync() FAILED with UNAUTHORIZED response code %s", response.code());
                    Constants.RELOAD_DATA_TOKEN = null;
                    Constants.SHOULD_RELOAD_DATA = false;
                    reloadingDataProgressBar.setVisibility(View.GONE);
                    errorReloadingImg.setVisibility(View.VISIBLE);
                    reLoginBtn.setVisibility(View.VISIBLE);
                    dropDatabaseAndRemoveAuth();
                    reloadingDataTxt.setText("Failed \n Code: " + response.code());
                } else {
                    reloadingDataProgressBar.setVisibility(View.GONE);
                    errorReloadingImg.setVisibility(View.VISIBLE);
                    retryBtn.setVisibility(View.VISIBLE);
                    reloadingDataTxt.setText("Failed \n Code: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<UserJSON> call, Throwable t) {
                // A transport failure also keeps the token and offers only retry, hiding re-login.
                Timber.e("requestSync() FAILED with error %s", t.getLocalizedMessage());
                reloadingDataProgressBar.setVisibility(View.GONE);
                errorReloadingImg.setVisibility(View.VISIBLE);
                reLoginBtn.setVisibility(View.GONE);
                retryBtn.setVisibility(View.VISIBLE);
                reloadingDataTxt.setText("Error logging in. Please check your internet connection and retry.");
            }
        });
    }

    /**
     * Retry resends the token still held in Constants; reloadRealmData resets the overlay to its
     * progress state first.
     */
    @OnClick(R.id.retry_btn)
    public void reloadRealmData(View view){
        reloadRealmData();
    }

    /**
     * Restarts this activity. Because the failed reload cleared the flags, the new onCreate takes
     * the handleLaunch path.
     */
    @OnClick(R.id.re_login_btn)
    public void reLoginUser(View view){
        finish();
        // Calling overridePendingTransition(0, 0) after finish and again after startActivity
        // suppresses both the exit and the enter animation, so the restart is not visible as a
        // transition.
        overridePendingTransition(0, 0);
        startActivity(getIntent());
        overridePendingTransition(0, 0);
    }
    ////////////////////////////////////////////////////////////////////////////////////////
    //                  Job Recording Timer Work
    ////////////////////////////////////////////////////////////////////////////////////////
    private void shouldShowJobRecordingTimerLayout() {
        // A saved task UUID means a recording may be running, so the UUID is looked up in Realm
        // before anything is shown.
        String taskUUID = jobRecordingPrefs.getString("taskUUID", null);
        if(taskUUID != null) {
            Task task = ObjectSearch.searchForTask(taskUUID);
            if (task != null) {
                recordedJobTitleTxt.setText(task.getActivityName());

                // Observes with this activity as lifecycle owner, so the timer text updates only
                // while the activity is started and the observer is removed when the activity is
                // destroyed.
                NewJobRecordingService.Companion.getElapsedMilliSeconds().observe(this, elapsedTime ->
                        recordingTimerTxt.setText(
                            NewJobRecordingService.Companion.formatMillisToTimer(elapsedTime, false)
                        )
                );

                // The strip shows only when the stopwatch has a non-zero elapsed time and index 2
                // (Timesheets) is selected; the tab listener applies the same rule on every
                // selection.
                if (NewJobRecordingService.Companion.getElapsedMilliSeconds().getValue() != 0 && selectedTabBarIndex == 2) {
                    jobRecordingTimerLayout.setVisibility(View.VISIBLE);
                } else {
                    jobRecordingTimerLayout.setVisibility(View.GONE);
                }
            } else {
                // A UUID with no matching task is stale, so every job recording preference is
                // cleared; the strip's visibility is left as it is.
                Timber.e("checkJobRecordingTimer Clearing Shared Prefs as task cannot be found from UUID");
                SharedPreferences.Editor editor = jobRecordingPrefs.edit();
                editor.clear();
                editor.apply();
            }
        }else{
            jobRecordingTimerLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.job_recording_timer_layout)
    public void maximizeStopwatchView(View view) {
        // The two lookups only feed the log line; the recording screen opens whatever they find.
        String taskUUID = jobRecordingPrefs.getString("taskUUID", null);
        Boolean taskUUIDIsPresent  = false;
        Boolean taskFoundInRealm = false;
        if(taskUUID != null){
            taskUUIDIsPresent = true;
            Task task = ObjectSearch.searchForTask(taskUUID);
            if(task != null){
               taskFoundInRealm = true;
            }
        }
        Timber.e("maximizeStopwatchView taskUUID present %s task found in realm %s", taskUUIDIsPresent, taskFoundInRealm);
        view.startAnimation(LayoutAnimation.buttonClickAnimation);
        startActivity(new Intent(this, JobRecordingActivity.class));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(stopwatchTimeReceiver != null) {
            unregisterReceiver(stopwatchTimeReceiver);
        }
    }

    private void deleteTask(String taskUUID) {
        //get the shared pref file with the job recording data
        SharedPreferences jobRecordingPrefs = getSharedPreferences("jobRecordingPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = jobRecordingPrefs.edit();
        editor.clear();
        editor.commit();
        handleCancelRecordTask(taskUUID);
    }

    private void handleCancelRecordTask(String taskUUID) {
        Task task = ObjectSearch.searchForTask(taskUUID);
        TaskUtilities taskUtilities;
        Integer taskId;

        if (task != null) {
            Timber.d("Task %s",  task.logIds());
            Timber.d("handleCancelRecordTask getNonScheduled %s", task.getNonScheduled());
            String jobUUID = task.getJob().getUuidLocal();

            taskUtilities = new TaskUtilities();

            if (task.getNonScheduled()) {
                taskId = task.getId();
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                Timber.d("Deleting non scheduled Task %s",  task.logIds());
                task.deleteFromRealm();
                realm.commitTransaction();

                if (taskId != null) taskUtilities.serverDelete(taskId, true);
            }else{
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                Timber.d("Setting Task back to scheduled %s",  task.logIds());
                task.setStatus("Scheduled");
                realm.copyToRealmOrUpdate(task);
                realm.commitTransaction();
                realm.close();

                taskUtilities.serverPutJob(task.getUuidLocal());
            }

            if(jobUUID != null) {
                Job job = ObjectSearch.searchForJob(jobUUID);
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                job.deleteFromRealm();
                realm.commitTransaction();
                realm.close();
                Timber.d("cancelRecordingJob() - deleted Job %s", jobUUID);
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    //
    ////////////////////////////////////////////////////////////////////////////////////////
    private void initActivity() {
        // Order matters. initViews hides the header buttons, setUpViewPager builds the pages and
        // tab names that setUpTabBar's listener and initial selection read, and then the
        // notification channel and the registration service start. This also runs again from
        // onActivityResult after registration or the API upgrade returns.
        Timber.d("initActivity()");

        initViews();

        setUpViewPager();

        setUpTabBar();

        createNotificationChannel();

        startRegistrationService();

        sync = new HYSync();
        // An unauthorised sync response signs the user out at once; the test-notification hook
        // does nothing here.
        sync.callback = new HYSyncCallback() {
            @Override
            public void syncResponseUnauthorised() {
                Timber.e("syncResponseUnauthorised() - Logging out user");
                forceSignOut();
            }

            @Override
            public void syncTestNotifications(String text) {
            }
        };
    }

    private void setUpViewPager() {
        // Pages are added in tab order and that order is relied on: elsewhere in this class index
        // 0 is cast to FieldsFragment, 1 to JobsListFragment and 2 to TimeSheetFragment.
        pagerAdapter = new BottomBarAdapter(getSupportFragmentManager());

        // With swiping off, pages change only through the bottom bar, which keeps
        // selectedTabBarIndex and currentTab in step with the visible page. An offscreen limit of
        // 5 covers all four pages, so no page is torn down when switching tabs.
        viewPager.setPagingEnabled(false);
        viewPager.setOffscreenPageLimit(5);

        jobSummaryFragment = new JobSummaryFragment();

        // These names must follow the same order as the pages below, since currentTab is looked up
        // by position.
        fragmentsNamesList.add("Fields");
        fragmentsNamesList.add("Jobs");
        fragmentsNamesList.add("Timesheets");
        fragmentsNamesList.add("More");


        FieldsFragment fieldsFragment = new FieldsFragment();
        // A mode change refreshes the header only while the Fields tab is selected, so another
        // tab's buttons are not replaced.
        fieldsFragment.setCallback(new FieldsFragmentCallback() {
            @Override
            public void mapUIModeChanged(FieldsFragment.MapUIMode mapUIMode) {
                Timber.d("mapUIModeChanged() %s", mapUIMode);
                if (selectedTabBarIndex == 0) {
                    changeButtonsForFieldsTab(0);
                }
            }
        });
        pagerAdapter.addFragments(fieldsFragment);


        JobsListFragment jobsListFragment = new JobsListFragment();
        // Showing a field from the jobs list switches to the Fields tab and selects that field
        // there.
        jobsListFragment.setCallback(new JobsListFragmentCallback(){
            @Override
            public void showFieldOnMap(String fieldUUID) {
                showFieldOnFieldsFragment(fieldUUID);
            }
        });
        pagerAdapter.addFragments(jobsListFragment);

        TimeSheetFragment timeSheetFragment = new TimeSheetFragment();
        // The fragment's new-timesheet request opens the same form as editing. This anonymous
        // callback, not the activity's own clickedNewTimesheet, is the one the fragment is given.
        timeSheetFragment.setCallback(new TimeSheetFragmentCallback(){
            @Override
            public void clickedNewTimesheet(TimesheetJSON timesheet) {
                editTimesheet(timesheet);
            }
        });
        pagerAdapter.addFragments(timeSheetFragment);

        pagerAdapter.addFragments(new MoreFragment());

        viewPager.setAdapter(pagerAdapter);
    }

    private void showFieldOnFieldsFragment(String fieldUUID) {
        // Selects the field in FieldsFragment first, then moves both the pager and the bottom bar
        // to index 0 so the two stay in step.
        FieldsFragment fieldsFragment = (FieldsFragment) pagerAdapter.getItem(0);
        fieldsFragment.didSelectFieldFromSearch(fieldUUID);
        viewPager.setCurrentItem(0);
        bottomNavigationTabs.setCurrentItem(0);
    }

    private void changeButtonsForTab(int position) {
        // Each branch sets the visibility of the shared header buttons for one tab name, matched
        // case-insensitively against currentTab. Fields delegates to changeButtonsForFieldsTab
        // because its buttons also depend on the map mode.
        Timber.d("changeButtonsForTab %s %s", position, currentTab);
        navigationTabsHeader.setVisibility(View.VISIBLE);
        if (currentTab.equalsIgnoreCase("timesheets")) {
            editOrSignoutBtn.setVisibility(View.VISIBLE);
            // On Timesheets the shared button reads Edit, and editOrSignOut opens the selected
            // timesheet from it.
            editOrSignoutBtn.setText(getResources().getString(R.string.edit));
            createNewImageBtn.setVisibility(View.GONE);
            settingsBtn.setVisibility(View.GONE);
            cancel_btn.setVisibility(View.GONE);
            home_feed_button.setVisibility(View.GONE);
            saveBtn.setVisibility(View.GONE);
            currentTabTitle.setText(currentTab);

        } else if (currentTab.equalsIgnoreCase("more")) {
            editOrSignoutBtn.setVisibility(View.VISIBLE);
            // On More the same button reads Sign out; editOrSignOut branches on currentTab to tell
            // the two uses apart.
            editOrSignoutBtn.setText(getResources().getString(R.string.sign_out));
            settingsBtn.setVisibility(View.VISIBLE);
            home_feed_button.setVisibility(View.GONE);
            cancel_btn.setVisibility(View.GONE);
            searchBtn.setVisibility(View.GONE);
            saveBtn.setVisibility(View.GONE);
            createNewImageBtn.setVisibility(View.GONE);

            // The title falls back to an empty string when the user has no business name, and to
            // "Logged Out" when there is no current user.
            User user = ObjectSearch.getCurrentUser();
            if(user != null) {
                if (user.getBusinessName() != null) {
                    currentTabTitle.setText(user.getBusinessName());
                } else {
                    currentTabTitle.setText("");
                }
            }else{
                currentTabTitle.setText("Logged Out");
            }

        } else if (currentTab.equalsIgnoreCase("home")) {
            createNewImageBtn.setVisibility(View.GONE);
            editOrSignoutBtn.setVisibility(View.GONE);
            settingsBtn.setVisibility(View.GONE);
            cancel_btn.setVisibility(View.GONE);
            home_feed_button.setVisibility(View.GONE);
            searchBtn.setVisibility(View.GONE);
            saveBtn.setVisibility(View.GONE);
            currentTabTitle.setText(currentTab);
            Timber.d("currentTab.equalsIgnoreCase(home) %s %s", position, currentTab);
        } else if(currentTab.equalsIgnoreCase("jobs")){
            // Each selection of Jobs asks its fragment to reload the scheduled jobs. Jobs is the
            // only tab that shows the create button, which createNewItem acts on.
            JobsListFragment jobsListFragment = (JobsListFragment) pagerAdapter.getItem(position);
            jobsListFragment.getScheduledJobs(false);

            currentTabTitle.setText(currentTab);
            editOrSignoutBtn.setVisibility(View.GONE);
            createNewImageBtn.setVisibility(View.VISIBLE);
            cancel_btn.setVisibility(View.GONE);
            searchBtn.setVisibility(View.GONE);
            settingsBtn.setVisibility(View.GONE);
            saveBtn.setVisibility(View.GONE);
            home_feed_button.setVisibility(View.GONE);
        }else if(currentTab.equalsIgnoreCase("fields")){
            currentTabTitle.setText(currentTab);
            changeButtonsForFieldsTab(position);
        } else {
            createNewImageBtn.setVisibility(View.VISIBLE);
            editOrSignoutBtn.setVisibility(View.GONE);
            settingsBtn.setVisibility(View.GONE);
            searchBtn.setVisibility(View.GONE);
            saveBtn.setVisibility(View.GONE);
            currentTabTitle.setText(currentTab);
        }
    }


    private void changeButtonsForFieldsTab(int position) {
        // position is 0 here, the Fields page: the mapUIModeChanged callback passes 0, and
        // changeButtonsForTab passes the Fields tab's position.
        FieldsFragment fieldsFragment = (FieldsFragment) pagerAdapter.getItem(position);
        FieldsFragment.MapUIMode mapUIMode = fieldsFragment.getMapUIMode();

        Timber.d("changeButtonsForFieldsTab %s", mapUIMode);

        // The header is hidden while the home feed is visible, which matches what
        // pressedFeedButton and onHomeFeedBackBtnClick do.
        if (fieldsFragment.isHomeFeedVisible()) {
            navigationTabsHeader.setVisibility(View.GONE);
        } else {
            navigationTabsHeader.setVisibility(View.VISIBLE);

        }
        // Create and settings never show on Fields, whatever the mode.
        createNewImageBtn.setVisibility(View.GONE);
        settingsBtn.setVisibility(View.GONE);

        // Task map mode stops the background field detection service and cancels the notification
        // with id 1; the header buttons are left as they were.
        if (mapUIMode.equals(FieldsFragment.MapUIMode.TASK_MAP)) {
            stopFieldDetectionService();
            NotificationManagerCompat.from(getApplicationContext()).cancel(1);

        } else if (mapUIMode.equals(FieldsFragment.MapUIMode.FIELD_DRAW)) {
            home_feed_button.setVisibility(View.GONE);
            searchBtn.setVisibility(View.GONE);
            cancel_btn.setVisibility(View.VISIBLE);
            saveBtn.setVisibility(View.VISIBLE);
            editOrSignoutBtn.setVisibility(View.GONE);

        } else if (mapUIMode.equals(FieldsFragment.MapUIMode.FIELD_SELECTED)) {
            home_feed_button.setVisibility(View.GONE);
            searchBtn.setVisibility(View.VISIBLE);
            cancel_btn.setVisibility(View.GONE);
            saveBtn.setVisibility(View.GONE);
            editOrSignoutBtn.setVisibility(View.VISIBLE);
            editOrSignoutBtn.setText("Edit");


        } else if (mapUIMode.equals(FieldsFragment.MapUIMode.FIELD_DRIVE)) {
            home_feed_button.setVisibility(View.GONE);
            searchBtn.setVisibility(View.GONE);
            cancel_btn.setVisibility(View.VISIBLE);
            saveBtn.setVisibility(View.VISIBLE);
            editOrSignoutBtn.setVisibility(View.GONE);

        } else if (mapUIMode.equals(FieldsFragment.MapUIMode.GPS_NOTE_AREA)) {
            home_feed_button.setVisibility(View.GONE);
            searchBtn.setVisibility(View.GONE);
            cancel_btn.setVisibility(View.VISIBLE);
            saveBtn.setVisibility(View.VISIBLE);
            editOrSignoutBtn.setVisibility(View.GONE);

        } else if (mapUIMode.equals(FieldsFragment.MapUIMode.GPS_NOTE_LINE)) {
            home_feed_button.setVisibility(View.GONE);
            searchBtn.setVisibility(View.GONE);
            cancel_btn.setVisibility(View.VISIBLE);
            saveBtn.setVisibility(View.VISIBLE);
            editOrSignoutBtn.setVisibility(View.GONE);

        } else if (mapUIMode.equals(FieldsFragment.MapUIMode.GPS_NOTE_PIN)) {
            home_feed_button.setVisibility(View.GONE);
            searchBtn.setVisibility(View.GONE);
            cancel_btn.setVisibility(View.VISIBLE);
            saveBtn.setVisibility(View.VISIBLE);
            editOrSignoutBtn.setVisibility(View.GONE);

        } else if (mapUIMode.equals(FieldsFragment.MapUIMode.GPS_NOTE_SELECTED)) {
            home_feed_button.setVisibility(View.GONE);
            searchBtn.setVisibility(View.GONE);
            cancel_btn.setVisibility(View.GONE);
            saveBtn.setVisibility(View.GONE);
            // The selected note opens for edit from here (editOrSignOut).
            editOrSignoutBtn.setVisibility(View.VISIBLE);
            editOrSignoutBtn.setText("Edit");

        } else if (mapUIMode.equals(FieldsFragment.MapUIMode.NONE)) {
            home_feed_button.setVisibility(View.VISIBLE);
            searchBtn.setVisibility(View.VISIBLE);
            cancel_btn.setVisibility(View.GONE);
            saveBtn.setVisibility(View.GONE);
            editOrSignoutBtn.setVisibility(View.GONE);

        } else {
            // Any mode not listed above cancels the recording job notification and hides Edit.
            cancelRecordingJobNotification();
            editOrSignoutBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        // MainTabActivity.TabActivityResult.REGISTRATIONS_UPGRADE is the request code of the API
        // upgrade started in handleLaunch. REGISTRATION_ACTIVITY comes from showRegistration.
        // Either one re-runs initActivity whatever the result code is.
        boolean registrationComplete = requestCode == MainTabActivity.TabActivityResult.REGISTRATIONS_UPGRADE.getValue();
        registrationComplete |= requestCode == REGISTRATION_ACTIVITY;

        if (registrationComplete) {
            initActivity();
        }

        Timber.d("onActivityResult %s", requestCode);

        // The cases run only when the result carries data; a screen that returns no intent changes
        // nothing here beyond the initActivity call above.
        if (resultData != null) {
            switch (requestCode) {
                // Code 92 is the one onJobFragmentInteraction uses. A record_job answer forwards
                // the task UUID to job selection in select_one_forward mode.
                case 92://JobSummaryActivity
                    String action = resultData.getStringExtra("job_summary_action");
                    if(action != null && action.equals("record_job")) {
                        String taskUUID = resultData.getStringExtra("taskUUID");
                        Intent intent = new Intent(this, SelectJobActivity.class);
                        intent.putExtra("taskUUID", taskUUID);
                        intent.putExtra("job_summary_action", "record_job");
                        intent.putExtra("mode", "select_one_forward");
                        startActivity(intent);
                    }
                    break;
                // A delete from a completed job's summary answers "reload": the Completed list
                // starts again from its first page.
                case 91://JobSummaryActivity
                    if ("reload".equals(resultData.getStringExtra("job_summary_action"))) {
                        ((JobsListFragment) pagerAdapter.getItem(1)).reloadCompletedJobs();
                    }
                    break;
                // This case and cases 15, 51 and 10 cast the selected page to FieldsFragment, so the
                // Fields tab must still be selected when the result arrives.
                case 11: // Edit Field
                case 12: // New Field
                    Timber.d("onActivityResult: New/Edit Field");
                    FieldsFragment fieldsFragment = (FieldsFragment) pagerAdapter.getItem(selectedTabBarIndex);
                    fieldsFragment.didSaveField(resultData.getStringExtra("uuidLocal"));
                    break;
                case 15: // New GPS Note
                case 51: // Edit GPS Note (saved or deleted)
                    Timber.d("onActivityResult: New/Edit GPS Note");
                    fieldsFragment = (FieldsFragment) pagerAdapter.getItem(selectedTabBarIndex);
                    fieldsFragment.didSaveGPSNote();
                    break;
                // The timesheet form's reload flag refreshes the list through the fragment at the
                // selected index, which must be the Timesheets tab; a missing extra reads as
                // false.
                case 14: // Edit Timesheet
                    if(resultData != null && resultData.hasExtra("reload") && resultData.getBooleanExtra("reload", false)){
                        TimeSheetFragment timeSheetFragment = (TimeSheetFragment) pagerAdapter.getItem(selectedTabBarIndex);
                        timeSheetFragment.triggerGetTimesheetsFromTabBar(true);
                    }

                    break;
                case 10: // Search Field
                    // The search screen returns the chosen field's UUID under the key uuidLocal.
                    String selectedFieldUUID = resultData.getStringExtra("uuidLocal");
                    fieldsFragment = (FieldsFragment) pagerAdapter.getItem(selectedTabBarIndex);
                    fieldsFragment.didSelectFieldFromSearch(selectedFieldUUID);
                    break;
            }
        }
    }


    public void pressedCancelButton(View view) {
        Timber.d("pressedCancelButton()");

        // Only the Fields tab has a cancel action: the header returns to its no-mode buttons and
        // the fragment is told to cancel mapping.
        if (pagerAdapter.getItem(selectedTabBarIndex) instanceof FieldsFragment) {
            Timber.d("pressedCancelButton() - Fields");

            home_feed_button.setVisibility(View.VISIBLE);
            searchBtn.setVisibility(View.VISIBLE);
            cancel_btn.setVisibility(View.GONE);
            saveBtn.setVisibility(View.GONE);

            FieldsFragment fieldsFragment = (FieldsFragment) pagerAdapter.getItem(selectedTabBarIndex);
            fieldsFragment.didCancelMappingField();
        } else {
            Timber.e("pressedCancelButton() - not configured");
        }
    }

    public void pressedSaveButton(View view) {
        Timber.d("pressedFeedButton()");
        if (pagerAdapter.getItem(selectedTabBarIndex) instanceof FieldsFragment) {

            FieldsFragment fieldsFragment = (FieldsFragment) pagerAdapter.getItem(selectedTabBarIndex);
            FieldsFragment.MapUIMode mapMode = fieldsFragment.getMapUIMode();
            // Field modes lead to the field form and GPS note modes to the note form. Any other
            // mode only logs; changeButtonsForFieldsTab makes Save visible for exactly these five
            // modes.
            switch (mapMode) {
                case FIELD_DRAW:
                case FIELD_DRIVE:
                    newField();
                    break;
                case GPS_NOTE_AREA:
                case GPS_NOTE_PIN:
                case GPS_NOTE_LINE:
                    newGPSNote();
                    break;
                default:
                    Timber.e("pressedSaveButton - mode not configured %s", mapMode);
                    break;
            }
        } else {
            Timber.e("pressedFeedButton() - not configured");
        }
    }

    private void newField() {
        Timber.d("newField()");
        FieldsFragment fieldsFragment = (FieldsFragment) pagerAdapter.getItem(selectedTabBarIndex);

        // The fragment must accept the boundary before the form opens; otherwise a dialog asks for
        // more pins and no screen is started.
        if (fieldsFragment.validateSaveField()) {
            Intent intent = new Intent(this, FieldFormActivity.class);

            // false marks a new field in the form's newFalseEditTrue flag; editField passes true.
            intent.putExtra("newFalseEditTrue", false);

            // The measurements and their units, the boundary region's centre and span, and the
            // boundary as one coordinate string all travel as extras to the form.
            intent.putExtra("perimeter", fieldsFragment.getBoundaryPerimeter());
            intent.putExtra("lengthUnit", fieldsFragment.getLengthUnit());
            intent.putExtra("area", fieldsFragment.getBoundaryArea());
            intent.putExtra("areaUnit", fieldsFragment.getAreaUnit());

            HYRegion boundaryHYRegion = fieldsFragment.getBoundaryRegion();
            intent.putExtra("centerLat", boundaryHYRegion.getCenterLatitude());
            intent.putExtra("centerLng", boundaryHYRegion.getCenterLongitude());
            intent.putExtra("spanLat", boundaryHYRegion.getSpanLatitude());
            intent.putExtra("spanLng", boundaryHYRegion.getSpanLongitude());

            intent.putExtra("boundary", fieldsFragment.getBoundaryCoordsString());

            startActivityForResult(intent, MainTabActivity.TabActivityResult.NEW_FIELD.getValue());


        } else { // Need to add more points to boundary before field
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setMessage(getString(R.string.save_field_not_enough_pins));
            dialogBuilder.setCancelable(true);
            dialogBuilder.setNegativeButton(R.string.back, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog alert = dialogBuilder.create();
            alert.show();
        }
    }

    private void newGPSNote() {
        Intent intent = new Intent(this, GPSNoteFormActivity.class);
        FieldsFragment fieldsFragment = (FieldsFragment) pagerAdapter.getItem(selectedTabBarIndex);

        FieldsFragment.MapUIMode mapMode = fieldsFragment.getMapUIMode();
        intent.putExtra("newFalseEditTrue", false);

        // The note is tied to the first UUID in the fragment's selected-field array.
        String fieldUUID = fieldsFragment.getSelectedFieldUUID()[0];


        intent.putExtra("fieldUUID", fieldUUID);

        Timber.d("newGPSNote() field id = %s", fieldUUID);

        // The drawing type and coordinates follow the mode: a pin sends its last point, while area
        // and line send the boundary string. Any other mode adds neither.
        switch (mapMode) {
            case GPS_NOTE_PIN:
                intent.putExtra("drawingType", "Marker");
                intent.putExtra("coords", fieldsFragment.getLastPinLatLngString());
                break;
            case GPS_NOTE_AREA:

                intent.putExtra("coords", fieldsFragment.getBoundaryCoordsString());
                intent.putExtra("drawingType", "Area");
                String area = fieldsFragment.getBoundaryArea();
                String areaUnit = fieldsFragment.getAreaUnit();
                // The label is added only when both parts are present; for example, area "2.5"
                // with unit "ha" gives "(2.5 ha)".
                if(area != null && areaUnit != null){
                    intent.putExtra("text", "("+ area + " " + areaUnit + ")");
                }
                break;
            case GPS_NOTE_LINE:
                intent.putExtra("coords", fieldsFragment.getBoundaryCoordsString());
                intent.putExtra("drawingType", "Line");
                String perimeter = fieldsFragment.getBoundaryPerimeter();
                String lengthUnit = fieldsFragment.getLengthUnit();
                // A line uses the perimeter as its length; for example, "120" with "m" gives "(120
                // m)".
                if(perimeter != null && lengthUnit != null){
                    intent.putExtra("text", "(" + perimeter + " " + lengthUnit + ")");
                }
                break;
        }
        startActivityForResult(intent, MainTabActivity.TabActivityResult.NEW_GPS_NOTE.getValue());
    }

    private void editGPSNote() {
        FieldsFragment fieldsFragment = (FieldsFragment) pagerAdapter.getItem(selectedTabBarIndex);
        // Acts only in GPS note selected mode. Users without edit or delete rights get an error
        // dialog instead of the form.
        if (fieldsFragment.getMapUIMode().equals(FieldsFragment.MapUIMode.GPS_NOTE_SELECTED)) {
            if (ObjectSearch.getCurrentUser().canEditOrDelete()) {
                Intent intent = new Intent(this, GPSNoteFormActivity.class);
                // Edit
                intent.putExtra("newFalseEditTrue", true);

                intent.putExtra("gpsNoteUUID", fieldsFragment.getSelectedGPSNoteID());

                // 51 is the request code that onActivityResult treats as an edited or deleted GPS
                // note.
                startActivityForResult(intent, 51);
            } else {
                String primaryMessage = getString(R.string.you_do_not_have_permission_to_edit);
                String secondaryMessage = getString(R.string.contact_manager);
                new ErrorDialog(this).showErrorDialog(primaryMessage, secondaryMessage);
            }
        }
    }

    public void pressedFeedButton(View view) {
        Timber.d("pressedFeedButton()");
        // Showing the home feed hides the header, and onHomeFeedBackBtnClick reverses both.
        if (pagerAdapter.getItem(selectedTabBarIndex) instanceof FieldsFragment) {
            FieldsFragment fieldsFragment = (FieldsFragment) pagerAdapter.getItem(selectedTabBarIndex);
            fieldsFragment.showHomeFeedFragment();
            navigationTabsHeader.setVisibility(View.GONE);
        }
    }



    public void onHomeFeedBackBtnClick(View view){
        if (pagerAdapter.getItem(selectedTabBarIndex) instanceof FieldsFragment) {
            FieldsFragment fieldsFragment = (FieldsFragment) pagerAdapter.getItem(selectedTabBarIndex);
            fieldsFragment.hideHomeFeedFragment();
            navigationTabsHeader.setVisibility(View.VISIBLE);
        }
    }
    public void pressedSearchButton(View view) {
        Timber.d("pressedSearchButton()");
        searchForField();
    }

    private void editField(String[] uuidLocal) {
        // Exactly one selected field UUID is required; none or several only log. Edit rights are
        // then checked as in editGPSNote.
        if (uuidLocal.length == 1) {
            if (ObjectSearch.getCurrentUser().canEditOrDelete()) {
                Timber.d("editField()");
                Intent intent = new Intent(this, FieldFormActivity.class);
                // Edit
                intent.putExtra("newFalseEditTrue", true);
                intent.putExtra("uuidLocal", uuidLocal[0]);
                startActivityForResult(intent, MainTabActivity.TabActivityResult.EDIT_FIELD.getValue());
            } else {
                String primaryMessage = getString(R.string.you_do_not_have_permission_to_edit);
                String secondaryMessage = getString(R.string.contact_manager);
                new ErrorDialog(this).showErrorDialog(primaryMessage, secondaryMessage);
            }
        } else {
            Timber.e("editField uuidLocal.length != 1");
        }
    }

    private void searchForField() {
        // Opens the field list in single-select mode; the chosen UUID comes back to the
        // search-field case in onActivityResult.
        Intent intent = new Intent(this, ModelIndexActivity.class);
        intent.putExtra("mode", "select_one");
        intent.putExtra("model", "fields");
        startActivityForResult(intent, MainTabActivity.TabActivityResult.SEARCH_FIELD.getValue());
    }


    private void cancelRecordingJobNotification() {
        // On Oreo and later nothing is cancelled here, only logged; older versions cancel the
        // notification with id 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Timber.d("cancelRecordingJobNotification(): stopTrackRouteForegroundService");
        } else {
            Timber.d("cancelRecordingJobNotification(): Pre Oreo");
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            notificationManager.cancel(2);
        }
    }

    /*
     *
     * This Method is called when the app is opened. It ensures that the user is logged in. Else it shows the Registrations Screen
     * */
    private boolean handleLaunch() {
        // A legacy auth value means an older login. The upgrade flow starts with request code
        // REGISTRATIONS_UPGRADE, and true is returned only once the current user is known.
        String basicAuth = RegistrationsController.getAuthLegacy();
        Log.d("TAG", "handleLaunch: basicAuth present: " + (basicAuth != null));
        // With no legacy value, the current login decides whether registration is needed.
        if (basicAuth == null) {
            Boolean shouldShow = shouldShowRegistration();
            Timber.d("shouldShowRegistration %s", shouldShow);
            Log.d("TAG", "handleLaunch: shouldShowRegistration: " + shouldShow);
            if (shouldShow) {
                Timber.e("needsToRegister - Showing Log In Prompt");

                // Local data and auth are wiped before the welcome screen opens, so a new login
                // starts from an empty Realm.
                dropDatabaseAndRemoveAuth();

                showRegistration();

                // false keeps onCreate from building the tabs; onActivityResult builds them when
                // the welcome screen returns under REGISTRATION_ACTIVITY.
                return false;
            } else {
                // shouldShowRegistration returned false only after finding a current user with an
                // id, so user is non-null here.
                User user = ObjectSearch.getCurrentUser();
                Timber.i("Current User %s", user.getId());
                startBackgroundFieldDetectionService();
                // The clock in/out prompt, as MainTabActivity.handleClockInOut opens it.
                Intent clockInOut = new TimesheetUtilities().getClockInOutIntent(this);
                // The prompt opens only when the utility returns an intent for it.
                if (clockInOut != null) startActivity(clockInOut);

                // A stale recording job is only logged here.
                if (new MapFragmentController().getStaleRecordingJob() != null) {
                    Timber.d("Stale recording job detected - setting to map tab");
                }
                return true;
            }
        } else {
            Timber.e("Upgrading app to latest api");
            Intent intent = new Intent(this, RegistrationsActivity.class);
            intent.putExtra("mode", "upgrade_api");
            startActivityForResult(intent, MainTabActivity.TabActivityResult.REGISTRATIONS_UPGRADE.getValue());
            return false;
        }
    }

    private void handleStaleJobRecording() {

    }

    private Boolean shouldShowRegistration() {
        // Registration is skipped only when stored auth, a current user and that user's id are all
        // present; every other path returns true.
        String auth = RegistrationsController.getAuth();

        if (auth != null) {
            User user = ObjectSearch.getCurrentUser();
            if (user != null) {
                if (user.getId() != null) {
                    String userId = String.valueOf(user.getId());
                    Timber.e("shouldShowRegistration - user == " + userId);
                    // Once the user is known, Crashlytics reports carry that user's id.
                    FirebaseCrashlytics.getInstance().setUserId(userId);
                    return false;
                } else {
                    Timber.e("shouldShowRegistration - user == null");
                }
            } else {
                Timber.e("shouldShowRegistration - user == null");
            }
        } else {
            Timber.e("shouldShowRegistration - auth == null");
        }
        return true;
    }

    /**
     * Request code for the welcome screen; onActivityResult re-runs initActivity when that screen
     * returns.
     */
    private final static int REGISTRATION_ACTIVITY = 1;

    private void showRegistration() {
        Timber.d("showRegistration()");

        Intent intent = new Intent(this, WelcomeActivity.class);
        startActivityForResult(intent, REGISTRATION_ACTIVITY);
    }

    /**
     * Realm is wiped before auth is removed. Chosen sign-out, forced sign-out, the registration
     * prompt and a rejected reload all call this.
     */
    final void dropDatabaseAndRemoveAuth() {
        Timber.e("dropDatabaseAndRemoveAuth()");
        dropDatabase();
        RegistrationsController.removeAuth();
    }

    private void dropDatabase() {
        // deleteAll inside one transaction removes every object of every type from the default
        // Realm; the instance is closed after the commit.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
        Timber.d("dropDatabase");
    }

    ////////////////////////////////////////////////////////////////// Views ///////////////////////////////////////////////////

    private void initViews() {
        Timber.d("initActivity()");

        jobSummaryFragment = new JobSummaryFragment();

        fragmentsNamesList.add("Fields");
        fragmentsNamesList.add("Jobs");
        fragmentsNamesList.add("Timesheets");
        fragmentsNamesList.add("More");

        // Every header button starts hidden; changeButtonsForTab shows the ones a tab needs once a
        // tab is selected.
        createNewImageBtn.setVisibility(View.GONE);
        editOrSignoutBtn.setVisibility(View.GONE);
        settingsBtn.setVisibility(View.GONE);
        cancel_btn.setVisibility(View.GONE);
        home_feed_button.setVisibility(View.GONE);
        searchBtn.setVisibility(View.GONE);
        saveBtn.setVisibility(View.GONE);
    }


    private void setUpTabBar() {
        // Clearing first keeps repeated initActivity runs from adding the four items a second
        // time.
        bottomNavigationTabs.removeAllItems();

        // Items follow the page order, so a tab's position is also its pager index and its index
        // in fragmentsNamesList.
        AHBottomNavigationItem item1 = new AHBottomNavigationItem("Fields", R.drawable.ic_field);
        AHBottomNavigationItem item2 = new AHBottomNavigationItem("Jobs", R.drawable.ic_jobs_list);
        AHBottomNavigationItem item3 = new AHBottomNavigationItem("Timesheets", R.drawable.ic_timesheet);
        AHBottomNavigationItem item4 = new AHBottomNavigationItem("More", R.drawable.ic_more);

        bottomNavigationTabs.addItem(item1);
        bottomNavigationTabs.addItem(item2);
        bottomNavigationTabs.addItem(item3);
        bottomNavigationTabs.addItem(item4);


        bottomNavigationTabs.setAccentColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
        bottomNavigationTabs.setInactiveColor(0xFF888888);
        bottomNavigationTabs.setDefaultBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.dim_background_color));
        bottomNavigationTabs.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);

        bottomNavigationTabs.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                // The pager, currentTab and selectedTabBarIndex are updated before
                // changeButtonsForTab, which reads currentTab; the timer strip rule matches
                // shouldShowJobRecordingTimerLayout.
                Timber.d("onTabSelected() - %s", position);
                viewPager.setCurrentItem(position);
                currentTab = fragmentsNamesList.get(position);
                backToJobsButton.setVisibility(View.GONE);
                selectedTabBarIndex = position;

                changeButtonsForTab(position);
                if (NewJobRecordingService.Companion.getElapsedMilliSeconds().getValue() != 0 && selectedTabBarIndex == 2) {
                    jobRecordingTimerLayout.setVisibility(View.VISIBLE);
                } else {
                    jobRecordingTimerLayout.setVisibility(View.GONE);
                }
                // Every selection, including reselecting the current tab, requests a sync and asks
                // the Fields page to reload its in-progress jobs.
                sync.requestSync(context);
                ((FieldsFragment) pagerAdapter.getItem(0)).getInProgressJobs();

                // The Timesheets tab also refreshes its list, passing false where the edit-form
                // result passes true.
                if(position == 2){
                    ((TimeSheetFragment) pagerAdapter.getItem(2)).triggerGetTimesheetsFromTabBar(false);
                }

                // Returning true lets the bar mark the tab as selected.
                return true;
            }
        });

        bottomNavigationTabs.setOnNavigationPositionListener(new AHBottomNavigation.OnNavigationPositionListener() {
            @Override
            public void onPositionChange(int y) {
            }
        });

        // The screen opens on Jobs, index 1.
        viewPager.setCurrentItem(1);
        bottomNavigationTabs.setCurrentItem(1);

        Timber.d("Viewpager current item %s", viewPager.getCurrentItem() );
    }


    
    @Override
    public void onFragmentInteraction(Uri url) {

    }

    @Override
    public void onJobFragmentInteraction(String uuid) {
        Timber.e("onJobFragmentInteraction() %s", uuid);
        // A UUID opens the local job summary from Realm under request code 92; null starts the
        // new-job flow, which returns no result.
        if (uuid != null) {
            Intent intent = new Intent(this, JobSummaryActivity.class);
            intent.putExtra("mode", "realm");
            intent.putExtra("uuid", uuid);
            startActivityForResult(intent, 92);
        } else {
            Intent intent = new Intent(this, JobFlowActivity.class);
            startActivity(intent);
        }
    }
    
    @Override
    public void onCompletedJobFragmentInteraction(Integer id) {
        Timber.e("onCompletedJobFragmentInteraction() %s", id);
        // Completed jobs are loaded by server id, and code 91 lets a delete send "reload" back to
        // the Completed list.
        Intent intent = new Intent(this, JobSummaryActivity.class);
        intent.putExtra("mode", "server");
        intent.putExtra("id", id);
        startActivityForResult(intent, 91);
    }

     public void createNewItem(View view){
        // Only the Jobs tab shows the create button, and only that tab acts here.
        if(currentTab.equalsIgnoreCase("jobs")){
            Intent intent = new Intent(this, JobFlowActivity.class);
            startActivity(intent);
        }
     }

    public void editOrSignOut(View view) {
        // One button serves three tabs: sign-out on More, edit on Timesheets and, on Fields,
        // editing of the selected field or GPS note according to the map mode.
        if(currentTab.equalsIgnoreCase("more")) {
            signOut();
        }else if(currentTab.equalsIgnoreCase("timesheets")){
            TimeSheetFragment fragment = (TimeSheetFragment) pagerAdapter.getItem(2);
            // The selected timesheet may be null, in which case editTimesheet opens the form with
            // no timesheet extras.
            TimesheetJSON selectedTimesheetJSON = fragment.getSelectedTimesheet();
            if( selectedTimesheetJSON != null) Timber.d("editOrSignOut: Selected Timesheet ID %s Date %s", selectedTimesheetJSON.getId(), selectedTimesheetJSON.getDate());
            else  Timber.d("editOrSignOut: Selected Timesheet ID null Date");

            editTimesheet(selectedTimesheetJSON);

        }else if (pagerAdapter.getItem(selectedTabBarIndex) instanceof FieldsFragment) {
            FieldsFragment fieldsFragment = (FieldsFragment) pagerAdapter.getItem(selectedTabBarIndex);
            FieldsFragment.MapUIMode mapMode = fieldsFragment.getMapUIMode();
            switch (mapMode) {
                case FIELD_SELECTED:
                    editField(fieldsFragment.getSelectedFieldUUID());
                case GPS_NOTE_SELECTED:
                    editGPSNote();
                    break;
            }
            Timber.e("pressedEditButton - %s not configured", mapMode);
        } else {
            Timber.e("pressedEditButton - not configured");
        }
    }

    private void editTimesheet(TimesheetJSON selectedTimesheet) {
        Intent intent = new Intent(this, TimesheetFormActivity.class);

        if( selectedTimesheet != null){
            Timber.d("editTimesheet: Selected Timesheet ID %s Date %s", selectedTimesheet.getId(), selectedTimesheet.getDate());
            Timber.d("editTimesheet: date %s", selectedTimesheet.getDate());
            Timber.d("editTimesheet: startTime %s", selectedTimesheet.getStart_time());
            intent.putExtra("startTime", selectedTimesheet.getStart_time());
            intent.putExtra("endTime", selectedTimesheet.getEnd_time());
            intent.putExtra("overtime", selectedTimesheet.getOvertime());
            intent.putExtra("breakMins", selectedTimesheet.getBreak_mins());
            intent.putExtra("id", selectedTimesheet.getId());
            intent.putExtra("dayType", selectedTimesheet.getTimesheet_type());
            intent.putExtra("date", selectedTimesheet.getDate());
            intent.putExtra("notes", selectedTimesheet.getNotes());
        } else{
            Timber.e("editTimesheet: Selected timesheetJSON == null");
        }

        // The form's reload extra is read back in the Edit Timesheet case of onActivityResult.
        startActivityForResult(intent, MainTabActivity.TabActivityResult.EDIT_TIMESHEET.getValue());
    }

    /**
     * Left empty: the Timesheets fragment gets its own callback in setUpViewPager, which opens
     * editTimesheet.
     */
    @Override
    public void clickedNewTimesheet(TimesheetJSON selectedTimesheet) {

    }

    private void signOut() {
        // Sign-out waits for confirmation; cancelling the dialog leaves data and auth untouched.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(getString(R.string.please_confirm));
        dialogBuilder.setCancelable(true);
        dialogBuilder.setPositiveButton(R.string.sign_out, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Timber.e("signOut()");
                // Data and auth are wiped before the welcome screen opens, the same steps
                // forceSignOut takes.
                dropDatabaseAndRemoveAuth();
                showRegistration();
                dialog.cancel();
            }
        });
        dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = dialogBuilder.create();
        alert.show();
    }

    public void openSettingsActivity(View view) {
        // Settings open only from the More tab, which is the only tab that shows the button.
        if(currentTab.equalsIgnoreCase("more")) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
        }
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Timber.d("createNotificationChannel() - Android Oreo");
            // Creating a channel whose id already exists adds no second channel, so repeat calls
            // from initActivity leave a single channel.
            String id = "default_channel_id";
            CharSequence name = "QuateZo Notifications";
            String description = "All notifications from the app will be posted here";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }else {
            Timber.e("createNotificationChannel() - android sdk < 26");
        }
    }

    ////////////////////////////////////////////////////////////////// Services ///////////////////////////////////////////////////

    public void startBackgroundFieldDetectionService() {
        Timber.d("startBackgroundFieldDetectionService()");
        // The intent is kept only when the service is started, so stopFieldDetectionService can
        // later stop that same service; with detection disabled, no service starts.
        if (UserUtilities.isFieldDetectionEnabled()) {
            Timber.d("startBackgroundFieldDetectionService()");
            Intent serviceIntent = new Intent(this, FieldDetectorService.class);
            fieldDetectionServiceIntent = serviceIntent;
            startService(serviceIntent);
        } else {
            Timber.d("startBackgroundFieldDetectionService() - Disabled");
        }
    }


    private void stopFieldDetectionService() {
        Timber.d("stopFieldDetectionService()");
        // If the service was never started from this activity there is nothing to stop, and that
        // case is logged.
        if (fieldDetectionServiceIntent != null) {
            stopService(fieldDetectionServiceIntent);
        } else {
            Timber.e("stopFieldDetectionService() - fieldDetectionServiceIntent == null");
        }
    }

    private void startRegistrationService() {
        // Started on each initActivity run.
        Intent serviceIntent = new Intent(this, RegistrationService.class);
        startService(serviceIntent);

    }

    private void forceSignOut() {
        // Triggered by the sync callback on an unauthorised response; unlike signOut, it asks for
        // no confirmation and shows a toast.
        Timber.e("forceSignOut()");
        dropDatabaseAndRemoveAuth();
        showRegistration();
        Toast.makeText(getApplicationContext(), "Signed out", Toast.LENGTH_LONG).show();

    }


    /**
     * These values are the request codes for results. 10, 12, 14, 15 and 21 are the codes
     * handled in onActivityResult.
     */
    public enum TabActivityResult {
        SEARCH_FIELD(10),
        EDIT_FIELD(11),
        NEW_FIELD(12),
        SETTINGS(13),
        EDIT_TIMESHEET(14),
        NEW_GPS_NOTE(15),
        TIMESHEET_SETTINGS(16),
        JOB_SELECT_VEHICLES(17),
        JOB_SELECT_IMPLEMENTS(18),
        JOB_SHEET(19),
        JOB_SELECT_ACTIVITY(20),
        REGISTRATIONS_UPGRADE(21),
        SCHEDULE_TASK(22);

        /**
         * Request code carried by each constant, read back through getValue.
         */
        private final int value;

        TabActivityResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    ////////////////////////////////////////////////////////////////// Async ///////////////////////////////////////////////////



    public class UpdateLocalRealmTask extends AsyncTask<Void, Void, String> {

        /**
         * Body of the 200 reload response; doInBackground writes it to Realm off the main thread.
         */
        UserJSON userJSON;

        @Override
        protected void onPreExecute() {
        }

        public UpdateLocalRealmTask(UserJSON userJSON){
            this.userJSON = userJSON;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // The Realm writes happen here on the background thread; the result string is never
            // used and is always null.
            updateLocalRealmData();
            return null;
        }

        @Override
        protected void onPostExecute(String contents) {
            // Back on the main thread, the activity restarts itself without animations. The reload
            // flags are cleared by then, so the new onCreate takes the normal launch path.
            HomeActivity.this.finish();
            overridePendingTransition(0, 0);
            startActivity(HomeActivity.this.getIntent());
            overridePendingTransition(0, 0);

        }

        private void updateLocalRealmData(){
            Log.d("TAG", "updateLocalRealmData: token present: " + (Constants.RELOAD_DATA_TOKEN != null));

            if(Constants.RELOAD_DATA_TOKEN == null){
                Timber.e("updateLocalRealmData Constants.RELOAD_DATA_TOKEN == null");
            }else{
                Timber.e("updateLocalRealmData Constants.RELOAD_DATA_TOKEN != null");
            }

            // Keep only the part after the auth scheme prefix
            String AUTH_TOKEN = Constants.RELOAD_DATA_TOKEN.substring(Constants.RELOAD_DATA_TOKEN.indexOf(" ") +1);
            // The stored auth is the token after its first space; for example, "Token abc123"
            // gives "abc123", while a token with no space has indexOf -1 and is kept whole.
            RegistrationsController.setAuth(AUTH_TOKEN);
            // Local user data is created from the reload response only after the new auth is
            // stored.
            new UserUtilities().localCreate(userJSON);
            // Clearing both values ends reload mode, so the restart in onPostExecute does not
            // fetch again.
            Constants.RELOAD_DATA_TOKEN = null;
            Constants.SHOULD_RELOAD_DATA = false;
        }
    }

}
