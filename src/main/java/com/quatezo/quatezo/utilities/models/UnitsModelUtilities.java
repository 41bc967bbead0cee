/*
 * Converts a user's Units to UnitsJSON, sends it to the server, and settles the matching queue
 * entry with the HTTP status code once any response arrives.
 */
package com.quatezo.quatezo.utilities.models;

import com.quatezo.quatezo.models.Units;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.networking.serializers.HYApiResponse;
import com.quatezo.quatezo.networking.serializers.models.UnitsJSON;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class UnitsModelUtilities {

    /**
     * Sends the units converted to UnitsJSON. The outcome settles the queue entry that sent them,
     * and the caller receives no result.
     */
    public void updateUnits(Units u, final String queueUUID) {
        Timber.d("updateUnits()");
        HYApi api = new HYApi();
        UnitsJSON j = new UnitsJSON();
        // Copies the values out of the Realm object before the asynchronous call, so the request
        // carries the values the object has at this point.
        j.fromRealm(u);
        Call<HYApiResponse> call = api.updateUnits(j);

        call.enqueue(new Callback<HYApiResponse>() {
            @Override
            public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                Timber.e( "saveUnits: onResponse");
                HYApiResponse jsonResponse = response.body();
                // Settles the entry for success and error codes alike, using a new QueueUtilities
                // for each response.
                new QueueUtilities().handleServerResponseForQueue(queueUUID, response.code());

            }

            // A transport failure is only logged, and the queue entry stays unsettled.
            @Override
            public void onFailure(Call<HYApiResponse> call, Throwable t) {
                Timber.e("onFailure %s", t.getMessage());
                Timber.e("onFailure %s", t.getStackTrace());
            }
        });

    }
}
