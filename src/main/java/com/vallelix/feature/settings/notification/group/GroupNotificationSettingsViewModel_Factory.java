/*
 * Creates GroupNotificationSettingsViewModel instances from a GroupNotificationSettingsInteractor,
 * the NotificationSettingMapper from the parent notification package, and two RxJava Schedulers.
 * get() resolves all four providers and hands them to newInstance, which calls the constructor, so
 * each call yields a new view model. create() is equivalent to the constructor.
 */
package com.vallelix.feature.settings.notification.group;

import com.vallelix.feature.settings.notification.NotificationSettingMapper;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class GroupNotificationSettingsViewModel_Factory implements Factory<GroupNotificationSettingsViewModel> {
  private final Provider<GroupNotificationSettingsInteractor> interactorProvider;

  private final Provider<NotificationSettingMapper> notificationSettingMapperProvider;

  /**
   * uiSchedulerProvider and computationSchedulerProvider share the type Provider<Scheduler>, so
   * the compiler cannot catch them being swapped. Only their position in the constructor, create()
   * and newInstance() decides which scheduler the view model receives as the UI one and which as
   * the computation one.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> computationSchedulerProvider;

  public GroupNotificationSettingsViewModel_Factory(
      Provider<GroupNotificationSettingsInteractor> interactorProvider,
      Provider<NotificationSettingMapper> notificationSettingMapperProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> computationSchedulerProvider) {
    this.interactorProvider = interactorProvider;
    this.notificationSettingMapperProvider = notificationSettingMapperProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
  }

  @Override
  public GroupNotificationSettingsViewModel get() {
    // Providers are resolved in the order interactor, mapper, UI scheduler, computation scheduler.
    // The third argument must stay the UI scheduler to match the constructor.
    return newInstance(interactorProvider.get(), notificationSettingMapperProvider.get(), uiSchedulerProvider.get(), computationSchedulerProvider.get());
  }

  public static GroupNotificationSettingsViewModel_Factory create(
      Provider<GroupNotificationSettingsInteractor> interactorProvider,
      Provider<NotificationSettingMapper> notificationSettingMapperProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> computationSchedulerProvider) {
    return new GroupNotificationSettingsViewModel_Factory(interactorProvider, notificationSettingMapperProvider, uiSchedulerProvider, computationSchedulerProvider);
  }

  public static GroupNotificationSettingsViewModel newInstance(
      GroupNotificationSettingsInteractor interactor,
      NotificationSettingMapper notificationSettingMapper, Scheduler uiScheduler,
      Scheduler computationScheduler) {
    // Passes the two schedulers straight through in the same order. For example, swapping
    // uiScheduler and computationScheduler here would still compile but hand each role the other
    // scheduler.
    return new GroupNotificationSettingsViewModel(interactor, notificationSettingMapper, uiScheduler, computationScheduler);
  }
}
