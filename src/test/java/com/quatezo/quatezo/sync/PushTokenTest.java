package com.quatezo.quatezo.sync;

import static com.quatezo.quatezo.sync.SyncSteps.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.android.gms.iid.InstanceID;
import com.google.gson.JsonObject;
import com.quatezo.quatezo.AppTest;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.controllers.RegistrationsController;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.HYSync;
import com.quatezo.quatezo.services.RegistrationService;
import com.quatezo.quatezo.services.TokenRefreshListenerService;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Push-token registration: RegistrationService stores the InstanceID token and the next sync sends it. */
public class PushTokenTest extends AppTest {

    @Test
    public void theTokenRegistrationServiceStoresIsSentWithTheNextSync() throws Exception {
        String other = signUp("ann@farm.example", "secret123");
        Activity home = logIn("ann@farm.example", "secret123");
        // Robolectric runs no started service by itself: the service HomeActivity started is run here as the system
        // would run an IntentService, its intent handled once.
        Intent started = nextStartedService(RegistrationService.class);
        Robolectric.buildIntentService(RegistrationService.class, started).create().handleIntent();
        String token = InstanceID.getInstance(context()).getToken(context().getString(R.string.gcm_defaultSenderId), "GCM", null);
        assertEquals(token, HYSync.getRegistrationId(context()));

        tapTab(home, 0);
        waitFor("the sync reply", () -> ObjectSearch.getCurrentUser().getLastSuccessfulSync() != null);
        // The server kept the token for this device's session only: it can push to this device, not to the other.
        String device = RegistrationsController.getAuth().substring("Bearer ".length());
        call("POST", "syncs/test_notifications", device, new JsonObject());
        assertThrows(AssertionError.class, () -> call("POST", "syncs/test_notifications", other, new JsonObject()));

        // A token refresh, which the system delivers to TokenRefreshListenerService, starts the same service.
        Robolectric.buildService(TokenRefreshListenerService.class).create().startCommand(0, 1);
        nextStartedService(RegistrationService.class);
    }

    private static Intent nextStartedService(Class<?> service) {
        Intent intent;
        do {
            intent = shadowOf((Application) context()).getNextStartedService();
        } while (intent != null && !intent.getComponent().getClassName().equals(service.getName()));
        if (intent == null) throw new AssertionError(service.getSimpleName() + " was not started");
        return intent;
    }
}
