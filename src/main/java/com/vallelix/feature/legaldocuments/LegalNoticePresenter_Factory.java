/*
 * Creates LegalNoticePresenter objects from two dependencies. get() draws a GetLegalNoticeUseCase
 * and a StringProvider from the stored providers and forwards both to newInstance, which calls the
 * presenter's constructor. create() only wraps the providers and builds nothing yet.
 */
package com.vallelix.feature.legaldocuments;

import com.vallelix.feature.legaldocuments.usecase.GetLegalNoticeUseCase;
import com.vallelix.usecase.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegalNoticePresenter_Factory implements Factory<LegalNoticePresenter> {
  private final Provider<GetLegalNoticeUseCase> getLegalNoticeUseCaseProvider;

  private final Provider<StringProvider> stringProvider;

  public LegalNoticePresenter_Factory(Provider<GetLegalNoticeUseCase> getLegalNoticeUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    this.getLegalNoticeUseCaseProvider = getLegalNoticeUseCaseProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public LegalNoticePresenter get() {
    // Java evaluates the arguments left to right, so the use case provider is asked first; if it
    // throws, the string provider is never called.
    return newInstance(getLegalNoticeUseCaseProvider.get(), stringProvider.get());
  }

  public static LegalNoticePresenter_Factory create(
      Provider<GetLegalNoticeUseCase> getLegalNoticeUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    return new LegalNoticePresenter_Factory(getLegalNoticeUseCaseProvider, stringProvider);
  }

  /**
   * Builds a presenter without providers, for callers that already hold both dependencies.
   */
  public static LegalNoticePresenter newInstance(GetLegalNoticeUseCase getLegalNoticeUseCase,
      StringProvider stringProvider) {
    return new LegalNoticePresenter(getLegalNoticeUseCase, stringProvider);
  }
}
