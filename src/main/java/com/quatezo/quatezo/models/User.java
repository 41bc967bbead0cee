/*
 * Keeps the signed-in account's profile, role flags and links to its subscription, settings and
 * default machines as a Realm record, and saves the rest of a server user payload to Realm.
 * fromJSON copies the scalar profile and role values onto this object without writing anything.
 * Each setX(UserJSON) method opens the default Realm, builds or looks up model objects from one
 * part of the payload and upserts each in its own transaction. The settings, subscription and
 * default-machine methods also upsert this User to store the new link. That upsert matches on id,
 * so fromJSON (which sets id) has to run before them. The role checks turn the nullable Boolean
 * flags and the subscription plan into yes/no permission answers.
 */
package com.quatezo.quatezo.models;

import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.serializers.models.ActivityJSON;
import com.quatezo.quatezo.networking.serializers.models.ClientJSON;
import com.quatezo.quatezo.networking.serializers.models.FieldJSON;
import com.quatezo.quatezo.networking.serializers.models.GPSNoteJSON;
import com.quatezo.quatezo.networking.serializers.models.InventoryJSON;
import com.quatezo.quatezo.networking.serializers.models.MachineJSON;
import com.quatezo.quatezo.networking.serializers.models.TeamJSON;
import com.quatezo.quatezo.networking.serializers.models.UnitsJSON;
import com.quatezo.quatezo.networking.serializers.models.UserJSON;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

import timber.log.Timber;

/**
 * As a RealmObject, values set on an unmanaged instance reach the database only when it is passed
 * to copyToRealmOrUpdate, so the linking methods below re-upsert this object after each setter.
 */
public class User extends RealmObject {


    /**
     * copyToRealmOrUpdate uses this key to choose between inserting a row and overwriting the User
     * with the same id; the value comes from the server JSON in fromJSON.
     */
    @PrimaryKey
    private Integer id;

    private String email;
    private String firstName;
    private String lastName;
    private String username;

    private String phoneNumber;

    private String businessName;
    private String businessLogo;
    private String avatar;
    private String coverImage;

    private String addressLine1;
    private String addressLine2;

    private String city;
    private String state;
    private String postalCode;
    private String country;

    private String taxNumber;

    /**
     * fromJSON never sets these three fields, and isUserManager reads the plan from subscription
     * rather than from subPlan.
     */
    private String subExpiryDate;
    private String subPlan;
    private String subLastVerifiedAt;
    
    /**
     * fromJSON sets isEmployeeRestricted but not the break, start and end times, which only change
     * through their setters.
     */
    private Boolean isEmployeeRestricted;
    private String defaultBreakTime;
    private Boolean useTimesheets;
    private String defaultStartTime;
    private String defaultEndTime;
    
    /**
     * Set through setDefaultVehicleId and setDefaultImplementId, which look the machine up by id
     * and save the link.
     */
    private Machine defaultVehicle;
    private Machine defaultImplement;

    private String lastSuccessfulSync;

    /**
     * Wrapper Booleans stay null when the JSON leaves them out; the role checks below each decide
     * how null counts.
     */
    private Boolean isFarmer;
    private Boolean isContractor;
    private Boolean isEmployee;
    private Boolean isTeamAdmin;

    /**
     * These point at rows written by setSubscription(UserJSON) and setSettings(UserJSON) before
     * the link is stored.
     */
    private Subscription subscription;
    private Settings settings;



    /**
     * Realm needs a public no-argument constructor to create instances of this model.
     */
    public User() { }

