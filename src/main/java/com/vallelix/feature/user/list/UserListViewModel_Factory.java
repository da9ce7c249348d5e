/*
 * Creates a UserListViewModel from a GetUsersUseCase and a StringProvider. Each one is taken from
 * its Provider only when get() runs, and every get() call returns a new view model.
 */
package com.vallelix.feature.user.list;

import com.vallelix.usecase.GetUsersUseCase;
import com.vallelix.usecase.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserListViewModel_Factory implements Factory<UserListViewModel> {
  private final Provider<GetUsersUseCase> fetchUsersUseCaseProvider;

  private final Provider<StringProvider> stringProvider;

  public UserListViewModel_Factory(Provider<GetUsersUseCase> fetchUsersUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    this.fetchUsersUseCaseProvider = fetchUsersUseCaseProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public UserListViewModel get() {
    return newInstance(fetchUsersUseCaseProvider.get(), stringProvider.get());
  }

  public static UserListViewModel_Factory create(
      Provider<GetUsersUseCase> fetchUsersUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    return new UserListViewModel_Factory(fetchUsersUseCaseProvider, stringProvider);
  }

  /**
   * get() calls this after it resolves the providers, and callers can also use it directly with
   * ready-made objects. The use case is passed first and the string provider second, the order the
   * constructor takes them.
   */
  public static UserListViewModel newInstance(GetUsersUseCase fetchUsersUseCase,
      StringProvider stringProvider) {
    return new UserListViewModel(fetchUsersUseCase, stringProvider);
  }
}
