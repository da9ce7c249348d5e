/*
 * Dagger factory for MoshiAdapterFactories. get and newInstance build a fresh instance on each
 * call, and create returns one lazily built shared factory.
 */
package com.vallelix.api.typeadapter.moshi;

import dagger.internal.Factory;

@SuppressWarnings("rawtypes")
public final class MoshiAdapterFactories_Factory implements Factory<MoshiAdapterFactories> {
    @Override
    public MoshiAdapterFactories get() {
        return newInstance();
    }

    public static MoshiAdapterFactories_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static MoshiAdapterFactories newInstance() {
        return new MoshiAdapterFactories();
    }

    /**
     * Holder class initialisation creates the shared factory only on the first create call.
     */
    private static final class InstanceHolder {
        private static final MoshiAdapterFactories_Factory INSTANCE = new MoshiAdapterFactories_Factory();
    }
}
