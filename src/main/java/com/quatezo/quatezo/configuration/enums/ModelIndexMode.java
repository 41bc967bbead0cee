package com.quatezo.quatezo.configuration.enums;

/**
 * Six modes; ordinal() runs from INDEX at 0 to SELECTONESKIP at 5.
 */
public enum ModelIndexMode {
    INDEX,
    SELECTONE,
    SELECTONEFORWARD,
    SELECTMULTIPLE,
    SELECTMULTIPLEFORWARD,
    SELECTONESKIP
}
