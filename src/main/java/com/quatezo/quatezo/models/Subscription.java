/*
 * Stores a subscription as a Realm object keyed by its integer id and filled from a
 * SubscriptionJSON. fromJSON copies the plan, dates, frequency, product id and source as given. It
 * keeps the trial value only as its string form. logIds formats the id for log output.
 */
package com.quatezo.quatezo.models;

import com.quatezo.quatezo.networking.serializers.models.SubscriptionJSON;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Subscription extends RealmObject {

    /**
     * Primary key, taken from the JSON id by fromJSON.
     */
    @PrimaryKey
    private Integer id;
    private String plan;
    private String expiryDate;
    private String originalPurchaseDate;
    private String planFrequency;

    /**
     * String form of the JSON trial value, such as "true", rather than a Boolean.
     */
    private String isTrial;
    private String productId;
    private String source;

    /**
     * Builds a log tag, so id 42 gives "(railsID:42)". The id must be non-null, because toString
     * is called on it.
     */
    public String logIds() {
        return "(railsID:" + getId().toString() + ")";
    }

    public void fromJSON(SubscriptionJSON json) {
        setId(json.getId());
        setPlan(json.getPlan());
        setExpiryDate(json.getExpiryDate());
        setOriginalPurchaseDate(json.getOriginalPurchaseDate());
        setPlanFrequency(json.getPlanFrequency());

        // When the JSON has no trial value, the stored isTrial is left unchanged rather than set
        // to null.
        if (json.getTrial() != null) {
            setIsTrial(json.getTrial().toString());
        }

        setProductId(json.getProductId());
        setSource(json.getSource());
    }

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

    public String getPlanFrequency() {
        return planFrequency;
    }

    public void setPlanFrequency(String planFrequency) {
        this.planFrequency = planFrequency;
    }

    public String getIsTrial() {
        return isTrial;
    }

    public void setIsTrial(String isTrial) {
        this.isTrial = isTrial;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
