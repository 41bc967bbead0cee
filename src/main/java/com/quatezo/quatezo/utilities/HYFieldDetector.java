/*
 * Works out which stored field a stream of GPS positions is in, with hysteresis. detectField takes
 * each location but only re-checks after more than 30 s. While nothing is locked, a candidate
 * foundField comes from all Realm fields, nearest centre first and within 1000 m. Each later check
 * inside the candidate raises lockCounter, and reaching lockCounterMax locks it and fires
 * fieldHasBeenLocked. Once a field is locked, checks outside raise unlockCounter until the same
 * maximum unlocks it. setFieldDetectorCallback must be called before any lock or unlock.
 */
package com.quatezo.quatezo.utilities;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.quatezo.quatezo.models.Field;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class HYFieldDetector implements HYFieldDetectorCallback {

    /**
     * Receives the lock and unlock events. It is the one set through setFieldDetectorCallback, not
     * this object's own empty handlers.
     */
    private HYFieldDetectorCallback fieldDetectorCallback;

    // GPS position has to be within the field for this many checks to say we're in that field
    Integer lockCounterMax = 3;

    /**
     * Milliseconds. Elapsed time must exceed this value, not merely equal it, before the next
     * check.
     */
    long timeIntervalToCheck = 30000; // every 30 seconds

    private Long lastCheckTimestamp;
    private Field foundField; // The field we think we might be in, but not yet sure, awaiting lock status (checker keeps confirming it's in the same field)
    private Field lockedField; // Only *IF* we are locked onto a field, this is set

    private Integer lockCounter = 0;
    private Integer unlockCounter = 0;

    public void setFieldDetectorCallback(HYFieldDetectorCallback callback) {
        fieldDetectorCallback = callback;
    }

    /**
     * Relies on the list being sorted by centre distance. The first centre beyond 1000 m ends the
     * search with null, because every later centre is farther. Part of a field lying more than
     * 1000 m from its centre is therefore never detected.
     */
    public Field isInsideAnyField(LatLng latLng, List<Field> fields) {
        Timber.d("isInsideAnyField()");
        List<HYFieldDistance> fieldDistanceList = sortFieldsByDistanceFromLocation(latLng, fields);
        HYFieldUtilities fieldUtitilies = new HYFieldUtilities();
        if (fieldDistanceList != null) {
            for (int i = 0; i < fieldDistanceList.size(); i++) {
                HYFieldDistance fieldDistance = fieldDistanceList.get(i);
                if (fieldDistance.getDistance() != null) {
                    float minCheckD = 1000;// metres from the field centre
                    if (fieldDistance.getDistance() > minCheckD) {
                        Timber.d("BREAKING LOOP AT INDEX " + String.valueOf(i));
                        return null; //we're too far away from any fields now to make it worth checking further
                    } else {
                        if (HYFieldUtilities.isLocationInsideField(latLng, fieldDistance.getField())) {
                            Timber.d("FOUND FIELD AT INDEX " + String.valueOf(i));
                            return fieldDistance.getField();
                        }
                    }
                }
            }
        }
        Timber.d("BREAKING LOOP CHECKED ALL FIELDS");
        return null; //didn't find anything
    }
    
    public Field isInsideSpecifiedField(LatLng latLng, Field field) {
        HYFieldUtilities fieldUtitilies = new HYFieldUtilities();
        if (HYFieldUtilities.isLocationInsideField(latLng, field)) {
            return field;
        } else {
            return null;
        }
    }

    /**
     * Fields with an empty or missing centre coordinate are left out, so they can never be
     * matched. Centre text that is not numeric makes Double.valueOf throw.
     */
    public List<HYFieldDistance> sortFieldsByDistanceFromLocation(LatLng latLng, List<Field> fields) {
        List<HYFieldDistance> fieldDistances = new ArrayList<>();
        Timber.d("sortFieldsByDistanceFromLocation");
        Location currentGPSLocation = new Location("service Provider");
        currentGPSLocation.setLongitude(latLng.longitude);
        currentGPSLocation.setLatitude(latLng.latitude);
        for (int i = 0; i < fields.size(); i++) {
            Location checkLocation = new Location("service Provider");
            Field checkField = fields.get(i);
            if (checkField.getCenterLatitude() != null && checkField.getCenterLongitude() != null && !checkField.getCenterLatitude().isEmpty() && !checkField.getCenterLongitude().isEmpty()) {
                Double checkLat = Double.valueOf(checkField.getCenterLatitude());
                Double checkLng = Double.valueOf(checkField.getCenterLongitude());
                if(checkLat != null && checkLng != null) {
                    checkLocation.setLatitude(checkLat);
                    checkLocation.setLongitude(checkLng);
                    Float distanceToCenterOfField = currentGPSLocation.distanceTo(checkLocation);
                    HYFieldDistance distance = new HYFieldDistance();
                    distance.setDistance(distanceToCenterOfField);
                    distance.setField(checkField);
                    fieldDistances.add(distance);
                }
            }
        }
        if (fieldDistances.size() > 0) {
            // Sorts ascending through HYFieldDistance.compareTo, so index 0 is the nearest centre.
            Collections.sort(fieldDistances);
            Timber.d("sortFieldsByDistanceFromLocation: nearest %sm away furthest %sm ",fieldDistances.get(0).getDistance(),fieldDistances.get(fieldDistances.size()-1).getDistance());
        }
        return fieldDistances;
    }

    public Integer getLockCounter() {
        return lockCounter;
    }

    public void setLockCounter(Integer lockCounter) {
        this.lockCounter = lockCounter;
    }

    public Integer getUnlockCounter() {
        return unlockCounter;
    }

    public void setUnlockCounter(Integer unlockCounter) {
        this.unlockCounter = unlockCounter;
    }

    public Field getFoundField() {
        return foundField;
    }

    public void setFoundField(Field foundField) {
        this.foundField = foundField;
    }

    public Field getLockedField() {
        return lockedField;
    }

    public void setLockedField(Field lockedField) {
        this.lockedField = lockedField;
    }

    /**
     * Trace with lockCounterMax 3: the first check finds field A (counter 1), the next two checks
     * inside A give 2 and then 3, and A is locked. Locking therefore takes three checks spread
     * over more than a minute. Between checks, the cached locked field or candidate is returned
     * without any GPS test.
     */
    public Field detectField(Location gpsLocation) {
        Field currentField = null;
        // This condition prevents the checking from running too often.... in reality we don't need to check every single second
        if (hasEnoughTimePassedToCheckAgain(gpsLocation)) {
            if (lockedField == null) {
                Timber.d("detectField() lockedField == null");
                currentField = attemptToLockField(gpsLocation);
            } else {
                Timber.d("detectField() lockedField == %s",lockedField.logIds());
                currentField = attemptToUnlockField(gpsLocation);
            }
        } else {
            if (lockedField != null) { currentField = lockedField; } else { currentField = foundField; }
        }
        return currentField;
    }

    private Boolean hasEnoughTimePassedToCheckAgain(Location location) {
        // The first call always checks and starts the clock. A later call resets the clock only
        // when it returns true.
        if (lastCheckTimestamp == null) {
            Timber.d("lastCheckTimestamp == nil");
            lastCheckTimestamp = System.currentTimeMillis();
            return true;
        } else {
            Long currentTimestamp = System.currentTimeMillis();
            if (currentTimestamp - lastCheckTimestamp > timeIntervalToCheck) {
                lastCheckTimestamp = currentTimestamp;
                return true;
            } else {
                return false;
            }
        }
    }

    private Field attemptToLockField(Location gpsLocation) {
        if (lockedField != null) {
            return lockedField;
        }
        Field currentSelection = null;
        // The foundField is SET BACK TO NULL whenever we lock that foundField as lockedField
        if (foundField == null) {
            // Queries every stored field from the default Realm instance.
            Realm realm = Realm.getDefaultInstance();
            RealmResults<Field> fields = realm.where(Field.class).findAll();
            if (fields != null) {
                foundField = isInsideAnyField(new LatLng(gpsLocation.getLatitude(), gpsLocation.getLongitude()), fields);
                if (foundField != null) {
                    // The first sighting of the candidate counts as one toward the lock.
                    lockCounter += 1;
                    currentSelection = foundField;
                    Timber.d("attemptToLockField() lockCounter += 1 now lockCounter = %s", lockCounter);
                } else {
                    // If we're NOT inside a field, we need to remove from counter as often as we try to add
                    // Otherwise false positives will add up on the lock stack even if they don't represent the field
                    if (lockCounter > 0) {
                        lockCounter -= 1;
                        Timber.d("attemptToLockField() lockCounter -= 1 now lockCounter = %s", lockCounter);
                    }
                }
            }
            // A found field is still backed by this instance, so it stays open only in that case.
            if (foundField == null) {
                realm.close();
            }
        } else {
            HYFieldUtilities fieldUtitilies = new HYFieldUtilities();
            HYFieldUtilities fieldUtilities = new HYFieldUtilities();
            Boolean isLocationInsideField = HYFieldUtilities.isLocationInsideField(new LatLng(gpsLocation.getLatitude(), gpsLocation.getLongitude()), foundField);
            if (isLocationInsideField) {
                lockCounter = lockCounter += 1;
                Timber.d("attemptToLockField() lock counter +=1 now %s", lockCounter);
                // The counter moves in steps of one from below the maximum, so an equality test is
                // enough to catch it reaching lockCounterMax.
                if (lockCounter.equals(lockCounterMax)) {
                    lockedField = foundField;
                    // The candidate and counter are cleared so the unlock logic starts fresh from
                    // the locked field.
                    foundField = null;
                    lockCounter = 0;
                    Timber.d("attemptToLockField() FIELD HAS BEEN LOCKED %s",lockedField.logIds());
                    fieldDetectorCallback.fieldHasBeenLocked(lockedField);
                    currentSelection = lockedField;
                } else {
                    Timber.d("attemptToLockField() FIELD found but not yet locked. Lock counter = %s", lockCounter);
                    currentSelection = foundField;
                }
            } else {
                // Example: a candidate at count 1 that is missed drops to 0 and is kept. A second
                // miss at 0 drops the candidate, and null is returned.
                if (lockCounter == 0) {
                    foundField = null;
                    Timber.d("attemptToLockField() foundField set to nil as lockCounter = 0");
                } else {
                    lockCounter -= 1;
                    Timber.d("attemptToLockField() lockCounter -= 1 - now = %s", lockCounter);
                    currentSelection = foundField;
                }
            }
        }
        return currentSelection;
    }

    /**
     * Each check outside the locked field adds one to unlockCounter, and each check inside takes
     * one away but never goes below 0. At lockCounterMax the lock is cleared and the callback gets
     * the field that was left. The return value is then null, so the next check searches all
     * fields again.
     */
    private Field attemptToUnlockField(Location gpsLocation) {
        Timber.d("attemptToUnlockField(Location gpsLocation)");
        Field isLocationInsideLockedField = isInsideSpecifiedField(new LatLng(gpsLocation.getLatitude(), gpsLocation.getLongitude()), lockedField);
        if (isLocationInsideLockedField == null) {
            Timber.d("isLocationInsideLockedField == nil");// NULL means location is OUTSIDE the locked field
            unlockCounter = unlockCounter + 1;
            if (unlockCounter.equals(lockCounterMax)) {
                Timber.d("try to unlock");
                Field fieldToLog = lockedField;
                lockedField = null;
                unlockCounter = 0;
                if (fieldToLog != null) {
                    Timber.d("attemptToUnlockField() FIELD HAS BEEN UNLOCKED");
                    fieldDetectorCallback.fieldHasBeenUnlocked(fieldToLog);
                }
            }
        } else {
            if (unlockCounter > 0) {
                unlockCounter -= 1;
                Timber.d("attemptToUnlockField() unlockCounter -= %s",unlockCounter);
            }
        }
        return lockedField;
    }

    /**
     * These handlers do nothing. Events go to fieldDetectorCallback instead.
     */
    @Override
    public void fieldHasBeenLocked(Field field) {

    }

    @Override
    public void fieldHasBeenUnlocked(Field field) {

    }

}
