package com.quatezo.quatezo.networking.serializers.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One group of a sync reply: server ids to delete and objects to create or update. Either list is
 * null when its key is missing. Each group names its object type in a subclass, which Gson reads.
 */
public class HYApiSyncGroup<T> {

    @Expose
    @SerializedName("delete")
    List<Integer> delete;

    public List<Integer> getDelete() {
        return delete;
    }

    @Expose
    @SerializedName("update")
    List<T> update;

    public List<T> getUpdate() {
        return update;
    }
}
