package com.quatezo.quatezo.configuration.enums;

/**
 * Four constants; ordinal() gives START 0, END 1, OVERTIME 2, BREAK 3.
 */
public enum TimeMode {
    START,
    END,
    OVERTIME,
    BREAK
}
