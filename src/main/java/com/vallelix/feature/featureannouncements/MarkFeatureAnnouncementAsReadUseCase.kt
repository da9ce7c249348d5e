/*
 * Marks one feature announcement as read on the server and emits a single MarkedAsRead result with
 * its EID. A non-successful response throws HttpException instead, so nothing is emitted.
 */
package com.vallelix.feature.featureannouncements

import com.vallelix.api.webservice.AnnouncementsService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class MarkFeatureAnnouncementAsReadUseCase @Inject constructor(
    private val announcementsService: AnnouncementsService
) {
    fun execute(networkEid: String, featureEid: String): Flow<FeatureAnnouncementsResult> = flow {
        val response = announcementsService.markAsRead(networkEid, featureEid)
        if (!response.isSuccessful) throw HttpException(response)
        emit(FeatureAnnouncementsResult.MarkedAsRead(featureEid))
    }
}
