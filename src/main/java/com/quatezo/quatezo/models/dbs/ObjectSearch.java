/*
 * Looks up locally stored model objects in the default Realm and returns the first match, or null
 * when nothing matches. Most model types get three entry points: a JSON overload that pulls out
 * the server id and duplicateTimestampCheck, an (id, duplicateTimestampCheck) query that tries the
 * id first and only then the timestamp, and a uuidLocal query for records identified on the
 * device. The array-based plural methods loop over the single-object uuidLocal or id lookups, skip
 * misses, and turn an empty result into null. No state is kept between calls; each lookup fetches
 * Realm.getDefaultInstance() itself.
 */
package com.quatezo.quatezo.models.dbs;

import com.quatezo.quatezo.controllers.RegistrationsController;
import com.quatezo.quatezo.models.Activity;
import com.quatezo.quatezo.models.Client;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.models.GPSNote;
import com.quatezo.quatezo.models.Inventory;
import com.quatezo.quatezo.models.InventoryItem;
import com.quatezo.quatezo.models.Job;
import com.quatezo.quatezo.models.Machine;
import com.quatezo.quatezo.models.MachineLogItem;
import com.quatezo.quatezo.models.Photo;
import com.quatezo.quatezo.models.Task;
import com.quatezo.quatezo.models.TeamMember;
import com.quatezo.quatezo.models.User;
import com.quatezo.quatezo.networking.serializers.models.ActivityJSON;
import com.quatezo.quatezo.networking.serializers.models.ClientJSON;
import com.quatezo.quatezo.networking.serializers.models.FieldJSON;
import com.quatezo.quatezo.networking.serializers.models.GPSNoteJSON;
import com.quatezo.quatezo.networking.serializers.models.InventoryItemJSON;
import com.quatezo.quatezo.networking.serializers.models.InventoryJSON;
import com.quatezo.quatezo.networking.serializers.models.MachineJSON;
import com.quatezo.quatezo.networking.serializers.models.MachineLogItemJSON;
import com.quatezo.quatezo.networking.serializers.models.TaskJSON;
import com.quatezo.quatezo.networking.serializers.models.TeamJSON;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;

import timber.log.Timber;

/**
 * Holds only static methods and no fields, so calls can be made in any order.
 */
public class ObjectSearch {


    /**
     * Returns null whenever RegistrationsController.getAuth() is null, even if a User row is
     * stored, so callers get a user only while auth exists.
     */
    public static User getCurrentUserCheckAuth() {
        if (RegistrationsController.getAuth() != null) {
            return ObjectSearch.getCurrentUser();
        } else {
            return null;
        }
    }

    /**
     * Boxed Integer so that "no stored user" can be reported as null instead of a sentinel id.
     */
    public static Integer getCurrentUserID() {
        User user = getCurrentUser();
        if (user !=null) {
            return user.getId();
        } else {
            return null;
        }
    }

    /**
     * Applies no filter or sort and takes the first User row the query yields, so this assumes the
     * store holds the one current user.
     */
    public static User getCurrentUser() {
        return Realm.getDefaultInstance().where(User.class).findFirst();
    }

    /**
     * Uses the single uuidLocal query only; there is no id or duplicateTimestampCheck fallback and
     * no logging for jobs.
     */
    public static Job searchForJob(String uuidLocal) {
        return Realm.getDefaultInstance().where(Job.class).equalTo("uuidLocal", uuidLocal).findFirst();
    }

    /**
     * Reads both keys from the JSON and defers to the two-stage lookup below; json itself must be
     * non-null.
     */
    public static Inventory searchForInventory(InventoryJSON json) {
        return searchForInventory(json.getId(), json.getDuplicateTimestampCheck());
    }
    /**
     * Server id wins; duplicateTimestampCheck is a second key used only when the id finds nothing.
     * For example, if the server sends id 57 and no local Inventory has id 57, a row whose
     * duplicateTimestampCheck equals the JSON's value is returned instead.
     */
    public static Inventory searchForInventory(Integer id, String duplicateTimestampCheck) {
        Realm realm = Realm.getDefaultInstance();

        Inventory item = realm.where(Inventory.class).equalTo("id", id).findFirst();

        // Skipping the second query for a null timestamp keeps a null key from being used as a
        // match criterion.
        if (item == null && duplicateTimestampCheck != null) {
            item = realm.where(Inventory.class).equalTo("duplicateTimestampCheck", duplicateTimestampCheck).findFirst();
        }

        if (item != null) {
            Timber.d("searchForInventory found %s ", item.logIds());
            return item;
        } else {
            Timber.d("searchForInventory not found %s | %s", id, duplicateTimestampCheck);
            return null;
        }
    }
    /**
     * A null uuidLocal returns null at once without querying; a miss is logged before falling
     * through to the final return.
     */
    public static Inventory searchForInventory(String uuidLocal) {
        if (uuidLocal != null) {
            Inventory inventory = Realm.getDefaultInstance()

                    .where(Inventory.class).equalTo("uuidLocal", uuidLocal).findFirst();

            if (inventory != null) {
                Timber.d("searchForInventory found %s ", inventory.logIds());
                return inventory;
            } else {
                Timber.d("searchForInventory not found %s", uuidLocal);
            }
        }
        return null;
    }


