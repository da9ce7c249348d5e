/*
 * Fetches the network's tags from the tag service and saves them for the same network eid, all on
 * the IO dispatcher. A failing request propagates to the caller, and nothing is saved.
 */
package com.vallelix.usecase.tags

import com.vallelix.api.webservice.TagService
import com.vallelix.dagger.IoDispatcher
import com.vallelix.storage.IDBHandler
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** Loads the network's tags from the server into the local cache. */
class FetchAndStoreTagsUseCase @Inject constructor(
    private val tagService: TagService,
    private val dbHandler: IDBHandler,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun execute(networkEid: String) = withContext(ioDispatcher) {
        val tags = tagService.getTags(networkEid).tags
        dbHandler.saveTags(networkEid, tags)
    }
}
