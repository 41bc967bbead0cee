package com.quatezo.quatezo.configuration.enums;

//TODO: ATTEMPT TO MERGE THESE API APPROACHES INTO ONE
public enum TasksAPIMode {
    OBJECTS,
    STATS,
}
