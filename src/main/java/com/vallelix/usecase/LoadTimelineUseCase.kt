package com.vallelix.usecase

import com.vallelix.api.webservice.VallelixServiceCo
import com.vallelix.storage.IDBHandler
import com.vallelix.util.DateUtil
import java.util.Date
import javax.inject.Inject

/**
 * Loads a page of a timeline into the store: the newest page replaces the stored (unpinned) messages of the container,
 * an older page ([loadBeforeDate]) is added to them.
 */
class LoadTimelineUseCase @Inject constructor(
    private val vallelixService: VallelixServiceCo,
    private val dbHandler: IDBHandler,
    private val dateUtil: DateUtil,
) {
    suspend fun execute(networkEid: String, groupEid: String?, userEid: String?, loadBeforeDate: Date?) {
        val thread = userEid ?: groupEid
        val response = vallelixService.getTimeline(networkEid, thread, loadBeforeDate?.let(dateUtil::toApiDate), PAGE_SIZE)
        val containerEid = thread ?: networkEid
        if (loadBeforeDate == null) dbHandler.saveMessages(response.messages, containerEid)
        else dbHandler.addMessages(response.messages, containerEid)
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
