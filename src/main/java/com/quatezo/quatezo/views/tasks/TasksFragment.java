/*
 * Shows the current user's scheduled tasks from the local Realm database in a list, with a Me/Team
 * toggle, text search and pull-to-refresh against the server. onCreateView opens a Realm instance,
 * binds the views and wires the list, refresh, search, controller and buttons in that order;
 * onDestroyView detaches the adapter and closes the Realm. Server refreshes go through
 * TasksFragmentController, whose callback stops the spinner, records the success time and shows a
 * toast. Tapping a task opens a dialog of actions that either hand the task's uuidLocal to a
 * TasksFragmentCallback or launch dial or map intents.
 */
package com.quatezo.quatezo.views.tasks;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.configuration.enums.FeedMode;
import com.quatezo.quatezo.controllers.TasksFragmentController;
import com.quatezo.quatezo.controllers.TasksFragmentControllerCallback;
import com.quatezo.quatezo.models.Client;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.models.Task;
import com.quatezo.quatezo.models.User;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.models.UserUtilities;
import com.quatezo.quatezo.views.recyclers.TasksAdapter;
import com.quatezo.quatezo.views.recyclers.TasksAdapterOnClickListener;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Its own TasksFragmentCallback methods are empty; record, edit and show-on-map events are sent to
 * the separate callback field set through setCallback.
 */
public class TasksFragment extends Fragment implements TasksFragmentCallback {

    /**
     * The bound views are null until ButterKnife.bind runs in onCreateView, so nothing below may
     * touch them before then.
     */
    @BindView(R.id.tasks_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.tasks_search)
    SearchView searchView;

    @BindView(R.id.tasks_refresh)
    SwipeRefreshLayout refresh;

    @BindView(R.id.tasks_team)
    Button teamButton;

    @BindView(R.id.tasks_me)
    Button meButton;

    @BindView(R.id.tasks_team_line)
    View teamLine;

    @BindView(R.id.tasks_me_line)
    View meLine;

    /**
     * Time the last throttled refresh was started through refreshTasks; while it is null,
     * shouldRequestSync returns true as soon as a user exists.
     */
    private Date lastSyncAttempt;
    /**
     * Time of the last refresh the controller reported as successful; it is set only in
     * didGetTasks when success is true.
     */
    private Date lastSyncAt;

    /**
     * Created in setUpRecyclerView; resetSearchResults and updateSearchResults swap its data, so
     * it must exist before any search or mode change.
     */
    private RealmRecyclerViewAdapter adapter;
    /**
     * Opened in onCreateView and closed in onDestroyView, so every query and re-read in this class
     * is valid only while the view exists.
     */
    private Realm realm;

    /**
     * Starts as ME, matching the assigned-to-me query the list is first built with;
     * resetSearchResults reads it to choose between the Me and Team queries.
     */
    private FeedMode mode = FeedMode.ME;

    /**
     * refreshFromServer calls it directly, so a refresh only works once setUpController has run in
     * onCreateView.
     */
    private TasksFragmentController controller;

    /**
     * May stay null; the fire methods then log an error instead of delivering the event.
     */
    private TasksFragmentCallback callback;


