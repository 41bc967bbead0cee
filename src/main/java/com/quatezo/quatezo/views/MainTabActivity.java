/*
 * Hosts the app's main tabbed screen: five fragments in a pager that cannot be swiped, switched by
 * a bottom navigation bar, with an action bar menu that depends on the current tab and the map's
 * mode. On creation it decides between the API upgrade screen, the registration screen or normal
 * startup, then sets up sync, services and the tabs. The map fragment reports its mode through a
 * callback, and that shared mapUIMode then decides whether tabs may change, which menu is
 * inflated, whether sync runs and whether job recording tracking starts on pause. Forms are
 * started with request codes, and onActivityResult sends their results back to the fragment at
 * selectedTabBarIndex.
 */
package com.quatezo.quatezo.views;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.controllers.MapFragmentController;
import com.quatezo.quatezo.controllers.RegistrationsController;
import com.quatezo.quatezo.models.User;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.HYSync;
import com.quatezo.quatezo.networking.HYSyncCallback;
import com.quatezo.quatezo.networking.serializers.models.TimesheetJSON;
import com.quatezo.quatezo.services.FieldDetectorService;
import com.quatezo.quatezo.services.RegistrationService;
import com.quatezo.quatezo.services.TrackRouteService;
import com.quatezo.quatezo.utilities.HYImageUtilities;
import com.quatezo.quatezo.utilities.HYRegion;
import com.quatezo.quatezo.utilities.models.TimesheetUtilities;
import com.quatezo.quatezo.utilities.models.UserUtilities;
import com.quatezo.quatezo.v3_ui.fragments.MoreFragment;
import com.quatezo.quatezo.views.feed.FeedFragment;
import com.quatezo.quatezo.views.forms.FieldFormActivity;
import com.quatezo.quatezo.views.forms.GPSNoteFormActivity;
import com.quatezo.quatezo.views.forms.TimesheetFormActivity;
import com.quatezo.quatezo.views.map.MapFragment;
import com.quatezo.quatezo.views.map.MapFragmentCallback;
import com.quatezo.quatezo.views.tabs.BottomBarAdapter;
import com.quatezo.quatezo.views.tabs.NoSwipePager;
import com.quatezo.quatezo.views.tasks.ScheduleTaskActivity;
import com.quatezo.quatezo.views.tasks.TasksFragment;
import com.quatezo.quatezo.views.tasks.TasksFragmentCallback;
import com.quatezo.quatezo.views.timesheets.TimesheetSettingsActivity;
import com.quatezo.quatezo.views.timesheets.TimesheetsFragment;

import io.realm.Realm;

import timber.log.Timber;

/**
 * Acts as the interaction listener for all five tab fragments, but the onFragmentInteraction shown
 * here does nothing; the fragments actually talk to this activity through the callbacks set in
 * setUpViewPager.
 */
