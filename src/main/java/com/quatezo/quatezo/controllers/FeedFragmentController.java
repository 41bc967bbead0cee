package com.quatezo.quatezo.controllers;

import com.quatezo.quatezo.configuration.enums.FeedMode;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.networking.serializers.HYApiPaging;
import com.quatezo.quatezo.networking.serializers.HYApiRequestIndexBody;
import com.quatezo.quatezo.networking.serializers.HYApiResponse;
import com.quatezo.quatezo.networking.serializers.models.feed.FeedJSON;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * This controller communicates API data to the {@link com.quatezo.quatezo.mvc.views.feed.FeedFragment}
 *
 * Collaborators:
 *  {@link com.quatezo.quatezo.networking.HYApi} communicates with the API network
 */


public class FeedFragmentController implements FeedFragmentControllerCallback {

    /** Interface used to communicate back to the FeedFragment. */
    FeedFragmentControllerCallback callback;

    /** The number of feed items on a page. */
    public final static Integer recordsPerPage = 20;

    /** The number of records total. */
    public Integer numberOfRecords;

    /** The communication system for the API network. */
    private HYApi api = new HYApi();


    //===================================================================================================================================
    /**
     * Initiates the API request for feed items.
     *
     * @param mode The {@link FeedMode} object identifies which set of records to select (team or individual).
     * @param page Which page of records we should retrieve. We generally show 20 records per page.
     */
    public void getFeed(final FeedMode mode, Integer page) {
        Timber.e("getFeed()");
        // One page per request: the mode string, the fixed page size of recordsPerPage (20) and
        // the requested page number.
        HYApiRequestIndexBody body = new HYApiRequestIndexBody();
        body.setMode(getModeString(mode));
        body.setRecords_per_page(recordsPerPage);
        body.setPage(page);
        Call<HYApiResponse> call = api.getFeed(body);
        // The request runs asynchronously. setCallback must have been called before the reply
        // arrives, or the callback calls below throw NullPointerException.
        call.enqueue(new Callback<HYApiResponse>() {
            @Override
            public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                Timber.e("getFeed: onResponse");
                HYApiResponse HYApiResponse = response.body();

                // Retrofit leaves the body null for non-2xx replies, so those are reported as a
                // failure with null paging and items. The message argument is always null.
                if (HYApiResponse != null) {
                    HYApiResponse.logParams();
                    // Set before the callback runs so the receiver can already read the total.
                    numberOfRecords = HYApiResponse.getPaging().getSize();
                    callback.didGetFeedItems(true, HYApiResponse.getPaging(), HYApiResponse.getResponse().getFeed(), null);
                } else {
                    callback.didGetFeedItems(false, null, null,null);
                }
            }
            @Override
            public void onFailure(Call<HYApiResponse> call, Throwable t) {
                Timber.e("getFeed: onFailure %s", t.getMessage());
                Timber.e("getFeed:onFailure %s", t.getStackTrace());
                callback.didGetFeedItems(false, null, null,null);
            }
        });
    }


    /**
     * Any mode other than ME, including null, maps to "team".
     */
    public static String getModeString(FeedMode mode) {
        if(mode == FeedMode.ME) {
            return "me";
        } else {
            return "team";
        }
    }


    /**
     * Configures the Callback interface used to communicate data back to the FeedFragment.
     * @param callback The FeedFragment activity.
     */
    public void setCallback(FeedFragmentControllerCallback callback){
        Timber.d("setCallback");
        this.callback = callback;
    }

//===================================================================================================================================

    @Override
    public void didGetFeedItems(Boolean successful, HYApiPaging pagingJSON, List<FeedJSON> items, String message) {

    }


}
