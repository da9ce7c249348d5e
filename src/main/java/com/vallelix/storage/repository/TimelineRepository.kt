/*
 * Re-reads all messages of one container on every global database-update signal, converting legacy
 * rows to domain models and dropping rows that fail to convert.
 */
package com.vallelix.storage.repository

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.fromLegacy
import com.vallelix.storage.IDBHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class TimelineRepository(
    private val dbHandler: IDBHandler,
    private val dbUpdateTrigger: DBUpdateTrigger,
    ) {

    fun observeForTimeline(
        eid: String,
        network: Boolean,
        isUserTimeline: Boolean,
    ): Flow<List<MessageModel>> {
        // Each global update triggers a full re-query, and consecutive equal lists are then
        // suppressed.
        return dbUpdateTrigger.observeCo(DBUpdateTriggerIndex.Global)
            .map {
                dbHandler
                    .getAllMessagesByContainer(eid, network, !isUserTimeline)
                    .mapNotNull { it.fromLegacy() }
            }
            .distinctUntilChanged()
    }
}
