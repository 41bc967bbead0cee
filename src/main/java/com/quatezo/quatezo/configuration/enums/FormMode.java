/*
 * Two constants; ordinal() gives NEW 0 and EDIT 1, in declaration order.
 */
package com.quatezo.quatezo.configuration.enums;

public enum FormMode {
    NEW,
    EDIT
}
