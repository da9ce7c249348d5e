/*
 * Builds UserPresenter from eight providers, one per constructor argument, as a Dagger Factory.
 * create stores the providers. Each get call asks every provider for a value and passes the values
 * to newInstance, which calls the constructor in the same order. get caches nothing, so whether
 * dependencies are shared across presenters depends on the providers passed in.
 */
package com.vallelix.feature.user.profile;

import com.vallelix.storage.repository.user.UserRepository;
import com.vallelix.usecase.GetNetworkUseCase;
import com.vallelix.usecase.GetUserUseCase;
import com.vallelix.usecase.ReportUserUseCase;
import com.vallelix.usecase.UpdateAvatarUseCase;
import com.vallelix.usecase.UpdateCoverUseCase;
import com.vallelix.util.DateTimeProvider;
import com.vallelix.util.FileUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPresenter_Factory implements Factory<UserPresenter> {
  /**
   * Each provider is kept unresolved; nothing is fetched until get runs.
   */
  private final Provider<GetUserUseCase> userUseCaseProvider;

  private final Provider<UpdateAvatarUseCase> avatarUseCaseProvider;

  private final Provider<UpdateCoverUseCase> coverUseCaseProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<GetNetworkUseCase> getNetworkUseCaseProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  /**
   * Named without the Provider suffix that the other fields use, but it holds a Provider like
   * them.
   */
  private final Provider<DateTimeProvider> dateTimeProvider;

  private final Provider<ReportUserUseCase> reportUserUseCaseProvider;

  public UserPresenter_Factory(Provider<GetUserUseCase> userUseCaseProvider,
      Provider<UpdateAvatarUseCase> avatarUseCaseProvider,
      Provider<UpdateCoverUseCase> coverUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<GetNetworkUseCase> getNetworkUseCaseProvider,
      Provider<FileUtils> fileUtilsProvider, Provider<DateTimeProvider> dateTimeProvider,
      Provider<ReportUserUseCase> reportUserUseCaseProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
    this.avatarUseCaseProvider = avatarUseCaseProvider;
    this.coverUseCaseProvider = coverUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.getNetworkUseCaseProvider = getNetworkUseCaseProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.dateTimeProvider = dateTimeProvider;
    this.reportUserUseCaseProvider = reportUserUseCaseProvider;
  }

  @Override
  public UserPresenter get() {
    // Providers are read left to right in constructor order, so any provider with side effects
    // runs in that order on every call.
    return newInstance(userUseCaseProvider.get(), avatarUseCaseProvider.get(), coverUseCaseProvider.get(), userRepositoryProvider.get(), getNetworkUseCaseProvider.get(), fileUtilsProvider.get(), dateTimeProvider.get(), reportUserUseCaseProvider.get());
  }

  /**
   * Static entry point that wraps the same eight providers, in constructor order.
   */
  public static UserPresenter_Factory create(Provider<GetUserUseCase> userUseCaseProvider,
      Provider<UpdateAvatarUseCase> avatarUseCaseProvider,
      Provider<UpdateCoverUseCase> coverUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<GetNetworkUseCase> getNetworkUseCaseProvider,
      Provider<FileUtils> fileUtilsProvider, Provider<DateTimeProvider> dateTimeProvider,
      Provider<ReportUserUseCase> reportUserUseCaseProvider) {
    return new UserPresenter_Factory(userUseCaseProvider, avatarUseCaseProvider, coverUseCaseProvider, userRepositoryProvider, getNetworkUseCaseProvider, fileUtilsProvider, dateTimeProvider, reportUserUseCaseProvider);
  }

  /**
   * Builds a presenter directly from resolved dependencies without any provider; the argument
   * order must match UserPresenter's constructor.
   */
  public static UserPresenter newInstance(GetUserUseCase userUseCase,
      UpdateAvatarUseCase avatarUseCase, UpdateCoverUseCase coverUseCase,
      UserRepository userRepository, GetNetworkUseCase getNetworkUseCase, FileUtils fileUtils,
      DateTimeProvider dateTimeProvider, ReportUserUseCase reportUserUseCase) {
    return new UserPresenter(userUseCase, avatarUseCase, coverUseCase, userRepository, getNetworkUseCase, fileUtils, dateTimeProvider, reportUserUseCase);
  }
}
