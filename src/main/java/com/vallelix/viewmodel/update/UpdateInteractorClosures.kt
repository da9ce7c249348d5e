/*
 * Building blocks of the update screen's action processing. Three filters take LoadData actions
 * from the action stream, the third taking only the first one. Three handlers route a LoadData to
 * subscribeToUpdate, to loadData, or to the message actions delegate fed with the whole action
 * stream. Subscribing picks, for each active user, between the translation use case and the stored
 * message. The error handlers either only log a failure or turn it into LoadingFailed.
 */
package com.vallelix.viewmodel.update

import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.take
import timber.log.Timber

/** The shown update for the active user: with its translation when one was asked for. */
internal class UpdateInteractorSubscribeToUpdateInlinedFlatMapLatestClosure(
    private val load: UpdateAction.LoadData,
    private val interactor: UpdateInteractor,
) : suspend (FlowCollector<UpdateResult>, UserModel) -> Unit {
    /**
     * Both branches are mapped with the user and the interactor. The stored branch skips empty
     * values, so it emits nothing until the message with that eid is stored.
     */
    override suspend fun invoke(collector: FlowCollector<UpdateResult>, user: UserModel) = collector.emitAll(
        if (load.withTranslation) {
            UpdateInteractorClosure(interactor.loadMessageTranslationUseCase.execute(load.messageEid), user, interactor)
        } else {
            UpdateInteractorClosure2(interactor.messageRepository.observeByEidCo(load.messageEid).filterSome(), user, interactor)
        }
    )
}

/** Marking the update read may fail (offline): the update stays shown, the failure is logged. */
internal class UpdateInteractorLoadDataClosure2x1 : suspend (FlowCollector<UpdateResult>, Throwable) -> Unit {
    /**
     * Logs at warning level and emits nothing, so after the failure the caught flow completes
     * without a result.
     */
    override suspend fun invoke(collector: FlowCollector<UpdateResult>, e: Throwable) = Timber.w(e, "Marking the update read failed")
}

internal class UpdateInteractorLoadDataClosure3 : suspend (FlowCollector<UpdateResult>, Throwable) -> Unit {
    /**
     * Turns the error into a LoadingFailed result; the caught flow then completes, so no further
     * values follow.
     */
    override suspend fun invoke(collector: FlowCollector<UpdateResult>, e: Throwable) = collector.emit(UpdateResult.LoadingFailed(e))
}

/**
 * Same as the next filter; each one collects the action stream on its own through
 * LoadDataActionCollector.
 */
class UpdateInteractorActionProcessorInlinedFilterIsInstanceClosure(private val source: Flow<Action>) : Flow<UpdateAction.LoadData> {
    override suspend fun collect(collector: FlowCollector<UpdateAction.LoadData>) = source.collect(LoadDataActionCollector(collector))
}

class UpdateInteractorActionProcessorInlinedFilterIsInstanceClosure2(private val source: Flow<Action>) : Flow<UpdateAction.LoadData> {
    override suspend fun collect(collector: FlowCollector<UpdateAction.LoadData>) = source.collect(LoadDataActionCollector(collector))
}

/** Only the first load starts the message actions: a reload (after a translation) must not cancel the one running. */
class UpdateInteractorActionProcessorInlinedFilterIsInstanceClosure3(private val source: Flow<Action>) : Flow<UpdateAction.LoadData> {
    /**
     * take(1) stops collecting the source after the first LoadData, so whatever consumes this flow
     * is started at most once.
     */
    override suspend fun collect(collector: FlowCollector<UpdateAction.LoadData>) =
        source.filterIsInstance<UpdateAction.LoadData>().take(1).collect(collector)
}

internal class UpdateInteractorActionProcessorInlinedFlatMapLatestClosure(private val interactor: UpdateInteractor) :
    suspend (FlowCollector<Result>, UpdateAction.LoadData) -> Unit {
    /**
     * emitAll suspends until the update flow completes, forwarding each of its results.
     */
    override suspend fun invoke(collector: FlowCollector<Result>, load: UpdateAction.LoadData) =
        collector.emitAll(interactor.subscribeToUpdate(load))
}

internal class UpdateInteractorActionProcessorInlinedFlatMapLatestClosure2(private val interactor: UpdateInteractor) :
    suspend (FlowCollector<Result>, UpdateAction.LoadData) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result>, load: UpdateAction.LoadData) =
        collector.emitAll(interactor.loadData(load))
}

/** Once an update is open, the message actions of the screen (like, subscribe, lock, pin...) go to the delegate. */
internal class UpdateInteractorActionProcessorInlinedFlatMapLatestClosure3(
    private val interactor: UpdateInteractor,
    private val action: Flow<Action>,
) : suspend (FlowCollector<Result>, UpdateAction.LoadData) -> Unit {
    /**
     * The delegate gets the full action stream rather than the load; the load only starts it.
     */
    override suspend fun invoke(collector: FlowCollector<Result>, load: UpdateAction.LoadData) =
        collector.emitAll(interactor.messageActionsInteractorDelegate.actionProcessor(action))
}
