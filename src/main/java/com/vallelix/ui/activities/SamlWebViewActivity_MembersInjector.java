/*
 * Fills the two dependency fields of a SamlWebViewActivity from Dagger providers: create wraps the
 * push-registrar and shared-storage providers, and injectMembers fetches one value from each and
 * hands it to the matching static setter, which writes the activity field directly.
 */
package com.vallelix.ui.activities;

import com.vallelix.controller.push.PushRegistrar;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SamlWebViewActivity_MembersInjector implements MembersInjector<SamlWebViewActivity> {
  private final Provider<PushRegistrar> pushRegistrarProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  public SamlWebViewActivity_MembersInjector(Provider<PushRegistrar> pushRegistrarProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    this.pushRegistrarProvider = pushRegistrarProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
  }

  public static MembersInjector<SamlWebViewActivity> create(
      Provider<PushRegistrar> pushRegistrarProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    return new SamlWebViewActivity_MembersInjector(pushRegistrarProvider, sharedStorageUtilsProvider);
  }

  @Override
  public void injectMembers(SamlWebViewActivity instance) {
    // Each provider is asked for its value only when an activity is injected, so the push
    // registrar is fetched and assigned before the shared-storage helper.
    injectPushRegistrar(instance, pushRegistrarProvider.get());
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
  }

  public static void injectPushRegistrar(SamlWebViewActivity instance, PushRegistrar pushRegistrar) {
    instance.pushRegistrar = pushRegistrar;
  }

  public static void injectSharedStorageUtils(SamlWebViewActivity instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }
}
