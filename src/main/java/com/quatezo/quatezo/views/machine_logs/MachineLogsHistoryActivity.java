/*
 * Shows a paged list of machine log items for one of two modes, SCHEDULED (Team tab) or COMPLETED
 * (Me tab), loaded through MachineLogsHistoryActivityController. getLogs installs a fresh
 * controller whose callback replaces the list with the first page and rebuilds the RecyclerView.
 * Scrolling to the end sets a callback on that controller which appends the next page. Both paths
 * share items, page, hasNextPageGlobal and isLoading, and resetItems must run before getLogs
 * whenever the list starts over. Tapping an item opens an edit form, and a reload result from that
 * form restarts the list.
 */
package com.quatezo.quatezo.views.machine_logs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.pwittchen.infinitescroll.library.InfiniteScrollListener;
import com.google.gson.Gson;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.configuration.enums.StatusMode;
import com.quatezo.quatezo.controllers.MachineLogsHistoryActivityController;
import com.quatezo.quatezo.controllers.MachineLogsHistoryActivityControllerCallback;
import com.quatezo.quatezo.networking.serializers.HYApiPaging;
import com.quatezo.quatezo.networking.serializers.models.MachineLogItemJSON;
import com.quatezo.quatezo.views.recyclers.MachineLogItemAdapter;
import com.quatezo.quatezo.views.recyclers.MachineLogItemAdapterClickListener;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MachineLogsHistoryActivity extends AppCompatActivity {
    @BindView(R.id.mli_history_recycler_view) RecyclerView recyclerView;
    @BindView(R.id.mli_history_progress_bar)  ProgressBar progressBar;
    @BindView(R.id.mli_history_team)  Button teamButton;
    @BindView(R.id.mli_history_me)  Button meButton;
    @BindView(R.id.mli_history_team_line)  View teamLine;
    @BindView(R.id.mli_history_me_line)  View meLine;
    /**
     * The adapter reads this same list, so clearing it or appending to it changes what the current
     * adapter shows; a first-page reply replaces it with the controller's data list.
     */
    private List<MachineLogItemJSON> items = new ArrayList<>();
    private MachineLogsHistoryActivityController controller;
    private LinearLayoutManager layoutManager;
    /**
     * Counts the pages loaded and is also the index of the next page to request: 0 after a reset,
     * 1 after the first reply, 2 after the first scroll load.
     */
    private int page = 0;
    private StatusMode mode = StatusMode.SCHEDULED;
    /**
     * Set while a scroll-triggered page is in flight, so further scroll-to-end events are ignored
     * until endLoading.
     */
    private Boolean isLoading = false;
    private ProgressDialog progressDialog;
    /**
     * Null means no reply has come since the last reset, which shouldLoadNextPage treats as more
     * pages being available.
     */
    private Boolean hasNextPageGlobal;

    /**
     * Every call replaces the controller, which also discards any scroll callback set on the
     * previous one; this callback clears nothing itself, so callers run resetItems first when the
     * list must start over.
     */
    private void setController() {
        final MachineLogsHistoryActivityController current = new MachineLogsHistoryActivityController();
        controller = current;
        controller.setCallback(new MachineLogsHistoryActivityControllerCallback() {
            @Override
            public void didGetFeedItems(Boolean success, HYApiPaging meta, List<MachineLogItemJSON> data, String message) {
                // A reply to a controller that a later request replaced is dropped.
                if (controller != current) { return; }
                if(success.equals(true)) {
                    Timber.d("setController: didGetFeedItems() refreshing view");
                    // Assigns rather than appends: getLogs is only reached with page at 0, so this
                    // reply is always the first page of a mode.
                    items       = data;
                    page        += 1;
                    hasNextPageGlobal = meta.getHas_next_page();
                    initRecyclerView();
                }
                if (progressBar != null) { progressDialog.dismiss(); }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle(getResources().getString(R.string.machine_logs));

        setContentView(R.layout.activity_machine_logs_history);
        ButterKnife.bind(this);
        controller  = new MachineLogsHistoryActivityController();

        // A mode extra of "completed" selects COMPLETED and any other non-null value selects
        // SCHEDULED; without the extra, mode keeps its SCHEDULED default and the underline views
        // keep their layout colours.
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            String mode = extras.getString("mode");
            if(mode != null) {
                switch(mode){
                    case "completed":
                        this.mode = StatusMode.COMPLETED;
                        teamLine.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                        meLine.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.button_secondary_color));
                        break;
                    default:
                        this.mode = StatusMode.SCHEDULED;
                        teamLine.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.button_secondary_color));
                        meLine.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                        break;
                }
            }
        }
        // The recycler is set up on the empty list before the first request, so the scroll
        // listener is in place from the start.
        initRecyclerView();
        setUpButtons();
        setController();
        getLogs();
    }

    private void getLogs() {
        Timber.d("getLogs()");
        // Because each request gets a new controller, a tab switch or reload cuts off replies to
        // earlier requests, including an unfinished scroll load.
        setController();
        controller.getLogs(mode, page);
        // The first-page callback dismisses this spinner dialog, and the user can also cancel it
        // with back.
        showLoadingScreen();
    }

    private MachineLogItemAdapterClickListener getClickListener() {
        return new MachineLogItemAdapterClickListener() {
            @Override
            public void didClickObject(MachineLogItemJSON item) {
                Timber.d("didClickObject %s", item.getId());
                editMachineLogItem(item);
            }
        };
    }

    /**
     * Request code 1 ties the form's result to onActivityResult, which reloads the list when the
     * form returns reload=true.
     */
    private void editMachineLogItem(MachineLogItemJSON item) {
        Intent intent;
        // A refuel opens its own form in edit mode, with the extras that form reads.
        if ("Refuel".equals(item.getLog_type())) {
            intent = new Intent(this, RefuelEntry.class);
            intent.putExtra("newFalseEditTrue", true);
            intent.putExtra("id", item.getId());
            intent.putExtra("machineId", item.getMachine().getId());
            intent.putExtra("machineHours", item.getMachine_hours());
            intent.putExtra("refuelQuantity", item.getRefuel_quantity());
            intent.putExtra("refuelQuantityUnit", item.getRefuel_quantity_unit());
        } else {
            intent = new Intent(this, RepairEntryActivity.class);
            // Other log types go to the repair form as the whole item serialized to JSON with
            // Gson.
            Gson gson = new Gson();
            intent.putExtra("machineLogItemJSON", gson.toJson(item));
        }
        startActivityForResult(intent, 1);
    }

    private void initRecyclerView() {
        Timber.d("initRecyclerView()");
        // Each call makes a new layout manager and adapter; clearing the scroll listeners first
        // leaves exactly one infinite-scroll listener, bound to the new layout manager.
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        MachineLogItemAdapter machineAdapter = new MachineLogItemAdapter(items, getClickListener());
        recyclerView.setAdapter(machineAdapter);
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(createInfiniteScrollListener());
    }

    private void setUpButtons(){
        // Team shows SCHEDULED with the Me underline highlighted, and Me shows COMPLETED with the
        // Team underline highlighted, matching the colours onCreate sets for the mode extra.
        teamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {Timber.d("onClick: Team");
                mode = StatusMode.SCHEDULED;
                teamLine.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.button_secondary_color));
                meLine.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                // resetItems sets page back to 0 before getLogs reads it, so the new mode starts
                // from its first page.
                resetItems();
                getLogs();
            }
        });
        meButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { Timber.d("onClick: Me");
                teamLine.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                meLine.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.button_secondary_color));
                mode = StatusMode.COMPLETED;
                resetItems();
                getLogs();
            }
        });
    }

    private InfiniteScrollListener createInfiniteScrollListener() {
        Timber.d("createInfiniteScrollListener()");
        return new InfiniteScrollListener(MachineLogsHistoryActivityController.recordsPerPage, layoutManager) {
            @Override
            public void onScrolledToEnd(final int firstVisibleItemPosition) {
                if (isLoading) {Timber.d("onScrolledToEnd: isLoading == true");return;}
                // More pages load while hasNextPageGlobal is null or true; once a reply reports no
                // next page, scrolling requests nothing more until a reset.
                if (shouldLoadNextPage()) {
                    Timber.d("onScrolledToEnd");
                    startLoading();
                    // This callback stays on the controller until getLogs, called from the tabs or
                    // from a reload, installs a new controller with the first-page callback.
                    final MachineLogsHistoryActivityController current = controller;
                    controller.setCallback(new MachineLogsHistoryActivityControllerCallback() {
                        @Override
                        public void didGetFeedItems(Boolean success,  HYApiPaging meta, List<MachineLogItemJSON> data, String message) {
                            Timber.d("didGetFeedItems: %s", success);
                            // A reply to a replaced controller still clears the loading state, so
                            // the guard does not block scrolling on the new list.
                            if (controller != current) { endLoading(); return; }
                            if (success.equals(true)) {
                                Timber.d("didGetFeedItems: refreshing view");
                                hasNextPageGlobal = meta.getHas_next_page();
                                page       += 1;
                                // Appends in place and builds a fresh adapter over the grown list;
                                // firstVisibleItemPosition goes to refreshView so the list stays
                                // near where the user was.
                                items.addAll(data);
                                refreshView(recyclerView, new MachineLogItemAdapter(items, getClickListener()), firstVisibleItemPosition);
                            }
                            // Also runs on failure, and since page only grows on success,
                            // scrolling again retries the same page number.
                            endLoading();
                        }
                    });
                    controller.getLogs(mode, page);
                }else{ Timber.d("onScrolledToEnd: Next Page not available"); }
            }
        };

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the edit screen (code 1) are handled, and only when they carry
        // reload=true. The reload clears the list and starts again from page 0.
        if(requestCode == 1 && data != null){
            Boolean reload = data.getBooleanExtra("reload", false);if(reload){ resetItems(); getLogs(); }
        }
    }

    /**
     * Example: after resetItems hasNextPageGlobal is null, so the first scroll may request a page;
     * a reply with has_next_page false then makes this return false.
     */
    private Boolean shouldLoadNextPage() {
        if(hasNextPageGlobal == null){return true;}
        if(hasNextPageGlobal.equals(true)){return true;}
        return false;
    }

    private void startLoading() { Timber.d("startLoading()"); isLoading = true; progressBar.setVisibility(View.VISIBLE); }

    private void endLoading() { Timber.d("endLoading()"); isLoading = false; progressBar.setVisibility(View.GONE); }

    /**
     * Clears the list in place and installs a new adapter over it, so the screen empties before
     * the next reply arrives.
     */
    private void resetItems() { items.clear(); page = 0;
        hasNextPageGlobal = null;
        recyclerView.setAdapter(new MachineLogItemAdapter(items, getClickListener()));
        recyclerView.invalidate();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Timber.d("onOptionsItemSelected %s", id);
        if (id == android.R.id.home) {
            finish();
        }

        return true;
    }

    private void showLoadingScreen() {
        // A new dialog is created for each request, and the field keeps only the latest, which is
        // the one the first-page callback dismisses.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getLoadingText());
        progressDialog.setCancelable(true);
        progressDialog.setIndeterminate(false);
        progressDialog.show();
    }
    private String getLoadingText() { return getResources().getString(R.string.loading); }

}
