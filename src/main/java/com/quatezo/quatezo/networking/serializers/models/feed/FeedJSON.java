package com.quatezo.quatezo.networking.serializers.models.feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One event of the feed, e.g. type "Events::CreatedTask". created_at is an ISO timestamp in UTC
 * ("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), and id is the id of the object the event is about.
 */
public class FeedJSON {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("content")
    private String content;

    @Expose
    @SerializedName("created_at")
    private String created_at;

    @Expose
    @SerializedName("user")
    private FeedUserJSON user;

    @Expose
    @SerializedName("content_details")
    private FeedContentDetailsJSON content_details;

    public Integer getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public FeedUserJSON getUser() {
        return user;
    }

    public FeedContentDetailsJSON getContent_details() {
        return content_details;
    }
}
