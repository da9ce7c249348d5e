// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics): a small replacement
// written from the app's callers. Nothing is sent anywhere: breadcrumbs and reported throwables are kept in
// memory, where a test can read them.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

/** Collects breadcrumbs and non-fatal reports. */
public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<String> logs = new ArrayList<>();
    private final List<Throwable> recordedExceptions = new ArrayList<>();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void log(String message) {
        logs.add(message);
    }

    public synchronized void recordException(Throwable throwable) {
        if (throwable == null) {
            throw new NullPointerException("A null value was passed to recordException");
        }
        recordedExceptions.add(throwable);
    }

    /** The breadcrumbs logged so far, oldest first. */
    public synchronized List<String> getLogs() {
        return new ArrayList<>(logs);
    }

    /** The non-fatal reports so far, oldest first. */
    public synchronized List<Throwable> getRecordedExceptions() {
        return new ArrayList<>(recordedExceptions);
    }
}
