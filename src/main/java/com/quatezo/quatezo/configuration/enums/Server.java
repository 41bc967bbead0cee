/*
 * Server choices; HYConfig fixes the active one to heroku at compile time.
 */
package com.quatezo.quatezo.configuration.enums;

public enum Server {
    local,
    local_device,
    heroku
}
