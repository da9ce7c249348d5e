// Stand-in for React Native's ReadableMap: a small replacement written from the app's callers.
package com.facebook.react.bridge;

import androidx.annotation.Nullable;

/** A JS object handed to Java. Getters throw NoSuchElementException for a key that is absent. */
public interface ReadableMap {
    /**
     * Unlike React Native's ReadableMap, no isNull or toHashMap is declared here.
     */
    boolean hasKey(String name);

    ReadableType getType(String name);

    boolean getBoolean(String name);

    double getDouble(String name);

    int getInt(String name);

    @Nullable
    String getString(String name);

    @Nullable
    ReadableMap getMap(String name);

    @Nullable
    ReadableArray getArray(String name);

    ReadableMapKeySetIterator keySetIterator();
}
