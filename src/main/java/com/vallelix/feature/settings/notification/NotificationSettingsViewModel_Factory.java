/*
 * Creates a NotificationSettingsViewModel from a NotificationSettingsInteractor and a
 * NotificationSettingMapper, both obtained through providers each time get() runs. create() wraps
 * the two providers. newInstance() takes ready objects and calls the constructor, so every get()
 * yields a new view model.
 */
package com.vallelix.feature.settings.notification;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationSettingsViewModel_Factory implements Factory<NotificationSettingsViewModel> {
  private final Provider<NotificationSettingsInteractor> interactorProvider;

  private final Provider<NotificationSettingMapper> mapperProvider;

  public NotificationSettingsViewModel_Factory(
      Provider<NotificationSettingsInteractor> interactorProvider,
      Provider<NotificationSettingMapper> mapperProvider) {
    this.interactorProvider = interactorProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public NotificationSettingsViewModel get() {
    // The interactor provider is resolved before the mapper provider. If the interactor provider
    // throws, the mapper is never requested.
    return newInstance(interactorProvider.get(), mapperProvider.get());
  }

  public static NotificationSettingsViewModel_Factory create(
      Provider<NotificationSettingsInteractor> interactorProvider,
      Provider<NotificationSettingMapper> mapperProvider) {
    return new NotificationSettingsViewModel_Factory(interactorProvider, mapperProvider);
  }

  public static NotificationSettingsViewModel newInstance(NotificationSettingsInteractor interactor,
      NotificationSettingMapper mapper) {
    return new NotificationSettingsViewModel(interactor, mapper);
  }
}
