/*
 * Declares the outcomes a timeline load can report as a closed set of Result subtypes: start,
 * finish and failure of loading, the loaded messages, compose options, a restriction and whether
 * search is enabled.
 */
package com.vallelix.viewmodel.timeline

import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.usecase.ComposeOption
import com.vallelix.viewmodel.rx.Result

sealed class TimelineResult : Result {

    data class LoadingFailed(
        val throwable: Throwable
    ) : TimelineResult()

    /**
     * LoadingStarted and LoadingFinished are singletons with no payload, so every emission is the
     * same instance.
     */
    object LoadingStarted : TimelineResult()

    object LoadingFinished : TimelineResult()

    data class LoadingSucceed(
        val items: List<MessageModel>,
        val pinnedItems: List<MessageModel>,
        val activeUserEid: String?,
        val group: GroupModel?,
        val featureToggleModel: FeatureToggleModel
    ) : TimelineResult()

    data class ComposeOptions(
        val composeOptions: List<ComposeOption>
    ) : TimelineResult()

    data class TimelineRestricted(
        val restriction: TimelineRestriction
    ) : TimelineResult()

    data class SearchEnabledResult(
        val isSearchEnabled: Boolean
    ) : TimelineResult()
}
