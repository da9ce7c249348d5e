/*
 * Results the interactor emits for the reducer: a loaded journey list, or a failure.
 */
package com.vallelix.feature.journeys

sealed class JourneyOverviewResult {
    data class JourneysLoaded(val journeys: List<JourneyItemUiModel>) : JourneyOverviewResult()
    data class Error(val throwable: Throwable) : JourneyOverviewResult()
}
