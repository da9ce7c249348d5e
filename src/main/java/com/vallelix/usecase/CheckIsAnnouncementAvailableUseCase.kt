/*
 * Merges the latest-announcement stream with the combined feature toggles into one flow saying
 * whether an announcement can be shown. The toggle alone decides Enabled or Disabled, and the
 * announcement stream only supplies the value carried inside Enabled.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.storage.repository.FeatureAnnouncementRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.util.FeatureToggle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class CheckIsAnnouncementAvailableUseCase @Inject constructor(
    private val featureAnnouncementRepository: FeatureAnnouncementRepository,
    private val featureToggleRepository: FeatureToggleRepositoryCo,
) {

    /**
     * combine emits nothing until both sources have emitted once, then re-emits whenever either
     * one changes; distinctUntilChanged drops repeated equal toggle models.
     */
    fun execute(): Flow<FeatureToggle<FeatureAnnouncementAvailability>> = combine(
        featureAnnouncementRepository.observeMostRecentAnnouncement().map {
            if (it.isNotEmpty()) FeatureAnnouncementAvailability.AVAILABLE else FeatureAnnouncementAvailability.NOT_AVAILABLE
        },
        featureToggleRepository.observeCombinedToggles().distinctUntilChanged(),
    ) { isAvailable, model ->
        if (model.isFeatureAnnouncementEnabled) FeatureToggle.Enabled(isAvailable) else FeatureToggle.Disabled
    }.catch {
        // On any error, report the feature as enabled but without an announcement
        emit(FeatureToggle.Enabled(FeatureAnnouncementAvailability.NOT_AVAILABLE))
    }
}
