// Stand-in for React Native's WritableArray: a small replacement written from the app's callers.
package com.facebook.react.bridge;

import androidx.annotation.Nullable;

/** A JS array built on the Java side. */
public interface WritableArray extends ReadableArray {
    void pushNull();

    void pushBoolean(boolean value);

    void pushDouble(double value);

    void pushInt(int value);

    void pushString(@Nullable String value);

    void pushMap(@Nullable ReadableMap value);

    void pushArray(@Nullable ReadableArray value);
}
