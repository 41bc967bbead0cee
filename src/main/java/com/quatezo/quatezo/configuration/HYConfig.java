package com.quatezo.quatezo.configuration;

import com.quatezo.quatezo.configuration.enums.Server;

public class HYConfig {

    /**
     * Fixed at compile time; getsV always returns heroku.
     */
    private static final Server server = Server.heroku;

    public static Server getsV() {
        return server;
    }
}