    /**
     * This takes an InventoryItemJSON and returns an InventoryItem. Overload resolution picks it
     * by argument type, so a String uuidLocal argument never lands here.
     */
    public static InventoryItem searchForInventoryItem(InventoryItemJSON json) {
        // Both keys come from the JSON; for a JSON with id 12 and no local row 12, the result
        // depends on the timestamp match.
        return searchForInventoryItem(json.getId(), json.getDuplicateTimestampCheck());
    }

    /**
     * Same id-then-duplicateTimestampCheck order as the Inventory version, logging the item's ids
     * when found.
     */
    public static InventoryItem searchForInventoryItem(Integer id, String duplicateTimestampCheck) {
        Realm realm = Realm.getDefaultInstance();

        InventoryItem item = realm.where(InventoryItem.class).equalTo("id", id).findFirst();

        if (item == null && duplicateTimestampCheck != null) {
            item = realm.where(InventoryItem.class).equalTo("duplicateTimestampCheck", duplicateTimestampCheck).findFirst();
        }

        if (item != null) {
            Timber.d("searchForInventoryItem found %s ", item.logIds());
            return item;
        } else {
            Timber.d("searchForInventoryItem not found %s | %s", id, duplicateTimestampCheck);
            return null;
        }
    }
    /**
     * Null uuidLocal short-circuits to null; otherwise one equality query on uuidLocal.
     */
    public static InventoryItem searchForInventoryItem(String uuidLocal) {
        if (uuidLocal != null) {
            InventoryItem item = Realm.getDefaultInstance()
                    .where(InventoryItem.class).equalTo("uuidLocal", uuidLocal).findFirst();

            if (item != null) {
                Timber.d("searchForInventoryItem found %s ", item.logIds());
                return item;
            } else {
                Timber.d("searchForInventoryItem not found %s", uuidLocal);
            }
        }
        return null;
    }


    /**
     * Forwards the JSON's id and duplicateTimestampCheck to the two-stage Activity lookup.
     */
    public static Activity searchForActivity(ActivityJSON json) {
        return searchForActivity(json.getId(), json.getDuplicateTimestampCheck());
    }
    /**
     * Id query first; the duplicateTimestampCheck query runs only when the id misses and the
     * timestamp is non-null.
     */
    public static Activity searchForActivity(Integer id, String duplicateTimestampCheck) {
        Realm realm = Realm.getDefaultInstance();

        Activity activity = realm.where(Activity.class).equalTo("id", id).findFirst();

        if (activity == null && duplicateTimestampCheck != null) {
            activity = realm.where(Activity.class).equalTo("duplicateTimestampCheck", duplicateTimestampCheck).findFirst();
        }

        if (activity != null) {
            Timber.d("searchForActivity found %s ", activity.logIds());
            return activity;
        } else {
            Timber.d("searchForActivity not found %s | %s", id, duplicateTimestampCheck);
            return null;
        }
    }

    /**
     * Null uuidLocal returns null with no query and no log line.
     */
    public static Activity searchForActivity(String uuidLocal) {
        if (uuidLocal != null) {
            Activity activity = Realm.getDefaultInstance()
                    .where(Activity.class).equalTo("uuidLocal", uuidLocal).findFirst();

            if (activity != null) {
                Timber.d("searchForActivity found %s ", activity.logIds());
                return activity;
            } else {
                Timber.d("searchForActivity not found %s", uuidLocal);
            }
        }
        return null;
    }


