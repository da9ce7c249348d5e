/*
 * Assembles PrivacyStatementPresenter objects from four dependencies: a
 * GetPrivacyStatementUseCase, an AcceptPrivacyStatementUseCase, a StringProvider and a
 * SharedStorageUtils. create() only stores the four providers. get() pulls one value from each and
 * passes them to newInstance, which calls the constructor. The providers belong to the factory, so
 * every presenter it builds draws from the same sources.
 */
package com.vallelix.feature.legaldocuments;

import com.vallelix.feature.legaldocuments.usecase.AcceptPrivacyStatementUseCase;
import com.vallelix.feature.legaldocuments.usecase.GetPrivacyStatementUseCase;
import com.vallelix.usecase.StringProvider;
import com.vallelix.util.SharedStorageUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivacyStatementPresenter_Factory implements Factory<PrivacyStatementPresenter> {
  private final Provider<GetPrivacyStatementUseCase> getPrivacyStatementUseCaseProvider;

  private final Provider<AcceptPrivacyStatementUseCase> acceptPrivacyStatementUseCaseProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  public PrivacyStatementPresenter_Factory(
      Provider<GetPrivacyStatementUseCase> getPrivacyStatementUseCaseProvider,
      Provider<AcceptPrivacyStatementUseCase> acceptPrivacyStatementUseCaseProvider,
      Provider<StringProvider> stringProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    this.getPrivacyStatementUseCaseProvider = getPrivacyStatementUseCaseProvider;
    this.acceptPrivacyStatementUseCaseProvider = acceptPrivacyStatementUseCaseProvider;
    this.stringProvider = stringProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
  }

  @Override
  public PrivacyStatementPresenter get() {
    // Arguments are evaluated left to right, so the providers are asked in constructor order. If
    // any of them throws, no presenter is built and the providers after it are not called.
    return newInstance(getPrivacyStatementUseCaseProvider.get(), acceptPrivacyStatementUseCaseProvider.get(), stringProvider.get(), sharedStorageUtilsProvider.get());
  }

  public static PrivacyStatementPresenter_Factory create(
      Provider<GetPrivacyStatementUseCase> getPrivacyStatementUseCaseProvider,
      Provider<AcceptPrivacyStatementUseCase> acceptPrivacyStatementUseCaseProvider,
      Provider<StringProvider> stringProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    return new PrivacyStatementPresenter_Factory(getPrivacyStatementUseCaseProvider, acceptPrivacyStatementUseCaseProvider, stringProvider, sharedStorageUtilsProvider);
  }

  /**
   * The parameter order must match the PrivacyStatementPresenter constructor. The four parameters
   * have different types, so a swap would not compile, but get() and this method must be kept in
   * step when a dependency is added.
   */
  public static PrivacyStatementPresenter newInstance(
      GetPrivacyStatementUseCase getPrivacyStatementUseCase,
      AcceptPrivacyStatementUseCase acceptPrivacyStatementUseCase, StringProvider stringProvider,
      SharedStorageUtils sharedStorageUtils) {
    return new PrivacyStatementPresenter(getPrivacyStatementUseCase, acceptPrivacyStatementUseCase, stringProvider, sharedStorageUtils);
  }
}
