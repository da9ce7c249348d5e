/*
 * Lets Dagger set the two injected fields of an ExternalWebAppActivity, the network use case and
 * the analytics wrapper, from providers stored at construction.
 */
package com.vallelix.ui.activities;

import com.vallelix.usecase.GetNetworkUseCase;
import com.vallelix.usecase.kvi.AnalyticsWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExternalWebAppActivity_MembersInjector implements MembersInjector<ExternalWebAppActivity> {
  private final Provider<GetNetworkUseCase> getNetworkUseCaseProvider;

  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  public ExternalWebAppActivity_MembersInjector(
      Provider<GetNetworkUseCase> getNetworkUseCaseProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    this.getNetworkUseCaseProvider = getNetworkUseCaseProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
  }

  public static MembersInjector<ExternalWebAppActivity> create(
      Provider<GetNetworkUseCase> getNetworkUseCaseProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    return new ExternalWebAppActivity_MembersInjector(getNetworkUseCaseProvider, analyticsWrapperProvider);
  }

  @Override
  public void injectMembers(ExternalWebAppActivity instance) {
    // Each call fetches one value per provider with get() and writes it straight into the
    // activity's package-visible fields, in the order shown.
    injectGetNetworkUseCase(instance, getNetworkUseCaseProvider.get());
    injectAnalyticsWrapper(instance, analyticsWrapperProvider.get());
  }

  /**
   * Static, so a component can set this one field without building the injector.
   */
  public static void injectGetNetworkUseCase(ExternalWebAppActivity instance,
      GetNetworkUseCase getNetworkUseCase) {
    instance.getNetworkUseCase = getNetworkUseCase;
  }

  public static void injectAnalyticsWrapper(ExternalWebAppActivity instance,
      AnalyticsWrapper analyticsWrapper) {
    instance.analyticsWrapper = analyticsWrapper;
  }
}
