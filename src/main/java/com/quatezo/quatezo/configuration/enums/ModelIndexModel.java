package com.quatezo.quatezo.configuration.enums;

/**
 * Ten model kinds; ordinal() runs from ACTIVITIES at 0 to TEAMMEMBERS at 9.
 */
public enum ModelIndexModel {
    ACTIVITIES,
    CLIENTS,
    FIELDS,
    GPSNOTES,
    VEHICLES,
    IMPLEMENTS,
    TASKS,
    MACHINES,
    QUEUE,
    TEAMMEMBERS
}
