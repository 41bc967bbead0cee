package com.quatezo.quatezo.configuration.enums;

//TODO: Consider renaming TEAM/ME/or...PERSONAL/GLOBAL
public enum FeedMode {
    TEAM,
    ME
}