    /**
     * The result is boxed but is always true or false here, since it only compares findFirst()
     * with null.
     */
    public static Boolean hasAnyActivities() {
        return (Realm.getDefaultInstance().where(Activity.class).findFirst() != null);
    }

    /**
     * Resolves a field's client by trying keys in fixed priority: the flat clientId first, then
     * the nested client's uuidLocal, then the nested client's id with its duplicateTimestampCheck.
     * For example, a FieldJSON with clientId null and a nested client carrying both uuidLocal and
     * id 8 is looked up by uuidLocal only, and id 8 is ignored.
     */
    public static Client searchForClient(FieldJSON fieldJSON) {

        if (fieldJSON.getClientId() != null) {
            Timber.d("searchForClient with Field Client RailsID %s ", fieldJSON.getClientId());
            // The timestamp is passed as null, so a flat clientId gets an id-only lookup with no
            // fallback.
            return ObjectSearch.searchForClient(fieldJSON.getClientId(), null);
        } else if (fieldJSON.getClient() != null) {
            if (fieldJSON.getClient().getUuidLocal() != null) {
                Timber.d("searchForClient with Field Client LocalID %s ", fieldJSON.getClient().getUuidLocal());
                return ObjectSearch.searchForClient(fieldJSON.getClient().getUuidLocal());
            } else if (fieldJSON.getClient().getId() != null) {
                Timber.d("searchForClient with Field Client Rails ID %s ", fieldJSON.getClient().getId());
                // Only this branch supplies a duplicateTimestampCheck, because only the nested
                // client object carries one.
                return searchForClient(fieldJSON.getClient().getId(), fieldJSON.getClient().getDuplicateTimestampCheck());
            } else {
                Timber.d("searchForClient with Field fieldJSON.getClient().getUuidLocal() and getId == null");
                return null;
            }
        } else {
            Timber.d("searchForClient with Field Client info == null ");
            return null;
        }
    }

    /**
     * Delegates to the id-then-timestamp lookup using the ClientJSON's own keys.
     */
    public static Client searchForClient(ClientJSON json) {
        return searchForClient(json.getId(), json.getDuplicateTimestampCheck());
    }
    /**
     * A miss on both queries logs both keys and returns null.
     */
    public static Client searchForClient(Integer id, String duplicateTimestampCheck) {
        Realm realm = Realm.getDefaultInstance();

        Client client = realm.where(Client.class).equalTo("id", id).findFirst();

        if (client == null && duplicateTimestampCheck != null) {
            client = realm.where(Client.class).equalTo("duplicateTimestampCheck", duplicateTimestampCheck).findFirst();
        }

        if (client != null) {
            Timber.d("searchForClient found %s ", client.logIds());
            return client;
        } else {
            Timber.d("searchForClient not found %s | %s", id, duplicateTimestampCheck);
            return null;
        }
    }
    /**
     * Null uuidLocal yields null without touching the store.
     */
    public static Client searchForClient(String uuidLocal) {
        if (uuidLocal != null) {
            Client client = Realm.getDefaultInstance()
                    .where(Client.class).equalTo("uuidLocal", uuidLocal).findFirst();

            if (client != null) {
                Timber.d("searchForClient found %s ", client.logIds());
                return client;
            } else {
                Timber.d("searchForClient not found %s", uuidLocal);
            }
        }
        return null;
    }

    /**
     * Each id is looked up alone with no timestamp fallback, and missing ids are dropped while
     * input order is kept. For ids {3, 9, 12} where 9 is absent, the result holds fields 3 and 12.
     * A null array, a zero-length array or zero matches all return null, never an empty list.
     */
    public static RealmList<Field> searchForFields(Integer[] fieldIds) {

        if (fieldIds != null) {
            // A new RealmList created here is not attached to any stored object; it only collects
            // the found Field objects.
            RealmList<Field> fields = new RealmList<>();
            for (int x = 0; x < fieldIds.length; x++) {
                Field field = ObjectSearch.searchForField(fieldIds[x], null);
                if (field != null) {
                    fields.add(field);
                }
            }
            // Collapsing an empty collection to null means callers test for null, not for size
            // zero.
            if (fields.size() > 0) {
                Timber.d("searchForFields() returning %s fields", fields.size());
                return fields;
            } else {
                Timber.d("searchForFields() returning null ( %s fields)", fields.size());
                return null;
            }
        } else {
            Timber.d("searchForFields() returning null");
            return null;
        }
    }

