// Stand-in for React Native's WritableMap: a small replacement written from the app's callers.
package com.facebook.react.bridge;

import androidx.annotation.Nullable;

/** A JS object built on the Java side. */
public interface WritableMap extends ReadableMap {
    /**
     * React Native's WritableMap also declares merge and copy; this does not.
     */
    void putNull(String key);

    void putBoolean(String key, boolean value);

    void putDouble(String key, double value);

    void putInt(String key, int value);

    void putString(String key, @Nullable String value);

    void putMap(String key, @Nullable ReadableMap value);

    void putArray(String key, @Nullable ReadableArray value);
}
