/*
 * Holds inventory item totals and counts read from or written to JSON. Each value is bound to its
 * snake_case key through Gson's SerializedName annotations and reached by plain accessors. Nothing
 * here computes or checks the values.
 */
package com.quatezo.quatezo.networking.serializers.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InventoryItemStatsJSON {

    /**
     * Every value, counts included, is a String, so callers must parse it; a key missing from the
     * JSON leaves its field null.
     */
    @SerializedName("items_total")
    @Expose
    private String itemsTotal;

    @SerializedName("items_in")
    @Expose
    private String itemsIn;

    @SerializedName("items_out")
    @Expose
    private String itemsOut;

    /**
     * The _count keys are separate fields from items_total, items_in and items_out; no code here
     * relates a total to its count.
     */
    @SerializedName("items_total_count")
    @Expose
    private String itemsTotalCount;

    @SerializedName("items_in_count")
    @Expose
    private String itemsInCount;

    @SerializedName("items_out_count")
    @Expose
    private String itemsOutCount;

    /**
     * waste and amend are stored and returned unchanged, like the other fields.
     */
    @SerializedName("waste")
    @Expose
    private String waste;

    @SerializedName("amend")
    @Expose
    private String amend;

    public String getItemsTotal() {
        return itemsTotal;
    }

    public void setItemsTotal(String itemsTotal) {
        this.itemsTotal = itemsTotal;
    }

    public String getItemsIn() {
        return itemsIn;
    }

    public void setItemsIn(String itemsIn) {
        this.itemsIn = itemsIn;
    }

    public String getItemsOut() {
        return itemsOut;
    }

    public void setItemsOut(String itemsOut) {
        this.itemsOut = itemsOut;
    }

    public String getItemsTotalCount() {
        return itemsTotalCount;
    }

    public void setItemsTotalCount(String itemsTotalCount) {
        this.itemsTotalCount = itemsTotalCount;
    }

    public String getItemsInCount() {
        return itemsInCount;
    }

    public void setItemsInCount(String itemsInCount) {
        this.itemsInCount = itemsInCount;
    }

    public String getItemsOutCount() {
        return itemsOutCount;
    }

    public void setItemsOutCount(String itemsOutCount) {
        this.itemsOutCount = itemsOutCount;
    }

    public String getWaste() {
        return waste;
    }

    public void setWaste(String waste) {
        this.waste = waste;
    }

    public String getAmend() {
        return amend;
    }

    public void setAmend(String amend) {
        this.amend = amend;
    }
}