    /**
     * Same gather-and-skip logic as the id version but keyed by uuidLocal; null entries in the
     * array are skipped because searchForField(String) returns null for them.
     */
    public static RealmList<Field> searchForFields(String[] fields_uuidLocals) {


        if (fields_uuidLocals != null) {
            RealmList<Field> fields = new RealmList<>();
            for (int x = 0; x < fields_uuidLocals.length; x++) {
                Field field = ObjectSearch.searchForField(fields_uuidLocals[x]);
                if (field != null) {
                    fields.add(field);
                }
            }
            if (fields.size() > 0) {
                Timber.d("searchForFields() returning %s fields", fields.size());
                return fields;
            } else {
                Timber.d("searchForFields() returning null ( %s fields)", fields.size());
                return null;
            }
        } else {
            Timber.d("searchForFields() returning null");
            return null;
        }
    }


    /**
     * Reads id and duplicateTimestampCheck from the FieldJSON.
     */
    public static Field searchForField(FieldJSON json) {
        return searchForField(json.getId(), json.getDuplicateTimestampCheck());
    }
    /**
     * Id first, then duplicateTimestampCheck when the id misses and a timestamp was given.
     */
    public static Field searchForField(Integer id, String duplicateTimestampCheck) {
        Realm realm = Realm.getDefaultInstance();

        Field field = realm.where(Field.class).equalTo("id", id).findFirst();

        if (field == null && duplicateTimestampCheck != null) {
            field = realm.where(Field.class).equalTo("duplicateTimestampCheck", duplicateTimestampCheck).findFirst();
        }

        if (field != null) {
            Timber.d("searchForField found %s ", field.logIds());
            return field;
        } else {
            Timber.d("searchForField not found %s | %s", id, duplicateTimestampCheck);
            return null;
        }
    }
    /**
     * Guarded uuidLocal lookup; null input returns null.
     */
    public static Field searchForField(String uuidLocal) {
        if (uuidLocal != null) {

            Field field = Realm.getDefaultInstance()
                    .where(Field.class).equalTo("uuidLocal", uuidLocal).findFirst();

            if (field != null) {
                Timber.d("searchForField found %s ", field.logIds());
                return field;
            } else {
                Timber.d("searchForField not found %s", uuidLocal);
            }
        }
        return null;
    }

    /**
     * Hands the GPSNoteJSON's keys to the two-stage lookup.
     */
    public static GPSNote searchForGPSNote(GPSNoteJSON json) {
        return searchForGPSNote(json.getId(), json.getDuplicateTimestampCheck());
    }

    /**
     * Same fallback order as the other (id, duplicateTimestampCheck) lookups, with found and
     * not-found logging.
     */
    public static GPSNote searchForGPSNote(Integer id, String duplicateTimestampCheck) {
        Realm realm = Realm.getDefaultInstance();

        GPSNote item = realm.where(GPSNote.class).equalTo("id", id).findFirst();

        if (item == null && duplicateTimestampCheck != null) {
            item = realm.where(GPSNote.class).equalTo("duplicateTimestampCheck", duplicateTimestampCheck).findFirst();
        }

        if (item != null) {
            Timber.d("searchForGPSNote found %s ", item.logIds());
            return item;
        } else {
            Timber.d("searchForGPSNote not found %s | %s", id, duplicateTimestampCheck);
            return null;
        }
    }
    /**
     * Null uuidLocal skips the query and returns null.
     */
    public static GPSNote searchForGPSNote(String uuidLocal) {
        if (uuidLocal != null) {
            GPSNote item = Realm.getDefaultInstance()
                    .where(GPSNote.class).equalTo("uuidLocal", uuidLocal).findFirst();

            if (item != null) {
                Timber.d("searchForGPSNote found %s ", item.logIds());
                return item;
            } else {
                Timber.d("searchForGPSNote not found %s", uuidLocal);
            }
        }
        return null;
    }

    /**
     * True when at least one Machine row exists; only the first match is fetched, not a count.
     */
    public static Boolean hasAnyMachines() {
        return (Realm.getDefaultInstance().where(Machine.class).findFirst() != null);
    }

