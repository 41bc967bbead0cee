package com.quatezo.quatezo.networking.serializers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply that carries only a message for the user, e.g. from syncs/test_notifications.
 */
public class HYApiSuccessMessage {

    @SerializedName("message") @Expose String message;

    public String getMessage() { return message; }
}
