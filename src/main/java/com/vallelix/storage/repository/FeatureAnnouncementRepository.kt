package com.vallelix.storage.repository

import javax.inject.Inject
import javax.inject.Singleton
import com.vallelix.module.data.model.api.response.FeatureAnnouncementResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Store of the feature announcements ("what's new"): the most recent unread ones, which the network aggregate
 * brings and which the home screen offers to show, and the pages of announcements listed per network.
 */
@Singleton
class FeatureAnnouncementRepository @Inject constructor() {

    private val mostRecentAnnouncements = MutableStateFlow<Set<FeatureAnnouncementResponse>>(emptySet())
    private val announcementsByNetworkEid = MutableStateFlow<Map<String, List<FeatureAnnouncementResponse>>>(emptyMap())

    /** The unread announcements of the aggregate, newest first; an empty set when there is none */
    fun observeMostRecentAnnouncement(): Flow<Set<FeatureAnnouncementResponse>> =
        mostRecentAnnouncements.asStateFlow()

    fun saveMostRecentAnnouncement(announcements: List<FeatureAnnouncementResponse>?) {
        mostRecentAnnouncements.value = announcements.orEmpty()
            .sortedByDescending { it.releasedAt }
            .toSet()
    }

    /** The announcement [featureEid] was read: it is no longer among the most recent unread ones */
    fun removeMostRecentAnnouncement(featureEid: String) {
        mostRecentAnnouncements.update { mostRecent -> mostRecent.filterNot { it.eid == featureEid }.toSet() }
    }

    fun observeAnnouncements(networkEid: String): Flow<List<FeatureAnnouncementResponse>> =
        announcementsByNetworkEid.asStateFlow()
            .map { it[networkEid].orEmpty() }
            .distinctUntilChanged()

    /** Stores a page of the network's announcements: the first page ([offset] 0) replaces the ones kept before */
    fun saveAnnouncements(networkEid: String, announcements: List<FeatureAnnouncementResponse>, offset: Int) {
        announcementsByNetworkEid.update { byNetwork ->
            val kept = if (offset == 0) emptyList() else byNetwork[networkEid].orEmpty()
            byNetwork + (networkEid to kept + announcements.filter { new -> kept.none { it.eid == new.eid } })
        }
    }

    /** The announcement [featureEid], from the network's list or the most recent ones; null while unknown */
    fun observeByEid(networkEid: String, featureEid: String): Flow<FeatureAnnouncementResponse?> =
        combine(observeAnnouncements(networkEid), mostRecentAnnouncements) { listed, mostRecent ->
            listed.firstOrNull { it.eid == featureEid } ?: mostRecent.firstOrNull { it.eid == featureEid }
        }.distinctUntilChanged()
}
