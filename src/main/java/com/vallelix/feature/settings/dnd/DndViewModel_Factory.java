/*
 * Builds DndViewModel instances from five Providers held in fields. get asks each provider for one
 * value and passes all five to newInstance, which calls the DndViewModel constructor. create is a
 * static route to the same factory, and newInstance can be called directly when the dependencies
 * are already in hand.
 */
package com.vallelix.feature.settings.dnd;

import com.vallelix.service.DndService;
import com.vallelix.storage.repository.user.UserRepository;
import com.vallelix.usecase.DndStatusUseCase;
import com.vallelix.usecase.GetUserUseCase;
import com.vallelix.usecase.TimezoneUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DndViewModel_Factory implements Factory<DndViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DndStatusUseCase> dndUseCaseProvider;

  private final Provider<TimezoneUseCase> timezoneUseCaseProvider;

  private final Provider<GetUserUseCase> userUseCaseProvider;

  private final Provider<DndService> dndServiceProvider;

  public DndViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<DndStatusUseCase> dndUseCaseProvider,
      Provider<TimezoneUseCase> timezoneUseCaseProvider,
      Provider<GetUserUseCase> userUseCaseProvider, Provider<DndService> dndServiceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.dndUseCaseProvider = dndUseCaseProvider;
    this.timezoneUseCaseProvider = timezoneUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.dndServiceProvider = dndServiceProvider;
  }

  @Override
  public DndViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in field order,
    // repository first and DND service last. Each get returns a new view model, since newInstance
    // always uses new.
    return newInstance(userRepositoryProvider.get(), dndUseCaseProvider.get(), timezoneUseCaseProvider.get(), userUseCaseProvider.get(), dndServiceProvider.get());
  }

  public static DndViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<DndStatusUseCase> dndUseCaseProvider,
      Provider<TimezoneUseCase> timezoneUseCaseProvider,
      Provider<GetUserUseCase> userUseCaseProvider, Provider<DndService> dndServiceProvider) {
    return new DndViewModel_Factory(userRepositoryProvider, dndUseCaseProvider, timezoneUseCaseProvider, userUseCaseProvider, dndServiceProvider);
  }

  public static DndViewModel newInstance(UserRepository userRepository,
      DndStatusUseCase dndUseCase, TimezoneUseCase timezoneUseCase, GetUserUseCase userUseCase,
      DndService dndService) {
    // Parameter order here mirrors the DndViewModel constructor, so a change to that constructor
    // needs the same change here and in get and create.
    return new DndViewModel(userRepository, dndUseCase, timezoneUseCase, userUseCase, dndService);
  }
}
