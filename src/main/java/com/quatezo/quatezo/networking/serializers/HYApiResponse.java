package com.quatezo.quatezo.networking.serializers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// Every response should contain these params
public class HYApiResponse {

    // NOTE: The key is case-sensitive needs to match the API response.
    @SerializedName("error_message") @Expose String errorMessage;
    /**
     * Null when the body has no "response" key. Check it, and the message strings, before calling
     * any HYApiModels getter.
     */
    @SerializedName("response") @Expose HYApiModels response;
    @SerializedName("success_message") @Expose String successMessage;
    /**
     * Null unless the body carries a "paging" object.
     */
    @SerializedName("paging") @Expose HYApiPaging paging;


    public void logParams(){
    }

    //region Getters and Setters

    public HYApiModels getResponse() {
        return response;
    }
    public HYApiPaging getPaging() {
        return paging;
    }
    public String getSuccessMessage() {
        return successMessage;
    }
    public String getErrorMessage() {
        return errorMessage;
    }


    //endregion
}
