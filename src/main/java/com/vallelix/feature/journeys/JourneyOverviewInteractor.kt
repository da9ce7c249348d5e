/*
 * Turns a stream of journey-overview actions into results. Each LoadJourneys action maps to one
 * JourneysLoaded result, which carries a fixed list of four journey cards built in memory. Every
 * other action type is filtered out and produces nothing. The view model supplies the action flow
 * and folds these results into its state.
 */
package com.vallelix.feature.journeys

import javax.inject.Inject
import com.vallelix.viewmodel.rx.CoInteractor
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class JourneyOverviewInteractor @Inject constructor() : CoInteractor<JourneyOverviewAction, JourneyOverviewResult> {

    override fun actionProcessor(action: Flow<JourneyOverviewAction>): Flow<JourneyOverviewResult> {
        // filterIsInstance drops every action that is not LoadJourneys. transformLatest cancels
        // any emission still running for an earlier LoadJourneys when a newer one arrives, so only
        // the latest request's results are delivered.
        return action.filterIsInstance<JourneyOverviewAction.LoadJourneys>().transformLatest {
            emitAll(fetchJourneys())
        }
    }

    private fun fetchJourneys(): Flow<JourneyOverviewResult> {
        // flowOf emits one JourneysLoaded value and then completes, so each LoadJourneys yields
        // exactly one result. The cards cover several states: new, half progress (0.5f), completed
        // with a start-of-day date in the device's default zone, and a single-step journey.
        return flowOf(
            JourneyOverviewResult.JourneysLoaded(
                listOf(
                    JourneyItemUiModel(
                        id = 0,
                        title = "Take a Vallelix tour!",
                        steps = 10,
                        progress = 0f,
                        isNew = true,
                        completionDate = null,
                        JourneyItemUiModel.CardHeaderColor.Blue
                    ),
                    JourneyItemUiModel(
                        id = 1,
                        title = "Take a Vallelix tour!",
                        steps = 10,
                        progress = 0.5f,
                        isNew = false,
                        completionDate = null,
                        JourneyItemUiModel.CardHeaderColor.Red,
                    ),
                    JourneyItemUiModel(
                        id = 2,
                        title = "Take a Vallelix tour!",
                        steps = 10,
                        progress = 0f,
                        isNew = false,
                        completionDate = LocalDate.of(2022, 5, 5).atStartOfDay().atZone(ZoneId.systemDefault()),
                        JourneyItemUiModel.CardHeaderColor.Yellow,
                    ),
                    JourneyItemUiModel(
                        id = 3,
                        title = "Take a Vallelix tour!",
                        steps = 1,
                        progress = 0f,
                        isNew = true,
                        completionDate = null,
                        JourneyItemUiModel.CardHeaderColor.Mint,
                    )
                )
            )
        )
    }
}
