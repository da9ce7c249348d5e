package com.vallelix.viewmodel.featured

import com.vallelix.module.data.model.domain.LinkModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps every list of links from the upstream flow to a LoadingSucceed result.
class FeaturedInteractorCoObserveFeatureRepositoryInlinedMapClosure(
    private val flow: Flow<List<LinkModel>>
) : Flow<FeaturedResult.LoadingSucceed> {

    /**
     * Each collect restarts the upstream flow; an empty list still arrives as a LoadingSucceed
     * with no links.
     */
    override suspend fun collect(collector: FlowCollector<FeaturedResult.LoadingSucceed>) =
        flow.collect(ObserveFeatureRepositoryCollector(collector))
}
