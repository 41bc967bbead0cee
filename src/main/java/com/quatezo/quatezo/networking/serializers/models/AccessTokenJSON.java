package com.quatezo.quatezo.networking.serializers.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The access_token object of a login, sign-up or app-update reply. Its string is sent back as
 * "Bearer <token>".
 */
public class AccessTokenJSON {
    @SerializedName("access_token")
    @Expose
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
