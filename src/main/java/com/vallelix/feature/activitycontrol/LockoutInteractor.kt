/*
 * Turns a stream of lockout actions into result streams for loading, accepting and reading an
 * activity control statement. actionProcessor routes each action subtype to its own method and
 * merges their results. Load and accept work runs on the injected IO dispatcher, with loading
 * results around the use case call and failures becoming results instead of ending the stream.
 */
package com.vallelix.feature.activitycontrol

import javax.inject.Inject
import com.vallelix.dagger.IoDispatcher
import com.vallelix.feature.activitycontrol.usecase.AcceptActivityControlStatementUseCase
import com.vallelix.module.data.model.domain.ActivityControlStatementModel
import com.vallelix.usecase.LoadActivityControlStatementUseCase
import com.vallelix.viewmodel.rx.CoInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

class LockoutInteractor @Inject constructor(
    private val loadActivityControlStatementUseCase: LoadActivityControlStatementUseCase,
    private val acceptActivityControlStatementUseCase: AcceptActivityControlStatementUseCase,
    @IoDispatcher
    private val dispatcher: CoroutineDispatcher
) : CoInteractor<LockoutAction, LockoutResult> {
    internal fun loadStatement(action: LockoutAction.LoadStatement): Flow<LockoutResult> =
        flow<LockoutResult> {
            val statement = loadActivityControlStatementUseCase.execute(action.networkEid)
            // A null url throws here and ends as unable-to-load results from the catch below,
            // while a null name just becomes an empty string.
            emit(
                LockoutResult.ContentLoaded(
                    ActivityControlStatementModel(
                        name = statement.name.orEmpty(),
                        url = requireNotNull(statement.url)
                    )
                )
            )
        }
            .onStart { emitAll(loadingStarted()) }
            .onCompletion { emitAll(loadingFinished()) }
            .catch {
                emitAll(unableToLoadStatement(it))
            }
            .flowOn(dispatcher)

    internal fun acceptActivityControlStatement(action: LockoutAction.AcceptStatement): Flow<LockoutResult> =
        flow<LockoutResult> {
            acceptActivityControlStatementUseCase.execute(action.networkEid, action.userEid)
            emit(LockoutResult.StatementAccepted)
        }.onStart { emit(LockoutResult.StatementAcceptanceLoadingStarted) }
        .onCompletion { cause ->
            if (cause == null) emit(LockoutResult.StatementAcceptanceLoadingFinished)
        }
        .catch {
            // onCompletion above emits the finished result only on success, so this branch
            // supplies it after the error and it appears once either way.
            emit(LockoutResult.Error(it))
            emit(LockoutResult.StatementAcceptanceLoadingFinished)
        }.flowOn(dispatcher)

    internal fun readStatement(action: LockoutAction.ReadStatement): Flow<LockoutResult.StatementRead> =
        flow {
            // With no flowOn, this runs in the collector's context, and StatementRead follows only
            // if accept returns without throwing.
            action.intent.accept()
            emit(LockoutResult.StatementRead())
        }

    /**
     * transformLatest cancels a still-running flow when a newer action of the same type arrives,
     * so a second LoadStatement drops the first one's pending results.
     */
    override fun actionProcessor(action: Flow<LockoutAction>): Flow<LockoutResult> =
        merge(
            action.filterIsInstance<LockoutAction.LoadStatement>().transformLatest { emitAll(loadStatement(it)) },
            action.filterIsInstance<LockoutAction.AcceptStatement>()
                .transformLatest { emitAll(acceptActivityControlStatement(it)) },
            action.filterIsInstance<LockoutAction.ReadStatement>()
                .transformLatest { emitAll(readStatement(it)) }
        )
}
