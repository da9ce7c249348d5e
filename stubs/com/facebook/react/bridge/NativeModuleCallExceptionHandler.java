// Stand-in for React Native's NativeModuleCallExceptionHandler: a small replacement written from the app's callers.
package com.facebook.react.bridge;

/** Receives exceptions thrown by native module code run for the JS side. */
public interface NativeModuleCallExceptionHandler {
    void handleException(Exception e);
}
