/*
 * Connects the screen to the interactor. fetchJourneys posts LoadJourneys, and stateReducer folds
 * each resulting value into the previous state, starting from defaultState.
 */
package com.vallelix.feature.journeys

import javax.inject.Inject
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot

class JourneyOverviewViewModel @Inject constructor(
    interactor: JourneyOverviewInteractor
) : CoViewModel<
    JourneyOverviewAction,
    JourneyOverviewResult,
    JourneyOverviewState
    >(interactor) {

    // Built anew on every access, with an empty list and an empty OneShot error.
    override val defaultState: JourneyOverviewState
        get() = JourneyOverviewState(
            journeys = emptyList(),
            error = OneShot.empty()
        )

    // Each result replaces only its own field via copy, so a load keeps any pending error, and an
    // error keeps the loaded journeys.
    override fun stateReducer(): (JourneyOverviewState, JourneyOverviewResult) -> JourneyOverviewState {
        return { prevState, result ->
            when (result) {
                is JourneyOverviewResult.JourneysLoaded -> prevState.copy(journeys = result.journeys)
                is JourneyOverviewResult.Error -> prevState.copy(error = OneShot(result.throwable))
            }
        }
    }

    fun fetchJourneys() {
        postAction(JourneyOverviewAction.LoadJourneys)
    }
}
