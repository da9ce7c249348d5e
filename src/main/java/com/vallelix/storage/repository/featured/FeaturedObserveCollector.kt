package com.vallelix.storage.repository.featured

import com.vallelix.module.data.model.domain.LinkModel
import com.vallelix.storage.repository.featured.FeaturedRepository.FeaturedKey
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that looks up the [LinkModel]s for the network and group in each
 * upstream map and emits them, or an empty list if there are none.
 */
internal class FeaturedObserveCollector(
    private val collector: FlowCollector<List<LinkModel>>,
    private val networkEid: String,
    private val groupEid: String?
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // A value of any other type throws ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        val map = value as ConcurrentHashMap<FeaturedKey, List<LinkModel>>
        // Null groupEid matches only entries saved with a null group.
        val links = map[FeaturedKey(networkEid, groupEid)]
        // A missing key still emits an empty list.
        collector.emit(links ?: emptyList())
    }
}
