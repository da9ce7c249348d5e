/*
 * Turns activity calls into FeatureAnnouncementsAction values for the interactor and reduces its
 * results into state, starting from no slides and empty one-shot events.
 */
package com.vallelix.feature.featureannouncements

import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import javax.inject.Inject

class FeatureAnnouncementsViewModel @Inject constructor(
    interactor: FeatureAnnouncementsInteractor
) : CoViewModel<FeatureAnnouncementsAction, FeatureAnnouncementsResult, FeatureAnnouncementsState>(interactor) {

    override val defaultState: FeatureAnnouncementsState
        get() = FeatureAnnouncementsState(emptyList(), OneShot.empty(), OneShot.empty())

    /**
     * Loaded data only swaps the slides; mark-as-read and errors set new one-shot values and keep
     * the slides.
     */
    override fun stateReducer(): (FeatureAnnouncementsState, FeatureAnnouncementsResult) -> FeatureAnnouncementsState =
        { state, result ->
            when (result) {
                is FeatureAnnouncementsResult.DataLoaded -> state.copy(slides = result.slides)
                is FeatureAnnouncementsResult.MarkedAsRead -> state.copy(markedAsRead = OneShot(Unit))
                is FeatureAnnouncementsResult.Error -> state.copy(error = OneShot(result.error))
            }
        }

    /**
     * isNewAnnouncement is derived, not passed: subscribe("n1", null) posts Subscribe("n1", null,
     * true), while a given featureEid yields false.
     */
    fun subscribe(networkEid: String, featureEid: String?) =
        postAction(FeatureAnnouncementsAction.Subscribe(networkEid, featureEid, featureEid == null))

    fun markAsRead(networkEid: String) = postAction(FeatureAnnouncementsAction.MarkAsRead(networkEid))
}
