// Stand-in for React Native's DefaultHardwareBackBtnHandler: a small replacement written from the app's callers.
package com.facebook.react.modules.core;

/** The host activity's own back handling, used when the JS side does not take the back press. */
public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
