/*
 * Supplies NotificationBus objects for Dagger from an emitter-socket provider and a shared-storage
 * provider. The constructor and create only keep the providers, and each get() resolves both and
 * builds a new bus through newInstance.
 */
package com.vallelix.service;

import com.vallelix.service.emitter.EmitterSocket;
import com.vallelix.util.SharedStorageUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationBus_Factory implements Factory<NotificationBus> {
  private final Provider<EmitterSocket> emitterSocketProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  public NotificationBus_Factory(Provider<EmitterSocket> emitterSocketProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    this.emitterSocketProvider = emitterSocketProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
  }

  @Override
  public NotificationBus get() {
    // The emitter socket is resolved before the storage utils; if the first provider throws, the
    // second is never requested and no bus is built.
    return newInstance(emitterSocketProvider.get(), sharedStorageUtilsProvider.get());
  }

  public static NotificationBus_Factory create(Provider<EmitterSocket> emitterSocketProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    return new NotificationBus_Factory(emitterSocketProvider, sharedStorageUtilsProvider);
  }

  public static NotificationBus newInstance(EmitterSocket emitterSocket,
      SharedStorageUtils sharedStorageUtils) {
    return new NotificationBus(emitterSocket, sharedStorageUtils);
  }
}