    /**
     * Reads isEmployee directly instead of through getEmployee, so a missing flag still counts as
     * account holder. Cases: null gives true; false gives true; true gives true only when the
     * team-admin flag is true, and false when it is false or null.
     */
    public Boolean isUserTeamAdminOrAccountHolder() {
        // If the user has no employee flag the user is the account holder
        if (isEmployee != null) {
            if (isUserTeamAdmin() || !isEmployee) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Returns true only when a subscription exists and its plan string contains the token below,
     * as a substring match. A plan without the token, or a null plan, is logged as an error and
     * gives false. No subscription at all gives false with no log.
     */
    public Boolean isUserManager() {
        if (getSubscription() != null) {
            String plan = getSubscription().getPlan();
            if (plan != null) {
                if (plan.contains("hymanager")) {
                    return true;
                }
                Timber.e("isUserManager() - %s", plan);
            }
            else {
                Timber.e("isUserManager() - plan == null");
            }
        }
        return false;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    /**
     * isUserEmployee maps a null flag to false, so a user with no employee flag may edit. Only an
     * employee whose team-admin flag is not true gets false.
     */
    public boolean canEditOrDelete() {
        if (isUserEmployee()) {
            // If user is Employee check to ensure user is team admin
            if (getTeamAdmin() != null && getTeamAdmin()) {
                return true;
            }
            return false;
        }
        return true;
    }
    
    /**
     * Shares canEditOrDelete's rule, so a change to that method changes financial visibility as
     * well.
     */
    public boolean canSeeFinancials() {
        return canEditOrDelete();
    }

    /**
     * id must be non-null here, because toString is called on it.
     */
    public String logIds(){
        // Users are identified by their railsID
        return " (railsID:"+this.getId().toString()+")";
    }

    /**
     * Copies only scalar profile and role values. Subscription, settings, default machines, the
     * sub* fields and the default times are left as they were. A null in the JSON overwrites the
     * stored value with null. Nothing is saved until a later upsert, such as the linking methods
     * below.
     */
    public void fromJSON (UserJSON userJSON) {
        setId(userJSON.getId());
        setEmail(userJSON.getEmail());
        setFirstName(userJSON.getFirstName());
        setLastName(userJSON.getLastName());
        setUsername(userJSON.getUsername());
        setPhoneNumber(userJSON.getPhoneNumber());
        setBusinessName(userJSON.getBusinessName());

        setAddressLine1(userJSON.getAddressLine1());
        setAddressLine2(userJSON.getAddressLine2());
        setState(userJSON.getState());
        setCity(userJSON.getCity());
        setPostalCode(userJSON.getPostalCode());
        setCountry(userJSON.getCountry());
        setTaxNumber(userJSON.getTaxNumber());

        setFarmer(userJSON.getFarmer());
        setContractor(userJSON.getContractor());
        setEmployee(userJSON.getEmployee());
        setEmployeeRestricted(userJSON.getEmployeeRestricted());
        setTeamAdmin(userJSON.getTeamAdmin());

        setLastSuccessfulSync(userJSON.getLastSuccessfulSync());
        setUseTimesheets(userJSON.getUseTimesheets());
        setCoverImage(userJSON.getCoverImage());
        setBusinessLogo(userJSON.getBusinessLogo());
        setAvatar(userJSON.getAvatar());
    }

    /**
     * Does nothing when the id is null or no machine matches. Otherwise it stores the link and
     * upserts this User in one transaction on its own Realm instance.
     */
    public void setDefaultVehicleId (Integer vehicleId) {
        if (vehicleId != null) {
            Machine m = ObjectSearch.searchForMachine(vehicleId, null);
            if (m != null) {
                Realm myRealm = Realm.getDefaultInstance();
                myRealm.beginTransaction();
                // The setter runs inside the transaction because Realm only allows changes to a
                // managed object during a write.
                setDefaultVehicle(m);
                myRealm.copyToRealmOrUpdate(this);
                myRealm.commitTransaction();
                myRealm.close();
            }
        }
    }

    /**
     * Same steps as setDefaultVehicleId, but for the implement link.
     */
    public void setDefaultImplementId (Integer implementId) {
        if (implementId != null) {
            Machine m = ObjectSearch.searchForMachine(implementId, null);
            if (m != null) {
                Realm myRealm = Realm.getDefaultInstance();
                myRealm.beginTransaction();
                setDefaultImplement(m);
                myRealm.copyToRealmOrUpdate(this);
                myRealm.commitTransaction();
                myRealm.close();
            }
        }
    }

    /**
     * Set this users settings from the User JSON
     * @param userJSON the json of a user
     */
    public void setSettings (UserJSON userJSON) {
        // Every getDefaultInstance below is matched by a close on each path, including the else
        // branch.
        Realm realm = Realm.getDefaultInstance();

        if (userJSON.getSettings() != null) {
            // @mark units
            Units units = null;
            // Units must be committed before Settings so the settings row can point at a stored
            // units row.
            UnitsJSON unitsJSON = userJSON.getSettings().getUnits();
            if (unitsJSON != null) {
                units = new Units();
                units.fromJSON(unitsJSON);
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(units);
                realm.commitTransaction();
            }
            realm.close();


            Settings settings = new Settings();
            settings.fromJSON(userJSON.getSettings());
            // units stays null when the JSON has no units, so the saved settings then carry no
            // units link.
            settings.setUnits(units);

            // A fresh instance is taken here because the previous one was closed above.
            realm = Realm.getDefaultInstance();
            // Units, settings and the user link are written in three separate transactions. If a
            // later step fails, the earlier rows stay stored without a link.
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(settings);
            realm.commitTransaction();
            realm.close();
            Timber.d("User.setSettings: Created settings %s", settings.logIds());

            // Link Settings to User
            realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            // Calls the Settings overload chosen by argument type, not this UserJSON method.
            setSettings(settings);
            realm.copyToRealmOrUpdate(this);
            realm.commitTransaction();
            realm.close();
        } else {
            Timber.d("User.setSettings: No settings in JSON");
            realm.close();
        }
    }

    /**
     * Same two-step pattern as setSettings: upsert the subscription, then store its link on this
     * User. When the JSON has no subscription, the current link is kept and only a debug line is
     * logged.
     */
    public void setSubscription (UserJSON userJSON) {
        if (userJSON.getSubscription() != null) {
            Subscription subscription = new Subscription();

            Realm realm = Realm.getDefaultInstance();
            subscription.fromJSON(userJSON.getSubscription());
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(subscription);
            realm.commitTransaction();
            realm.close();
            Timber.d("User.fromJSON: Created subscription %s", subscription.logIds());
            Timber.d("User.fromJSON: Created subscription plan %s", subscription.getPlan());

            // Link subscription to user
            realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            // Resolves to the Subscription overload, not this method.
            setSubscription(subscription);
            realm.copyToRealmOrUpdate(this);
            realm.commitTransaction();
            realm.close();
        } else {
            Timber.d("User.fromJSON: No Subscription in JSON");
        }
    }

    /**
     * Save the Clients from the UserJSON
     * @param userJSON
     */
    public void setClients (UserJSON userJSON) {
        // An existing client found by ObjectSearch is refilled; when none is found, a new one is
        // built. Each client commits in its own transaction, so a failure part-way leaves the
        // earlier clients saved. A null list does nothing, and an empty one only logs and opens
        // and closes Realm.
        List<ClientJSON> clients = userJSON.getClients();
        ClientJSON clientJSON;
        if (clients != null) {
            Timber.d("User.fromJSON: Clients.size %s", clients.size());
            Client client;
            Realm realm = Realm.getDefaultInstance();
            for (int i = 0; i < clients.size(); i++) {

                clientJSON = clients.get(i);
                client = ObjectSearch.searchForClient(clientJSON);
                if (client == null) {
                    client = new Client();
                }
                client.fromJSON(clientJSON);

                realm.beginTransaction();
                realm.copyToRealmOrUpdate(client);
                realm.commitTransaction();
            }
            realm.close();
        }
    }

    /**
     * Save the Activities from the UserJSON
     */
    public void setActivities (UserJSON userJSON) {
        // Same lookup-or-create and per-item commit steps as setClients, applied to activities.
        List<ActivityJSON> activities = userJSON.getActivities();
        ActivityJSON activityJSON;
        if (activities != null) {
            Timber.d("User.fromJSON: Activities %s", activities.size());
            Activity activity;
            Realm realm = Realm.getDefaultInstance();
            for (int i = 0; i < activities.size(); i++) {

                activityJSON = activities.get(i);
                activity = ObjectSearch.searchForActivity(activityJSON);
                if (activity == null) {
                    activity = new Activity();
                }
                activity.fromJSON(activityJSON);

                realm.beginTransaction();
                realm.copyToRealmOrUpdate(activity);
                realm.commitTransaction();
            }
            realm.close();
        }
    }

    /**
     * Save the Machines from the UserJSON
     */
    public void setMachines (UserJSON userJSON) {
        // Same lookup-or-create and per-item commit steps as setClients, applied to machines.
        List<MachineJSON> machines = userJSON.getMachines();
        MachineJSON machineJSON;
        if (machines != null) {
            Timber.d("User.fromJSON: Machines.size %s", machines.size());
            Machine machine;
            Realm realm = Realm.getDefaultInstance();
            for (int i = 0; i < machines.size(); i++) {

                machineJSON = machines.get(i);
                machine = ObjectSearch.searchForMachine(machineJSON);
                if (machine == null) {
                    machine = new Machine();
                }
                machine.fromJSON(machineJSON);

                realm.beginTransaction();
                realm.copyToRealmOrUpdate(machine);
                realm.commitTransaction();
            }
            realm.close();
        }
    }

    /**
     * Save the Fields from the UserJSON
     */
    public void setFields (UserJSON userJSON) {
        // Like setClients, but after each field it also saves that field's embedded client and its
        // GPS notes.
        List<FieldJSON> fields = userJSON.getFields();
        FieldJSON fieldJSON;
        if (fields != null) {
            Timber.d("User.fromJSON: Fields.size %s", fields.size());
            Field field;
            Realm realm = Realm.getDefaultInstance();
            for (int i = 0; i < fields.size(); i++) {

                fieldJSON = fields.get(i);
                field = ObjectSearch.searchForField(fieldJSON);
                if (field == null) {
                    field = new Field();
                }
                // The returned flag decides below whether the field JSON's nested client is saved
                // as a new Client row.
                boolean clientCreated = field.fromJSON(fieldJSON, true);

                // The field must be committed before its GPS notes, because setGPSNotes finds it
                // again in Realm by uuidLocal.
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(field);
                realm.commitTransaction();


                // @mark Client
                if (clientCreated) {
                    ClientJSON clientJSON = fieldJSON.getClient();
                    if (clientJSON != null) {
                        // The client is built new, not looked up, and copyToRealmOrUpdate merges
                        // it with any row that has the same primary key.
                        Client client = new Client();
                        client.fromJSON(clientJSON);
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(client);
                        realm.commitTransaction();
                    }
                }

                // @mark GPS Notes
                List<GPSNoteJSON> gpsNotes = fieldJSON.getGpsNotes();
                GPSNoteJSON gpsNoteJSON;
                if (gpsNotes != null) {
                    Timber.d("Field has %s GPS Notes", gpsNotes.size());
                    for (int j = 0; j < gpsNotes.size(); j++){
                        gpsNoteJSON = gpsNotes.get(j);
                        // Each note opens its own Realm instance and transaction through
                        // setGPSNotes.
                        setGPSNotes(field.getUuidLocal(), gpsNoteJSON);
                    }
                }
            }
            realm.close();
        }
    }

    /**
     * Finds the stored field by uuidLocal and saves one note linked to it. If no field matches, it
     * logs an error and saves nothing, so the field has to be committed first.
     */
    public void setGPSNotes(String fieldUUID, GPSNoteJSON gpsNoteJSON) {
        Realm realm = Realm.getDefaultInstance();
        Field field = realm.where(Field.class)
                .equalTo("uuidLocal", fieldUUID)
                .findFirst();
        if (field != null) {
            GPSNote gpsNote = new GPSNote();
            gpsNote.fromJSON(gpsNoteJSON);
            gpsNote.setField(field);
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(gpsNote);
            realm.commitTransaction();
            realm.close();
            Timber.d("Created GPS Note %s", gpsNote.logIds());
        }
        else {
            Timber.e("setGPSNotes: Error Fields %s not found", fieldUUID);
            realm.close();
        }
    }

    /**
     * Save the Team Members from the UserJSON
     * @param userJSON
     */
    public void setTeam (UserJSON userJSON) {
        // Same lookup-or-create and per-item commit steps as setClients, applied to team members.
        List<TeamJSON> team = userJSON.getTeamMembers();
        TeamJSON teamMemberJSON;
        if (team != null) {
            Timber.d("User.fromJSON: Team.size %s", team.size());
            TeamMember teamMember;
            Realm realm = Realm.getDefaultInstance();
            for (int i = 0; i < team.size(); i++) {

                teamMemberJSON = team.get(i);
                teamMember = ObjectSearch.searchForTeamMember(teamMemberJSON);
                if (teamMember == null) {
                    teamMember = new TeamMember();
                }
                teamMember.fromJSON(teamMemberJSON);

                realm.beginTransaction();
                realm.copyToRealmOrUpdate(teamMember);
                realm.commitTransaction();
            }
            realm.close();
        }
    }

    /**
     * Save the Inventory from the UserJSON
     */
    public void setInventory(UserJSON userJSON) {
        // Same lookup-or-create and per-item commit steps as setClients, applied to inventory
        // items.
        List<InventoryJSON> inventories = userJSON.getInventories();
        InventoryJSON inventoryJSON;
        if (inventories != null) {
            Timber.d("User.fromJSON: Inventories.size %s", inventories.size());
            Inventory inventory;
            Realm realm = Realm.getDefaultInstance();
            for (int i = 0; i < inventories.size(); i++) {

                inventoryJSON = inventories.get(i);
                inventory = ObjectSearch.searchForInventory(inventoryJSON);
                if (inventory == null) {
                    inventory = new Inventory();
                }
                inventory.fromJSON(inventoryJSON);

                realm.beginTransaction();
                realm.copyToRealmOrUpdate(inventory);
                realm.commitTransaction();
            }
            realm.close();
        }
    }

    /**
     * Joins first and last name, falling back to email only when both are null. For example: first
     * "X" and last null give "X " with a trailing space; first null and last "Y" give "Y"; both
     * null give the email, or "" when email is also null.
     */
    public String getFullName() {
        String fullName = "";
        if (getFirstName() != null) {
            fullName += getFirstName();
            fullName += " ";
        }
        if (getLastName() != null) {
            fullName += getLastName();
        }
        // This only matches when both name parts are null, since a non-null first name always adds
        // a space.
        if (fullName.equals("")) {
            if (getEmail() != null) {
                fullName = getEmail();
            }
        }
        return fullName;
    }

    /**
     * getEmployee already maps null to false, so this returns the stored flag, or false when it is
     * absent.
     */
    public Boolean isUserEmployee() {
        if (getEmployee() != null) {
            return getEmployee();
        }
        return false;
    }

    public Boolean getEmployeeRestricted() {
        return isEmployeeRestricted;
    }

    public void setEmployeeRestricted(Boolean employeeRestricted) {
        isEmployeeRestricted = employeeRestricted;
    }

    public String getDefaultBreakTime() {
        return defaultBreakTime;
    }

    public void setDefaultBreakTime(String defaultBreakTime) {
        this.defaultBreakTime = defaultBreakTime;
    }

    public Boolean getUseTimesheets() {
        return useTimesheets;
    }

    public void setUseTimesheets(Boolean useTimesheets) {
        this.useTimesheets = useTimesheets;
    }

    public String getDefaultStartTime() {
        return defaultStartTime;
    }

    public void setDefaultStartTime(String defaultStartTime) {
        this.defaultStartTime = defaultStartTime;
    }

    public String getDefaultEndTime() {
        return defaultEndTime;
    }

    public void setDefaultEndTime(String defaultEndTime) {
        this.defaultEndTime = defaultEndTime;
    }

    public Machine getDefaultVehicle() {
        return defaultVehicle;
    }

    public void setDefaultVehicle(Machine defaultVehicle) {
        this.defaultVehicle = defaultVehicle;
    }

    /**
     * Returns null when no default vehicle is linked; otherwise returns that machine's local UUID.
     */
    public String getDefaultVehicleUUID(){
        if (getDefaultVehicle()!= null){
            return getDefaultVehicle().getUuidLocal();
        }
        return null;
    }

    public Machine getDefaultImplement() {
        return defaultImplement;
    }

    public void setDefaultImplement(Machine defaultImplement) {
        this.defaultImplement = defaultImplement;
    }

    /**
     * Returns null when no default implement is linked; otherwise returns that machine's local
     * UUID.
     */
    public String getDefaultImplementUUID(){
        if (getDefaultImplement()!= null){
            return getDefaultImplement().getUuidLocal();
        }
        return null;
    }

    public String getLastSuccessfulSync() {
        return lastSuccessfulSync;
    }

    public void setLastSuccessfulSync(String lastSuccessfulSync) {
        this.lastSuccessfulSync = lastSuccessfulSync;
    }

    /**
     * Maps a null flag to false, unlike getTeamAdmin, which can return null.
     */
    public Boolean isUserTeamAdmin() {
        if (getTeamAdmin() != null) {
            return getTeamAdmin();
        }
        return false;
    }

    public Boolean getTeamAdmin() {
        return isTeamAdmin;
    }

    public void setTeamAdmin(Boolean teamAdmin) {
        isTeamAdmin = teamAdmin;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    /**
     * Overload of setSubscription(UserJSON); it only assigns the field and does not save anything.
     */
    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public Settings getSettings() {
        return settings;
    }

    /**
     * Overload of setSettings(UserJSON); it only assigns the field and does not save anything.
     */
    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public String getSubExpiryDate() {
        return subExpiryDate;
    }

    public void setSubExpiryDate(String subExpiryDate) {
        this.subExpiryDate = subExpiryDate;
    }

    public String getSubPlan() {
        return subPlan;
    }

    public void setSubPlan(String subPlan) {
        this.subPlan = subPlan;
    }

    public String getSubLastVerifiedAt() {
        return subLastVerifiedAt;
    }

    public void setSubLastVerifiedAt(String subLastVerifiedAt) {
        this.subLastVerifiedAt = subLastVerifiedAt;
    }

    public Boolean getFarmer() {
        return isFarmer;
    }

    public void setFarmer(Boolean farmer) {
        isFarmer = farmer;
    }

    public Boolean getContractor() {
        return isContractor;
    }

    public void setContractor(Boolean contractor) {
        isContractor = contractor;
    }

    /**
     * Unlike the other flag getters, this never returns null, so callers cannot tell an absent
     * flag from false.
     */
    public Boolean getEmployee() {
        if (isEmployee != null) {
            return isEmployee;
        }
        return false;
    }

    public void setEmployee(Boolean employee) {
        isEmployee = employee;
    }

    /**
     * Returns null when there are no settings or the settings carry no units.
     */
    public Units getUnits() {
        if (getSettings() != null) {
            return getSettings().getUnits();
        }
        return null;
    }
}
