/*
 * Keeps featured links for each network and group key, and republishes the whole map after each
 * save. observe wraps the shared flow so that each collector gets only one key's list.
 */
package com.vallelix.storage.repository.featured

import javax.inject.Inject
import com.vallelix.module.data.model.domain.LinkModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class FeaturedRepository @Inject constructor() {

    private val storageState = MutableSharedFlow<ConcurrentHashMap<FeaturedKey, List<LinkModel>>>(replay = 1, extraBufferCapacity = 1)
    val map = ConcurrentHashMap<FeaturedKey, List<LinkModel>>()

    fun observe(networkEid: String, groupEid: String? = null): Flow<List<LinkModel>> {
        return FeaturedObserveFlow(storageState, networkEid, groupEid)
    }

    fun save(networkEid: String, groupEid: String?, links: List<LinkModel>) {
        val key = FeaturedKey(networkEid, groupEid)
        map[key] = links
        // The same map instance is emitted each time, so collectors read its current contents.
        storageState.tryEmit(map)
    }

    /**
     * A null groupEid is a key of its own, so observe(network) matches only save(network, null,
     * ...).
     */
    data class FeaturedKey(val networkEid: String, val groupEid: String? = null)
}
