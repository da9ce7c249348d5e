/*
 * Builds a UserListContainerPresenter through constructor injection. The factory holds seven
 * Providers, and each get() call takes a value from every one of them and passes all seven to
 * newInstance, which calls the constructor. create only wraps the providers, so no dependency is
 * fetched until get() runs. newInstance can be used directly when the caller already holds all
 * seven objects.
 */
package com.vallelix.feature.user.list;

import com.vallelix.usecase.GetGroupTypesUseCase;
import com.vallelix.usecase.GetMyGroupsUseCase;
import com.vallelix.usecase.GetNetworkUseCase;
import com.vallelix.usecase.StringProvider;
import com.vallelix.util.Logger;
import com.vallelix.util.SharedStorageUtils;

import dagger.internal.Factory;

import java.text.NumberFormat;

import javax.inject.Provider;

public final class UserListContainerPresenter_Factory implements Factory<UserListContainerPresenter> {
  private final Provider<GetNetworkUseCase> networkUseCaseProvider;

  private final Provider<GetMyGroupsUseCase> groupsUseCaseProvider;

  private final Provider<GetGroupTypesUseCase> groupTypesUseCaseProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<NumberFormat> numberFormatProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * The constructor only stores the providers and calls none of them, so building the factory
   * never builds any use case, utility, formatter or logger.
   */
  public UserListContainerPresenter_Factory(Provider<GetNetworkUseCase> networkUseCaseProvider,
      Provider<GetMyGroupsUseCase> groupsUseCaseProvider,
      Provider<GetGroupTypesUseCase> groupTypesUseCaseProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<StringProvider> stringProvider, Provider<NumberFormat> numberFormatProvider,
      Provider<Logger> loggerProvider) {
    this.networkUseCaseProvider = networkUseCaseProvider;
    this.groupsUseCaseProvider = groupsUseCaseProvider;
    this.groupTypesUseCaseProvider = groupTypesUseCaseProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.stringProvider = stringProvider;
    this.numberFormatProvider = numberFormatProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public UserListContainerPresenter get() {
    // The providers are read in the same order as the presenter's constructor parameters. The
    // factory keeps no instance of its own, so every call returns a new presenter.
    return newInstance(networkUseCaseProvider.get(), groupsUseCaseProvider.get(), groupTypesUseCaseProvider.get(), sharedStorageUtilsProvider.get(), stringProvider.get(), numberFormatProvider.get(), loggerProvider.get());
  }

  public static UserListContainerPresenter_Factory create(
      Provider<GetNetworkUseCase> networkUseCaseProvider,
      Provider<GetMyGroupsUseCase> groupsUseCaseProvider,
      Provider<GetGroupTypesUseCase> groupTypesUseCaseProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<StringProvider> stringProvider, Provider<NumberFormat> numberFormatProvider,
      Provider<Logger> loggerProvider) {
    return new UserListContainerPresenter_Factory(networkUseCaseProvider, groupsUseCaseProvider, groupTypesUseCaseProvider, sharedStorageUtilsProvider, stringProvider, numberFormatProvider, loggerProvider);
  }

  /**
   * Takes dependencies that are already resolved and skips the providers entirely. The parameter
   * named stringProvider is a StringProvider object, not a Provider, even though it shares its
   * name with the field.
   */
  public static UserListContainerPresenter newInstance(GetNetworkUseCase networkUseCase,
      GetMyGroupsUseCase groupsUseCase, GetGroupTypesUseCase groupTypesUseCase,
      SharedStorageUtils sharedStorageUtils, StringProvider stringProvider,
      NumberFormat numberFormat, Logger logger) {
    return new UserListContainerPresenter(networkUseCase, groupsUseCase, groupTypesUseCase, sharedStorageUtils, stringProvider, numberFormat, logger);
  }
}