    /**
     * Resolves uuidLocals through searchForMachine(String), drops misses, and returns null for a
     * null array or when nothing matched.
     */
    public static RealmList<Machine> searchForMachines(String[] machines_uuidLocals) {

        if (machines_uuidLocals != null) {
            RealmList<Machine> machines = new RealmList<>();
            for (int x = 0; x < machines_uuidLocals.length; x++) {
                Machine machine = ObjectSearch.searchForMachine(machines_uuidLocals[x]);
                if (machine != null) {
                    machines.add(machine);
                }
            }
            if (machines.size() > 0) {
                Timber.d("searchForMachines() returning %s machines", machines.size());
                return machines;
            } else {
                Timber.d("searchForMachines() returning null ( %s machines)", machines.size());
                return null;
            }
        } else {
            Timber.d("searchForMachines() returning null");
            return null;
        }
    }

    /**
     * Unlike the array overloads, this returns the list even when empty, never null. The list must
     * be non-null, since size() is called on it directly, and each id gets an id-only lookup.
     */
    public static RealmList<Machine> searchForMachines(List<Integer> machineIds) {

        Realm realm = Realm.getDefaultInstance();

        RealmList<Machine> machines = new RealmList<>();
        for (int x = 0; x < machineIds.size(); x++) {
            Machine machine = ObjectSearch.searchForMachine(machineIds.get(x), null);
            if (machine != null) {
                machines.add(machine);
            }
        }
        return machines;
    }


    /**
     * Delegates with the MachineJSON's id and duplicateTimestampCheck.
     */
    public static Machine searchForMachine(MachineJSON machineJSON) {
        return searchForMachine(machineJSON.getId(), machineJSON.getDuplicateTimestampCheck());
    }

    /**
     * Machine lookups log only misses; a hit returns silently.
     */
    public static Machine searchForMachine(Integer id, String duplicateTimestampCheck) {
        Realm realm = Realm.getDefaultInstance();

        Machine item = realm.where(Machine.class).equalTo("id", id).findFirst();

        if (item == null && duplicateTimestampCheck != null) {
            item = realm.where(Machine.class).equalTo("duplicateTimestampCheck", duplicateTimestampCheck).findFirst();
        }

        if (item != null) {
            return item;
        } else {
            Timber.d("searchForMachine not found %s | %s", id, duplicateTimestampCheck);
            return null;
        }
    }

    /**
     * Null uuidLocal returns null; a miss is logged with the uuidLocal.
     */
    public static Machine searchForMachine(String uuidLocal) {
        if (uuidLocal != null) {

            Machine item = Realm.getDefaultInstance()
                    .where(Machine.class).equalTo("uuidLocal", uuidLocal).findFirst();

            if (item != null) {
                return item;
            } else {
                Timber.d("searchForMachine not found %s", uuidLocal);
            }
        }
        return null;
    }


    /**
     * The JSON exposes the timestamp through getDuplicate_timestamp_check, but it is queried
     * against the same duplicateTimestampCheck field as elsewhere.
     */
    public static MachineLogItem searchForMachineLogItem(MachineLogItemJSON machineLogItemJSON) {
        return searchForMachineLogItem(machineLogItemJSON.getId(), machineLogItemJSON.getDuplicate_timestamp_check());
    }

    /**
     * Id first, then the timestamp fallback; only misses are logged.
     */
    public static MachineLogItem searchForMachineLogItem(Integer id, String duplicateTimestampCheck) {
        Realm realm = Realm.getDefaultInstance();

        MachineLogItem item = realm.where(MachineLogItem.class).equalTo("id", id).findFirst();

        if (item == null && duplicateTimestampCheck != null) {
            item = realm.where(MachineLogItem.class).equalTo("duplicateTimestampCheck", duplicateTimestampCheck).findFirst();
        }

        if (item != null) {
            return item;
        } else {
            Timber.d("searchForMachineLogItem not found %s | %s", id, duplicateTimestampCheck);
            return null;
        }
    }


    /**
     * Runs the uuidLocal query directly, with no separate null check before it.
     */
    public static MachineLogItem searchForMachineLogItem(String uuidLocal) {
        MachineLogItem item = Realm.getDefaultInstance()
                .where(MachineLogItem.class).equalTo("uuidLocal", uuidLocal).findFirst();

        if (item != null) {
            return item;
        } else {
            Timber.d("searchForMachineLogItem not found %s", uuidLocal);
        }
        return null;
    }


