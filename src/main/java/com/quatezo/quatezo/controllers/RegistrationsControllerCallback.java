package com.quatezo.quatezo.controllers;

/**
 * Use this as a callback to receive registration results.
 *
 * Collaborators:
 *  {@link com.quatezo.quatezo.controllers.RegistrationsController} communicates back through this interface.
 */

public interface RegistrationsControllerCallback {
    /**
     * On success the message is null. On failure it holds a user-facing text.
     */
    void didRegister(Boolean successful, String message);
    void invalidPassword(String message);
}
