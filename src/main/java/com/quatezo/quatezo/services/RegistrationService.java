/*
 * Fetches an instance ID token for the sender id in R.string.gcm_defaultSenderId with scope "GCM"
 * on the IntentService worker thread and stores it through HYSync.setRegistrationId.
 */
package com.quatezo.quatezo.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.iid.InstanceID;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.networking.HYSync;

import timber.log.Timber;

public class RegistrationService extends IntentService {
    public RegistrationService() {
        super("RegistrationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        InstanceID instanceID = InstanceID.getInstance(this);
        try {
            // getToken can block on network, which is why it runs in onHandleIntent rather than on
            // the main thread; any failure is only logged.
            String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                    "GCM", null);
            HYSync.setRegistrationId(getContext(), token);
            Timber.d("Registration Token received");
        }catch (Exception e){
            Timber.e("REGISTRATION ERROR %s", e.toString());
        }
    }

    public Context getContext() {
        return RegistrationService.this;
    }
}
