// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): a small replacement
// written from the app's callers. Nothing is sent anywhere: events, the user id and user properties are
// kept in memory (while collection is enabled), where a test can read them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Records analytics events and user data. */
public class FirebaseAnalytics {

    /** One logged event. */
    public static final class LoggedEvent {
        public final String name;
        @Nullable public final Bundle params;

        LoggedEvent(String name, @Nullable Bundle params) {
            this.name = name;
            this.params = params == null ? null : new Bundle(params);
        }

        @Override
        public String toString() {
            return name + (params == null ? "" : " " + params);
        }
    }

    @Nullable private static FirebaseAnalytics instance;

    private final List<LoggedEvent> events = new ArrayList<>();
    private final Map<String, String> userProperties = new LinkedHashMap<>();
    @Nullable private String userId;
    private boolean collectionEnabled = true;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, @Nullable Bundle params) {
        if (collectionEnabled) {
            events.add(new LoggedEvent(name, params));
        }
    }

    public synchronized void setUserId(@Nullable String id) {
        if (collectionEnabled) {
            userId = id;
        }
    }

    public synchronized void setUserProperty(String name, @Nullable String value) {
        if (!collectionEnabled) return;
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }

    public synchronized void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    /** Clears everything collected on this device. */
    public synchronized void resetAnalyticsData() {
        events.clear();
        userProperties.clear();
        userId = null;
    }

    public synchronized List<LoggedEvent> getLoggedEvents() {
        return new ArrayList<>(events);
    }

    @Nullable
    public synchronized String getUserId() {
        return userId;
    }

    public synchronized Map<String, String> getUserProperties() {
        return new LinkedHashMap<>(userProperties);
    }

    public synchronized boolean isCollectionEnabled() {
        return collectionEnabled;
    }
}
