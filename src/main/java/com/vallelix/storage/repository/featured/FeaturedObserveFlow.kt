package com.vallelix.storage.repository.featured

import com.vallelix.module.data.model.domain.LinkModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow implementation that emits a list of [LinkModel] associated with a specific network and optional group.
 *
 * @property upstream The upstream flow providing maps from FeaturedKey to lists of LinkModel.
 * @property networkEid The network identifier to filter links.
 * @property groupEid The optional group identifier to filter links.
 */
internal class FeaturedObserveFlow(
    private val upstream: Flow<Any>,
    private val networkEid: String,
    private val groupEid: String?
) : Flow<List<LinkModel>> {

    /**
     * Each collect wraps the downstream collector in a new FeaturedObserveCollector, so the
     * network and group lookup runs on every upstream emission and no state is shared between
     * collectors.
     */
    override suspend fun collect(collector: FlowCollector<List<LinkModel>>) {
        upstream.collect(
            FeaturedObserveCollector(
                collector = collector,
                networkEid = networkEid,
                groupEid = groupEid
            )
        )
    }
}
