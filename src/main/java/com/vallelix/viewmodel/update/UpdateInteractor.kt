/*
 * Exposes update data as coroutine flows. actionProcessor splits the action stream into three
 * merged branches. subscribeToUpdate follows the active user, and loadData wraps a message load
 * between LoadingStarted and LoadingFinished before emitting the mark-as-read results. mapUpdate
 * is the shared step that MessageUpdateCollector and PairUpdateCollector call for each item: it
 * turns a message and an optional translation into a success or failure result and attaches the
 * current feature toggles.
 */
package com.vallelix.viewmodel.update

import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.extensions.toTypedFlow
import com.vallelix.module.data.model.domain.AppUpdateModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.module.data.model.domain.UpdateModel
import com.vallelix.storage.repository.MessageRepository
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.usecase.LoadMessageUseCase
import com.vallelix.usecase.LoadMessageWithTranslationUseCase
import com.vallelix.usecase.MarkMessageReadUseCaseRx
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsInteractorDelegate
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.CoInteractor
import com.vallelix.viewmodel.rx.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.transformLatest

class UpdateInteractor @javax.inject.Inject constructor(
    internal val loadMessageTranslationUseCase: LoadMessageWithTranslationUseCase,
    private val loadMessageUseCase: LoadMessageUseCase,
    internal val messageRepository: MessageRepository,
    private val markMessageReadUseCase: MarkMessageReadUseCaseRx,
    internal val messageActionsInteractorDelegate: MessageActionsInteractorDelegate,
    private val featureToggleRepository: FeatureToggleRepositoryCo,
    private val userRepository: UserRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : CoInteractor<Action, Result> {

    /**
     * Each user value that passes filterSome starts a fresh inner flow through transformLatest,
     * which cancels the previous user's inner flow. flowOn runs everything above it on the IO
     * dispatcher. Because catch sits after flowOn, it handles upstream failures but not those
     * thrown by the collector.
     */
    internal fun subscribeToUpdate(load: UpdateAction.LoadData): Flow<UpdateResult> =
        userRepository.observeActiveUserCo()
            .filterSome()
            .transformLatest(UpdateInteractorSubscribeToUpdateInlinedFlatMapLatestClosure(load, this))
            .flowOn(ioDispatcher)
            .catch(UpdateInteractorSubscribeToUpdateClosure2())

    internal fun loadData(load: UpdateAction.LoadData): Flow<UpdateResult> = flow<UpdateResult> {
        emit(UpdateResult.LoadingStarted)
        loadMessageUseCase.executeCo(
            networkEid = load.networkEid,
            messageEid = load.messageEid,
            messageType = MessageModel.Type.UPDATE,
        )
    }.onCompletion {
        // onCompletion also runs when the load throws, so LoadingFinished still follows
        // LoadingStarted. After this block finishes, the exception is rethrown and reaches the
        // outer catch.
        emit(UpdateResult.LoadingFinished)
        // The inner catch keeps mark-read failures inside this flow, apart from the outer catch.
        emitAll(
            markMessageReadUseCase.executeCo(
                networkEid = load.networkEid,
                messageEid = load.messageEid,
                messageType = MessageModel.Type.UPDATE,
            ).toTypedFlow<UpdateResult>().catch(UpdateInteractorLoadDataClosure2x1()),
        )
    }.flowOn(ioDispatcher).catch(UpdateInteractorLoadDataClosure3())

    /**
     * merge collects all three branches concurrently and interleaves their results. Within each
     * branch, transformLatest cancels an earlier action's work when a newer matching action
     * arrives. The third branch also receives the raw action flow.
     */
    override fun actionProcessor(action: Flow<Action>): Flow<Result> = merge(
        UpdateInteractorActionProcessorInlinedFilterIsInstanceClosure(action)
            .transformLatest(UpdateInteractorActionProcessorInlinedFlatMapLatestClosure(this)),
        UpdateInteractorActionProcessorInlinedFilterIsInstanceClosure2(action)
            .transformLatest(UpdateInteractorActionProcessorInlinedFlatMapLatestClosure2(this)),
        UpdateInteractorActionProcessorInlinedFilterIsInstanceClosure3(action)
            .transformLatest(UpdateInteractorActionProcessorInlinedFlatMapLatestClosure3(this, action)),
    )

    // Only updates and app updates can be shown; any other message type is reported as a failure.
    internal suspend fun mapUpdate(
        model: MessageModel,
        translation: TranslationModel?,
        activeUserEid: String,
    ): UpdateResult {
        // first takes one snapshot of the toggles and then stops collecting, so later toggle
        // changes never alter this result.
        val featureToggle = featureToggleRepository.observeCombinedToggles().first()

        // Example: an AppUpdateModel yields LoadingSucceed with appUpdate set, while any other
        // non-update subtype yields LoadingFailed instead of throwing.
        return when (model) {
            is UpdateModel -> UpdateResult.LoadingSucceed(
                update = model,
                translation = translation,
                featureToggleModel = featureToggle,
                activeUserEid = activeUserEid,
            )
            is AppUpdateModel -> UpdateResult.LoadingSucceed(
                appUpdate = model,
                translation = translation,
                featureToggleModel = featureToggle,
                activeUserEid = activeUserEid,
            )
            else -> UpdateResult.LoadingFailed(RuntimeException("Unexpected MessageModel"))
        }
    }
}
