/*
 * Supplies GetFeedbackFormUrlUseCase objects that need three repositories: NetworkRepositoryRx,
 * NetworkRepositoryCo and UserRepository. Each get() call resolves the three providers in that
 * order and passes the results positionally to newInstance, which forwards them to the
 * constructor. The field order, the constructor and create parameters, and the newInstance
 * signature all follow the same sequence. Changing one of them without the others would mismatch
 * the arguments.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.UserRepository;
import com.vallelix.storage.repository.network.NetworkRepositoryCo;
import com.vallelix.storage.repository.network.NetworkRepositoryRx;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFeedbackFormUrlUseCase_Factory implements Factory<GetFeedbackFormUrlUseCase> {
  /**
   * One of two network repository forms the use case receives; the Co form comes next.
   */
  private final Provider<NetworkRepositoryRx> networkRepositoryRxProvider;

  private final Provider<NetworkRepositoryCo> networkRepositoryCoProvider;

  /**
   * Resolved last, so the UserRepository is the third constructor argument.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  public GetFeedbackFormUrlUseCase_Factory(
      Provider<NetworkRepositoryRx> networkRepositoryRxProvider,
      Provider<NetworkRepositoryCo> networkRepositoryCoProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.networkRepositoryRxProvider = networkRepositoryRxProvider;
    this.networkRepositoryCoProvider = networkRepositoryCoProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetFeedbackFormUrlUseCase get() {
    // Every provider is asked on each call, so the factory itself caches nothing.
    return newInstance(networkRepositoryRxProvider.get(), networkRepositoryCoProvider.get(), userRepositoryProvider.get());
  }

  public static GetFeedbackFormUrlUseCase_Factory create(
      Provider<NetworkRepositoryRx> networkRepositoryRxProvider,
      Provider<NetworkRepositoryCo> networkRepositoryCoProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new GetFeedbackFormUrlUseCase_Factory(networkRepositoryRxProvider, networkRepositoryCoProvider, userRepositoryProvider);
  }

  public static GetFeedbackFormUrlUseCase newInstance(NetworkRepositoryRx networkRepositoryRx,
      NetworkRepositoryCo networkRepositoryCo, UserRepository userRepository) {
    // The two network repositories are passed first and the user repository last.
    return new GetFeedbackFormUrlUseCase(networkRepositoryRx, networkRepositoryCo, userRepository);
  }
}
