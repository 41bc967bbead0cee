/*
 * Maps one subscription record to and from JSON through Gson, with no logic beyond plain
 * accessors. Every date and the receipt stay as the raw strings from the JSON, and nothing here
 * parses, checks or compares them.
 */
package com.quatezo.quatezo.networking.serializers.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionJSON {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("plan")
    @Expose
    private String plan;
    /**
     * expiryDate, originalPurchaseDate, purchaseDate and lastVerifiedAt are kept as text, so they
     * can be compared as dates only after parsing.
     */
    @SerializedName("expiry_date")
    @Expose
    private String expiryDate;
    @SerializedName("original_purchase_date")
    @Expose
    private String originalPurchaseDate;
    @SerializedName("purchase_date")
    @Expose
    private String purchaseDate;
    @SerializedName("plan_frequency")
    @Expose
    private String planFrequency;
    /**
     * Boxed, so a response without is_trial leaves it null, and unboxing getTrial's result into a
     * boolean then throws NullPointerException.
     */
    @SerializedName("is_trial")
    @Expose
    private Boolean isTrial;
    @SerializedName("last_verified_at")
    @Expose
    private String lastVerifiedAt;
    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("source")
    @Expose
    private String source;
    /**
     * Held as one opaque string; nothing here reads or checks its contents.
     */
    @SerializedName("receipt")
    @Expose
    private String receipt;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getOriginalPurchaseDate() {
        return originalPurchaseDate;
    }

    public void setOriginalPurchaseDate(String originalPurchaseDate) {
        this.originalPurchaseDate = originalPurchaseDate;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getPlanFrequency() {
        return planFrequency;
    }

    public void setPlanFrequency(String planFrequency) {
        this.planFrequency = planFrequency;
    }

    /**
     * The accessors drop the "is" prefix, but the JSON key stays is_trial because the field's
     * annotation decides it.
     */
    public Boolean getTrial() {
        return isTrial;
    }

    public void setTrial(Boolean trial) {
        isTrial = trial;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }


    public String getLastVerifiedAt() {
        return lastVerifiedAt;
    }

    public void setLastVerifiedAt(String lastVerifiedAt) {
        this.lastVerifiedAt = lastVerifiedAt;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }
}
