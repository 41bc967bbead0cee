/*
 * String keys and process-wide mutable flags shared across the app's UI code. The final String
 * fields each hold a fixed text, so the same key names a value wherever it is written and read.
 * The non-final static fields act as shared state: any class can read or change them, and they go
 * back to their starting values whenever the process restarts.
 */
package com.quatezo.quatezo.v3_ui.utils;

public class Constants {

    /**
     * Not final, so any class can change it; the value lasts only as long as the process.
     */
    public static Boolean SHOULD_RELOAD_DATA = false;
    public static String RELOAD_DATA_TOKEN = "";
    //keys for selected data
    public static final String selectedJobActivity = "selectedJobActivity";
    public static final String selectedField = "selectedField";
    public static final String selectedVehicle = "selectedVehicle";
    public static final String selectedImplement = "selectedImplement";
    public static final String selectedOperator = "selectedOperator";
    public static final String selectedClient = "selectedClient";
    public static final String selectedJobDate = "selectedJobDate";
    public static final String taskRailsID = "taskRailsID";
    public static final String taskUUID = "taskUUID";
    public static final String taskDate = "taskDate";
    public static final String taskStatus = "taskStatus";
    public static final String taskStartTime = "taskStartTime";
    /**
     * Keys must match exactly, case included, wherever a value is stored and read back.
     */
    public static final String taskDuplicateTimestampCheck = "taskDuplicateTimestampCheck";

    //keys for other data

    public static final String TEAMMATE_JSON = "teammate_json";
    public static final String LOAD_TICKET = "loadTicket";
    public static final String LOAD_AMOUNT = "loadAmount";
    public static final String LOAD_RATE = "loadRate";

    public static final String BREAK_TIME = "breakTime";

    /**
     * Unlike most keys here, this text starts with a capital letter; code that reads the value
     * must use the same spelling.
     */
    public static final String PAUSED_TIME = "PausedTime";
    public static final String RECORDING_KILLED_TIME = "RecordingKilledTime";
    public static final String jobRecordingPrefs = "jobRecordingPrefs";
    public static final String JOB_SPEED = "jobSpeed";
    public static final String JOB_DISTANCE = "jobDistance";
    public static final String JOB_ROUTE_COORDS = "jobRouteCoords";
    public static final String JOB_ROUTE_COORDS_COUNT = "jobRouteCoordsCount";
    public static final String START_TIME_HOUR = "startingTimeHour";
    public static final String START_TIME_MINUTES = "startTimeMinutes";
    public static final String END_TIME_HOUR = "endTimeHour";
    public static final String END_TIME_MINUTES = "endTimeMinutes";
    public static final String STOPWATCH_TIME = "StopwatchTime";
    public static final String STOP_TIMER = "StopTimer";

    public static final String scheduleOrSaveJob = "scheduleOrSaveJob";
    /**
     * The value is a file name with a .json extension rather than a plain key.
     */
    public static final String TEMPORARY_PHOTOS_JSON = "temporaryPhotos.json";
    public static final String HAS_NEW_JOB_PHOTOS = "has_new_job_photos";

    /**
     * Shared recording-state flags that any class can set. Because they are static, they are not
     * kept once the process ends.
     */
    public static Boolean isRecordingPaused = false;
    public static Boolean isRecordingFinished = false;
    /**
     * Holds a key string, not a Boolean flag, although it sits among the flags.
     */
    public static String isRecordingServiceKilled = "isRecordingServiceKilled";
    public static Boolean PROMPT_FOR_JOB_RECOVERY = false;
}
