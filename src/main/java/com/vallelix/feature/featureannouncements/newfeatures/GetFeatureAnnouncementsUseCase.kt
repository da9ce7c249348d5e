/*
 * Loads one page of announcements per collection. The service call asks for PAGE_SIZE items from
 * the offset with slides embedded, the repository stores them for that offset, and the emitted
 * flag decides whether the caller asks for another page.
 */
package com.vallelix.feature.featureannouncements.newfeatures

import com.vallelix.api.webservice.AnnouncementsService
import com.vallelix.storage.repository.FeatureAnnouncementRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Fetches a page of the network's feature announcements into the repository; emits whether more pages follow. */
class GetFeatureAnnouncementsUseCase @Inject constructor(
    private val announcementsService: AnnouncementsService,
    private val announcementRepository: FeatureAnnouncementRepository
) {
    fun execute(networkEid: String, offset: Int): Flow<Boolean> = flow {
        val announcements = announcementsService.getAnnouncements(networkEid, PAGE_SIZE, offset, EMBED)
            .embedded?.announcements.orEmpty()
        announcementRepository.saveAnnouncements(networkEid, announcements, offset)
        // A full page means more may follow: 20 items emit true, 7 items emit false.
        emit(announcements.size >= PAGE_SIZE)
    }

    companion object {
        const val PAGE_SIZE = 20
        private const val EMBED = "slides"
    }
}
