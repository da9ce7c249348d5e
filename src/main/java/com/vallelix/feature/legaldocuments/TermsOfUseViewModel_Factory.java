/*
 * Builds TermsOfUseViewModel objects from a GetTermsAndConditionsUseCase and a StringProvider.
 * get() pulls one of each from the stored providers and passes them to newInstance, which calls
 * the constructor. Unlike TermsOfUsePresenter_Factory, it takes no acceptance use case.
 */
package com.vallelix.feature.legaldocuments;

import com.vallelix.feature.legaldocuments.usecase.GetTermsAndConditionsUseCase;
import com.vallelix.usecase.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermsOfUseViewModel_Factory implements Factory<TermsOfUseViewModel> {
  private final Provider<GetTermsAndConditionsUseCase> getTermsUseCaseProvider;

  private final Provider<StringProvider> stringProvider;

  public TermsOfUseViewModel_Factory(
      Provider<GetTermsAndConditionsUseCase> getTermsUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    this.getTermsUseCaseProvider = getTermsUseCaseProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public TermsOfUseViewModel get() {
    // Each call asks both providers again, so whether two view models share a dependency depends
    // on what those providers return.
    return newInstance(getTermsUseCaseProvider.get(), stringProvider.get());
  }

  public static TermsOfUseViewModel_Factory create(
      Provider<GetTermsAndConditionsUseCase> getTermsUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    return new TermsOfUseViewModel_Factory(getTermsUseCaseProvider, stringProvider);
  }

  public static TermsOfUseViewModel newInstance(GetTermsAndConditionsUseCase getTermsUseCase,
      StringProvider stringProvider) {
    return new TermsOfUseViewModel(getTermsUseCase, stringProvider);
  }
}
