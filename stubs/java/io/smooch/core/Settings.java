// Stand-in for the Smooch chat SDK's Settings (io.smooch.core): which chat app to join.
package io.smooch.core;

public class Settings {

    final String appId;

    public Settings(String appId) {
        this.appId = appId;
    }
}
