/*
 * Builds ComposeMessageInteractor objects through Dagger's Factory from fourteen providers: a
 * coroutine dispatcher, six use cases, a string provider, and repositories for compose, messages,
 * groups, users and uploads. The constructor and create only store the providers, and nothing is
 * resolved until get runs. get reads every provider once and passes the fourteen values to
 * newInstance in a fixed order. No instance is held here, so whether two interactors share a
 * dependency depends only on how each provider is scoped.
 */
package com.vallelix.feature.compose.message;

import com.vallelix.storage.repository.ComposeRepository;
import com.vallelix.storage.repository.GroupRepository;
import com.vallelix.storage.repository.MessageRepository;
import com.vallelix.storage.repository.UserRepository;
import com.vallelix.usecase.GetUsersUseCaseCo;
import com.vallelix.usecase.LoadDefaultRecipientUseCase;
import com.vallelix.usecase.LoadMetaUrlUseCase;
import com.vallelix.usecase.SendMessageUseCase;
import com.vallelix.usecase.StringProvider;
import com.vallelix.usecase.UpdateComposeMessageBodyUseCase;
import com.vallelix.usecase.uploader.CancelUploadUseCaseCo;
import com.vallelix.usecase.uploader.StartUploadUseCaseCo;
import com.vallelix.usecase.uploader.UploadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ComposeMessageInteractor_Factory implements Factory<ComposeMessageInteractor> {
  /**
   * The dispatcher becomes the interactor's first constructor argument; which dispatcher it is is
   * decided wherever CoroutineDispatcher is bound.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<ComposeRepository> composeRepositoryProvider;

  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<LoadMetaUrlUseCase> loadMetaUrlUseCaseProvider;

  private final Provider<GetUsersUseCaseCo> getUsersUseCaseProvider;

  /**
   * Holds a StartUploadUseCaseCo although the field is named uploadUseCaseProvider; get and
   * newInstance forward it in the sixth position.
   */
  private final Provider<StartUploadUseCaseCo> uploadUseCaseProvider;

  private final Provider<CancelUploadUseCaseCo> cancelUploadUseCaseProvider;

  private final Provider<SendMessageUseCase> sendMessageUseCaseProvider;

  private final Provider<UpdateComposeMessageBodyUseCase> updateComposeMessageBodyUseCaseProvider;

  private final Provider<LoadDefaultRecipientUseCase> loadDefaultRecipientUseCaseProvider;

  private final Provider<GroupRepository> groupRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * This field is itself named stringProvider, so get reads stringProvider.get() like the others
   * and yields a StringProvider value.
   */
  private final Provider<StringProvider> stringProvider;

  /**
   * The upload repository is the last constructor argument, separate from the start and cancel
   * upload use cases.
   */
  private final Provider<UploadRepository> uploadRepositoryProvider;

  /**
   * Stores the providers only; it neither calls them nor checks them for null.
   */
  public ComposeMessageInteractor_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ComposeRepository> composeRepositoryProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<LoadMetaUrlUseCase> loadMetaUrlUseCaseProvider,
      Provider<GetUsersUseCaseCo> getUsersUseCaseProvider,
      Provider<StartUploadUseCaseCo> uploadUseCaseProvider,
      Provider<CancelUploadUseCaseCo> cancelUploadUseCaseProvider,
      Provider<SendMessageUseCase> sendMessageUseCaseProvider,
      Provider<UpdateComposeMessageBodyUseCase> updateComposeMessageBodyUseCaseProvider,
      Provider<LoadDefaultRecipientUseCase> loadDefaultRecipientUseCaseProvider,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<StringProvider> stringProvider,
      Provider<UploadRepository> uploadRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.composeRepositoryProvider = composeRepositoryProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.loadMetaUrlUseCaseProvider = loadMetaUrlUseCaseProvider;
    this.getUsersUseCaseProvider = getUsersUseCaseProvider;
    this.uploadUseCaseProvider = uploadUseCaseProvider;
    this.cancelUploadUseCaseProvider = cancelUploadUseCaseProvider;
    this.sendMessageUseCaseProvider = sendMessageUseCaseProvider;
    this.updateComposeMessageBodyUseCaseProvider = updateComposeMessageBodyUseCaseProvider;
    this.loadDefaultRecipientUseCaseProvider = loadDefaultRecipientUseCaseProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.stringProvider = stringProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
  }

  /**
   * Calls the providers in argument order on every call; if one throws, construction stops before
   * any interactor is built.
   */
  @Override
  public ComposeMessageInteractor get() {
    return newInstance(dispatcherProvider.get(), composeRepositoryProvider.get(), messageRepositoryProvider.get(), loadMetaUrlUseCaseProvider.get(), getUsersUseCaseProvider.get(), uploadUseCaseProvider.get(), cancelUploadUseCaseProvider.get(), sendMessageUseCaseProvider.get(), updateComposeMessageBodyUseCaseProvider.get(), loadDefaultRecipientUseCaseProvider.get(), groupRepositoryProvider.get(), userRepositoryProvider.get(), stringProvider.get(), uploadRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order.
   */
  public static ComposeMessageInteractor_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ComposeRepository> composeRepositoryProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<LoadMetaUrlUseCase> loadMetaUrlUseCaseProvider,
      Provider<GetUsersUseCaseCo> getUsersUseCaseProvider,
      Provider<StartUploadUseCaseCo> uploadUseCaseProvider,
      Provider<CancelUploadUseCaseCo> cancelUploadUseCaseProvider,
      Provider<SendMessageUseCase> sendMessageUseCaseProvider,
      Provider<UpdateComposeMessageBodyUseCase> updateComposeMessageBodyUseCaseProvider,
      Provider<LoadDefaultRecipientUseCase> loadDefaultRecipientUseCaseProvider,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<StringProvider> stringProvider,
      Provider<UploadRepository> uploadRepositoryProvider) {
    return new ComposeMessageInteractor_Factory(dispatcherProvider, composeRepositoryProvider, messageRepositoryProvider, loadMetaUrlUseCaseProvider, getUsersUseCaseProvider, uploadUseCaseProvider, cancelUploadUseCaseProvider, sendMessageUseCaseProvider, updateComposeMessageBodyUseCaseProvider, loadDefaultRecipientUseCaseProvider, groupRepositoryProvider, userRepositoryProvider, stringProvider, uploadRepositoryProvider);
  }

  /**
   * Every argument has a distinct type, so a reordered constructor makes this call fail to compile
   * rather than silently swap values. get and create must then be updated in the same order.
   */
  public static ComposeMessageInteractor newInstance(CoroutineDispatcher dispatcher,
      ComposeRepository composeRepository, MessageRepository messageRepository,
      LoadMetaUrlUseCase loadMetaUrlUseCase, GetUsersUseCaseCo getUsersUseCase,
      StartUploadUseCaseCo uploadUseCase, CancelUploadUseCaseCo cancelUploadUseCase,
      SendMessageUseCase sendMessageUseCase,
      UpdateComposeMessageBodyUseCase updateComposeMessageBodyUseCase,
      LoadDefaultRecipientUseCase loadDefaultRecipientUseCase, GroupRepository groupRepository,
      UserRepository userRepository, StringProvider stringProvider,
      UploadRepository uploadRepository) {
    return new ComposeMessageInteractor(dispatcher, composeRepository, messageRepository, loadMetaUrlUseCase, getUsersUseCase, uploadUseCase, cancelUploadUseCase, sendMessageUseCase, updateComposeMessageBodyUseCase, loadDefaultRecipientUseCase, groupRepository, userRepository, stringProvider, uploadRepository);
  }
}
