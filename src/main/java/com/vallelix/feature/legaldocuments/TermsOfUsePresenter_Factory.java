/*
 * Creates TermsOfUsePresenter objects from three dependencies: a GetTermsAndConditionsUseCase, an
 * AcceptTermsAndConditionsUseCase and a StringProvider. get() draws one value from each stored
 * provider and forwards them to newInstance, which calls the constructor. create() only stores the
 * providers.
 */
package com.vallelix.feature.legaldocuments;

import com.vallelix.feature.legaldocuments.usecase.AcceptTermsAndConditionsUseCase;
import com.vallelix.feature.legaldocuments.usecase.GetTermsAndConditionsUseCase;
import com.vallelix.usecase.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermsOfUsePresenter_Factory implements Factory<TermsOfUsePresenter> {
  private final Provider<GetTermsAndConditionsUseCase> getTermsUseCaseProvider;

  private final Provider<AcceptTermsAndConditionsUseCase> acceptTermsUseCaseProvider;

  private final Provider<StringProvider> stringProvider;

  public TermsOfUsePresenter_Factory(
      Provider<GetTermsAndConditionsUseCase> getTermsUseCaseProvider,
      Provider<AcceptTermsAndConditionsUseCase> acceptTermsUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    this.getTermsUseCaseProvider = getTermsUseCaseProvider;
    this.acceptTermsUseCaseProvider = acceptTermsUseCaseProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public TermsOfUsePresenter get() {
    // Providers are read left to right in constructor order; if one throws, no presenter is built
    // and the providers after it are not asked.
    return newInstance(getTermsUseCaseProvider.get(), acceptTermsUseCaseProvider.get(), stringProvider.get());
  }

  public static TermsOfUsePresenter_Factory create(
      Provider<GetTermsAndConditionsUseCase> getTermsUseCaseProvider,
      Provider<AcceptTermsAndConditionsUseCase> acceptTermsUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    return new TermsOfUsePresenter_Factory(getTermsUseCaseProvider, acceptTermsUseCaseProvider, stringProvider);
  }

  /**
   * Builds a presenter from three dependencies the caller already holds, without providers. Its
   * argument order must match both the constructor and the call in get().
   */
  public static TermsOfUsePresenter newInstance(GetTermsAndConditionsUseCase getTermsUseCase,
      AcceptTermsAndConditionsUseCase acceptTermsUseCase, StringProvider stringProvider) {
    return new TermsOfUsePresenter(getTermsUseCase, acceptTermsUseCase, stringProvider);
  }
}
