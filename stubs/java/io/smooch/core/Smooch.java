// Stand-in for the Smooch chat SDK's entry point (io.smooch.core).
package io.smooch.core;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public final class Smooch {

    private Smooch() {
    }

    /** Joins the chat app the settings name; the callback hears back on the main looper. */
    public static void init(Application application, Settings settings, SmoochCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.run(new SmoochCallback.Response()));
    }
}
