/*
 * Builds MoreMenuViewModel from an interactor, UI mappers, a string provider and two schedulers.
 * Each is either pulled from its provider on every get or passed straight to newInstance by a
 * caller that already holds it.
 */
package com.vallelix.feature.moremenu;

import com.vallelix.ui.models.mappers.MoreMenuUiMappers;
import com.vallelix.usecase.StringProvider;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class MoreMenuViewModel_Factory implements Factory<MoreMenuViewModel> {
  private final Provider<MoreMenuInteractor> interactorProvider;

  private final Provider<MoreMenuUiMappers> moreMenuUiMappersProvider;

  private final Provider<StringProvider> stringProvider;

  /**
   * Both scheduler providers have the type Provider<Scheduler>, so only their position tells them
   * apart. Swapping the fourth and fifth arguments anywhere in this class would still compile but
   * hand each scheduler to the other's parameter.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> computationSchedulerProvider;

  public MoreMenuViewModel_Factory(Provider<MoreMenuInteractor> interactorProvider,
      Provider<MoreMenuUiMappers> moreMenuUiMappersProvider,
      Provider<StringProvider> stringProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> computationSchedulerProvider) {
    this.interactorProvider = interactorProvider;
    this.moreMenuUiMappersProvider = moreMenuUiMappersProvider;
    this.stringProvider = stringProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
  }

  @Override
  public MoreMenuViewModel get() {
    // Makes a fresh view model on each call. The interactor is itself resolved through its
    // provider, so its own dependencies are built or reused as that provider decides.
    return newInstance(interactorProvider.get(), moreMenuUiMappersProvider.get(), stringProvider.get(), uiSchedulerProvider.get(), computationSchedulerProvider.get());
  }

  public static MoreMenuViewModel_Factory create(Provider<MoreMenuInteractor> interactorProvider,
      Provider<MoreMenuUiMappers> moreMenuUiMappersProvider,
      Provider<StringProvider> stringProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> computationSchedulerProvider) {
    return new MoreMenuViewModel_Factory(interactorProvider, moreMenuUiMappersProvider, stringProvider, uiSchedulerProvider, computationSchedulerProvider);
  }

  /**
   * The two Scheduler parameters reach the MoreMenuViewModel constructor in this order, so callers
   * must keep the UI scheduler fourth and the computation scheduler fifth.
   */
  public static MoreMenuViewModel newInstance(MoreMenuInteractor interactor,
      MoreMenuUiMappers moreMenuUiMappers, StringProvider stringProvider, Scheduler uiScheduler,
      Scheduler computationScheduler) {
    return new MoreMenuViewModel(interactor, moreMenuUiMappers, stringProvider, uiScheduler, computationScheduler);
  }
}
