/*
 * Records one pending action against another stored object, which it names by a UUID string and a
 * type name, along with a timestamp and a try count. The entry's own uuid is its Realm primary key
 * and is assigned by setUuid. logDetails writes every field to the debug log across two lines.
 */
package com.quatezo.quatezo.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

import timber.log.Timber;

public class Queue extends RealmObject {

    @PrimaryKey
    private String uuid;
    private String action;
    private String objectUUID;
    private String objectType;
    private String timestamp;
    /**
     * Boxed and not initialised, so it stays null until setNumberOfTries is called, and logDetails
     * then prints null.
     */
    private Integer numberOfTries;

    public String getUuid() {
        return this.uuid;
    }

    public Queue() {

    }

    public void logDetails() {

        Timber.d("Queue uuid %s Timestamp: %s Tries: %s", this.getUuid(), this.getTimestamp(), this.getNumberOfTries());
        Timber.d("Object uuid %s %s %s", this.getObjectUUID(), this.getAction(), this.getObjectType());
    }

    /**
     * Creates the key only when none exists; the constructor leaves it null, so the key stays null
     * until this runs.
     */
    public void setUuid() {
        if (this.uuid == null) {
            this.uuid = UUID.randomUUID().toString();
        }
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getObjectUUID() {
        return objectUUID;
    }

    public void setObjectUUID(String object_uuid) {
        this.objectUUID = object_uuid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getNumberOfTries() {
        return numberOfTries;
    }

    public void setNumberOfTries(Integer numberOfTries) {
        this.numberOfTries = numberOfTries;
    }


}
