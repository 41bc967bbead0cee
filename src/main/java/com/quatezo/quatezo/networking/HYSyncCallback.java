/*
 * Listener for two sync events: an unauthorised response, and text for a test notification.
 */
package com.quatezo.quatezo.networking;

public interface HYSyncCallback {
    void syncResponseUnauthorised();
    void syncTestNotifications(String text);
}
