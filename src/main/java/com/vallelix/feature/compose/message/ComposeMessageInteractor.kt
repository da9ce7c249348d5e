/*
 * Turns a stream of compose-screen actions into a stream of results for a draft message.
 * actionProcessor splits the incoming actions by type and merges one sub-pipeline per type. Most
 * of those pipelines use latest-wins operators, so a newer action of a type cancels unfinished
 * work for the previous one of that type without touching other types. The per-action methods
 * mostly write to the repositories and emit little or nothing, and most of them run on the
 * injected IO dispatcher. checkUrl stores the URL it finds in urlFound, and findUrl supplies the
 * regex used to spot URLs.
 */
package com.vallelix.feature.compose.message

import javax.inject.Inject
import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.extensions.toTypedFlow
import com.vallelix.module.data.model.domain.RecipientModel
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
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import java.util.regex.Pattern

class ComposeMessageInteractor @Inject constructor(
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
    internal val composeRepository: ComposeRepository,
    internal val messageRepository: MessageRepository,
    internal val loadMetaUrlUseCase: LoadMetaUrlUseCase,
    internal val getUsersUseCase: GetUsersUseCaseCo,
    private val uploadUseCase: StartUploadUseCaseCo,
    private val cancelUploadUseCase: CancelUploadUseCaseCo,
    private val sendMessageUseCase: SendMessageUseCase,
    private val updateComposeMessageBodyUseCase: UpdateComposeMessageBodyUseCase,
    internal val loadDefaultRecipientUseCase: LoadDefaultRecipientUseCase,
    private val groupRepository: GroupRepository,
    private val userRepository: UserRepository,
    internal val stringProvider: StringProvider,
    internal val uploadRepository: UploadRepository
) : CoInteractor<ComposeAction, ComposeResult> {

    @Volatile
    internal var urlFound: String? = null

    /**
     * Stays open for as long as observeById keeps emitting, mapping each emission to
     * MessageLoaded; actionProcessor reaches it through flatMapLatest, so a new LoadData drops the
     * previous observation.
     */
    private fun loadMessage(data: ComposeAction.LoadData): Flow<ComposeResult> =
        composeRepository.observeById(data.messageEid, data.messageType, data.recipientEid, data.otherUserEid)
            .map { ComposeResult.MessageLoaded(it) }

    /**
     * urlFound is set in onEach before transformLatest, so it already holds the new URL when the
     * later step starts; a newer upstream element cancels the block still running for the older
     * one.
     */
    internal fun checkUrl(action: ComposeAction.CheckUrl): Flow<ComposeResult> =
        ComposeMessageInteractorCheckUrlInlinedFilterClosure(flow(ComposeMessageInteractorCheckUrlClosure(action)), this)
            .onEach { (_, foundUrl, _) -> urlFound = foundUrl }
            .transformLatest(ComposeMessageInteractorCheckUrlInlinedFlatMapLatestClosure(this))
            .flowOn(dispatcher)

    /**
     * Each onEmpty runs only when everything above it completed without emitting, so the sources
     * are tried strictly in order until one yields a value; the catch handles errors from all of
     * them, and flowOn moves the whole chain onto the dispatcher.
     */
    internal fun updateRecipientAction(action: ComposeAction.UpdateRecipient): Flow<ComposeResult> =
        ComposeMessageInteractorUpdateRecipientActionInlinedMapClosure(
            flow(ComposeMessageInteractorUpdateRecipientTypeClosure(action))
                .onEmpty { emitAll(flow(ComposeMessageInteractorUpdateRecipientActionClosure(action, this@ComposeMessageInteractor))) },
            this,
            action
        )
            // Without a recipient type or network, the recipient is a user or else a group.
            .onEmpty { emitAll(updateUser(action)) }
            .onEmpty { emitAll(updateGroup(action)) }
            .onStart(ComposeMessageInteractorUpdateRecipientActionClosure5())
            .catch(ComposeMessageInteractorUpdateRecipientActionClosure6())
            .flowOn(dispatcher)
            .toTypedFlow()

    internal fun updateNetwork(action: ComposeAction.UpdateRecipient): Flow<RecipientModel> =
        flow(ComposeMessageInteractorUpdateNetworkClosure(action, this))

    internal fun checkAllowedToPost(action: ComposeAction.UpdateRecipient): Flow<ComposeResult> =
        flow(ComposeMessageInteractorCheckAllowedToPostClosure(action))
            .transformLatest(ComposeMessageInteractorCheckAllowedToPostInlinedFlatMapLatestClosure(this, action))
            .toTypedFlow<ComposeResult>()
            .flowOn(dispatcher)

    /**
     * take(1) reads only the current stored value, so the flow always completes; filterSome drops
     * an absent user, leaving the flow empty so the caller's next onEmpty, updateGroup, runs.
     */
    private fun updateUser(action: ComposeAction.UpdateRecipient): Flow<Unit> =
        ComposeMessageInteractorUpdateUserInlinedMapClosure(
            userRepository.observeUserByEidCo(action.recipientEid).take(1).filterSome()
                .onEach { user -> composeRepository.saveRecipient(action.messageEid, user) }
        )

    /**
     * Same one-shot read as updateUser; when no group is stored either, nothing is saved and this
     * fallback ends empty.
     */
    private fun updateGroup(action: ComposeAction.UpdateRecipient): Flow<Unit> =
        ComposeMessageInteractorUpdateGroupInlinedMapClosure(
            groupRepository.observeGroupCo(action.recipientEid).take(1).filterSome()
                .onEach { group -> composeRepository.saveRecipient(action.messageEid, group) }
        )

    /**
     * Each upload that passes the filter has its id handed to cancelUploadUseCase; transformLatest
     * means a newer element from the upload use case cancels handling of the older one.
     */
    internal fun uploadFile(action: ComposeAction.UploadFile): Flow<ComposeResult> =
        ComposeMessageInteractorUploadFileInlinedMapClosure(
            ComposeMessageInteractorUploadFileInlinedFilterClosure(
                uploadUseCase.execute(action.uri, action.networkEid, action.messageEid, action.uploadType)
                    .transformLatest(ComposeMessageInteractorUploadFileInlinedFlatMapLatestClosure(this))
            ).onEach { upload -> cancelUploadUseCase.execute(upload.id) }
        ).flowOn(dispatcher)

    /**
     * merge collects every branch at once, each filtering the shared action stream by type;
     * UpdateRecipient feeds two separate branches, so each such action starts two independent
     * pipelines, while FileUploadFailed is mapped straight to UploadFailed with no further work.
     */
    override fun actionProcessor(action: Flow<ComposeAction>): Flow<ComposeResult> =
        merge(
            action.filterIsInstance<ComposeAction.FileUploadFailed>().map { ComposeResult.UploadFailed(it.upload) },
            ComposeMessageInteractorActionProcessorInlinedFilterIsInstanceClosure(action)
                .toTypedFlow<ComposeAction.LoadData>().flatMapLatest { loadMessage(it) },
            action.filterIsInstance<ComposeAction.CheckUrl>()
                .transformLatest(ComposeMessageInteractorActionProcessorInlinedFlatMapLatestClosure2(this)),
            ComposeMessageInteractorActionProcessorInlinedFilterIsInstanceClosure10(action).toTypedFlow<ComposeAction.UpdateRecipient>()
                .transformLatest(ComposeMessageInteractorActionProcessorInlinedFlatMapLatestClosure10(this)),
            action.filterIsInstance<ComposeAction.UpdateRecipient>()
                .transformLatest(ComposeMessageInteractorActionProcessorInlinedFlatMapLatestClosure11(this)),
            action.filterIsInstance<ComposeAction.BodyChanged>()
                .transformLatest(ComposeMessageInteractorActionProcessorInlinedFlatMapLatestClosure3(this)),
            action.filterIsInstance<ComposeAction.CheckMentions>()
                .transformLatest(ComposeMessageInteractorActionProcessorInlinedFlatMapLatestClosure4(this)),
            action.filterIsInstance<ComposeAction.UploadFile>()
                .transformLatest(ComposeMessageInteractorActionProcessorInlinedFlatMapLatestClosure5(this)),
            action.filterIsInstance<ComposeAction.DeleteAttachment>()
                .transformLatest(ComposeMessageInteractorActionProcessorInlinedFlatMapLatestClosure6(this)),
            action.filterIsInstance<ComposeAction.Send>()
                .transformLatest(ComposeMessageInteractorActionProcessorInlinedFlatMapLatestClosure7(this)),
            action.filterIsInstance<ComposeAction.DeleteUrlMeta>()
                .transformLatest(ComposeMessageInteractorActionProcessorInlinedFlatMapLatestClosure8(this)),
            action.filterIsInstance<ComposeAction.DeleteUpload>()
                .transformLatest(ComposeMessageInteractorActionProcessorInlinedFlatMapLatestClosure9(this)),
            action.filterIsInstance<ComposeAction.DiscardChanges>()
                .transformLatest(ComposeMessageInteractorActionProcessorInlinedFlatMapLatestClosure12(this)),
            ComposeMessageInteractorActionProcessorInlinedMapClosure(action.filterIsInstance())
        ).toTypedFlow()

    internal fun updateBody(changed: ComposeAction.BodyChanged): Flow<ComposeResult> = flow<ComposeResult> {
        // Acts as a debounce when the collector cancels on newer input: if body changes arrive at
        // 0, 100 and 250 ms under a latest-wins operator, only the 250 ms text is saved, at about
        // 550 ms.
        delay(300)
        // Emits no results; any failure goes to the catch handler rather than ending the merged
        // stream.
        updateComposeMessageBodyUseCase.execute(changed.messageEid, changed.text)
    }.catch(ComposeMessageInteractorUpdateBodyClosure2()).flowOn(dispatcher)

    /**
     * take(1) reads the draft once, pairs it with the action, and hands the pair to the
     * transformLatest step; the onStart handler runs before that read.
     */
    internal fun checkMentions(action: ComposeAction.CheckMentions): Flow<ComposeResult> =
        composeRepository.observeMessageByEid(action.messageEid).take(1)
            .map { it to action }
            .transformLatest(ComposeMessageInteractorCheckMentionsInlinedFlatMapLatestClosure(this))
            .onStart(ComposeMessageInteractorCheckMentionsClosure3())
            .toTypedFlow<ComposeResult>()
            .flowOn(dispatcher)

    internal fun deleteUpload(action: ComposeAction.DeleteUpload): Flow<ComposeResult> = flow {
        // Emits nothing and completes once the cancel call returns.
        cancelUploadUseCase.execute(action.uploadId)
    }

    internal fun deleteAttachment(action: ComposeAction.DeleteAttachment): Flow<ComposeResult> = flow {
        // A flow that only performs the delete and emits no result.
        composeRepository.deleteAttachment(action.messageEid, action.attachmentEid)
    }

    internal fun deleteUrlMeta(action: ComposeAction.DeleteUrlMeta): Flow<ComposeResult> = flow {
        // Like deleteAttachment: one repository write and no emission.
        composeRepository.deleteUrlMeta(action.messageEid, action.metaEid)
    }

    // The members of the group matching the query first, then the other users of the network.
    internal fun loadMentionsForGroup(networkEid: String, groupEid: String, query: String): Flow<List<UserModel>> =
        getUsersUseCase.execute(BaseUsersUseCase.Params.Group(networkEid, groupEid, query, limit = MENTIONS_SIZE))
            .flatMapLatest { groupUsers ->
                ComposeMessageInteractorClosure4(
                    getUsersUseCase.execute(BaseUsersUseCase.Params.Network(networkEid, query, pageSize = MENTIONS_SIZE)),
                    groupUsers
                )
            }

    internal fun discardChanges(action: ComposeAction.DiscardChanges): Flow<ComposeResult> = flow {
        // Deletes the whole draft from the compose repository and emits nothing.
        composeRepository.deleteMessage(action.messageEid)
    }

    internal fun sendMessage(action: ComposeAction.Send): Flow<ComposeResult> = flow {
        // Saves the final text first, so the send does not depend on a debounced body save that
        // may still be waiting.
        updateComposeMessageBodyUseCase.execute(action.messageEid, action.text)
        // The single Unit makes flatMapLatest start the send exactly once.
        emit(Unit)
    }
        .flatMapLatest { sendMessageUseCase.execute(action.networkEid, action.messageEid, isExternalUser = false) }
        .toTypedFlow<ComposeResult>()
        .onStart { emit(ComposeResult.SendStarted) }
        .onSuccessfulCompletion(ComposeMessageInteractorSendMessageClosure4())
        .catch(ComposeMessageInteractorSendMessageClosure5())
        .flowOn(dispatcher)

    companion object {
        // Used as the limit for group members and as the page size for network users when loading
        // mention suggestions.
        const val MENTIONS_SIZE = 5

        private val checkUrlPattern =
            Pattern.compile("(?i)(?:https?://|www[.])[^\\s]+[^\\s,.:;!?\"')]")

        internal fun findUrl(sequence: CharSequence) =
            checkUrlPattern.matcher(sequence).let {
                // Returns only the first match in the text, or null when there is none.
                if (it.find()) it.group() else null
            }
    }
}
