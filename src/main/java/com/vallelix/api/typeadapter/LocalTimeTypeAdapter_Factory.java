/*
 * Dagger factory for LocalTimeTypeAdapter. get and newInstance each build a new adapter, while
 * create returns one shared factory.
 */
package com.vallelix.api.typeadapter;

import dagger.internal.Factory;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class LocalTimeTypeAdapter_Factory implements Factory<LocalTimeTypeAdapter> {
    @Override
    public LocalTimeTypeAdapter get() {
        return newInstance();
    }

    public static LocalTimeTypeAdapter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static LocalTimeTypeAdapter newInstance() {
        return new LocalTimeTypeAdapter();
    }

    // The holder class defers building the shared factory until create first touches it, and class
    // initialisation runs that only once.
    private static final class InstanceHolder {
        private static final LocalTimeTypeAdapter_Factory INSTANCE = new LocalTimeTypeAdapter_Factory();
    }
}
