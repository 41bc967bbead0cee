/*
 * Upgrades a stored Realm database schema one version at a time, from the version it was written
 * with. Each `if (oldVersion == n)` block adds the fields and classes that version n+1 introduced,
 * then increments oldVersion so the next block matches. A database at version 0 therefore falls
 * through every block in order, while one at version 6 starts at the seventh block. Classes are
 * created before any link points at them, because link fields take the target schema. newVersion
 * is only logged and never compared.
 */
package com.quatezo.quatezo.models.migrations;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

import timber.log.Timber;

/**
 * Registered as the Realm migration; it holds no state, so all the work is in migrate.
 */
public class HYRealmMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        Timber.d("DB Migration oldVersion: " + oldVersion + " newVersion: " + newVersion);

        RealmSchema schema = realm.getSchema();
        // Step 0→1 adds text searchString columns to five classes, plus a Job flag and two User
        // fields.
        if (oldVersion == 0) {

            schema.get("Client")
                    .addField("searchString", String.class);

            schema.get("Machine")
                    .addField("searchString", String.class);

            schema.get("Activity")
                    .addField("searchString", String.class);

            schema.get("Field")
                    .addField("searchString", String.class);

            schema.get("TeamMember")
                    .addField("searchString", String.class);

            schema.get("Job")
                    .addField("inProgress", Boolean.class);

            schema.get("User")
                    .addField("isTeamAdmin", Boolean.class)
                    .addField("lastSuccessfulSync", String.class);
            // This increment lets the next check match; without it a version-0 database would stop
            // after this block and skip every later step.
            oldVersion++;
        }

        if (oldVersion == 1) {

            schema.get("Client")
                    .addField("colorHex", String.class);

            schema.get("Field")
                    .addField("colorHex", String.class);

            schema.get("Job")
                    .addField("breakMins", String.class);

            // addPrimaryKey comes straight after addField("uuidLocal") because the key column must
            // exist first. The link to Field relies on Field already being in the schema.
            schema.create("GPSNote")
                    .addField("uuidLocal", String.class)
                    .addPrimaryKey("uuidLocal")
                    .addField("id", Integer.class)
                    .addField("coords", String.class)
                    .addField("drawingType", String.class)
                    .addField("date", String.class)
                    .addField("icon", String.class)
                    .addField("duplicateTimestampCheck", String.class)
                    .addField("text", String.class)
                    .addField("colorHex", String.class)
                    .addField("byName", String.class)
                    .addField("noteType", String.class)
                    .addRealmObjectField("field", schema.get("Field"));
            oldVersion++;
        }

        if (oldVersion == 2) {

            // User and TeamMember each get two single links to Machine. Activity below gets list
            // links to Machine instead.
            schema.get("User")
                .addRealmObjectField("defaultVehicle", schema.get("Machine"))
                .addRealmObjectField("defaultImplement", schema.get("Machine"));

            schema.get("TeamMember")
                .addRealmObjectField("defaultVehicle", schema.get("Machine"))
                .addRealmObjectField("defaultImplement", schema.get("Machine"));

            schema.get("Activity")
                .addField("healthAndSafety", String.class)
                .addRealmListField("defaultVehicles", schema.get("Machine"))
                .addRealmListField("defaultImplements", schema.get("Machine"));

            oldVersion++;
        }

        // Only useTimesheets is checked. When it is present, the Client and Task additions in this
        // block are skipped too, and oldVersion still advances to 4.
        if (oldVersion == 3) {

            // Skip adding the fields if they already exist
            if (schema.get("User").hasField("useTimesheets")) {
                Timber.d("DB has already got useTimesheets");
                oldVersion++;
            } else {
                schema.get("User")
                    .addField("useTimesheets", Boolean.class)
                    .addField("defaultStartTime", String.class)
                    .addField("defaultEndTime", String.class)
                    .addField("defaultBreakTime", String.class);

                schema.get("Client")
                    .addField("contactName2", String.class)
                    .addField("phoneNumber2", String.class);

                schema.get("Task")
                    .addField("scheduledTime", String.class);

                oldVersion++;
            }
        }

        if (oldVersion == 4) {
            Timber.d("Upgrading to version 5");

            schema.get("MachineLogItem")
                    .addField("status", String.class)
                    .addField("invoiceNumber", String.class);

            oldVersion++;
        }

        if (oldVersion == 5) {
            Timber.d("Upgrading to version 6");

            schema.get("User")
                    .addField("isEmployeeRestricted", Boolean.class);

            oldVersion++;
        }

        if (oldVersion == 6) {
            Timber.d("Upgrading to version 7");

            // Task gains list links to Machine and Field, mirroring the lists Job gains further
            // down in this step.
            schema.get("Task")
                    .addField("referenceID", String.class)
                    .addField("number", String.class)
                    .addField("searchString", String.class)
                    .addRealmListField("allVehicles", schema.get("Machine"))
                    .addRealmListField("allImplements", schema.get("Machine"))
                    .addRealmListField("fields", schema.get("Field"));

            schema.get("Units")
                    .addField("lengthMinor", String.class)
                    .addField("id", Integer.class);

            schema.get("User")
                    .addField("businessLogo", String.class)
                    .addField("coverImage", String.class)
                    .addField("avatar", String.class);

            schema.get("Settings")
                    .addField("isTeamNotificationEnabled", Boolean.class)
                    .addField("isFieldDetectionEnabled", Boolean.class)
                    .addField("isJobGPSRecordingEnabled", Boolean.class)
                    .addField("mapMode", String.class)
                    .addField("gpsMode", String.class);

            // Timesheet is created standalone; nothing in this migration links to it.
            schema.create("Timesheet")
                    .addField("uuidLocal", String.class)
                    .addPrimaryKey("uuidLocal")
                    .addField("id", Integer.class)
                    .addField("date", String.class)
                    .addField("startTime", String.class)
                    .addField("endTime", String.class)
                    .addField("breakMins", String.class)
                    .addField("overtime", String.class);

            schema.get("Job")
                    .addRealmListField("allVehicles", schema.get("Machine"))
                    .addRealmListField("allImplements", schema.get("Machine"))
                    .addRealmListField("fields", schema.get("Field"));

            oldVersion++;
        }

        if (oldVersion == 7) {

            schema.get("Task")
                    .addField("isNonScheduled", Boolean.class)
                    .addField("startTime", String.class)
                    .addField("route", String.class);

            oldVersion++;
        }

        if (oldVersion == 8) {

            // Photo has to be created before Task.photos is added, since the list field needs the
            // Photo schema as its target.
            schema.create("Photo")
                    .addField("uuidLocal", String.class)
                    .addPrimaryKey("uuidLocal")
                    .addField("id", Integer.class)
                    .addField("duplicateTimestampCheck", String.class)
                    .addField("takenAtTimestamp", String.class)
                    .addField("image", String.class)
                    .addField("latitude", String.class)
                    .addField("longitude", String.class)
                    .addField("isDeleted", Boolean.class);

            schema.get("Task")
                    .addRealmListField("photos", schema.get("Photo"));

            oldVersion++;
        }

        if (oldVersion == 9) {
            // Inventory comes first because InventoryItem links to it. Job's link to InventoryItem
            // is added only after InventoryItem exists.
            schema.create("Inventory")
                    .addField("uuidLocal", String.class)
                    .addPrimaryKey("uuidLocal")
                    .addField("id", Integer.class)
                    .addField("searchString", String.class)
                    .addField("duplicateTimestampCheck", String.class)
                    .addField("centerLatitude", String.class)
                    .addField("centerLongitude", String.class)
                    .addField("coords", String.class)
                    .addField("name", String.class)
                    .addField("subtype", String.class)
                    .addField("number", String.class)
                    .addField("initial_quantity", String.class)
                    .addField("initial_quantity_timestamp", String.class)
                    .addField("createdByUserName", String.class);

            schema.create("InventoryItem")
                    .addField("uuidLocal", String.class)
                    .addPrimaryKey("uuidLocal")
                    .addField("id", Integer.class)
                    .addField("duplicateTimestampCheck", String.class)
                    .addField("number", String.class)
                    .addField("entryType", String.class)
                    .addField("notes", String.class)
                    .addField("quantity", String.class)
                    .addField("createdAtDevice", String.class)
                    .addRealmObjectField("inventory", schema.get("Inventory"))
                    .addRealmObjectField("job", schema.get("Job"))
                    .addRealmObjectField("machineLogItem", schema.get("MachineLogItem"));

            schema.get("Job")
                    .addRealmObjectField("inventoryItem", schema.get("InventoryItem"));

            oldVersion++;
        }

        // Unlike the earlier steps, this one does not increment oldVersion. A step appended after
        // it would not be reached from version 10 or below.
        if (oldVersion == 10) {

            schema.get("Inventory")
                    .addField("mapUrl", String.class)
                    .addField("minQty", String.class)
                    .addField("maxQty", String.class)
                    .addField("currentQty", String.class)
                    .addField("inventoryType", String.class);

            // inventoryID is a plain Integer column, not a link to Inventory.
            schema.get("MachineLogItem")
                    .addField("inventoryID", Integer.class);

        }


    }
}
