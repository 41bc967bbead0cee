package com.quatezo.quatezo.networking.serializers.non_standard_responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of invitations and invitations/resend. The message is shown to the user whatever the
 * status code.
 */
public class HYInvitationsResponse {

    @Expose
    @SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }
}
