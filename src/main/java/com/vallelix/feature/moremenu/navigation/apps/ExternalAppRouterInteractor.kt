/*
 * Turns NavigateToApp actions into results by looking up an app entry for the network EID held in
 * shared storage. actionProcessor keeps only navigate actions and switches to the newest one,
 * cancelling any lookup still running. Each lookup runs on the injected IO dispatcher, maps a
 * found entry to AppLoaded and turns a thrown exception into an Error result.
 */
package com.vallelix.feature.moremenu.navigation.apps

import com.vallelix.dagger.IoDispatcher
import com.vallelix.feature.moremenu.navigation.apps.ExternalAppRouterAction.NavigateToApp
import com.vallelix.usecase.GetAppEntryUseCase
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.rx.CoInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import javax.inject.Inject

internal class ExternalAppRouterInteractor @Inject constructor(
    private val getAppEntryUseCase: GetAppEntryUseCase,
    private val sharedStorageUtils: SharedStorageUtils,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : CoInteractor<ExternalAppRouterAction, ExternalAppRouterResult> {

    /**
     * With no stored network EID this returns an empty flow, so the action produces no result at
     * all rather than an Error.
     */
    fun openApp(app: NavigateToApp) = sharedStorageUtils.networkEid
        ?.let { openApp(it, app) }
        ?: emptyFlow()

    override fun actionProcessor(action: Flow<ExternalAppRouterAction>): Flow<ExternalAppRouterResult> {
        return merge(
            action.filterIsInstance<NavigateToApp>().flatMapLatest {
                openApp(it)
            }
        )
    }

    private fun openApp(networkEid: String, action: NavigateToApp): Flow<ExternalAppRouterResult> {
        return flow {
            // A null entry is filtered out below, so a lookup that finds nothing emits nothing.
            emit(getAppEntryUseCase.execute(networkEid, action.appEid))
        }
            .filterNotNull()
            .map { app -> ExternalAppRouterResult.AppLoaded(networkEid, app) }
            .catch<ExternalAppRouterResult> { emit(ExternalAppRouterResult.Error(it)) }
            .flowOn(dispatcher)
    }
}
