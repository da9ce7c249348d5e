/*
 * Builds ComposeNewsViewModel instances for the dependency graph from fifteen Providers, one per
 * view model constructor argument. The constructor and create only store the Providers. Only get
 * resolves them, in constructor order, and passes the values to newInstance, which calls the view
 * model constructor. newInstance is static and takes plain values, so a caller that already holds
 * the dependencies can build a view model without any Provider.
 */
package com.vallelix.feature.compose.news;

import com.vallelix.controller.recipient.RecipientsHelper;
import com.vallelix.feature.news.usecase.GetNewsDetailUseCase;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo;
import com.vallelix.storage.repository.message.MessageRepository;
import com.vallelix.ui.models.mappers.AttachmentUiMappers;
import com.vallelix.usecase.LoadRecipientUseCase;
import com.vallelix.usecase.UploadNewsCoverUseCase;
import com.vallelix.usecase.kvi.AnalyticsWrapper;
import com.vallelix.usecase.uploader.CancelUploadUseCaseCo;
import com.vallelix.usecase.uploader.StartUploadUseCaseCo;
import com.vallelix.usecase.uploader.UploadRepository;
import com.vallelix.util.FileUtils;
import com.vallelix.util.Logger;
import com.vallelix.util.NetworkUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ComposeNewsViewModel_Factory implements Factory<ComposeNewsViewModel> {
  // Each field holds a Provider rather than a value, so nothing is resolved until get runs, and
  // each get call asks every Provider again.
  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<GetNewsDetailUseCase> getNewsDetailUseCaseProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<UploadNewsCoverUseCase> uploadNewsCoverUseCaseProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<StartUploadUseCaseCo> startUploadUseCaseProvider;

  private final Provider<CancelUploadUseCaseCo> cancelUploadUseCaseProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<AttachmentUiMappers> attachmentUiMappersProvider;

  private final Provider<LoadRecipientUseCase> loadRecipientUseCaseProvider;

  private final Provider<RecipientsHelper> recipientsHelperProvider;

  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  // The view model runs on whatever CoroutineDispatcher the graph binds for this type, because the
  // dispatcher is passed in like any other dependency.
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<FeatureToggleRepositoryCo> featureToggleRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  // Stores references only and calls no Provider, so building this factory creates none of the
  // repositories, use cases or utilities.
  public ComposeNewsViewModel_Factory(Provider<MessageRepository> messageRepositoryProvider,
      Provider<GetNewsDetailUseCase> getNewsDetailUseCaseProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<UploadNewsCoverUseCase> uploadNewsCoverUseCaseProvider,
      Provider<FileUtils> fileUtilsProvider,
      Provider<StartUploadUseCaseCo> startUploadUseCaseProvider,
      Provider<CancelUploadUseCaseCo> cancelUploadUseCaseProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<AttachmentUiMappers> attachmentUiMappersProvider,
      Provider<LoadRecipientUseCase> loadRecipientUseCaseProvider,
      Provider<RecipientsHelper> recipientsHelperProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryProvider,
      Provider<Logger> loggerProvider) {
    // The fifteen assignments match the parameters one to one. A new dependency needs a field, a
    // parameter here and in create, and an argument in get and newInstance, kept at the same
    // position in each. Since every type is distinct, a misplaced argument fails to compile rather
    // than silently swapping values.
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.getNewsDetailUseCaseProvider = getNewsDetailUseCaseProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.uploadNewsCoverUseCaseProvider = uploadNewsCoverUseCaseProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.startUploadUseCaseProvider = startUploadUseCaseProvider;
    this.cancelUploadUseCaseProvider = cancelUploadUseCaseProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.attachmentUiMappersProvider = attachmentUiMappersProvider;
    this.loadRecipientUseCaseProvider = loadRecipientUseCaseProvider;
    this.recipientsHelperProvider = recipientsHelperProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  // Factory extends Provider, so the graph can use this object wherever a
  // Provider<ComposeNewsViewModel> is expected.
  @Override
  public ComposeNewsViewModel get() {
    // Java evaluates the arguments left to right, so the Providers are resolved in the order
    // listed. If one throws, the later ones are never asked and no view model is built. When all
    // succeed, each call returns a new ComposeNewsViewModel.
    return newInstance(messageRepositoryProvider.get(), getNewsDetailUseCaseProvider.get(), networkUtilsProvider.get(), uploadNewsCoverUseCaseProvider.get(), fileUtilsProvider.get(), startUploadUseCaseProvider.get(), cancelUploadUseCaseProvider.get(), uploadRepositoryProvider.get(), attachmentUiMappersProvider.get(), loadRecipientUseCaseProvider.get(), recipientsHelperProvider.get(), analyticsWrapperProvider.get(), dispatcherProvider.get(), featureToggleRepositoryProvider.get(), loggerProvider.get());
  }

  // Static counterpart of the constructor, returning a new factory over the same fifteen Providers
  // in the same order.
  public static ComposeNewsViewModel_Factory create(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<GetNewsDetailUseCase> getNewsDetailUseCaseProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<UploadNewsCoverUseCase> uploadNewsCoverUseCaseProvider,
      Provider<FileUtils> fileUtilsProvider,
      Provider<StartUploadUseCaseCo> startUploadUseCaseProvider,
      Provider<CancelUploadUseCaseCo> cancelUploadUseCaseProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<AttachmentUiMappers> attachmentUiMappersProvider,
      Provider<LoadRecipientUseCase> loadRecipientUseCaseProvider,
      Provider<RecipientsHelper> recipientsHelperProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryProvider,
      Provider<Logger> loggerProvider) {
    return new ComposeNewsViewModel_Factory(messageRepositoryProvider, getNewsDetailUseCaseProvider, networkUtilsProvider, uploadNewsCoverUseCaseProvider, fileUtilsProvider, startUploadUseCaseProvider, cancelUploadUseCaseProvider, uploadRepositoryProvider, attachmentUiMappersProvider, loadRecipientUseCaseProvider, recipientsHelperProvider, analyticsWrapperProvider, dispatcherProvider, featureToggleRepositoryProvider, loggerProvider);
  }

  // Forwards already resolved values unchanged and in the same order to the ComposeNewsViewModel
  // constructor, so any null passed here reaches that constructor as is.
  public static ComposeNewsViewModel newInstance(MessageRepository messageRepository,
      GetNewsDetailUseCase getNewsDetailUseCase, NetworkUtils networkUtils,
      UploadNewsCoverUseCase uploadNewsCoverUseCase, FileUtils fileUtils,
      StartUploadUseCaseCo startUploadUseCase, CancelUploadUseCaseCo cancelUploadUseCase,
      UploadRepository uploadRepository, AttachmentUiMappers attachmentUiMappers,
      LoadRecipientUseCase loadRecipientUseCase, RecipientsHelper recipientsHelper,
      AnalyticsWrapper analyticsWrapper, CoroutineDispatcher dispatcher,
      FeatureToggleRepositoryCo featureToggleRepository, Logger logger) {
    return new ComposeNewsViewModel(messageRepository, getNewsDetailUseCase, networkUtils, uploadNewsCoverUseCase, fileUtils, startUploadUseCase, cancelUploadUseCase, uploadRepository, attachmentUiMappers, loadRecipientUseCase, recipientsHelper, analyticsWrapper, dispatcher, featureToggleRepository, logger);
  }
}