public class MainTabActivity extends AppCompatActivity implements MapFragment.OnFragmentInteractionListener, FeedFragment.OnFragmentInteractionListener, TimesheetsFragment.OnFragmentInteractionListener, TasksFragment.OnFragmentInteractionListener,
        MoreFragment.OnFragmentInteractionListener {

    /**
     * Used only by handleClockInOut to build the clock-in or clock-out screen intent.
     */
    private TimesheetUtilities timesheetUtilities = new TimesheetUtilities();

    /**
     * This first instance has no callback and is replaced in onCreate before any sync is
     * requested.
     */
    private HYSync sync = new HYSync();

    /**
     * Changed only by the map fragment's callback and NONE until the map reports a mode. The tab
     * listener, the menu builder, the GPS note helpers and onPause all read it.
     */
    private MapFragment.MapUIMode mapUIMode = MapFragment.MapUIMode.NONE;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Index of the last tab the listener accepted. Menu actions and activity results use it as the
     * pager index of the fragment to cast to, so they assume the user is still on the tab that
     * started the action. It starts at 0 (feed), or is set to 1 when a stale recording job is
     * found.
     */
    private Integer selectedTabBarIndex = 0;

    /**
     * Bound by ButterKnife.bind in onCreate, so it is null until setContentView and bind have run.
     */
    @BindView(R.id.navigation)
    AHBottomNavigation bottomNavigation;

    @BindView(R.id.no_swipe_pager)
    NoSwipePager viewPager;

    /**
     * Holds the fragments in the order they are added: 0 feed, 1 map, 2 tasks, 3 timesheets, 4
     * more. Every cast on getItem depends on that order.
     */
    BottomBarAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the task root instance of this activity is kept
        if (!isTaskRoot()) {
            // A second instance launched on top of the task root closes at once. The return skips
            // layout binding, service starts and the registration check for that instance.
            finish();
            return;
        }

        setContentView(R.layout.activity_main_tab);
        // Must follow setContentView, because the bound views come from that layout.
        ButterKnife.bind(this);

        // The channel has to exist before any notification is posted on Android 8.0 and later.
        createNotificationChannel();
        startRegistrationService();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Timber.d("onCreate()");
        // The feed title matches the default first tab, index 0.
        setNavHeader(R.string.tab_feed);


        sync = new HYSync();
        // An unauthorised sync response wipes local data and auth and sends the user to
        // registration, with a toast.
        sync.callback = new HYSyncCallback() {
            @Override
            public void syncResponseUnauthorised() {
                Timber.e("syncResponseUnauthorised() - Logging out user");
                forceSignOut();
            }

            @Override
            public void syncTestNotifications(String userToken) {

            }
        };

        // Both the tab bar and the pager must be set up before the stale recording check further
        // down moves them to the map tab.
        setUpTabBar();

        setUpViewPager();

        // Three startup paths. A legacy auth value opens the upgrade screen. With no legacy auth,
        // a missing auth or missing stored user opens registration, and otherwise normal startup
        // runs.
        if (RegistrationsController.getAuthLegacy() == null) {
            Boolean shouldShow = shouldShowRegistration();
            Timber.d("shouldShowRegistration %s", shouldShow);
            if (shouldShow) {
                Timber.e("needsToRegister - Showing Log In Prompt");
                // Local data and auth are cleared before registration is shown, so nothing from a
                // partial or earlier session is left behind.
                dropDatabaseAndRemoveAuth();

                showRegistration();
            } else {
                // shouldShowRegistration returns false only after it finds a current user, so the
                // user is non-null here.
                User user = ObjectSearch.getCurrentUser();
                Timber.i("Current User %s", user.getId());
                // Field detection starts only on this signed-in path, and only if the user has it
                // enabled.
                startBackgroundFieldDetectionService();

                handleClockInOut();
            }
        } else {
            // If authLegacy exists this is a user upgrading and they are sent to the registration page with mode=upgrade_api
            Timber.e("Upgrading app to latest api");

            Intent intent = new Intent(this, RegistrationsActivity.class);
            intent.putExtra("mode", "upgrade_api");
            startActivityForResult(intent, TabActivityResult.REGISTRATIONS_UPGRADE.getValue());
        }

        // When the map controller reports an unfinished recording job, the screen opens on the map
        // tab. Index 1 is set on the pager, the bottom bar and selectedTabBarIndex together, so
        // fragment lookups agree with what is on screen.
        MapFragmentController mapFragmentController = new MapFragmentController();
        if (mapFragmentController.getStaleRecordingJob() != null) {
            Timber.d("Stale recording job detected - setting to map tab");
            selectedTabBarIndex = 1;
            viewPager.setCurrentItem(selectedTabBarIndex);
            bottomNavigation.setCurrentItem(selectedTabBarIndex);
        }
    }

    // Show the job in progress notification while recording a job
    @Override
    protected void onPause() {
        super.onPause();
        Timber.d("onPause() %s", mapUIMode);
        // Only TASK_MAP triggers this. On Android 8.0 and later it starts the route tracking
        // foreground service; on older versions it posts notification 2.
        if (mapUIMode.equals(MapFragment.MapUIMode.TASK_MAP)) {
            jobInProgressPushNotification();
        }
    }


    // Cancel the notification
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Timber.e("onDestroy()");
        // Stops tracking, or cancels notification 2 on older versions, before the service binding
        // is released.
        cancelRecordingJobNotification();
        if (serviceConnection != null) {
            // Unbinds through the application context, the same context used by bindService.
            // Setting the field to null stops a later path from unbinding it a second time.
            getApplication().unbindService(serviceConnection);
            serviceConnection = null;
        }
    }

    ////////////////////////////////////
    // 1. Android O Notification Step
    ////////////////////////////////////
    private void createNotificationChannel() {
        // Notification channels exist only from API 26. On older versions nothing is registered
        // and notifications post without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Timber.d("createNotificationChannel() - Android Oreo");
            CharSequence name = "QuateZo Notifications";
            String description = "All notifications from the app will be posted here";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The channel id is fixed, so creating it again on a later onCreate reuses the same
            // channel.
            NotificationChannel mChannel = new NotificationChannel("default_channel_id", name, importance);
            mChannel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);
        } else {
            Timber.e("createNotificationChannel() - android sdk < 26");
        }
    }
    ////////////////////////////////////
    // 2. Android O Notification methods
    ////////////////////////////////////

    private void jobInProgressPushNotification() {
        Timber.d("jobInProgressPushNotification()");

        Intent intent = new Intent(this, MainTabActivity.class);
        // These flags bring the existing task and its top instance to the front instead of
        // stacking a new copy of this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // The current time in milliseconds, cast to int (which truncates it), is the request code,
        // so the code changes from one call to the next. Flags are 0.
        PendingIntent contentIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, 0);

        BitmapFactory bitmapFactory = new BitmapFactory();
        Bitmap largeIconBitmap = bitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        // On Android 8.0 and later the recording notice is left to the tracking service, so the
        // notification built below is used only on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            startTrackRouteForegroundService();

        } else {

            Notification notification = new Notification.Builder(this)
                    .setContentTitle("Job recording")
                    .setContentText("")
                    .setVibrate(new long[]{1000})
                    .setSmallIcon(R.drawable.ic_thumb_up_white_24dp)
                    .setLargeIcon(largeIconBitmap)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true)
                    .build();
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Id 2 is the same id that cancelRecordingJobNotification cancels. The separate id 1
            // is cancelled when recording starts.
            notificationManager.notify(2, notification);
        }
    }

    /**
     * Undoes jobInProgressPushNotification one branch at a time: it stops the tracking service
     * from API 26, and before that it cancels notification 2.
     */
    private void cancelRecordingJobNotification() {
        // 3. Cancel the recording job notification Oreo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Timber.d("cancelRecordingJobNotification(): stopTrackRouteForegroundService");
            stopTrackRouteForegroundService();
        } else {
            Timber.d("cancelRecordingJobNotification(): Pre Oreo");
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            notificationManager.cancel(2);
        }
    }

    @Override
    protected void onResume() {
        // Only defers to the superclass. There is no per-resume refresh.
        super.onResume();
    }

    /**
     * A resource id sets the action bar title, resolved through the application context. Null
     * clears the title, as the more tab does.
     */
    private void setNavHeader(@Nullable Integer headerText) {
        ActionBar supportToolBar = getSupportActionBar();


                if (headerText != null ) {

                    supportToolBar.setTitle(getApplicationContext().getString(headerText));
                } else {
                    supportToolBar.setTitle(null);
                }


    }

    /**
     * Decodes the current user's base64 business logo and shows it in a custom action bar layout
     * in place of the title. Each missing piece (user, logo string, decoded bitmap) is logged and
     * the header is left unchanged.
     */
    private void setUpHeader() {
        Timber.d("setUpHeader");
        User currentUser = ObjectSearch.getCurrentUser();


        if (currentUser != null) {
            String encodedImage = currentUser.getBusinessLogo();
            if (encodedImage != null) {
                Bitmap bitmap = HYImageUtilities.base64StringToImage(encodedImage);
                if (bitmap != null) {
                    Timber.d("setUpHeader setting image");

                    ActionBar supportToolBar = getSupportActionBar();
                    supportToolBar.setCustomView(R.layout.window_title);
                    supportToolBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                    ImageView imageView = supportToolBar.getCustomView().findViewById(R.id.business_logo);


                    int originalWidth = bitmap.getWidth();
                    int originalHeight = bitmap.getHeight();

                    int viewWidth = imageView.getWidth();
                    int viewHeight = imageView.getHeight();

                    // The ratio keeps the logo's aspect at the view's width. For example, a 300
                    // pixel wide view and a 600 by 200 logo give 0.5, so the height is floor(200 ×
                    // 0.5) = 100. A view that has not been laid out yet reports a width of 0.
                    double scaleAmount = (double) viewWidth / originalWidth;

                    int scaledWidth = viewWidth;
                    int scaledHeight = (int) Math.floor(originalHeight * scaleAmount);


                    Timber.d("old width: %s old height: %s", viewWidth, viewHeight);
                    Timber.d("new width: %s new height: %s", scaledWidth, scaledHeight);

                    // The bitmap shown is always resized to a fixed 200 by 48 pixels. The scaled
                    // size worked out above is only logged.
                    bitmap = Bitmap.createScaledBitmap(bitmap, 200, 48, true);
                    Timber.d("bitmap size %s,%s", bitmap.getWidth(), bitmap.getHeight());
                    Timber.d("imageView size %s,%s", imageView.getWidth(), imageView.getHeight());
                    imageView.setImageBitmap(bitmap);

                } else {
                    Timber.d("setUpHeader: Bitmap == null");
                }
            } else {
                Timber.d("setUpHeader: Business Logo String == null");
            }
        } else {
            Timber.d("setUpHeader: User == null");
        }
    }

    private void setUpViewPager() {
        // Bottom navigation items are set in the navigation menu resource. Add the fragments here
        pagerAdapter = new BottomBarAdapter(getSupportFragmentManager());
        // Swiping is off, so pages change only through the bottom bar listener, which can refuse a
        // change while the map is drawing or recording.
        viewPager.setPagingEnabled(false);
        // A limit of 5 is above the four neighbours any page can have, so once created every tab's
        // page stays attached while others are shown.
        viewPager.setOffscreenPageLimit(5);


        // One fragment per navigation item
        FeedFragment feedFragment = new FeedFragment();
        pagerAdapter.addFragments(feedFragment);

        MapFragment mapFragment = new MapFragment();
        // This callback is the only writer of mapUIMode. Entering TASK_MAP retitles the header,
        // stops field detection and cancels notification 1. Any other mode stops the recording
        // tracking or notification.
        mapFragment.setCallback(new MapFragmentCallback() {
            @Override
            public void mapUIModeChanged(MapFragment.MapUIMode mode) {
                mapUIMode = mode;
                if (mapUIMode.equals(MapFragment.MapUIMode.TASK_MAP)) {
                    setNavHeader(R.string.recording_job);
                    stopFieldDetectionService(); // Field detection is stopped while recording a job
                    NotificationManagerCompat.from(getApplicationContext()).cancel(1); // Cancel notification

                } else {
                    // The map page is built off screen at start (mode NONE): the header is the
                    // map's only while its tab is shown.
                    if (viewPager.getCurrentItem() == 1) setNavHeader(R.string.tab_map);
                    cancelRecordingJobNotification();
                }
                // Rebuilds the action bar menu so onCreateOptionsMenu picks the menu for the new
                // mode.
                invalidateOptionsMenu();
            }
        });
        pagerAdapter.addFragments(mapFragment);


        TasksFragment tasksFragment = new TasksFragment();
        // The tasks list forwards its actions here. Recording a task and showing a field both
        // switch to the map tab; editing opens the schedule form.
        tasksFragment.setCallback(new TasksFragmentCallback() {
            @Override
            public void shouldStartRecordingTask(String uuid) {
                Timber.d("shouldStartRecordingTask() - %s", uuid);
                startRecordingTask(uuid);
            }

            @Override
            public void showFieldOnMap(String uuid) {
                Timber.d("showFieldOnMap() - %s", uuid);
                startShowFieldOnMap(uuid);
            }

            @Override
            public void editTaskSelected(String uuid) {
                Timber.d("editTaskSelected() - %s", uuid);
                editTask(uuid);
            }
        });
        pagerAdapter.addFragments(tasksFragment);



        TimesheetsFragment timesheetsFragment = new TimesheetsFragment();
        pagerAdapter.addFragments(timesheetsFragment);


        MoreFragment moreFragment = new MoreFragment();
        pagerAdapter.addFragments(moreFragment);

        // The adapter is attached only after all five fragments are added, so positions 0 to 4
        // exist once paging starts.
        viewPager.setAdapter(pagerAdapter);


    }

    /**
     * Selects the map tab on the bottom bar, then calls the map fragment at fixed index 1 rather
     * than through selectedTabBarIndex.
     */
    private void startRecordingTask(String uuid) {
        bottomNavigation.setCurrentItem(1);
        MapFragment mapFragment = (MapFragment) pagerAdapter.getItem(1);
        mapFragment.willStartRecordingScheduledTask(uuid);
    }

    private void startShowFieldOnMap(String uuid) {
        bottomNavigation.setCurrentItem(1);
        MapFragment mapFragment = (MapFragment) pagerAdapter.getItem(1);
        mapFragment.willShowFieldOnMap(uuid);
    }

    /**
     * Returns false while a GPS note or field is being drawn or driven, or a job is being
     * recorded, which locks the user on the map tab. NONE, FIELD_SELECTED, GPS_NOTE_SELECTED and
     * any other mode allow switching.
     */
    private Boolean checkMapUIModeForTabBar() {
        switch (mapUIMode) {
            case GPS_NOTE_LINE:
            case GPS_NOTE_AREA:
            case GPS_NOTE_PIN:
            case FIELD_DRAW:
            case FIELD_DRIVE:
            case TASK_MAP:
                return false;
            default:
                return true;
        }
    }

    /**
     * The tab items come from the navigation menu resource, and their colours come from the
     * tab_colours array, matched by position.
     */
    private void setUpTabBar() {

        int[] tabColours = getApplicationContext().getResources().getIntArray(R.array.tab_colours);
        AHBottomNavigationAdapter navigationAdapter = new AHBottomNavigationAdapter(this, R.menu.navigation);

        if (bottomNavigation != null) {
            Timber.d("bottomNavigation != null");
        } else {
            Timber.d("bottomNavigation == null");
        }
        navigationAdapter.setupWithBottomNavigation(bottomNavigation, tabColours);
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);

        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                Timber.d("onTabSelectedSelected %s", position);

                if (checkMapUIModeForTabBar() == false) {
                    Timber.d("onTabSelected not changing mapUIMode: %s", mapUIMode);
                    // Returning false refuses the selection, so the bottom bar stays on the map
                    // tab.
                    return false;
                }

                // Set before the wasSelected check, so tapping the current tab again still records
                // the index.
                selectedTabBarIndex = position;
                if (wasSelected == false) {

                    // This is the bottom tab bar
                    // # 0 = feed fragment
                    // # 1 = map fragment
                    // # 2 = tasks fragment
                    // # 3 = timesheets fragment
                    // # 4 = more fragment

                    viewPager.setCurrentItem(position);

                    // Try synchronise any outstanding data
                    // DO NOT DO THIS WHEN TASK_MAP
                    if (mapUIMode.equals(MapFragment.MapUIMode.TASK_MAP) == false) {
                        // A sync is requested on every real tab change except during job
                        // recording.
                        sync.requestSync(getApplicationContext());
                    } else {
                        Timber.d("Do not sync when in task map mode to avoid realm conflicts");
                    }

                    switch (position) {
                        case 0:
                            setNavHeader(R.string.tab_feed);
                            break;
                        case 1:
                            setNavHeader(R.string.tab_map);
                            break;
                        case 2:
                            setNavHeader(R.string.tab_tasks);
                            // selectedTabBarIndex equals position here, 2, so this is the tasks
                            // fragment. The timesheets case uses index 3 the same way.
                            TasksFragment tasksFragment = (TasksFragment) pagerAdapter.getItem(selectedTabBarIndex);
                            tasksFragment.refreshTasks(false);
                            break;
                        case 3:
                            setNavHeader(R.string.tab_timesheets);
                            TimesheetsFragment timesheetsFragment = (TimesheetsFragment) pagerAdapter.getItem(selectedTabBarIndex);
                            timesheetsFragment.triggerGetTimesheetsFromTabBar(false);
                            break;
                        case 4:
                            setNavHeader(null);
                            break;
                        default:
                            break;
                    }
                    invalidateOptionsMenu();
                }
                return true;
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();

        // The menu depends on the page being shown, not on selectedTabBarIndex. It is rebuilt
        // whenever invalidateOptionsMenu is called after a tab or mode change. The feed tab, 0,
        // falls to the blank menu.
        int position = this.viewPager.getCurrentItem();
        switch (position) {
            case 4:
                inflater.inflate(R.menu.more, menu);
                break;
            case 3:
                inflater.inflate(R.menu.timesheets, menu);
                break;

            case 2: // Tasks tab

                inflater.inflate(R.menu.tasks, menu);
                break;

            case 1:
                // On the map tab, drawing modes get save and cancel menus, recording gets the
                // recording menu, the two selection modes get edit menus, and NONE or any other
                // mode gets the default map menu.
                switch (mapUIMode) {
                    case GPS_NOTE_LINE:
                    case GPS_NOTE_AREA:
                    case GPS_NOTE_PIN:
                        inflater.inflate(R.menu.map_new_gps, menu);
                        break;
                    case FIELD_DRAW:
                    case FIELD_DRIVE:
                        inflater.inflate(R.menu.map_new_field, menu);
                        break;
                    case TASK_MAP:
                        inflater.inflate(R.menu.map_task_recording, menu);
                        break;

                    case FIELD_SELECTED:
                        inflater.inflate(R.menu.map_selected_field, menu);
                        break;

                    case GPS_NOTE_SELECTED:
                        inflater.inflate(R.menu.map_edit_gps, menu);
                        break;
                    default:
                        inflater.inflate(R.menu.map, menu);
                }
                break;
            default:
                inflater.inflate(R.menu.blank, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // here we handle menu items that are on the top menu
        int id = item.getItemId();

        Timber.d("onOptionsItemSelected %s", id);

        switch (id) {
            case R.id.tasks_new:
                scheduleTask();
                break;
            case R.id.settings_button:
                Timber.d("onOptionsItemSelected: Settings");
                showTimesheetSettings();
                break;
            case R.id.timesheets_edit:
                Timber.d("onOptionsItemSelected: Timesheet Edit");
                int selectedTab = this.viewPager.getCurrentItem();
                TimesheetsFragment timesheetsFragment = (TimesheetsFragment) pagerAdapter.getItem(selectedTab);
                // selectedTimesheet may be null, and in that case editTimesheet opens the form
                // without data.
                editTimesheet(timesheetsFragment.selectedTimesheet);
                break;
            case R.id.map_new_field_save:
                // Map menu items are only inflated when the pager is on item 1, and these lookups
                // rely on selectedTabBarIndex also being 1 at that point. fieldFormShown is called
                // before newField opens the form, and only when it will open it, so a refused save
                // keeps tracking a driven boundary.
                MapFragment mapFragment = (MapFragment) pagerAdapter.getItem(selectedTabBarIndex);
                if (mapFragment.validateSaveField()) mapFragment.fieldFormShown();

                newField();
                break;
            case R.id.map_new_gps_save:
                newGPSNote();
                break;
            case R.id.map_new_field_cancel:
                mapFragment = (MapFragment) pagerAdapter.getItem(selectedTabBarIndex);
                mapFragment.didCancelMappingField();
                break;
            case R.id.map_new_gps_cancel:
                mapFragment = (MapFragment) pagerAdapter.getItem(selectedTabBarIndex);
                mapFragment.didCancelGPSNote();
                break;
            // The recording menu item and the map search item both open the field search picker.
            case R.id.map_task_recording:
                searchForField();
                break;
            case R.id.map_search:
                searchForField();
                break;

            case R.id.map_edit_gps:
                editGPSNote();
                break;

            case R.id.map_selected_field_edit:
                mapFragment = (MapFragment) pagerAdapter.getItem(selectedTabBarIndex);
                // The selected field ids come back as an array, and editField acts only when it
                // holds exactly one.
                editField(mapFragment.getSelectedFieldUUID());
                break;

            case R.id.sign_out_button:
                Timber.d("onOptionsItemSelected: Sign out");
                signOut();
                break;
            default:
                break;
        }

        // Returns true for every item, unknown ids included, so no item is passed on to other
        // handlers.
        return true;
    }

    /**
     * The values are request codes for startActivityForResult. They must stay distinct from the
     * literal codes 1 and 51 used elsewhere in this class.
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

        private final int value;

        private TabActivityResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Timber.d("onActivityResult %s", requestCode);

        // A result with no data intent is ignored entirely. resultCode is never checked, so any
        // result that comes back with an intent is acted on.
        if (intent != null) {


            // Request codes here are literal numbers that must match TabActivityResult values (10
            // SEARCH_FIELD, 11 EDIT_FIELD, 12 NEW_FIELD, 14 EDIT_TIMESHEET, 15 NEW_GPS_NOTE, 22
            // SCHEDULE_TASK), plus 1 from showRegistration and 51 from editGPSNote. Renumbering the
            // enum without updating these cases drops the result silently.
            switch (requestCode) {
                case 1:
                    Timber.d("didRegister");

                    // After registration, the last sync attempt time is set to now.
                    sync.setLastSyncAttemptToNow();

                    break;
                case 10:
                    String uuidLocal = intent.getStringExtra("uuidLocal");
                    MapFragment mapFragment = (MapFragment) pagerAdapter.getItem(selectedTabBarIndex);
                    // Case 10 gives the chosen field's uuidLocal to the map fragment, which
                    // assumes the map tab is still selected.
                    mapFragment.didSelectFieldFromSearch(uuidLocal);
                    break;
                case 11:
                // New and edited fields are handled the same way: the map is given the saved
                // field's uuidLocal.
                case 12:
                    // Edit / New field
                    Timber.d("onActivityResult: New/Edit Field");
                    uuidLocal = intent.getStringExtra("uuidLocal");
                    mapFragment = (MapFragment) pagerAdapter.getItem(selectedTabBarIndex);
                    mapFragment.didSaveField(uuidLocal);

                    break;
                case 14:
                    Timber.d("onActivityResult: Edit Timesheet");

                    TimesheetsFragment timesheetsFragment = (TimesheetsFragment) pagerAdapter.getItem(selectedTabBarIndex);
                    // Case 14 reloads the timesheets page so an edited or new timesheet shows.
                    timesheetsFragment.reloadCurrentView();
                    break;

                case 51:
                case 15:
                    Timber.d("onActivityResult: New/Edit GPSNote");
                    mapFragment = (MapFragment) pagerAdapter.getItem(selectedTabBarIndex);
                    // GPS note results then run into the schedule task branch. There the task
                    // refresh happens only when the result carries task_scheduled set to true.
                    mapFragment.didSaveGPSNote();
                    // falls through

                case 22:

                    Timber.d("onActivityResult: Schedule Task");
                    boolean taskScheduled = intent.getBooleanExtra("task_scheduled",false);
                    if (taskScheduled) {
                        TasksFragment tasksFragment = (TasksFragment) pagerAdapter.getItem(selectedTabBarIndex);
                        tasksFragment.refreshTasks(true);
                    }

                    break;


            }
        }
    }

    /*
     * This is called when a user presses the new task button
     */
    private void scheduleTask() {
        Intent intent = new Intent(this, ScheduleTaskActivity.class);
        intent.putExtra("mode", "new");

        // New and edited tasks share request code 22. The mode extra, "new" or "edit", is what the
        // schedule screen uses to tell them apart.
        startActivityForResult(intent, TabActivityResult.SCHEDULE_TASK.getValue());
    }

    private void editTask(String uuidLocal) {
        Intent intent = new Intent(this, ScheduleTaskActivity.class);
        intent.putExtra("mode", "edit");
        intent.putExtra("uuidLocal", uuidLocal);

        startActivityForResult(intent, TabActivityResult.SCHEDULE_TASK.getValue());
    }

    /*
     * This is called when a user presses search for field button
     */
    private void searchForField() {
        Intent intent = new Intent(this, ModelIndexActivity.class);
        // Opens the list of fields to pick exactly one. The pick comes back as uuidLocal under
        // request code 10.
        intent.putExtra("mode", "select_one");
        intent.putExtra("model", "fields");
        startActivityForResult(intent, TabActivityResult.SEARCH_FIELD.getValue());
    }

    /*
     * Opens the new field form with the boundary parameters of the mapped field
     */
    private void newField() {
        Timber.d("newField()");

        MapFragment mapFragment = (MapFragment) pagerAdapter.getItem(selectedTabBarIndex);
        // The map fragment decides whether the drawn boundary has enough pins. If it does, the
        // boundary's perimeter, area, units, region and coordinates go to the field form. If not,
        // a dialog whose only button dismisses it is shown.
        if (mapFragment.validateSaveField()) {

            Intent intent = new Intent(this, FieldFormActivity.class);

            intent.putExtra("newFalseEditTrue", false);
            intent.putExtra("perimeter", mapFragment.getBoundaryPerimeter());
            intent.putExtra("lengthUnit", mapFragment.getLengthUnit());
            intent.putExtra("area", mapFragment.getBoundaryArea());
            intent.putExtra("areaUnit", mapFragment.getAreaUnit());

            HYRegion region = mapFragment.getBoundaryRegion();

            intent.putExtra("centerLat", region.getCenterLatitude());
            intent.putExtra("centerLng", region.getCenterLongitude());
            intent.putExtra("spanLat", region.getSpanLatitude());
            intent.putExtra("spanLng", region.getSpanLongitude());
            intent.putExtra("boundary", mapFragment.getBoundaryCoordsString());

            startActivityForResult(intent, TabActivityResult.NEW_FIELD.getValue());

        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.save_field_not_enough_pins));
            builder.setCancelable(true);

            builder.setNegativeButton(
                    R.string.back,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.cancel();
                        }
                    });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    private void newGPSNote() {
        Intent intent = new Intent(this, GPSNoteFormActivity.class);

        MapFragment mapFragment = (MapFragment) pagerAdapter.getItem(selectedTabBarIndex);


        intent.putExtra("newFalseEditTrue", false);
        // The selected field id array must hold at least one element. Its first entry is the field
        // the note belongs to.
        String fieldUUIDLocal = mapFragment.getSelectedFieldUUID()[0];
        intent.putExtra("fieldUUID", fieldUUIDLocal);
        Timber.d("newGPSNote() field id = %s",fieldUUIDLocal);

        // The drawing mode decides the note type. A line carries its perimeter and an area its
        // size as text, for example "(120 m)" when the perimeter is "120" and the unit is "m". A
        // pin sends only the last pin's position. Other modes add no coordinates or type.
        switch (mapUIMode) {
            case GPS_NOTE_LINE:
                intent.putExtra("coords", mapFragment.getBoundaryCoordsString());
                intent.putExtra("drawingType", "Line");
                String perimeter = mapFragment.getBoundaryPerimeter();
                String lengthUnit = mapFragment.getLengthUnit();
                if (perimeter != null && lengthUnit != null) {
                    intent.putExtra("text", "(" + perimeter + " " + lengthUnit + ")");
                }
                break;
            case GPS_NOTE_AREA:
                intent.putExtra("coords", mapFragment.getBoundaryCoordsString());
                intent.putExtra("drawingType", "Area");
                String area = mapFragment.getBoundaryArea();
                String areaUnit = mapFragment.getAreaUnit();
                if (area != null && areaUnit != null) {
                    intent.putExtra("text", "(" + area + " " + areaUnit + ")");
                }
                break;
            case GPS_NOTE_PIN:
                intent.putExtra("drawingType", "Marker");
                intent.putExtra("coords", mapFragment.getLastPinLatLngString());
                break;
        }

        startActivityForResult(intent, TabActivityResult.NEW_GPS_NOTE.getValue());

    }

    private void editGPSNote() {

        // Acts only while a GPS note is selected on the map. The literal code 51 is handled
        // together with 15 in onActivityResult.
        if (mapUIMode.equals(MapFragment.MapUIMode.GPS_NOTE_SELECTED)) {

            MapFragment mapFragment = (MapFragment) pagerAdapter.getItem(selectedTabBarIndex);
            Intent intent = new Intent(this, GPSNoteFormActivity.class);

            intent.putExtra("newFalseEditTrue", true);
            intent.putExtra("gpsNoteUUID", mapFragment.getSelectedGPSNoteID());

            startActivityForResult(intent, 51);
        }

    }

    private void editField(String[] uuidLocal) {
        // Zero or several selected ids are logged, and no form opens.
        if (uuidLocal.length == 1) {
            Timber.d("editField()");

            Intent intent = new Intent(this, FieldFormActivity.class);
            intent.putExtra("newFalseEditTrue", true);
            intent.putExtra("uuidLocal", uuidLocal[0]);
            startActivityForResult(intent, TabActivityResult.EDIT_FIELD.getValue());
        } else {
            Timber.e("editField uuidLocal.length != 1");
        }
    }

    private void editTimesheet(@Nullable final TimesheetJSON timesheetJSON) {

        Intent intent = new Intent(this, TimesheetFormActivity.class);

        // Only a non-null timesheet pre-fills the form. Null opens it empty, as a new entry.
        if (timesheetJSON != null) {
            Timber.d("editTimesheet: date %s", timesheetJSON.getDate());
            Timber.d("editTimesheet: startTime %s", timesheetJSON.getStart_time());
            intent.putExtra("startTime", timesheetJSON.getStart_time());
            intent.putExtra("endTime", timesheetJSON.getEnd_time());
            intent.putExtra("overtime", timesheetJSON.getOvertime());
            intent.putExtra("breakMins", timesheetJSON.getBreak_mins());
            intent.putExtra("id", timesheetJSON.getId());
            intent.putExtra("dayType", timesheetJSON.getTimesheet_type());
            intent.putExtra("date", timesheetJSON.getDate());
            intent.putExtra("notes", timesheetJSON.getNotes());


        } else {
            Timber.d("editTimesheet: date null");
        }

        startActivityForResult(intent, TabActivityResult.EDIT_TIMESHEET.getValue());

    }

    private void showTimesheetSettings() {

        Intent intent = new Intent(this, TimesheetSettingsActivity.class);

        startActivityForResult(intent, TabActivityResult.TIMESHEET_SETTINGS.getValue());

    }

    /**
     * Asks for confirmation first. Only the positive button wipes local data and auth and opens
     * registration.
     */
    private void signOut() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.please_confirm));
        builder.setCancelable(true);

        builder.setPositiveButton(
                R.string.sign_out,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Timber.e("signOut()");

                        dropDatabaseAndRemoveAuth();
                        showRegistration();

                        dialog.cancel();
                    }
                });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * The path for an unauthorised sync response. It signs out with no confirmation and shows a
     * long toast.
     */
    private void forceSignOut() {
        Timber.e("forceSignOut()");


        dropDatabaseAndRemoveAuth();
        showRegistration();

        Context context = getApplicationContext();
        CharSequence text = "Signed out";
        int duration = Toast.LENGTH_LONG;

        Toast toast = Toast.makeText(context, text, duration);
        toast.show();
    }

    private void dropDatabaseAndRemoveAuth() {
        Timber.e("dropDatabaseAndRemoveAuth()");
        // The database is emptied before auth is removed.
        dropDatabase();
        RegistrationsController.removeAuth();

    }


    /**
     * Returns true unless both a stored auth value and a current user exist. For example, auth
     * present with no user gives true.
     */
    private Boolean shouldShowRegistration() {
        String auth = RegistrationsController.getAuth();

        Boolean registrationForm = true;

        if (auth != null) {

            User user = ObjectSearch.getCurrentUser();

            if (user != null) {
                Timber.e("shouldShowRegistration - user != null");

                registrationForm = false;

            } else {
                Timber.e("shouldShowRegistration - user == null");
            }
        } else {
            Timber.e("shouldShowRegistration - auth == null");
        }

        return registrationForm;
    }

    private void showRegistration() {
        Timber.d("showRegistration()");
        Intent intent = new Intent(this, RegistrationsActivity.class);
        // Request code 1 marks a completed registration in onActivityResult.
        startActivityForResult(intent, 1);
    }

    private void dropDatabase() {
        Realm realm = Realm.getDefaultInstance();
        // Every Realm object is deleted in a single transaction on the default instance. Closing
        // it afterwards releases that instance.
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
        Timber.d("dropDatabase");

    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }


    // Track Route Service
    private TrackRouteService trackRouteService = null;
    /**
     * At most one connection is kept. It is replaced on each tracking start and unbound in
     * onDestroy.
     */
    private ServiceConnection serviceConnection = null;

    public void startTrackRouteForegroundService() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Tracking runs only when the user has job GPS tracking enabled. Otherwise recording
            // goes on with no service and no notification on Android 8.0 and later.
            if (UserUtilities.isJobGPSTrackingEnabled()) {

                Timber.d("startTrackRouteForegroundService: isJobGPSTrackingEnabled == true");

                Intent passedIntent = new Intent(this, TrackRouteService.class);

                // The connection from an earlier recording is unbound before it is replaced, so
                // bindings do not pile up.
                if (serviceConnection != null) {
                    getApplication().unbindService(serviceConnection);
                }
                serviceConnection = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName className,
                                                   IBinder service) {
                        Timber.d("serviceConnection: onServiceConnected");
                        // Takes the binder only when the connected component's class name ends
                        // with TrackRouteService, and reads the service instance from it.
                        if (className.getClassName().endsWith("TrackRouteService")) {
                            TrackRouteService.TrackRouteServiceBinder binder = (TrackRouteService.TrackRouteServiceBinder) service;

                            trackRouteService = binder.getService();


                            if (trackRouteService != null) {
                                Timber.d("serviceConnection: TrackRouteService created");
                            } else {
                                Timber.e("serviceConnection: TrackRouteService NOT created");

                            }

                        }
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName className) {
                        Timber.d("serviceConnection: onServiceDisconnected");
                        if (className.getClassName().endsWith("TrackRouteService")) {
                            trackRouteService = null;
                        }
                    }
                };

                // The service is both started and bound. Starting lets it outlive the binding, and
                // binding gives access to stopTracking.
                getApplication().startService(passedIntent);
                getApplication().bindService(passedIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            } else {
                Timber.e("startTrackRouteForegroundService: isJobGPSTrackingEnabled == false");
            }

        } else {
            Timber.e("startTrackRouteForegroundService: Build.VERSION.SDK_INT < Build.VERSION_CODES.O");
        }

    }

    private void stopTrackRouteForegroundService() {

        // If the binding has not connected yet, or tracking was never started, no stop call is
        // made. The binding itself is released only in onDestroy or when the next start replaces
        // it.
        if (trackRouteService != null) {
            Timber.e("stopTrackRouteForegroundService() - stopTrackRouteForegroundService != null");
            trackRouteService.stopTracking();

            if (serviceConnection != null) {
                Timber.e("serviceConnection != null");
            } else {
                Timber.e("serviceConnection == null");

            }
        } else {
            Timber.e("stopTrackRouteForegroundService() - trackRouteService == null");
        }


    }

    // Field Detection Service
    private Intent fieldDetectionServiceIntent = null;

    public void startBackgroundFieldDetectionService() {

        Timber.d("startBackgroundFieldDetectionService()");

        // Starts only when field detection is enabled for the user.
        if (UserUtilities.isFieldDetectionEnabled()) {
            Timber.d("startBackgroundFieldDetectionService()");

            fieldDetectionServiceIntent = new Intent(this, FieldDetectorService.class);
            startService(fieldDetectionServiceIntent);

        } else {
            Timber.d("startBackgroundFieldDetectionService() - Disabled");
        }
    }

    private void stopFieldDetectionService() {
        Timber.d("stopFieldDetectionService()");

        if (fieldDetectionServiceIntent != null) {
            stopService(fieldDetectionServiceIntent);
        } else {
            Timber.e("stopFieldDetectionService() - fieldDetectionServiceIntent == null");
        }
    }

    private void startRegistrationService() {

        // Runs on every onCreate of the task root instance, whatever the registration state.
        Intent registrationsServiceIntent = new Intent(this, RegistrationService.class);
        startService(registrationsServiceIntent);
    }

    private void handleClockInOut() {
        // A null intent means no clock-in or clock-out screen needs to be shown.
        Intent intent = timesheetUtilities.getClockInOutIntent(this);
        if (intent != null) startActivity(intent);
    }


}
