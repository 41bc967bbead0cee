package com.quatezo.quatezo.networking.serializers.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quatezo.quatezo.networking.serializers.models.ActivityJSON;

import java.util.List;

/**
 * The activities group of a sync reply: server ids to delete and objects to create or update. Either
 * list is null when its key is missing.
 */
public class HYApiSyncActivities {

    @Expose
    @SerializedName("delete")
    List<Integer> delete;

    public List<Integer> getDelete() {
        return delete;
    }

    @Expose
    @SerializedName("update")
    List<ActivityJSON> update;

    public List<ActivityJSON> getUpdate() {
        return update;
    }
}
