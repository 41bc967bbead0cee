package com.quatezo.quatezo.configuration.enums;

/**
 * Six statuses; ordinal() runs from PLANNED at 0 to PAID at 5, in declaration order.
 */
public enum StatusMode {

    PLANNED,
    SCHEDULED,
    INPROGRESS,
    COMPLETED,
    INVOICED,
    PAID
}
