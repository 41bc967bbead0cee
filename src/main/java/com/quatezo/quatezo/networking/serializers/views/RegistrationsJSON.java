/*
 * Holds the email, password, name and marketing opt-out sent for a registration, and Gson writes
 * each field under the camelCase key given by its @SerializedName.
 */
package com.quatezo.quatezo.networking.serializers.views;

import com.google.gson.annotations.SerializedName;

public class RegistrationsJSON {
    @SerializedName("email")
    String email;
    @SerializedName("password")
    String password;
    @SerializedName("firstName")
    String first_name;
    @SerializedName("lastName")
    String last_name;
    @SerializedName("marketingOptout")
    Boolean marketing_opt_out;

    /**
     * The two-argument form leaves the name and marketing fields null, so under Gson's default
     * settings those keys are left out of the JSON entirely.
     */
    public RegistrationsJSON(String email, String password){
        this.email = email;
        this.password = password;
    }

    public RegistrationsJSON(String email, String password, String first_name, String last_name, Boolean marketing_opt_out){
        this.email = email;
        this.password = password;
        this.first_name = first_name;
        this.last_name = last_name;
        this.marketing_opt_out = marketing_opt_out;
    }
}
