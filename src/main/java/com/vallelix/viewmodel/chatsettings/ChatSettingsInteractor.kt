/*
 * Turns the screen's stream of ChatSettingsAction into a single stream of ChatSettingsResult.
 * actionProcessor splits the actions by kind and runs each kind through its own closure under
 * transformLatest, so a new action of a kind cancels whatever work is still running for the
 * previous one. It then merges all branches and runs them on the injected IO dispatcher. The
 * public methods build the flows for each action: one-shot loads and updates through use cases
 * with onStart and onCompletion hooks and a final catch, and long-lived subscriptions that follow
 * the chat, the active user and the participants through repositories.
 */
package com.vallelix.viewmodel.chatsettings

import com.vallelix.api.webservice.ChatService
import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.storage.repository.ChatRepository
import com.vallelix.storage.repository.PresenceDndRepository
import com.vallelix.storage.repository.UserRepository
import com.vallelix.usecase.GetUserUseCaseCo
import com.vallelix.usecase.LoadChatDetailsUseCase
import com.vallelix.usecase.LoadUsersUseCase
import com.vallelix.usecase.UpdateChatTitleUseCase
import com.vallelix.usecase.UploadChatAvatarUseCase
import com.vallelix.util.combineLatestWithPair
import com.vallelix.viewmodel.rx.CoInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import javax.inject.Inject

