// Stand-in for React Native's ViewManager: a small replacement written from the app's callers.
package com.facebook.react.uimanager;

import android.view.View;

/** Makes the native views that the JS side names by getName(). */
public abstract class ViewManager<T extends View> {

    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);
}
