/*
 * Holds the banner state for platform announcements. Its public calls post actions, and each
 * PlatformAnnouncementsResult is folded by the reducer into a PlatformAnnouncementUiState that
 * carries a OneShot error and an optional UI model.
 */
package com.vallelix.viewmodel.platformannouncement

import javax.inject.Inject
import com.vallelix.module.data.model.domain.PlatformAnnouncementModel
import com.vallelix.ui.models.PlatformAnnouncementUiModel
import com.vallelix.ui.state.banners.BannerUiState
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import java.time.ZoneId
import java.time.ZonedDateTime

class PlatformAnnouncementViewModel @Inject constructor(interactor: PlatformAnnouncementInteractor) :
    CoViewModel<PlatformAnnouncementsAction, PlatformAnnouncementsResult, BannerUiState>(interactor) {

    /**
     * The starting state has an empty error and no announcement. As a getter, it builds a new
     * instance on each read.
     */
    override val defaultState: BannerUiState.PlatformAnnouncementUiState get() = BannerUiState.PlatformAnnouncementUiState(OneShot.empty(), null)

    /**
     * The cast assumes only the announcement state reaches this reducer; any other BannerUiState
     * would throw ClassCastException. An Error result changes only the error field, so a banner
     * already shown stays.
     */
    override fun stateReducer(): (BannerUiState, PlatformAnnouncementsResult) -> BannerUiState.PlatformAnnouncementUiState = { prevState, result ->
        val state = prevState as BannerUiState.PlatformAnnouncementUiState
        when (result) {
            is PlatformAnnouncementsResult.Error -> state.copy(error = OneShot(result.error))
            is PlatformAnnouncementsResult.DataLoaded -> state.copy(
                platformAnnouncementUiModel = when(result.platformAnnouncementModel.type) {
                    PlatformAnnouncementModel.Type.OUTAGE -> PlatformAnnouncementUiModel.Outage(linkUrl = result.platformAnnouncementModel.linkUrl)
                    // A maintenance notice without a scheduled time gives null and clears the
                    // banner. Otherwise the instant is shown in the system default zone, e.g.
                    // 12:00 UTC becomes 14:00 in a UTC+2 zone.
                    PlatformAnnouncementModel.Type.MAINTENANCE -> result.platformAnnouncementModel.maintenanceScheduledOn?.let { scheduledTime ->
                        PlatformAnnouncementUiModel.Maintenance(linkUrl = result.platformAnnouncementModel.linkUrl, announcementDate = ZonedDateTime.ofInstant(scheduledTime, ZoneId.systemDefault()))
                    }
                    PlatformAnnouncementModel.Type.MAINTENANCE_IN_PROGRESS -> PlatformAnnouncementUiModel.OngoingMaintenance(linkUrl = result.platformAnnouncementModel.linkUrl)
                    // Unknown types clear the model rather than keep the previous announcement.
                    PlatformAnnouncementModel.Type.UNKNOWN -> null
                }
            )
            is PlatformAnnouncementsResult.NoAnnouncement -> state.copy(platformAnnouncementUiModel = null)
        }
    }

    fun subscribe() {
        postAction(PlatformAnnouncementsAction.Subscribe)
    }

    /**
     * The reducer handles results, not actions, so a dismissal changes the state only through
     * whatever result the interactor emits for it.
     */
    fun dismissAnnouncement() {
        postAction(PlatformAnnouncementsAction.DismissAnnouncement)
    }
}
