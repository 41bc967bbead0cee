package com.quatezo.quatezo.networking.serializers.models.feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user who made a feed event. The avatar is a URL without its scheme ("//host/path"); the
 * app prepends "https:".
 */
public class FeedUserJSON {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("avatar")
    private String avatar;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
