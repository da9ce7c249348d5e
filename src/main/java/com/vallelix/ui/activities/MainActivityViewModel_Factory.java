/*
 * Creates MainActivityViewModel instances from five stored providers. get() asks every provider
 * for a value at call time and passes the results, in constructor order, to newInstance, which
 * calls the ViewModel constructor directly. create wraps the constructor so callers can build the
 * factory without new. newInstance lets code build a ViewModel from ready values without any
 * providers.
 */
package com.vallelix.ui.activities;

import com.vallelix.feature.activitycontrol.usecase.CheckIsUserLockedOutUseCase;
import com.vallelix.usecase.AcceptConsentForTrackingUseCase;
import com.vallelix.usecase.CheckIsAnnouncementAvailableUseCase;
import com.vallelix.usecase.CheckUserConsentForTrackingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  private final Provider<CheckIsAnnouncementAvailableUseCase> checkIsAnnouncementAvailableUseCaseProvider;

  private final Provider<CheckIsUserLockedOutUseCase> checkIsUserLockedOutUseCaseProvider;

  private final Provider<AcceptConsentForTrackingUseCase> acceptConsentForTrackingUseCaseProvider;

  private final Provider<CheckUserConsentForTrackingUseCase> checkUserConsentForTrackingUseCaseProvider;

  // Supplies the CoroutineDispatcher passed as the ViewModel's last constructor argument,
  // ioDispatcher.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  // Only stores the providers; nothing is resolved until get() is called.
  public MainActivityViewModel_Factory(
      Provider<CheckIsAnnouncementAvailableUseCase> checkIsAnnouncementAvailableUseCaseProvider,
      Provider<CheckIsUserLockedOutUseCase> checkIsUserLockedOutUseCaseProvider,
      Provider<AcceptConsentForTrackingUseCase> acceptConsentForTrackingUseCaseProvider,
      Provider<CheckUserConsentForTrackingUseCase> checkUserConsentForTrackingUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.checkIsAnnouncementAvailableUseCaseProvider = checkIsAnnouncementAvailableUseCaseProvider;
    this.checkIsUserLockedOutUseCaseProvider = checkIsUserLockedOutUseCaseProvider;
    this.acceptConsentForTrackingUseCaseProvider = acceptConsentForTrackingUseCaseProvider;
    this.checkUserConsentForTrackingUseCaseProvider = checkUserConsentForTrackingUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Each call resolves all five providers anew, so every ViewModel receives whatever the
    // bindings supply at that moment.
    return newInstance(checkIsAnnouncementAvailableUseCaseProvider.get(), checkIsUserLockedOutUseCaseProvider.get(), acceptConsentForTrackingUseCaseProvider.get(), checkUserConsentForTrackingUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static MainActivityViewModel_Factory create(
      Provider<CheckIsAnnouncementAvailableUseCase> checkIsAnnouncementAvailableUseCaseProvider,
      Provider<CheckIsUserLockedOutUseCase> checkIsUserLockedOutUseCaseProvider,
      Provider<AcceptConsentForTrackingUseCase> acceptConsentForTrackingUseCaseProvider,
      Provider<CheckUserConsentForTrackingUseCase> checkUserConsentForTrackingUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new MainActivityViewModel_Factory(checkIsAnnouncementAvailableUseCaseProvider, checkIsUserLockedOutUseCaseProvider, acceptConsentForTrackingUseCaseProvider, checkUserConsentForTrackingUseCaseProvider, ioDispatcherProvider);
  }

  // The parameter order mirrors the MainActivityViewModel constructor, so a change there has to be
  // carried into this method and into the call in get().
  public static MainActivityViewModel newInstance(
      CheckIsAnnouncementAvailableUseCase checkIsAnnouncementAvailableUseCase,
      CheckIsUserLockedOutUseCase checkIsUserLockedOutUseCase,
      AcceptConsentForTrackingUseCase acceptConsentForTrackingUseCase,
      CheckUserConsentForTrackingUseCase checkUserConsentForTrackingUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new MainActivityViewModel(checkIsAnnouncementAvailableUseCase, checkIsUserLockedOutUseCase, acceptConsentForTrackingUseCase, checkUserConsentForTrackingUseCase, ioDispatcher);
  }
}
