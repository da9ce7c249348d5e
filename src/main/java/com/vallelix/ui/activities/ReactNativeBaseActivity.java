package com.vallelix.ui.activities;

import com.facebook.react.ReactInstanceManager;

import javax.inject.Inject;

/** A {@link ReactNativeActivity} that gets the app's React instance injected. */
public abstract class ReactNativeBaseActivity extends ReactNativeActivity {

    @Inject
    ReactInstanceManager reactInstanceManager;

    /**
     * Returns the injected instance, which is null until injection has run.
     */
    @Override
    protected ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }
}
