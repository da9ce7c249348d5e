// Stand-in for React Native's Arguments: a small replacement written from the app's callers.
package com.facebook.react.bridge;

/** Factory of the maps and arrays handed to the JS side. */
public final class Arguments {

    private Arguments() {
    }

    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    public static WritableArray createArray() {
        return new WritableNativeArray();
    }
}