/** Chat settings: the conversation's title and avatar, its participants with their presence, adding participants. */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalCoroutinesApi::class)
class ChatSettingsInteractor @Inject constructor(
    val chatApi: ChatService,
    val usersRepository: UserRepository,
    val loadUsersUseCaseRx: LoadUsersUseCase,
    val presenceDndRepository: PresenceDndRepository,
    private val chatRepository: ChatRepository,
    private val loadChatDetailsUseCase: LoadChatDetailsUseCase,
    private val updateChatTitleUseCase: UpdateChatTitleUseCase,
    private val uploadChatAvatarUseCase: UploadChatAvatarUseCase,
    private val getUserUseCase: GetUserUseCaseCo,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : CoInteractor<ChatSettingsAction, ChatSettingsResult> {

    /**
     * The input is also viewed as Flow<Any> for the closures that take untyped flows. The element
     * types of those branches rest only on unchecked casts, so each closure must pass on only the
     * matching action type.
     */
    override fun actionProcessor(action: Flow<ChatSettingsAction>): Flow<ChatSettingsResult> {
        val any = action as Flow<Any>
        // Two branches are typed for LoadHeader and two for LoadParticipants, so one such action
        // starts two independent flows, and a new one restarts both. The final filterIsInstance
        // drops anything that is not a result, and flowOn moves all upstream work, including
        // repository and use-case calls, onto the dispatcher.
        return merge(
            (ChatSettingsInteractorActionProcessorInlinedFilterIsInstanceClosure(any) as Flow<ChatSettingsAction.LoadHeader>)
                .transformLatest(ChatSettingsInteractorActionProcessorInlinedFlatMapLatestClosure(this)),
            (ChatSettingsInteractorActionProcessorInlinedFilterIsInstanceClosure(any) as Flow<ChatSettingsAction.LoadHeader>)
                .transformLatest(ChatSettingsInteractorActionProcessorInlinedFlatMapLatestClosure2(this)),
            action.filterIsInstance<ChatSettingsAction.LoadParticipants>()
                .transformLatest(ChatSettingsInteractorActionProcessorInlinedFlatMapLatestClosure3(this)),
            action.filterIsInstance<ChatSettingsAction.LoadParticipants>()
                .transformLatest(ChatSettingsInteractorActionProcessorInlinedFlatMapLatestClosure4(this)),
            action.filterIsInstance<ChatSettingsAction.UpdateTitle>()
                .transformLatest(ChatSettingsInteractorActionProcessorInlinedFlatMapLatestClosure5(this)),
            action.filterIsInstance<ChatSettingsAction.LoadAllParticipantsEids>()
                .transformLatest(ChatSettingsInteractorActionProcessorInlinedFlatMapLatestClosure6(this)),
            action.filterIsInstance<ChatSettingsAction.AddParticipants>()
                .transformLatest(ChatSettingsInteractorActionProcessorInlinedFlatMapLatestClosure7(this)),
            (ChatSettingsInteractorActionProcessorInlinedFilterIsInstanceClosure10(action) as Flow<ChatSettingsAction.UploadAvatar>)
                .transformLatest<ChatSettingsAction.UploadAvatar, ChatSettingsResult> {
                    // Inside the lambda, this is the FlowCollector, so the closure emits straight
                    // into the output of transformLatest; the interactor is passed as
                    // this@ChatSettingsInteractor.
                    ChatSettingsInteractorActionProcessorInlinedFlatMapLatestClosure8(this@ChatSettingsInteractor).invoke(this, it)
                },
            (ChatSettingsInteractorActionProcessorInlinedFilterIsInstanceClosure11(any) as Flow<ChatSettingsAction.NavigateToUser>)
                .transformLatest<ChatSettingsAction.NavigateToUser, ChatSettingsResult> {
                    ChatSettingsInteractorActionProcessorInlinedFlatMapLatestClosure9(this@ChatSettingsInteractor).invoke(this, it)
                },
            ChatSettingsInteractorActionProcessorInlinedMapClosure2(
                ChatSettingsInteractorActionProcessorInlinedFilterIsInstanceClosure9(any) as Flow<ChatSettingsAction.StartEditMode>
            ),
            ChatSettingsInteractorActionProcessorInlinedMapClosure(
                ChatSettingsInteractorActionProcessorInlinedFilterIsInstanceClosure8(any) as Flow<ChatSettingsAction.FinishEditMode>
            ),
        ).filterIsInstance<ChatSettingsResult>().flowOn(dispatcher)
    }

    /**
     * Keeps only those emissions of the use case that are results. catch comes last, so it also
     * handles failures thrown from the onStart and onCompletion hooks.
     */
    fun loadHeader(action: ChatSettingsAction.LoadHeader): Flow<ChatSettingsResult> =
        loadChatDetailsUseCase.execute(action.networkEid, action.chatEid)
            .filterIsInstance<ChatSettingsResult>()
            .onStart(ChatSettingsInteractorLoadHeaderClosure())
            .onCompletion(ChatSettingsInteractorLoadHeaderClosure2())
            .catch(ChatSettingsInteractorLoadHeaderClosure3())

    /**
     * Long-lived: combines the latest chat and the latest active user from the repositories, after
     * filterSome on each. No catch is applied here, and an error in one branch of a merge cancels
     * the whole merged stream.
     */
    fun subscribeToHeader(action: ChatSettingsAction.LoadHeader): Flow<ChatSettingsResult> =
        ChatSettingsInteractorSubscribeToHeaderInlinedMapClosure(
            combineLatestWithPair(chatRepository.observeChatByEid(action.chatEid).filterSome(), usersRepository.observeActiveUserCo().filterSome())
        )

    /**
     * The closure supplies the values and transformLatest restarts the inner work for each new
     * one.
     */
    fun loadParticipants(action: ChatSettingsAction.LoadParticipants): Flow<ChatSettingsResult> =
        flow(ChatSettingsInteractorLoadParticipantsClosure(action))
            .transformLatest(ChatSettingsInteractorLoadParticipantsInlinedFlatMapLatestClosure(this))

    /**
     * Same shape as loadParticipants; no catch is applied at this level.
     */
    fun subscribeForParticipants(action: ChatSettingsAction.LoadParticipants): Flow<ChatSettingsResult> =
        flow(ChatSettingsInteractorSubscribeForParticipantsClosure(action))
            .transformLatest(ChatSettingsInteractorSubscribeForParticipantsInlinedFlatMapLatestClosure(this))

    /**
     * The title is trimmed first, so " Room " is sent as "Room", and an all-blank title goes out
     * as an empty string.
     */
    fun updateTitle(action: ChatSettingsAction.UpdateTitle): Flow<ChatSettingsResult> =
        updateChatTitleUseCase.execute(action.networkEid, action.chatEid, action.title.trim())
            .filterIsInstance<ChatSettingsResult>()
            .onStart(ChatSettingsInteractorUpdateTitleClosure())
            .onCompletion(ChatSettingsInteractorUpdateTitleClosure2())
            .catch(ChatSettingsInteractorUpdateTitleClosure3())

    /**
     * One network call; the eid wrappers in the response are flattened into plain strings inside a
     * single ParticipantsEidsLoaded.
     */
    fun loadAddParticipantsEids(action: ChatSettingsAction.LoadAllParticipantsEids): Flow<ChatSettingsResult> =
        flow<ChatSettingsResult> {
            emit(ChatSettingsResult.ParticipantsEidsLoaded(chatApi.getAllParticipantsEids(action.networkEid, action.chatEid).eids.map { it.eid }))
        }.catch { ChatSettingsInteractorLoadAddParticipantsEidsClosure2().invoke(this, it) }

    /**
     * The first closure emits LoadParticipants values, each one is turned into results under
     * transformLatest, and the last closure handles any failure of the chain.
     */
    fun addParticipants(action: ChatSettingsAction.AddParticipants): Flow<ChatSettingsResult> =
        flow<ChatSettingsAction.LoadParticipants> { ChatSettingsInteractorAddParticipantsClosure(action, this@ChatSettingsInteractor).invoke(this) }
            .transformLatest<ChatSettingsAction.LoadParticipants, ChatSettingsResult> {
                ChatSettingsInteractorAddParticipantsInlinedFlatMapLatestClosure(this@ChatSettingsInteractor).invoke(this, it)
            }
            .catch { ChatSettingsInteractorAddParticipantsClosure3().invoke(this, it) }

    /**
     * Unlike the other one-shot methods, a failure is emitted directly as ChatSettingsResult.Error
     * carrying the throwable.
     */
    fun uploadAvatar(action: ChatSettingsAction.UploadAvatar): Flow<ChatSettingsResult> =
        uploadChatAvatarUseCase.execute(action.networkEid, action.chatEid, action.fileUri)
            .filterIsInstance<ChatSettingsResult>()
            .onStart(ChatSettingsInteractorUploadAvatarClosure())
            .onCompletion(ChatSettingsInteractorUploadAvatarClosure2())
            .catch { emit(ChatSettingsResult.Error(it)) }

    /**
     * take(1) reads the user once instead of following later changes; the two map closures then
     * turn that user into results.
     */
    fun navigateToUser(action: ChatSettingsAction.NavigateToUser): Flow<ChatSettingsResult> =
        ChatSettingsInteractorNavigateToUserInlinedMapClosure2(
            ChatSettingsInteractorNavigateToUserInlinedMapClosure(getUserUseCase.observeUser(action.networkEid, action.userEid).take(1))
        ).catch(ChatSettingsInteractorNavigateToUserClosure3())
}
