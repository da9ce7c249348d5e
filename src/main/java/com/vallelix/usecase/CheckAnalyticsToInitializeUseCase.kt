/*
 * Re-initializes the analytics wrapper from the latest combined feature toggles together with the
 * latest tracking entry. It builds a MixPanel tracking model from both and emits Unit after each
 * init. The toggle, tracking and init work runs on the IO dispatcher.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.dagger.IoDispatcher
import com.vallelix.storage.repository.TrackingRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.TrackingModel
import com.vallelix.util.combineLatestWithPair
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class CheckAnalyticsToInitializeUseCase @Inject constructor(
    private val trackingRepository: TrackingRepository,
    private val analyticsWrapper: AnalyticsWrapper,
    private val featureToggleRepository: FeatureToggleRepositoryCo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * Nothing runs until the returned flow is collected; flowOn moves the upstream work onto
     * ioDispatcher, while the collector keeps its own context.
     */
    fun execute(): Flow<Unit> = featureToggleRepository
        .observeCombinedToggles()
        .combineLatestWithPair(trackingRepository.observeTrackingEntryCo())
        .map { (combinedTogglesModel, trackingEntry) ->
            analyticsWrapper.init(
                TrackingModel.MixPanel(
                    trackingEnabled = trackingEntry.shouldTrack,
                    shouldTrackSessionProperties = combinedTogglesModel.trackingUsers,
                    sessionEid = trackingEntry.id,
                    properties = trackingEntry.properties
                )
            )
            // One Unit is emitted per init call, so collectors get a signal each time analytics is
            // re-initialized.
            Unit
        }
        .flowOn(ioDispatcher)
}
