/*
 * Creates PinMessageUseCase objects for dependency injection from a timeline web service, a
 * database handler, a user repository and a GetCurrentPinnedMessageUseCase. The factory holds only
 * providers. Each get call resolves all four and passes them to newInstance, which calls the
 * constructor. One dependency is another use case rather than a service or store.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.TimelineService;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PinMessageUseCase_Factory implements Factory<PinMessageUseCase> {
  private final Provider<TimelineService> timelineServiceProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Supplies another use case rather than a storage or network object; PinMessageUseCase receives
   * whatever instance this provider returns on each get.
   */
  private final Provider<GetCurrentPinnedMessageUseCase> getCurrentPinnedMessageUseCaseProvider;

  public PinMessageUseCase_Factory(Provider<TimelineService> timelineServiceProvider,
      Provider<IDBHandler> dbHandlerProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<GetCurrentPinnedMessageUseCase> getCurrentPinnedMessageUseCaseProvider) {
    this.timelineServiceProvider = timelineServiceProvider;
    this.dbHandlerProvider = dbHandlerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.getCurrentPinnedMessageUseCaseProvider = getCurrentPinnedMessageUseCaseProvider;
  }

  @Override
  public PinMessageUseCase get() {
    return newInstance(timelineServiceProvider.get(), dbHandlerProvider.get(), userRepositoryProvider.get(), getCurrentPinnedMessageUseCaseProvider.get());
  }

  public static PinMessageUseCase_Factory create(
      Provider<TimelineService> timelineServiceProvider, Provider<IDBHandler> dbHandlerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<GetCurrentPinnedMessageUseCase> getCurrentPinnedMessageUseCaseProvider) {
    return new PinMessageUseCase_Factory(timelineServiceProvider, dbHandlerProvider, userRepositoryProvider, getCurrentPinnedMessageUseCaseProvider);
  }

  /**
   * This is the direct construction path that get shares, and its parameter order must match the
   * PinMessageUseCase constructor.
   */
  public static PinMessageUseCase newInstance(TimelineService timelineService, IDBHandler dbHandler,
      UserRepository userRepository,
      GetCurrentPinnedMessageUseCase getCurrentPinnedMessageUseCase) {
    return new PinMessageUseCase(timelineService, dbHandler, userRepository, getCurrentPinnedMessageUseCase);
  }
}
