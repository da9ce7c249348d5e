/*
 * Assigns the injected EmitterSocket field of ReactEmitterSocket from a Dagger provider;
 * injectMembers fetches a value on each call and forwards it to the static setter, which writes
 * the package-private field.
 */
package com.vallelix.controller.reactnative;

import com.vallelix.service.emitter.EmitterSocket;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReactEmitterSocket_MembersInjector implements MembersInjector<ReactEmitterSocket> {
    private final Provider<EmitterSocket> emitterSocketProvider;

    public ReactEmitterSocket_MembersInjector(Provider<EmitterSocket> emitterSocketProvider) {
        this.emitterSocketProvider = emitterSocketProvider;
    }

    public static MembersInjector<ReactEmitterSocket> create(Provider<EmitterSocket> emitterSocketProvider) {
        return new ReactEmitterSocket_MembersInjector(emitterSocketProvider);
    }

    @Override
    public void injectMembers(ReactEmitterSocket instance) {
        // ReactEmitterSocket uses this field in initialize, so injection has to come first, as its
        // constructor arranges.
        injectEmitterSocket(instance, emitterSocketProvider.get());
    }

    public static void injectEmitterSocket(ReactEmitterSocket instance, EmitterSocket emitterSocket) {
        instance.emitterSocket = emitterSocket;
    }
}
