/*
 * Holds one team member's record as it travels to and from the server as JSON, with each field
 * bound to a snake_case key through its @SerializedName annotation. fromRealm fills part of the
 * object from a stored TeamMember, and the remaining fields are set by deserialisation or by their
 * setters. getFullName, getUserTypeUI and isAccountOwner build display text and role checks from
 * the stored name and user-type fields. The class implements Serializable, so instances can be
 * passed where Java serialisation is required.
 */
package com.quatezo.quatezo.networking.serializers.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quatezo.quatezo.models.TeamMember;

import java.io.Serializable;

public class TeamJSON implements Serializable {

    /**
     * Copies only the id, first name, last name, username and status from the TeamMember. Avatar,
     * date, email, user type, default ids and the duplicate check keep whatever they already held,
     * which is null on a new instance.
     */
    public void fromRealm(TeamMember teamMember) {
        this.setId(teamMember.getId());
        this.setFirstName(teamMember.getFirstName());
        this.setLastName(teamMember.getLastName());
        this.setUsername(teamMember.getUsername());
        this.setStatus(teamMember.getStatus());
    }


    @Expose
    @SerializedName("avatar_url")
    private String avatarURL;

    @Expose
    @SerializedName("date")
    private String date;

    /**
     * Boxed Integer, so a missing or null JSON value stays null instead of becoming 0; the same
     * applies to the default vehicle id and id.
     */
    @Expose
    @SerializedName("default_implement_id")
    private Integer defaultImplement;

    @Expose
    @SerializedName("default_vehicle_id")
    private Integer defaultVehicle;

    /**
     * Held as raw text; nothing in this class reads or parses it.
     */
    @Expose
    @SerializedName("duplicate_timestamp_check")
    private String duplicateTimestampCheck;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("first_name")
    private String firstName;

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("last_name")
    private String lastName;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("user_type")
    private String userType;

    @Expose
    @SerializedName("username")
    private String username;

    /**
     * Joins the two names, adding a space only before a present last name. For example "Ann" and
     * "Lee" give "Ann Lee", "Ann" alone gives "Ann", "Lee" alone gives " Lee" with a leading
     * space, and two nulls give an empty string.
     */
    public String getFullName() {
        String result = "";
        if (this.firstName != null) {
            result = result + this.firstName;
        }
        if (this.lastName != null) {
            result = result + " ";
            result = result + this.lastName;
        }
        return result;
    }

    public Integer getDefaultImplement() {
        return defaultImplement;
    }

    public void setDefaultImplement(Integer defaultImplement) {
        this.defaultImplement = defaultImplement;
    }

    public Integer getDefaultVehicle() {
        return defaultVehicle;
    }

    public void setDefaultVehicle(Integer defaultVehicle) {
        this.defaultVehicle = defaultVehicle;
    }

    public String getDuplicateTimestampCheck() {
        return duplicateTimestampCheck;
    }

    public void setDuplicateTimestampCheck(String duplicateTimestampCheck) {
        this.duplicateTimestampCheck = duplicateTimestampCheck;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String first_name) {
        this.firstName = first_name;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String last_name) {
        this.lastName = last_name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Maps the server's user-type codes to display labels with an exact, case-sensitive String
     * switch. For example "employee" gives "Operator" and "employee_restricted_jobs" gives
     * "Restricted Jobs". A null or unrecognised value falls through to "Error".
     */
    public String getUserTypeUI() {
        String result = "Error";
        String userTypeInput = getUserType();

        if (userTypeInput != null) {
            switch (userTypeInput) {
                case "account_owner":
                    return "Account Owner";
                case "manager": {
                    return "Manager";
                }
                case "employee_restricted_jobs": {
                    return "Restricted Jobs";
                }
                case "employee_restricted": {
                    return "Restricted";
                }
                case "employee": {
                    return "Operator";
                }
            }

        }
        return result;
    }

    /**
     * Returns true only when the user type is exactly "account_owner". The null check makes a
     * missing user type return false instead of throwing on equals.
     */
    public boolean isAccountOwner() {
        if (getUserType() != null) {
            return getUserType().equals("account_owner");
        } else return false;
    }
}