    public TasksFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.fragment_tasks, container, false);
        Timber.d("onCreateView");
        // Binding has to come before the setUp calls, which all use the bound views.
        ButterKnife.bind(this, view);
        // Each view creation gets its own Realm instance, paired with the close in onDestroyView.
        realm = Realm.getDefaultInstance();

        // The list is set up first because the search and button handlers wired later call
        // adapter.updateData.
        setUpRecyclerView();
        setUpRefresh();
        setUpSearch();
        setUpController();
        setUpButtons();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter before closing the Realm keeps the RecyclerView from reading
        // results of a closed Realm.
        recyclerView.setAdapter(null);
        realm.close();
    }

    /**
     * Refresh tasks after a period passed from last request,
     * to decrease the number of unnecessary requests.
     */
    public void refreshTasks(Boolean override) {
        // Without an authenticated current user nothing happens, even when override is true.
        if (ObjectSearch.getCurrentUserCheckAuth() == null) { return; }

        // override true skips the time checks. The attempt time is stamped before the request goes
        // out, so another call within the next ten seconds is refused even while this request is
        // still running or if it fails.
        if (shouldRequestSync() || override) {
            this.lastSyncAttempt = new Date();

            Timber.d("refreshTasks() shouldRequest: %s force: %s", shouldRequestSync(), override);
            // refresh is null until the view is bound; in that case the attempt time is still
            // recorded but no request is sent.
            if (refresh != null) {
                refresh.setRefreshing(true);
                refreshFromServer();
            }
        }
    }

    /**
     *
     * @return Is enough time passed from the last sync to send new sync request?
     */
    private Boolean shouldRequestSync() {
        User user = ObjectSearch.getCurrentUser();
        // No current user means no sync, whatever the timestamps say.
        if (user == null) { Timber.d("shouldRequestSync() user == null"); return false; }

        // Avoid multiple requests in a short period
        if (lastSyncAttempt != null) {
            Date currentDate = new Date();
            long secondsSinceAttempt = HYDateTime.getDateDiff(lastSyncAttempt, currentDate, TimeUnit.SECONDS);
            Double attemptThreshold =  10.0; // 10 seconds
            Timber.d("shouldRequestSync() %s seconds passed since last sync attempt. threshold %s", secondsSinceAttempt, attemptThreshold);
            // Both comparisons are strict. If the last attempt was 10 seconds ago the result is
            // false and at 11 seconds the next check runs; with the last success 90 seconds ago it
            // is still false because 90 is not above 120, while 200 seconds gives true.
            if (secondsSinceAttempt > attemptThreshold) {
                if (this.lastSyncAt != null) {
                    long secondsSinceSuccess = HYDateTime.getDateDiff(lastSyncAt, currentDate, TimeUnit.SECONDS);
                    Double successThreshold = 2.0 * 60; // 2 min
                    Timber.d("shouldRequestSync() %s seconds passed since last sync success. threshold %s", secondsSinceSuccess, successThreshold);
                    if (secondsSinceSuccess > successThreshold) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    // No success has been recorded yet, so once the ten-second attempt window has
                    // passed a retry is allowed.
                    return true;
                }
            } else {
                return false;
            }
        } else {
            Timber.d("shouldRequestSync() lastSyncAttempt == null");
            return true;
        }
    }

    /**
     * Builds the first list of scheduled tasks assigned to the current user, sorted by
     * searchString; without a user id it falls back to every scheduled task. These queries use
     * findAll, unlike the findAllAsync used when the list is swapped later.
     */
    private void setUpRecyclerView() {
        Integer currentUserId = ObjectSearch.getCurrentUserID();
        if (currentUserId != null) {
            adapter = new TasksAdapter(realm
                    .where(Task.class)
                    .equalTo("status", "Scheduled")
                    .equalTo("assignedTo.id", currentUserId)
                    .findAll()
                    .sort("searchString", Sort.ASCENDING), getClickListener());
        } else {
            Timber.e("setUpRecyclerView: CurrentUserId == null");
            adapter = new TasksAdapter(realm
                    .where(Task.class)
                    .equalTo("status", "Scheduled")
                    .findAll()
                    .sort("searchString", Sort.ASCENDING), getClickListener());
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Rows report only the task's uuidLocal; tappedScheduledTask looks the task up again before
     * building its dialog.
     */
    private TasksAdapterOnClickListener getClickListener() {
        return new TasksAdapterOnClickListener() {
            @Override
            public void didClickObject(String uuidLocal) {
                Timber.d("didClickObject %s", uuidLocal);
                tappedScheduledTask(uuidLocal);
            }
        };
    }

    /**
     * Each button sets mode, gives its own underline the secondary colour and the other the
     * primary colour, then reloads the list; mode has to be set before resetSearchResults reads
     * it.
     */
    private void setUpButtons() {
        teamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Timber.d("onClick: Team");
                mode = FeedMode.TEAM;
                teamLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.button_secondary_color));
                meLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.button_primary_color));
                resetSearchResults();
            }
        });

        meButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Timber.d("onClick: Me");
                teamLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.button_primary_color));
                meLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.button_secondary_color));

                mode = FeedMode.ME;
                resetSearchResults();
            }
        });
    }

    /**
     * Forwards the uri to the host activity; between onDetach and the next onAttach there is no
     * listener and the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (this.mListener != null) {
            this.mListener.onFragmentInteraction(uri);
        }
    }

    private OnFragmentInteractionListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment can only be attached to a host that implements
        // OnFragmentInteractionListener; any other host gets a RuntimeException here.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * The callback stops the refresh spinner on every outcome. Only a success updates lastSyncAt,
     * which feeds the two-minute check in shouldRequestSync, and then removes restricted-user
     * objects through UserUtilities.
     */
    private void setUpController() {
        controller = new TasksFragmentController();
        controller.setCallback(new TasksFragmentControllerCallback() {
            @Override
            public void didGetTasks(Boolean success, String message) {
                Timber.d("didGetTasks");
                refresh.setRefreshing(false);
                if (success) {
                    lastSyncAt = new Date();
                    // This check covers a response that arrives after the fragment has lost its
                    // context: the toast and the restricted-user cleanup are skipped, while
                    // lastSyncAt is still updated.
                    if (getContext() != null) {
                        Toast.makeText(getActivity(), getContext().getString(R.string.refreshTasksSuccess), Toast.LENGTH_LONG).show();
                        handleRestrictedUser();
                    }
                } else {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getContext().getString(R.string.refreshTasksError), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    private void handleRestrictedUser() {
        UserUtilities.cleanUpRestrictedUserObjects();
    }

    private void setUpRefresh() {
        // Pull-to-refresh calls refreshFromServer directly, so it bypasses shouldRequestSync and
        // does not update lastSyncAttempt.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Timber.d("onRefresh");
                refreshFromServer();
            }
        });
    }

    private void refreshFromServer() {
        Timber.d("refreshFromServer");
        controller.getScheduledTasks(0);
    }

    /**
     * Submitting and typing both filter the list, and clearing the box restores the current mode's
     * list. Returning false leaves the SearchView's own default handling in place.
     */
    private void setUpSearch() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                updateSearchResults(s);

                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // An empty query goes back to the mode's list instead of running a contains query
                // with an empty string.
                if (searchView.getQuery().length() == 0) {
                    resetSearchResults();
                } else {
                    updateSearchResults(s);
                }
                return false;
            }
        });
    }

    /**
     * Case-insensitive substring match on searchString over all scheduled tasks, without the
     * assignedTo filter of the current mode; results load asynchronously and the adapter updates
     * once they arrive.
     */
    private void updateSearchResults(String searchString) {
        adapter.updateData(realm.where(Task.class)
                .contains("searchString", searchString, Case.INSENSITIVE)
                .equalTo("status", "Scheduled")
                .findAllAsync()
                .sort("searchString", Sort.ASCENDING));
    }

    /**
     * Restores the unfiltered list for the current mode: ME shows scheduled tasks assigned to the
     * current user, TEAM shows those whose assignee id differs from it, and with no user id both
     * modes show every scheduled task.
     */
    private void resetSearchResults() {

        Integer currentUserId = ObjectSearch.getCurrentUserID();
        if (currentUserId != null) {
            if (mode == FeedMode.ME) {
                adapter.updateData(realm
                        .where(Task.class)
                        .equalTo("status", "Scheduled")
                        .equalTo("assignedTo.id", currentUserId)
                        .findAllAsync()
                        .sort("searchString", Sort.ASCENDING));
            } else {
                adapter.updateData(realm
                        .where(Task.class)
                        .equalTo("status", "Scheduled")
                        .notEqualTo("assignedTo.id", currentUserId)
                        .findAllAsync()
                        .sort("searchString", Sort.ASCENDING));
            }
        } else {
            Timber.e("resetSearchResults: CurrentUserId == null");

            adapter.updateData(realm
                    .where(Task.class)
                    .equalTo("status", "Scheduled")
                    .findAllAsync()
                    .sort("searchString", Sort.ASCENDING));
        }
    }

    /**
     * Record and Edit are always offered; the two field actions appear only when the task's fields
     * have enough information for directions, and each client action only when the client has the
     * matching phone number or postal code.
     */
    private void tappedScheduledTask(String taskUuid) {

        // Make sure the task still exists
        Task task = ObjectSearch.searchForTask(taskUuid);
        if (task == null) {
            return;
        }

        // optTypes holds one action key per dialog row at the same index, so every adapter.add
        // must be paired with one optTypes.add in the same order; the click handler maps the
        // tapped index back through this list.
        List<String> optTypes = new ArrayList<>();
        MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter(new MaterialSimpleListAdapter.Callback() {
            @Override
            public void onMaterialListItemSelected(MaterialDialog dialog, int index, MaterialSimpleListItem item) {
                // A tapped index with no action key does nothing and leaves the dialog open.
                if (index < optTypes.size()) {
                    String opt = optTypes.get(index);
                    switch (opt) {
                        case "record_task": {
                            fireCallback(task.getUuidLocal());
                            dialog.cancel();
                            break;
                        }
                        case "edit_task": {
                            fireCallbackEditTaskSelected(task.getUuidLocal());
                            dialog.cancel();
                            break;
                        }
                        // This row is only added when the client and a non-empty phone exist.
                        // ACTION_DIAL opens the dialer with the number filled in rather than
                        // placing the call.
                        case "client_1": {
                            String phone = task.getClient().getPhone();
                            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
                            startActivity(callIntent);
                            dialog.cancel();
                            break;
                        }
                        case "client_2": {
                            // Uses the second number, which the row is only added for when it is
                            // non-null and non-empty.
                            String phone = task.getClient().getPhoneNumber2();
                            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
                            startActivity(callIntent);
                            dialog.cancel();
                            break;
                        }
                        case "client_dir": {
                            if (task.getClient() != null && task.getClient().getPostalCode() != null) {
                                // The client is read again by uuidLocal from this fragment's Realm
                                // instance, and that copy is what gets passed to the directions
                                // call.
                                Client client = realm.where(Client.class).equalTo("uuidLocal", task.getClient().getUuidLocal()).findFirst();
                                directionsToClient(client);
                            }
                            dialog.cancel();
                            break;
                        }
                        case "field_map": {
                            // Only the task's first field is used, read again by uuidLocal from
                            // this fragment's Realm before its id is passed on.
                            if (task.getFields() != null && task.getFields().size() > 0) {
                                Field field = realm.where(Field.class).equalTo("uuidLocal", task.getFields().first().getUuidLocal()).findFirst();
                                fireCallbackShowFieldOnMap(field.getUuidLocal());
                            }
                            dialog.cancel();
                            break;
                        }
                        case "field_dir": {
                            if (task.getFields() != null && task.getFields().size() > 0) {
                                // Same first-field lookup as the map action;
                                // directionsToSelectedField returns quietly if the lookup finds
                                // nothing.
                                Field field = realm.where(Field.class).equalTo("uuidLocal", task.getFields().first().getUuidLocal()).findFirst();
                                directionsToSelectedField(field);
                            }
                            dialog.cancel();
                            break;
                        }
                    }
                }
            }
        });

        adapter.add(new MaterialSimpleListItem.Builder(getContext())
                .content("Record Task")
                .icon(R.drawable.ic_room_black_24dp)
                .backgroundColor(Color.WHITE)
                .build());
        optTypes.add("record_task");

        adapter.add(new MaterialSimpleListItem.Builder(getContext())
                .content("Edit Task")
                .icon(R.drawable.ic_phonelink_setup_black_24dp)
                .backgroundColor(Color.WHITE)
                .build());
        optTypes.add("edit_task");

        // Both field rows are added before their two keys, in the same order, which keeps the
        // index pairing with optTypes intact.
        if (task.doesFieldsHaveEnoughInformationForDirections()) {
            adapter.add(new MaterialSimpleListItem.Builder(getContext())
                    .content("Show Field on Map")
                    .icon(R.drawable.ic_apps_black_24dp)
                    .backgroundColor(Color.WHITE)
                    .build());
            adapter.add(new MaterialSimpleListItem.Builder(getContext())
                    .content("Directions to Field")
                    .icon(R.drawable.ic_action_distance_icon)
                    .backgroundColor(Color.WHITE)
                    .build());
            optTypes.add("field_map");
            optTypes.add("field_dir");
        }

        if (task.getClient() != null) {
            if (task.getClient().getPhone() != null && !task.getClient().getPhone().isEmpty()) {
                // Title example: a business name of "Green Farm" gives "Call Green Farm", while a
                // null or empty name with phone 555 gives "Call (555)".
                String title;
                String clientName = task.getClient().getBusinessName();
                if (clientName != null) {
                    if (!clientName.isEmpty()) {
                        title = "Call " + clientName;
                    } else {
                        title = "Call (" + task.getClient().getPhone() + ")";
                    }
                } else {
                    title = "Call (" + task.getClient().getPhone() + ")";
                }
                adapter.add(new MaterialSimpleListItem.Builder(getContext())
                        .content(title)
                        .icon(R.drawable.ic_phone_black_24dp)
                        .backgroundColor(Color.WHITE)
                        .build());
                optTypes.add("client_1");
            }

            if (task.getClient().getPhoneNumber2() != null && !task.getClient().getPhoneNumber2().isEmpty()) {
                String title;
                // The second contact's name is used whenever it is non-null, otherwise the second
                // number itself.
                if (task.getClient().getContactName2() != null) {
                    title = "Call " + task.getClient().getContactName2();
                } else {
                    title = "Call " + task.getClient().getPhoneNumber2();
                }
                optTypes.add("client_2");
                adapter.add(new MaterialSimpleListItem.Builder(getContext())
                        .content(title)
                        .icon(R.drawable.ic_phone_black_24dp)
                        .backgroundColor(Color.WHITE)
                        .build());
            }

            // The postal code is both the row title and, later, the directions destination.
            if (task.getClient().getPostalCode() != null && !task.getClient().getPostalCode().isEmpty()) {
                String title =  "Directions to " + task.getClient().getPostalCode();
                optTypes.add("client_dir");
                adapter.add(new MaterialSimpleListItem.Builder(getContext())
                        .content(title)
                        .icon(R.drawable.ic_action_distance_icon)
                        .backgroundColor(Color.WHITE)
                        .build());
            }
        }

        // With subtype "Spraying" and number 12 the title reads "#12 Spraying"; with no number
        // just the subtype; with no usable subtype it stays "Selected Task".
        String taskName = "Selected Task";
        if (task.getActivity() != null && task.getActivity().getSubtype() != null && !task.getActivity().getSubtype().isEmpty()) {
            if (task.getNumber() != null) {
                taskName = "#" + task.getNumber() + " " + task.getActivity().getSubtype();
            } else {
                taskName = task.getActivity().getSubtype();
            }
        }
        // The dialog has no confirm button: each action cancels it, and Cancel closes it without
        // an action.
        new MaterialDialog.Builder(getContext())
                .title(taskName)
                .adapter(adapter, null)
                .negativeText("Cancel")
                .show();
    }

    /**
     * Opens directions to the field's centre point. It tries the Maps app component first, then
     * any app that handles the URL, and shows a toast if neither exists; without centre
     * coordinates it shows the missing-location toast instead.
     */
    private void directionsToSelectedField(Field field) {
        if (field == null) {
            return;
        }

        // Label shown for the destination
        String fieldName;
        // A null name becomes an empty label, so the URL ends with empty parentheses.
        if (field.getName() != null) {
            fieldName = field.getName();
        } else {
            fieldName = "";
        }

        if (field.getCenterLatitude() != null && field.getCenterLongitude() != null) {


            String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%s,%s (%s)", field.getCenterLatitude(), field.getCenterLongitude(), fieldName);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // With a fixed component, startActivity throws ActivityNotFoundException when that app
            // is absent, and that exception triggers the generic fallback below.
            intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity" );
            try
            {
                startActivity(intent);
            }
            catch
                    (ActivityNotFoundException ex)
            {
                try
                {
                    startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri)));
                }
                catch (ActivityNotFoundException innerEx)
                {
                    showMapsError();
                }
            }
        } else {
            showMapsDirectionsError();
        }
    }

    /**
     * Same three-step launch as directionsToSelectedField, but the destination is the client's
     * postal code with the business name as label, for example "daddr=AB1 2CD (Green Farm)".
     */
    private void directionsToClient(Client client) {
        if (client == null) {
            return;
        }

        // Label shown for the destination
        String clientName = "";
        if (client.getBusinessName() != null) {
            clientName = client.getBusinessName();
        }

        // Only null is checked here; the dialog already leaves out this action for an empty postal
        // code.
        if (client.getPostalCode() != null) {
            String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%s (%s)", client.getPostalCode(), clientName);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity" );
            try
            {
                startActivity(intent);
            }
            catch
                    (ActivityNotFoundException ex)
            {
                try
                {
                    startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri)));
                }
                catch (ActivityNotFoundException innerEx)
                {
                    showMapsError();
                }
            }
        } else {
            showMapsDirectionsError();
        }
    }

    private void showMapsDirectionsError() {
        // Both directions methods use this toast when the destination data is missing.
        Toast.makeText(getContext(),"Field missing location information", Toast.LENGTH_LONG).show();
    }

    private void showMapsError() {
        Toast.makeText(getContext(),"Please install a maps application", Toast.LENGTH_LONG).show();
    }

    /**
     * The fire methods read this field at tap time, so it can be set or replaced any time after
     * the fragment is created.
     */
    public void setCallback(TasksFragmentCallback callback) {
        this.callback = callback;
    }

    /**
     * Called by the Record Task row with the task's uuidLocal.
     */
    private void fireCallback(String uuidLocal) {
        if (callback != null) {
            callback.shouldStartRecordingTask(uuidLocal);
        } else {
            Timber.e("Callback not set");
        }
    }

    /**
     * Empty: the fragment does not act on its own events, which go to the callback field instead.
     */
    @Override
    public void shouldStartRecordingTask(String uuidLocal) {

    }

    /**
     * Called by the Show Field on Map row with the uuidLocal of the task's first field.
     */
    private void fireCallbackShowFieldOnMap(String uuidLocal) {
        if (callback != null) {
            callback.showFieldOnMap(uuidLocal);
        } else {
            Timber.e("Callback not set");
        }
    }

    @Override
    public void showFieldOnMap(String uuidLocal) {

    }

    private void recordTask(String taskUuidLocal) {

    }

    /**
     * Called by the Edit Task row with the task's uuidLocal.
     */
    private void fireCallbackEditTaskSelected(String selectedTaskUuidLocal) {
        if (callback != null) {
            callback.editTaskSelected(selectedTaskUuidLocal);
        } else {
            Timber.e("Callback not set");
        }
    }

    @Override
    public void editTaskSelected(String selectedTaskUuidLocal) {

    }
}
