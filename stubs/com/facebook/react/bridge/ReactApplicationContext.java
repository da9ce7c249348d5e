// Stand-in for React Native's ReactApplicationContext: a small replacement written from the app's callers.
package com.facebook.react.bridge;

import android.content.Context;

/** The application-wide context of a React instance, handed to packages and native modules. */
public class ReactApplicationContext extends ReactContext {

    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }
}
