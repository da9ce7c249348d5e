// Stand-in for React Native's ReadableArray: a small replacement written from the app's callers.
package com.facebook.react.bridge;

import androidx.annotation.Nullable;

/** A JS array handed to Java. */
public interface ReadableArray {
    int size();

    ReadableType getType(int index);

    boolean getBoolean(int index);

    double getDouble(int index);

    int getInt(int index);

    @Nullable
    String getString(int index);

    @Nullable
    ReadableMap getMap(int index);

    @Nullable
    ReadableArray getArray(int index);
}
