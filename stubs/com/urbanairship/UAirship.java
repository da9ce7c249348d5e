// Stand-in for Urban Airship's UAirship: a small replacement written from the app's callers.
// takeOff runs synchronously: it makes the shared instance, calls the app's ready callback (where the app
// adds its listeners) and then registers the channel, a generated UUID, telling the registration listeners.
// Pushes are delivered by a test through getPushManager().deliverPush(...).
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.urbanairship.push.PushManager;

/** The Airship SDK's entry point: one shared instance after takeOff. */
public class UAirship {

    private static final String TAG = "UALib";

    /** Called once the shared instance is ready to use. */
    public interface OnReadyCallback {
        void onAirshipReady(UAirship airship);
    }

    private static final Object LOCK = new Object();
    @Nullable private static volatile UAirship sharedAirship;
    @Nullable private static volatile Application application;
    private static volatile boolean isFlying;
    private static volatile boolean isTakingOff;

    private final AirshipConfigOptions airshipConfigOptions;
    private final PushManager pushManager;

    private UAirship(Application application, AirshipConfigOptions airshipConfigOptions) {
        this.airshipConfigOptions = airshipConfigOptions;
        this.pushManager = new PushManager(application);
    }

    public static void takeOff(Application application, AirshipConfigOptions options,
                               @Nullable OnReadyCallback readyCallback) {
        if (application == null) {
            throw new IllegalArgumentException("Application argument must not be null");
        }
        synchronized (LOCK) {
            // Once per Application: each Robolectric test's new Application is a new process to Airship
            if ((isFlying && UAirship.application == application) || isTakingOff) {
                Log.e(TAG, "You can only call takeOff() once.");
                return;
            }
            isTakingOff = true;
        }
        UAirship airship;
        try {
            options.validate();
            UAirship.application = application;
            airship = new UAirship(application, options);
            sharedAirship = airship;
            isFlying = true;
        } finally {
            isTakingOff = false;
        }
        if (readyCallback != null) {
            readyCallback.onAirshipReady(airship);
        }
        airship.pushManager.registerChannel();
    }

    /** Ends the flight, so that takeOff may be called again. */
    public static void land() {
        synchronized (LOCK) {
            sharedAirship = null;
            application = null;
            isFlying = false;
            isTakingOff = false;
        }
    }

    public static UAirship shared() {
        UAirship airship = sharedAirship;
        if (airship == null) {
            throw new IllegalStateException("Take off must be called before shared()");
        }
        return airship;
    }

    public static boolean isFlying() {
        return isFlying;
    }

    public static boolean isTakingOff() {
        return isTakingOff;
    }

    public static Context getApplicationContext() {
        Application app = application;
        if (app == null) {
            throw new IllegalStateException("TakeOff must be called first.");
        }
        return app.getApplicationContext();
    }

    public AirshipConfigOptions getAirshipConfigOptions() {
        return airshipConfigOptions;
    }

    public PushManager getPushManager() {
        return pushManager;
    }
}
