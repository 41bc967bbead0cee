package com.quatezo.quatezo.controllers;

import com.quatezo.quatezo.configuration.enums.APIControllers;
import com.quatezo.quatezo.configuration.enums.StatusMode;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.networking.serializers.HYApiPaging;
import com.quatezo.quatezo.networking.serializers.HYApiRequestIndexBody;
import com.quatezo.quatezo.networking.serializers.HYApiResponse;
import com.quatezo.quatezo.networking.serializers.models.MachineLogItemJSON;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Loads paged machine log items for the history screen. It follows the same flow as
 * FeedFragmentController, but filters by status instead of team or individual mode.
 */
public class MachineLogsHistoryActivityController implements MachineLogsHistoryActivityControllerCallback {

    /** Interface used to communicate back to the machine logs history screen. */
    MachineLogsHistoryActivityControllerCallback callback;

    /** The number of log items on a page. */
    public final static Integer recordsPerPage = 20;

    /** The number of records total. */
    public Integer numberOfRecords;

    /** The communication system for the API network. */
    private HYApi api = new HYApi();



    /**
     * Initiates the API request for machine log items.
     *
     * @param mode The {@link StatusMode} object identifies which set of records to select (scheduled or completed).
     * @param page Which page of records we should retrieve. We generally show 20 records per page.
     */
    public void getLogs(final StatusMode mode, Integer page) {
        Timber.e("getLogs()");
        HYApiRequestIndexBody body = new HYApiRequestIndexBody();
        // Here the status field selects the records, not the mode field.
        body.setStatus(getModeString(mode));
        body.setRecords_per_page(recordsPerPage);
        body.setPage(page);
        // Goes to the shared object endpoint for machine_log_items, so the items come back under
        // getMachine_log_items.
        Call<HYApiResponse> call = api.getObjects(APIControllers.machine_log_items,body);
        call.enqueue(new Callback<HYApiResponse>() {
            @Override
            public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                Timber.e("getFeed: onResponse");
                HYApiResponse HYApiResponse = response.body();

                // A null body, which includes non-2xx replies, is reported as a failure with null
                // paging and items.
                if (HYApiResponse != null) {
                    HYApiResponse.logParams();
                    numberOfRecords = HYApiResponse.getPaging().getSize();
                    callback.didGetFeedItems(true, HYApiResponse.getPaging(), HYApiResponse.getResponse().getMachine_log_items(), null);
                } else {
                    callback.didGetFeedItems(false, null, null,null);
                }
            }
            @Override
            public void onFailure(Call<HYApiResponse> call, Throwable t) {
                Timber.e("onFailure %s", t.getMessage());
                Timber.e("onFailure %s", t.getStackTrace());
                callback.didGetFeedItems(false, null, null,null);
            }
        });
    }


    /**
     * Anything other than SCHEDULED, including null, maps to "completed".
     */
    public static String getModeString(StatusMode status) {
        if(status == StatusMode.SCHEDULED) {
            return "scheduled";
        } else {
            return "completed";
        }
    }


    /**
     * Configures the Callback interface used to communicate data back to the machine logs history screen.
     * @param callback The recipient of the log items.
     */
    public void setCallback(MachineLogsHistoryActivityControllerCallback callback){
        Timber.d("setCallback");
        this.callback = callback;
    }


    @Override
    public void didGetFeedItems(Boolean successful, HYApiPaging paginationJSON, List<MachineLogItemJSON> machineLogItems, String message) {

    }
}
