/*
 * Exposes the database handler's single platform announcement as a one-shot read, a Flow of
 * changes, and save, clear and dismiss writes. observe re-reads the stored value each time the
 * update trigger emits for the PlatformAnnouncement index, so observers see new data only when
 * that index is signalled.
 */
package com.vallelix.storage.repository

import javax.inject.Inject
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.vallelix.module.data.model.domain.PlatformAnnouncementModel
import com.vallelix.storage.IDBHandler

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class PlatformAnnouncementRepository @Inject constructor(
    private val dbHandler: IDBHandler,
    private val dbUpdateTrigger: DBUpdateTrigger,
) {

    /**
     * Each trigger emission causes a fresh read, and distinctUntilChanged drops results equal to
     * the previous one.
     */
    fun observe(): Flow<Optional<PlatformAnnouncementModel>> =
        dbUpdateTrigger.observeCo(DBUpdateTriggerIndex.PlatformAnnouncement)
            .map { getPlatformAnnouncement() }
            .distinctUntilChanged()

    fun getPlatformAnnouncement(): Optional<PlatformAnnouncementModel> =
        dbHandler.getPlatformAnnouncement().toOptional()

    /**
     * Saves a copy of the stored announcement with isDismissed set, or does nothing and returns
     * null when none is stored.
     */
    fun dismiss() = dbHandler.getPlatformAnnouncement()
        ?.copy(isDismissed = true)
        ?.let { save(it) }

    fun clear() {
        dbHandler.clearPlatformAnnouncement()
    }

    fun save(platformAnnouncement: PlatformAnnouncementModel) {
        dbHandler.savePlatformAnnouncement(platformAnnouncement)
    }
}
