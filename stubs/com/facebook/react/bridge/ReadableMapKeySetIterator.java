// Stand-in for React Native's ReadableMapKeySetIterator: a small replacement written from the app's callers.
package com.facebook.react.bridge;

/** Walks the keys of a ReadableMap. */
public interface ReadableMapKeySetIterator {
    boolean hasNextKey();

    String nextKey();
}
