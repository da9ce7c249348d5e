/*
 * Builds the compose options for one LoadComposeOptions action from a feature toggle and forwards
 * them to the collector.
 */
package com.vallelix.viewmodel.timeline

import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.usecase.ComposeOption
import com.vallelix.util.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll

// Picks the compose options use case by feature toggle; on failure emits an empty option list.
class TimelineInteractorLoadComposeOptionsInlinedFlatMapLatestClosure(
    private val interactor: TimelineInteractor,
    private val action: TimelineAction.LoadComposeOptions
) : suspend (FlowCollector<TimelineResult.ComposeOptions>, FeatureToggleModel) -> Unit {
    override suspend fun invoke(collector: FlowCollector<TimelineResult.ComposeOptions>, it: FeatureToggleModel) {
        // Both use cases get the same networkEid, userEid, containerEid and toggle, so only
        // postableOptionsEndpoint decides which one runs.
        val options: Flow<List<ComposeOption>> = if (it.postableOptionsEndpoint) {
            interactor.toggledGetComposeOptionsUseCase.executeCo(action.networkEid, action.userEid, action.containerEid, it)
        } else {
            interactor.getComposeOptionsUseCase.executeCo(action.networkEid, action.userEid, action.containerEid, it)
        }
        // An error from the wrapped flow is logged and replaced by one empty ComposeOptions;
        // values already emitted before the failure stay delivered.
        collector.emitAll(
            TimelineInteractorClosure(options)
                .catch { e ->
                    Logger.debug("TimelineInteractor", e.message.toString())
                    emit(TimelineResult.ComposeOptions(emptyList()))
                }
        )
    }
}
