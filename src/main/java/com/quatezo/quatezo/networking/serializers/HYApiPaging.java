package com.quatezo.quatezo.networking.serializers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import timber.log.Timber;

// Used for keeping track of the page and size in paginated GET requests
public class HYApiPaging {
    /**
     * Every paging value is boxed and stays null when its key is missing, so unboxing to int or
     * boolean without a check throws NullPointerException.
     */
    @SerializedName("index") @Expose Integer index;
    @SerializedName("total") @Expose Integer total;
    @SerializedName("size") @Expose Integer size;
    @SerializedName("has_next_page") @Expose Boolean has_next_page;

    public void logParams(){
        Timber.d("index:%s total:%s size:%s has_next_page:%s", index, total, size, has_next_page);
    }

    //region Getters and Setters
    public Integer getIndex() { return index; }
    public Integer getTotal() { return total; }
    public Integer getSize() { return size; }

    public Boolean getHas_next_page() { return has_next_page; }


    //endregion
}
