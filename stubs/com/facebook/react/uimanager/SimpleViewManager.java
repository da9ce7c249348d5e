// Stand-in for React Native's SimpleViewManager: a small replacement written from the app's callers.
package com.facebook.react.uimanager;

import android.view.View;

/** A ViewManager for views without children managed by React. */
public abstract class SimpleViewManager<T extends View> extends ViewManager<T> {
}
