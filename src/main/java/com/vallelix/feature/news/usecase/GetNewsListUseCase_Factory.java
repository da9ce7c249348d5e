/*
 * Builds a GetNewsListUseCase around a MessageRepository that a provider supplies; get resolves
 * the repository on each call and passes it to newInstance.
 */
package com.vallelix.feature.news.usecase;

import com.vallelix.storage.repository.message.MessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GetNewsListUseCase_Factory implements Factory<GetNewsListUseCase> {
  private final Provider<MessageRepository> repositoryProvider;

  public GetNewsListUseCase_Factory(Provider<MessageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  // A new use case object is built on every call. Whether the repository inside it is shared
  // depends on how its provider is bound.
  @Override
  public GetNewsListUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetNewsListUseCase_Factory create(
      Provider<MessageRepository> repositoryProvider) {
    return new GetNewsListUseCase_Factory(repositoryProvider);
  }

  // Lets a caller that already holds a repository build the use case directly, without a provider.
  public static GetNewsListUseCase newInstance(MessageRepository repository) {
    return new GetNewsListUseCase(repository);
  }
}
