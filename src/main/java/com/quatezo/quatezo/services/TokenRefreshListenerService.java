/*
 * Reacts to instance ID token refreshes by starting RegistrationService to fetch and store a new
 * token.
 */
package com.quatezo.quatezo.services;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class TokenRefreshListenerService extends InstanceIDListenerService {
    @Override
    public void onTokenRefresh() {
        startService(new Intent(this, RegistrationService.class));
    }
}