    /**
     * Like the machine log item JSON, the task JSON's timestamp getter uses the underscore name.
     */
    public static Task searchForTask(TaskJSON json) {
        return searchForTask(json.getId(), json.getDuplicate_timestamp_check());
    }

    /**
     * Same two-stage order; a hit returns without logging.
     */
    public static Task searchForTask(Integer id, String duplicateTimestampCheck) {
        Realm realm = Realm.getDefaultInstance();

        Task item = realm.where(Task.class).equalTo("id", id).findFirst();

        if (item == null && duplicateTimestampCheck != null) {
            item = realm.where(Task.class).equalTo("duplicateTimestampCheck", duplicateTimestampCheck).findFirst();
        }

        if (item != null) {
            return item;
        } else {
            Timber.d("searchForTask not found %s | %s", id, duplicateTimestampCheck);
            return null;
        }
    }

    /**
     * Null uuidLocal returns null before any query.
     */
    public static Task searchForTask(String uuidLocal) {
        if (uuidLocal != null) {

            Task item = Realm.getDefaultInstance()
                    .where(Task.class).equalTo("uuidLocal", uuidLocal).findFirst();

            if (item != null) {
                return item;
            } else {
                Timber.d("searchForTask not found %s", uuidLocal);
            }
        }
        return null;
    }

    /**
     * TeamJSON supplies no timestamp here, so team members from JSON are matched by id alone.
     */
    public static TeamMember searchForTeamMember(TeamJSON json) {
        return searchForTeamMember(json.getId(), null);
    }

    /**
     * The timestamp fallback only runs for callers that pass a non-null duplicateTimestampCheck
     * directly.
     */
    public static TeamMember searchForTeamMember(Integer id, String duplicateTimestampCheck) {
        Realm realm = Realm.getDefaultInstance();

        TeamMember item = realm.where(TeamMember.class).equalTo("id", id).findFirst();

        if (item == null && duplicateTimestampCheck != null) {
            item = realm.where(TeamMember.class).equalTo("duplicateTimestampCheck", duplicateTimestampCheck).findFirst();
        }

        if (item != null) {
            return item;
        } else {
            Timber.d("searchForTeamMember not found %s | %s", id, duplicateTimestampCheck);
            return null;
        }
    }

    /**
     * Null uuidLocal returns null; otherwise a single uuidLocal query.
     */
    public static TeamMember searchForTeamMember(String uuidLocal) {
        if (uuidLocal != null) {
            TeamMember item = Realm.getDefaultInstance().where(TeamMember.class).equalTo("uuidLocal", uuidLocal).findFirst();
            if (item != null) {
                return item;
            } else {
                Timber.d("searchForTask not found %s", uuidLocal);
            }
        }
        return null;
    }

    /**
     * Queries by uuidLocal without a separate null check and logs misses.
     */
    public static Photo searchForPhoto(String uuidLocal) {
        Photo photo = Realm.getDefaultInstance().where(Photo.class).equalTo("uuidLocal", uuidLocal).findFirst();
        if (photo != null) {
            return photo;
        } else {
            Timber.d("searchForPhoto not found %s", uuidLocal);
            return null;
        }
    }

    /**
     * Photos are looked up by id alone; there is no duplicateTimestampCheck fallback for them.
     */
    public static Photo searchForPhoto(Integer id) {
        Photo photo = Realm.getDefaultInstance().where(Photo.class).equalTo("id", id).findFirst();
        if (photo != null) {
            return photo;
        } else {
            Timber.d("searchForPhoto not found %s", id);
            return null;
        }
    }

    /**
     * Gathers photos by uuidLocal, skipping misses; a null array, a zero-length array or zero
     * matches gives null rather than an empty list.
     */
    public static RealmList<Photo> searchForPhotos(String[] uuidLocals) {
        if (uuidLocals!= null) {
                RealmList<Photo> photos = new RealmList<>();
                for (int x = 0; x < uuidLocals.length; x++) {
                    Photo photo = ObjectSearch.searchForPhoto(uuidLocals[x]);
                    if (photo != null) {
                        photos.add(photo);
                    }
                }
                if (photos.size() > 0) {
                    Timber.d("searchForMachines() returning %s machines", photos.size());
                    return photos;
                } else {
                    Timber.d("searchForMachines() returning null ( %s machines)", photos.size());
                    return null;
                }
        } else {
            Timber.d("searchForMachines() returning null");
            return null;
        }
    }
}
