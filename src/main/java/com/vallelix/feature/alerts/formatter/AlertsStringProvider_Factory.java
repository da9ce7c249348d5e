/*
 * Dagger factory for AlertsStringProvider. create() returns one shared factory held in a nested
 * class that the JVM initializes on first access, while get() and newInstance() build a new
 * AlertsStringProvider on every call.
 */
package com.vallelix.feature.alerts.formatter;

import dagger.internal.Factory;

public final class AlertsStringProvider_Factory implements Factory<AlertsStringProvider> {
    @Override
    public AlertsStringProvider get() {
        return newInstance();
    }

    public static AlertsStringProvider_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static AlertsStringProvider newInstance() {
        return new AlertsStringProvider();
    }

    private static final class InstanceHolder {
        private static final AlertsStringProvider_Factory INSTANCE = new AlertsStringProvider_Factory();
    }
}
