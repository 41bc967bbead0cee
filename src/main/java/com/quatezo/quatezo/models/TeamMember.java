/*
 * Realm-persisted record of one team member, filled from a TeamJSON object received over the
 * network. fromJSON copies the scalar fields first. It then resolves the default vehicle and
 * default implement into local Machine records through ObjectSearch. Last, it rebuilds the search
 * string from the names, so the names must already be set at that point. The local UUID primary
 * key is assigned once and survives later imports into the same object.
 */
package com.quatezo.quatezo.models;

import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.serializers.models.TeamJSON;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class TeamMember extends RealmObject {

    /**
     * Written only through setUuidLocal, which keeps an existing value, so the primary key never
     * changes after the first assignment.
     */
    @PrimaryKey
    private String uuidLocal;
    // Space-separated names, used for text search
    private String searchString;
    private Integer id;
    private String username;
    private String firstName;
    private String lastName;
    private String status;
    private String phoneNumber;
    private Machine defaultVehicle;
    private Machine defaultImplement;

    public TeamMember() {}

    /**
     * Running this again on the same object refreshes the copied fields but keeps its key. The
     * phone number is not read here, so it keeps whatever value it had before.
     */
    public void fromJSON(TeamJSON local) {
        this.setUuidLocal();
        this.setId(local.getId());
        this.setUsername(local.getUsername());
        this.setFirstName(local.getFirstName());
        this.setLastName(local.getLastName());
        this.setStatus(local.getStatus());

        // The reference is replaced only when the JSON names a vehicle and ObjectSearch finds a
        // local Machine for it. Otherwise the previous default is left in place rather than
        // cleared.
        if(local.getDefaultVehicle() != null) {
            Machine localMachine = ObjectSearch.searchForMachine(local.getDefaultVehicle(), null);
            if(localMachine != null) {
                this.setDefaultVehicle(localMachine);
            }
        }

        // Same rule as the vehicle: an implement missing from the JSON or not found locally leaves
        // the existing reference untouched.
        if(local.getDefaultImplement() != null) {
            Machine localMachine = ObjectSearch.searchForMachine(local.getDefaultImplement(), null);
            if(localMachine != null) {
                this.setDefaultImplement(localMachine);
            }
        }

        // Must run after the first and last names are set, because generateSearchString reads them
        // through the getters.
        this.setSearchString(this.generateSearchString());
    }

    /**
     * Each present name is followed by a space. For example, "Ann" and "Lee" give "Ann Lee " with
     * a trailing space, only "Lee" gives "Lee ", and no names give "".
     */
    private String generateSearchString() {
        String result = "";

        if(this.getFirstName() != null) {
            result += this.getFirstName();
            result += " ";
        }
        if(this.getLastName() != null) {
            result += this.getLastName();
            result += " ";
        }

        return result;
    }

    /**
     * The space is added only before a last name, so "Ann" and "Lee" give "Ann Lee", "Ann" alone
     * gives "Ann", "Lee" alone gives " Lee" with a leading space, and neither gives "".
     */
    public String getFullName() {
        String fullName = "";

        if(this.getFirstName() != null)
            fullName += this.getFirstName();
        if(this.getLastName() != null) {
            fullName += " ";
            fullName += this.getLastName();
        }

        return fullName;
    }

    // ##### GETTERS & SETTERS #####

    public Machine getDefaultVehicle() {
        return defaultVehicle;
    }

    public void setDefaultVehicle(Machine defaultVehicle) {
        this.defaultVehicle = defaultVehicle;
    }

    public Machine getDefaultImplement() {
        return defaultImplement;
    }

    public void setDefaultImplement(Machine defaultImplement) {
        this.defaultImplement = defaultImplement;
    }

    public String getSearchString() { return searchString; }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public String getUuidLocal() {
        return uuidLocal;
    }

    /**
     * Takes no argument. It creates a random UUID only when no key exists yet, so callers can
     * invoke it on every import without changing the key.
     */
    public void setUuidLocal() {
        if(uuidLocal == null)
            this.uuidLocal = UUID.randomUUID().toString();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
