// Stand-in for React Native's JavaOnlyMap: a small replacement written from the app's callers.
package com.facebook.react.bridge;

/** A map that never crosses to JS; here it shares the storage of WritableNativeMap. */
public class JavaOnlyMap extends WritableNativeMap {
}
