package com.vallelix.feature.compose.message

import javax.inject.Inject
import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.extensions.toTypedFlow
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.module.data.model.domain.UploadModel
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.storage.repository.ComposeRepository
import com.vallelix.storage.repository.GroupRepository
import com.vallelix.storage.repository.MessageRepository
import com.vallelix.storage.repository.UserRepository
import com.vallelix.usecase.BaseUsersUseCase
import com.vallelix.usecase.GetUsersUseCaseCo
import com.vallelix.usecase.LoadDefaultRecipientUseCase
import com.vallelix.usecase.LoadMetaUrlUseCase
import com.vallelix.usecase.SendMessageUseCase
import com.vallelix.usecase.StringProvider
import com.vallelix.usecase.UpdateComposeMessageBodyUseCase
import com.vallelix.usecase.uploader.CancelUploadUseCaseCo
import com.vallelix.usecase.uploader.StartUploadUseCaseCo
import com.vallelix.usecase.uploader.UploadRepository
import com.vallelix.util.onSuccessfulCompletion
import com.vallelix.viewmodel.rx.CoInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import java.util.regex.Pattern

class ComposeMessageInteractor @Inject constructor(
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
    private val composeRepository: ComposeRepository,
    private val messageRepository: MessageRepository,
    private val loadMetaUrlUseCase: LoadMetaUrlUseCase,
    private val getUsersUseCase: GetUsersUseCaseCo,
    private val uploadUseCase: StartUploadUseCaseCo,
    private val cancelUploadUseCase: CancelUploadUseCaseCo,
    private val sendMessageUseCase: SendMessageUseCase,
    private val updateComposeMessageBodyUseCase: UpdateComposeMessageBodyUseCase,
    private val loadDefaultRecipientUseCase: LoadDefaultRecipientUseCase,
    private val groupRepository: GroupRepository,
    private val userRepository: UserRepository,
    private val stringProvider: StringProvider,
    private val uploadRepository: UploadRepository
) : CoInteractor<ComposeAction, ComposeResult> {

    @Volatile
    private var urlFound: String? = null

    private fun loadMessage(data: ComposeAction.LoadData): Flow<ComposeResult.MessageLoaded> =
        composeRepository.observeById(
            data.messageEid,
            data.messageType,
            data.recipientEid,
            data.otherUserEid
        ).map { composeMessage ->
            ComposeResult.MessageLoaded(composeMessage)
        }

    private fun checkUrl(url: ComposeAction.CheckUrl): Flow<ComposeResult> = flow {
        findUrl(url.text)?.let { foundUrl ->
            emit(Triple(url.messageEid, foundUrl, url.messageType))
        }
    }
        // Only load the meta data once per found url.
        .filter { (_, foundUrl, _) -> foundUrl != urlFound }
        .onEach { (_, foundUrl, _) -> urlFound = foundUrl }
        .flatMapLatest { (messageEid, foundUrl, messageType) ->
            loadMetaUrlUseCase.execute(messageEid, foundUrl, messageType)
        }

    private fun updateRecipientAction(recipient: ComposeAction.UpdateRecipient): Flow<ComposeResult> =
        updateRecipientType(recipient)
            .onEmpty {
                emitAll(updateNetwork(recipient))
            }
            .map { recipientModel ->
                composeRepository.saveRecipient(recipient.messageEid, recipientModel)
            }
            // Without a recipient type or network, fall back to the user and then the group.
            .onEmpty { emitAll(updateUser(recipient)) }
            .onEmpty { emitAll(updateGroup(recipient)) }
            .onStart<Any> { emit(ComposeResult.UpdateMentionSearchState(true)) }
            .catch { error ->
                val value = ComposeResult.MessageFailed(error.message)
                emit(value)
            }
            .flowOn(dispatcher)
            .toTypedFlow<ComposeResult>()

    private fun updateRecipientType(recipient: ComposeAction.UpdateRecipient): Flow<RecipientModel> = flow {
        recipient.recipient?.let { emit(it) }
    }

    private fun updateNetwork(recipient: ComposeAction.UpdateRecipient): Flow<RecipientModel> = flow {
        loadDefaultRecipientUseCase.execute(recipient.networkEid)?.let { emit(it) }
    }

    private fun checkAllowedToPost(recipient: ComposeAction.UpdateRecipient): Flow<ComposeResult> = flow {
        emit(recipient.recipientEid)
    }.flatMapLatest { recipientEid ->
        messageRepository.isAllowedToPostCo(recipient.networkEid, recipientEid)
            .map { isAllowed -> ComposeResult.UpdateAllowedToPost(isAllowed) }
    }

    private fun updateUser(recipient: ComposeAction.UpdateRecipient): Flow<Unit> =
        userRepository.observeUserByEidCo(recipient.recipientEid)
            .take(1)
            .filterSome()
            .onEach { user -> composeRepository.saveRecipient(recipient.messageEid, user) }
            .map { }

    private fun updateGroup(recipient: ComposeAction.UpdateRecipient): Flow<Unit> =
        groupRepository.observeGroupCo(recipient.recipientEid)
            .take(1)
            .filterSome()
            .onEach { group -> composeRepository.saveRecipient(recipient.messageEid, group) }
            .map { }

    private fun uploadFile(file: ComposeAction.UploadFile): Flow<ComposeResult.UploadFailed> =
        uploadUseCase
            .execute(file.uri, file.networkEid, file.messageEid, file.uploadType)
            .flatMapLatest { uploadId ->
                uploadRepository.observeUploadCo(uploadId)
            }
            .filterSome()
            .filter { upload -> upload.status == UploadModel.Status.FAILED }
            .onEach { upload ->
                cancelUploadUseCase.execute(upload.id)
            }.map { upload ->
                ComposeResult.UploadFailed(upload)
            }.flowOn(dispatcher)

    override fun actionProcessor(action: Flow<ComposeAction>): Flow<ComposeResult> =
        merge(
            action.filterIsInstance<ComposeAction.FileUploadFailed>().map {
                ComposeResult.UploadFailed(it.upload)
            },
            action.filterIsInstance<ComposeAction.DeleteUpload>().flatMapLatest {
                deleteUpload(it)
            },
            action.filterIsInstance<ComposeAction.LoadData>().flatMapLatest {
                loadMessage(it)
            },
            action.filterIsInstance<ComposeAction.CheckUrl>().flatMapLatest {
                checkUrl(it)
            },
            action.filterIsInstance<ComposeAction.UpdateRecipient>().flatMapLatest {
                updateRecipientAction(it)
            },
            action.filterIsInstance<ComposeAction.UpdateRecipient>().flatMapLatest {
                checkAllowedToPost(it)
            },
            action.filterIsInstance<ComposeAction.BodyChanged>().flatMapLatest {
                updateBody(it)
            },
            action.filterIsInstance<ComposeAction.DiscardChanges>().flatMapLatest {
                discardChanges(it)
            },
            action.filterIsInstance<ComposeAction.UploadFile>().flatMapLatest {
                uploadFile(it)
            },
            action.filterIsInstance<ComposeAction.DeleteAttachment>().flatMapLatest {
                deleteAttachment(it)
            },
            action.filterIsInstance<ComposeAction.DeleteUrlMeta>().flatMapLatest {
                deleteUrlMeta(it)
            },
            action.filterIsInstance<ComposeAction.CheckMentions>().flatMapLatest {
                checkMentions(it)
            },
            action.filterIsInstance<ComposeAction.Send>().flatMapLatest {
                sendMessage(it)
            }
        )

    private fun updateBody(changed: ComposeAction.BodyChanged): Flow<ComposeResult> = flow<ComposeResult> {
        delay(300)
        updateComposeMessageBodyUseCase.execute(changed.messageEid, changed.text)
    }.catch { error ->
        val value = ComposeResult.MessageFailed(error.message)
        emit(value)
    }.flowOn(dispatcher).toTypedFlow<ComposeResult>()

    private fun checkMentions(checkMentions: ComposeAction.CheckMentions): Flow<ComposeResult> = flow {
        val messageModel = composeRepository.observeMessageByEid(checkMentions.messageEid).firstOrNull()
        emit(messageModel?.let { it to checkMentions })
    }.filterNotNull()
        .flatMapLatest { (messageModel, mentions) ->
            loadMentionsForGroup(
                messageModel.networkEid,
                messageModel.recipient?.eid.orEmpty(),
                mentions.messageEid
            ).map { users ->
                ComposeResult.MentionsResults(users)
            }
        }.onStart {
            emit(ComposeResult.MentionsResults(emptyList()))
        }.flowOn(dispatcher)

    private fun deleteUpload(deleteUpload: ComposeAction.DeleteUpload): Flow<ComposeResult> = flow {
        cancelUploadUseCase.execute(deleteUpload.uploadId)
    }

    private fun deleteAttachment(deleteAttachment: ComposeAction.DeleteAttachment): Flow<ComposeResult> = flow {
        composeRepository.deleteAttachment(deleteAttachment.messageEid, deleteAttachment.attachmentEid)
    }

    private fun deleteUrlMeta(deleteUrlMeta: ComposeAction.DeleteUrlMeta): Flow<ComposeResult> = flow {
        composeRepository.deleteUrlMeta(deleteUrlMeta.messageEid, deleteUrlMeta.metaEid)
    }

    private fun loadMentionsForGroup(networkEid: String, groupEid: String, messageEid: String): Flow<List<UserModel>> =
        getUsersUseCase
            .execute(BaseUsersUseCase.Params.Group(networkEid, groupEid, messageEid, limit = MENTIONS_SIZE))
            .catch {}
            .flatMapLatest { users ->
                // Leave out users that are already mentioned in the message.
                composeRepository.observeMessageByEid(messageEid)
                    .filterNotNull()
                    .map { messageModel ->
                        users.filter { user -> user.eid !in messageModel.userAccountsMentioned.orEmpty() }
                    }
            }

    private fun discardChanges(discardChanges: ComposeAction.DiscardChanges): Flow<ComposeResult> = flow {
        composeRepository.deleteMessage(discardChanges.messageEid)
    }

    private fun sendMessage(sendAction: ComposeAction.Send): Flow<ComposeResult> = flow {
        updateComposeMessageBodyUseCase.execute(sendAction.messageEid, sendAction.text)
        emit(Unit)
    }
        .flatMapLatest {
            sendMessageUseCase.execute(sendAction.messageEid)
        }
        .toTypedFlow<ComposeResult>()
        .onStart { emit(ComposeResult.SendingMessage) }
        .onSuccessfulCompletion { emit(ComposeResult.MessageSent) }
        .catch { error ->
            emit(ComposeResult.MessageFailed(error.message))
        }
        .flowOn(dispatcher)

    companion object {
        const val MENTIONS_SIZE = 5

        private val checkUrlPattern =
            Pattern.compile("(?i)(?:https?://|www[.])[^\\s]+[^\\s,.:;!?\"')]")

        private fun findUrl(sequence: CharSequence) =
            checkUrlPattern.matcher(sequence).let {
                if (it.find()) it.group() else null
            }
    }
}
