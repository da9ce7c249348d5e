// Stand-in for React Native's NativeModule: a small replacement written from the app's callers.
package com.facebook.react.bridge;

/** A Java module that the JS side reaches by its name. */
public interface NativeModule {
    String getName();

    /** Called once when the React instance that holds the module has been set up. */
    void initialize();
}
