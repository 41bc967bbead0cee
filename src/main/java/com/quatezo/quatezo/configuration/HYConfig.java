package com.quatezo.quatezo.configuration;

import com.quatezo.quatezo.configuration.enums.Server;

public class HYConfig {

    /**
     * Fixed at compile time; getServer always returns heroku.
     */
    private static final Server server = Server.heroku;

    public static Server getServer() {
        return server;
    }
}
