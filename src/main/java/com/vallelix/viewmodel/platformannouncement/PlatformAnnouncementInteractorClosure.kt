/*
 * A Flow that maps each stored announcement value to one result, so every change upstream,
 * including a dismissal, reaches the banner.
 */
package com.vallelix.viewmodel.platformannouncement

import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.vallelix.module.data.model.domain.PlatformAnnouncementModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// An announcement that is stored and not dismissed is shown; anything else hides the banner
class PlatformAnnouncementInteractorClosure(
    private val upstream: Flow<Optional<PlatformAnnouncementModel>>
) : Flow<PlatformAnnouncementsResult> {
    override suspend fun collect(collector: FlowCollector<PlatformAnnouncementsResult>) {
        upstream.collect { optional ->
            val model = (optional as? Some)?.value
            collector.emit(
                if (model != null && !model.isDismissed) PlatformAnnouncementsResult.DataLoaded(model)
                else PlatformAnnouncementsResult.NoAnnouncement
            )
        }
    }
}
