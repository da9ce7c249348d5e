package com.vallelix.feature.journeys

import com.vallelix.viewmodel.rx.CoInteractor
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class JourneyOverviewInteractor : CoInteractor<JourneyOverviewAction, JourneyOverviewResult> {

    override fun actionProcessor(action: Flow<JourneyOverviewAction>): Flow<JourneyOverviewResult> {
        return action.filterIsInstance<JourneyOverviewAction.LoadJourneys>().transformLatest {
            emitAll(fetchJourneys())
        }
    }

    private fun fetchJourneys(): Flow<JourneyOverviewResult> {
        return flowOf(
            JourneyOverviewResult.JourneysLoaded(
                listOf(
                    JourneyItemUiModel(
                        id = 0,
                        journeyName = "Take a Vallelix tour!",
                        progress = 10,
                        progressBarCurrentPercent = 0f,
                        enrollButtonVisible = true,
                        completedDateTime = null,
                        JourneyItemUiModel.CardHeaderColor.Blue
                    ),
                    JourneyItemUiModel(
                        id = 1,
                        journeyName = "Take a Vallelix tour!",
                        progress = 10,
                        progressBarCurrentPercent = 0.5f,
                        enrollButtonVisible = false,
                        completedDateTime = null,
                        JourneyItemUiModel.CardHeaderColor.Red,
                    ),
                    JourneyItemUiModel(
                        id = 2,
                        journeyName = "Take a Vallelix tour!",
                        progress = 10,
                        progressBarCurrentPercent = 0f,
                        enrollButtonVisible = false,
                        completedDateTime = LocalDate.of(2022, 5, 5).atStartOfDay().atZone(ZoneId.systemDefault()),
                        JourneyItemUiModel.CardHeaderColor.Yellow,
                    ),
                    JourneyItemUiModel(
                        id = 3,
                        journeyName = "Take a Vallelix tour!",
                        progress = 1,
                        progressBarCurrentPercent = 0f,
                        enrollButtonVisible = true,
                        completedDateTime = null,
                        JourneyItemUiModel.CardHeaderColor.Mint,
                    )
                )
            )
        )
    }
}
