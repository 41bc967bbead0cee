package com.quatezo.quatezo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import stubserver.StubServer;

/**
 * Runs the app as a device would: the stand-in server in-process on a free port, the app pointed at it by the
 * quatezo.server property, the launcher activity started from the manifest's launcher intent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    static {
        // The runtime's name on a device: Retrofit then hands its callbacks to the main thread, as there.
        System.setProperty("java.vm.name", "Dalvik");
    }

    protected StubServer server;
    private static boolean providersCreated;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("quatezo.server", server.url());
        // ButterKnife's debounce flag is reset by a posted runnable that Robolectric drops between tests
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
        providersCreated = false;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Starts the app's launcher activity the way the home screen does. */
    protected static Activity launch() {
        Context context = context();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(intent);
    }

    /** Creates, starts and resumes the activity an intent names. */
    @SuppressWarnings("unchecked")
    protected static Activity start(Intent intent) {
        try {
            if (!providersCreated) {
                // A device creates the manifest's content providers (Picasso's among them) as the app's process
                // starts; Robolectric leaves them out
                for (ProviderInfo provider : context().getPackageManager()
                        .getPackageInfo(context().getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                    Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
                }
                providersCreated = true;
            }
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A new instance of the activity built from its saved state, as the system recreates it (say, on a rotation). */
    protected static Activity recreate(Activity activity) {
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, state);
        return Robolectric.buildActivity(activity.getClass(), activity.getIntent()).setup(state).get();
    }

    /** The activity that another one started last, started in turn. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        return start(intent);
    }

    /** Signs up on the server as another device would; returns the account's Bearer token. */
    protected String signUp(String email, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", Base64.getEncoder().encodeToString(password.getBytes(StandardCharsets.UTF_8)));
        return call("POST", "registrations/sign_up", null, body).getAsJsonObject("access_token").get("access_token").getAsString();
    }

    /** One call to the stand-in server's API as another device of an account would make it. */
    protected JsonObject call(String method, String path, String token, JsonObject body) {
        Request.Builder request = new Request.Builder().url(server.url() + "api/common/" + path)
                .method(method, body == null ? (method.equals("GET") ? null : RequestBody.create(MediaType.get("application/json"), ""))
                        : RequestBody.create(MediaType.get("application/json"), body.toString()));
        if (token != null) request.header("Authorization", "Bearer " + token);
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            String text = response.body().string();
            if (!response.isSuccessful()) throw new AssertionError(method + " " + path + ": " + response.code() + " " + text);
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The account of the token invites a teammate, as its owner would from another device. */
    protected void invite(String token, String email, String first, String last, String role) {
        JsonObject invite = new JsonObject();
        invite.addProperty("email", email);
        invite.addProperty("first_name", first);
        invite.addProperty("last_name", last);
        invite.addProperty("user_type", role);
        call("POST", "invitations", token, invite);
    }

    /** A GPS fix at this place, after the given time has passed on the device. */
    protected static void fix(Duration after, double lat, double lng) {
        shadowOf(Looper.getMainLooper()).idleFor(after);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(context().getSystemService(LocationManager.class)).simulateLocation(location);
        idle();
    }

    /**
     * Logs in through the app's own screens, from the launcher: Welcome, Log in, email and password. Returns
     * HomeActivity once it has set up its tabs.
     */
    protected Activity logIn(String email, String password) {
        Activity home = launch();
        Activity welcome = next(home);
        click(welcome, R.id.login_btn);
        Activity login = next(welcome);
        type(login, R.id.email_address_edt, email);
        type(login, R.id.password_edt, password);
        click(login, R.id.continue_login_btn);
        waitFor("log in", login::isFinishing);
        returnResult(home, welcome);
        return home;
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        view.performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Hands the caller the result of an activity it started for one, as the system does when that one finishes. */
    protected static void returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (server replies arrive from other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
