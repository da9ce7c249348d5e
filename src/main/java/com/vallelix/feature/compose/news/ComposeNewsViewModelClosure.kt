/*
 * Collects the combined feature toggles and, for each emission, replaces the view model's UI state
 * with an acknowledgeable state holding that emission's acknowledgeable news.
 */
package com.vallelix.feature.compose.news

import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.ui.state.composenews.ComposeNewsUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

internal class ComposeNewsViewModelClosure(
    private val featureToggleRepository: FeatureToggleRepositoryCo,
    private val viewModel: ComposeNewsViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // flowOn changes only the upstream context, so the collect block below, which writes
        // uiState, runs in the caller's coroutine; invoke suspends until the toggle flow completes
        // or is cancelled.
        featureToggleRepository.observeCombinedToggles()
            .flowOn(viewModel.dispatcher)
            .collect {
                viewModel.uiState.value = ComposeNewsUiState.Acknowledgeable(it.acknowledgeableNews)
            }
    }
}
