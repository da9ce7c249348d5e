/*
 * Builds a NewsListPresenter from nine providers: the news list and detail use cases, the network
 * and recipient-group use cases, a logger, the feature toggle repository, the list mapper, and two
 * schedulers. The constructor or create stores the providers. get resolves all nine at once and
 * passes them in a fixed order to newInstance, which calls the presenter's constructor. The two
 * schedulers share the same type, so only their position tells the IO one from the UI one.
 */
package com.vallelix.feature.news.list;

import com.vallelix.feature.news.usecase.GetNewsDetailUseCase;
import com.vallelix.feature.news.usecase.GetNewsListUseCase;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository;
import com.vallelix.usecase.GetNetworkUseCase;
import com.vallelix.usecase.InitRecipientGroupsUseCase;
import com.vallelix.util.Logger;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NewsListPresenter_Factory implements Factory<NewsListPresenter> {
  private final Provider<GetNewsListUseCase> useCaseProvider;

  private final Provider<GetNewsDetailUseCase> detailsUseCaseProvider;

  private final Provider<GetNetworkUseCase> getNetworkUseCaseProvider;

  private final Provider<InitRecipientGroupsUseCase> initRecipientGroupsUseCaseProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  private final Provider<NewsListMapper> newsListMapperProvider;

  // The IO and UI scheduler providers have the identical type Provider<Scheduler>. Swapping them
  // in a create call still compiles but gives the presenter the wrong threads.
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public NewsListPresenter_Factory(Provider<GetNewsListUseCase> useCaseProvider,
      Provider<GetNewsDetailUseCase> detailsUseCaseProvider,
      Provider<GetNetworkUseCase> getNetworkUseCaseProvider,
      Provider<InitRecipientGroupsUseCase> initRecipientGroupsUseCaseProvider,
      Provider<Logger> loggerProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<NewsListMapper> newsListMapperProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.detailsUseCaseProvider = detailsUseCaseProvider;
    this.getNetworkUseCaseProvider = getNetworkUseCaseProvider;
    this.initRecipientGroupsUseCaseProvider = initRecipientGroupsUseCaseProvider;
    this.loggerProvider = loggerProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
    this.newsListMapperProvider = newsListMapperProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  // Each call resolves every provider and builds a new presenter. Providers are read left to
  // right, so the first one that throws stops the rest from being resolved.
  @Override
  public NewsListPresenter get() {
    return newInstance(useCaseProvider.get(), detailsUseCaseProvider.get(), getNetworkUseCaseProvider.get(), initRecipientGroupsUseCaseProvider.get(), loggerProvider.get(), featureToggleRepositoryProvider.get(), newsListMapperProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static NewsListPresenter_Factory create(Provider<GetNewsListUseCase> useCaseProvider,
      Provider<GetNewsDetailUseCase> detailsUseCaseProvider,
      Provider<GetNetworkUseCase> getNetworkUseCaseProvider,
      Provider<InitRecipientGroupsUseCase> initRecipientGroupsUseCaseProvider,
      Provider<Logger> loggerProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<NewsListMapper> newsListMapperProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new NewsListPresenter_Factory(useCaseProvider, detailsUseCaseProvider, getNetworkUseCaseProvider, initRecipientGroupsUseCaseProvider, loggerProvider, featureToggleRepositoryProvider, newsListMapperProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  // The argument order here must match the presenter constructor exactly. Adjacent parameters of
  // the same type, ioScheduler and uiScheduler, would not be caught by the compiler if reordered.
  public static NewsListPresenter newInstance(GetNewsListUseCase useCase,
      GetNewsDetailUseCase detailsUseCase, GetNetworkUseCase getNetworkUseCase,
      InitRecipientGroupsUseCase initRecipientGroupsUseCase, Logger logger,
      FeatureToggleRepository featureToggleRepository, NewsListMapper newsListMapper,
      Scheduler ioScheduler, Scheduler uiScheduler) {
    return new NewsListPresenter(useCase, detailsUseCase, getNetworkUseCase, initRecipientGroupsUseCase, logger, featureToggleRepository, newsListMapper, ioScheduler, uiScheduler);
  }
}
