/*
 * Results that loading an event's detail can produce; the sealed parent lets a when over them be
 * exhaustive.
 */
package com.vallelix.feature.event.detail

import com.vallelix.module.data.model.domain.EventModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.viewmodel.rx.Result

sealed class EventItemResult: Result {
    object LoadingStarted : EventItemResult()
    object LoadingFinished : EventItemResult()
    /**
     * LoadingFailed and Error both wrap a Throwable yet stay separate cases.
     */
    data class LoadingFailed(val throwable: Throwable) : EventItemResult()
    data class LoadingSucceed(val event: EventModel, val featureToggle: FeatureToggleModel) : EventItemResult()
    data class Error(val throwable: Throwable) : EventItemResult()
}
