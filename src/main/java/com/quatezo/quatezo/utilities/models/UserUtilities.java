/*
 * Stores a user received from the server in the local database, and answers questions about the
 * current user's settings and role. Each question re-reads the user through
 * ObjectSearch.getCurrentUser(). The settings checks fall back to a fixed default when there is no
 * user or no settings: field detection, job GPS tracking and satellite maps default to on, and
 * reduced-power GPS defaults to off. cleanUpRestrictedUserObjects uses TaskUtilities,
 * ClientUtilities and FieldUtilities to delete local clients and fields that a restricted employee
 * has no task for.
 */
package com.quatezo.quatezo.utilities.models;

import com.quatezo.quatezo.models.Activity;
import com.quatezo.quatezo.models.Machine;
import com.quatezo.quatezo.models.Settings;
import com.quatezo.quatezo.models.Units;
import com.quatezo.quatezo.models.User;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.serializers.models.UserJSON;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;

import timber.log.Timber;

public class UserUtilities {

    /**
     * Builds a User from the JSON and copies it into Realm in its own committed transaction, then
     * closes that Realm instance. Afterwards it calls the set* methods of the object built here
     * with the same JSON for settings, subscription, clients, machines, activities, team, fields
     * and inventory.
     */
    public void localCreate(UserJSON userJSON) {
        Timber.d("localCreate: Creating User from JSON %s", userJSON.getId());

        User user = new User();
        user.fromJSON(userJSON);
        Realm mRealm = Realm.getDefaultInstance();

        mRealm.beginTransaction();
        mRealm.copyToRealm(user);
        mRealm.commitTransaction();
        mRealm.close();

        Timber.d("localCreate: User %s", user.logIds());

        user.setSettings(userJSON);
        user.setSubscription(userJSON);
        user.setClients(userJSON);
        user.setMachines(userJSON);
        user.setActivities(userJSON);
        user.setTeam(userJSON);

        user.setFields(userJSON);
        user.setInventory(userJSON);

        Timber.d("localCreate: Finished for User %s", user.logIds());
    }

    /**
     * Returns Units if they are set on user, null if they are not
     */
    public static Units getCurrentUserUnits() {
        // Logs which link in the chain user, settings, units is missing before returning null.
        User u = ObjectSearch.getCurrentUser();
        if (u != null) {
            if (u.getSettings() != null) {
                if (u.getSettings().getUnits() != null) {
                    return u.getSettings().getUnits();
                } else {
                    Timber.e("getCurrentUserUnits: u.getSettings().getUnits() == null");
                }
            } else {
                Timber.e("getCurrentUserUnits: User.getSettings() == null");
            }
        } else {
            Timber.e("getCurrentUserUnits: User == null");
        }
        return null;
    }

    /**
     * Returns default vehicle for users job if there is one, or user default vehicle if no job default
     */
    public static Machine getDefaultVehicleForJob(Activity activity) {
        // Starts from the user's own default vehicle. The job's default replaces it only when the
        // activity lists exactly one; for example, two defaults or an empty list keep the user's
        // vehicle.
        Machine machine = ObjectSearch.getCurrentUser().getDefaultVehicle();
        if (activity != null) {
            RealmList<Machine> defaults = activity.getDefaultVehicles();
            if (defaults != null && defaults.size() == 1) {
                machine = defaults.get(0);
            }
        }
        return machine;
    }

    /**
     * Returns default implement for users job if there is one, or user default implement if no job default
     */
    public static Machine getDefaultImplementForJob(Activity activity) {
        // Uses the same exactly-one rule as getDefaultVehicleForJob: a single job default replaces
        // the user's default implement, while zero or several keep it.
        Machine machine = ObjectSearch.getCurrentUser().getDefaultImplement();
        if (activity != null) {
            RealmList<Machine> defaults = activity.getDefaultImplements();
            if (defaults != null && defaults.size() == 1) {
                machine = defaults.get(0);
            }
        }
        return machine;
    }

    public static Boolean isFieldDetectionEnabled() {
        // Returns true unless the settings explicitly hold false; no user, no settings or a null
        // value all give true.
        Boolean enabled = true;
        User u = ObjectSearch.getCurrentUser();
        if (u != null) {
            Settings s = u.getSettings();
            if (s != null) {
                if (s.getFieldDetectionEnabled() != null) {
                    enabled = s.getFieldDetectionEnabled();
                }
            }
        }
        return enabled;
    }

    /**
     * Returns true when the employee flag is true. Otherwise, including when the flag is null, the
     * answer is the user's manager flag.
     */
    public static Boolean isUserPaying() {
        User u = ObjectSearch.getCurrentUser();
        if (u.getEmployee() == null) {
            return u.isUserManager();
        } else {
            if (u.getEmployee() == true) {
                return true;
            } else {
                return u.isUserManager();
            }
        }
    }

    public static Boolean isJobGPSTrackingEnabled() {
        // Returns true unless the settings explicitly hold false; no user, no settings or a null
        // value all give true.
        Boolean enabled = true;
        User u = ObjectSearch.getCurrentUser();
        if (u != null) {
            Settings s = u.getSettings();
            if (s != null) {
                if (s.getJobGPSRecordingEnabled() != null) {
                    enabled = s.getJobGPSRecordingEnabled();
                }
            }
        }
        return enabled;
    }

    public static Boolean isGPSModeReducedPower() {
        // Only the exact string "Low Power" turns reduced power on. Any other mode gives false, as
        // does a missing user or missing settings.
        Boolean enabled = false;
        User u = ObjectSearch.getCurrentUser();
        if (u != null) {
            Settings s = u.getSettings();
            if (s != null) {
                switch (s.getGpsMode()) {
                    case "Low Power":
                        enabled = true;
                        Timber.e("isGPSModeReducedPower() %s returning true", s.getGpsMode());
                        break;
                    default:
                        Timber.e("isGPSModeReducedPower() %s not defined", s.getGpsMode());
                }
                return enabled;
            }
        }
        Timber.e("isGPSModeReducedPower() no setting - returning false");
        return enabled;
    }

    public static Boolean useSateliteMap() {
        // "Low Data" is the only mode that turns satellite off. "Satellite", unknown modes, a null
        // mode and missing settings all give true.
        Boolean enabled = true;
        User u = ObjectSearch.getCurrentUser();
        if (u != null) {
            Settings s = u.getSettings();
            if (s != null && s.getMapMode() != null) {
                switch (s.getMapMode()) {
                    case "Low Data":
                        enabled = false;
                        Timber.d("useSateliteMap() %s returning false", s.getMapMode());
                        break;
                    case "Satellite":
                        enabled = true;
                        break;
                    default:
                        Timber.e("useSateliteMap() %s not defined", s.getMapMode());
                }
                return enabled;
            }
        }
        Timber.e("useSateliteMap() no setting - returning true");
        return enabled;
    }

    /**
     * Acts only when the restricted flag is true. It keeps the clients and fields whose UUIDs
     * appear in any task and deletes the rest locally; a null or false flag leaves local data
     * untouched.
     */
    public static void cleanUpRestrictedUserObjects() {
        User u = ObjectSearch.getCurrentUser();
        if (u != null) {
            Timber.d("cleanUpRestrictedUserObjects() user.id %s restricted %s", u.getId(), u.getEmployeeRestricted());
            if (u.getEmployeeRestricted() != null) {
                if (u.getEmployeeRestricted()) {
                    TaskUtilities tu = new TaskUtilities();
                    List<String> taskClientUUIDs = tu.getTaskDistinctClientUUIDs();
                    List<String> taskFieldUUIDs = tu.getTaskDistinctFieldUUIDs();
                    ClientUtilities cu = new ClientUtilities();
                    cu.localDeleteAllClientsExcept(taskClientUUIDs);
                    FieldUtilities fu = new FieldUtilities();
                    fu.localDeleteAllFieldsExcept(taskFieldUUIDs);
                }
            }
        }
    }
}
