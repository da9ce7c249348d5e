/*
 * Adapts a downstream collector so that each list of links it receives, even an empty one, is
 * re-emitted wrapped in LoadingSucceed.
 */
package com.vallelix.viewmodel.featured

import com.vallelix.module.data.model.domain.LinkModel

import kotlinx.coroutines.flow.FlowCollector

class ObserveFeatureRepositoryCollector(
    private val collector: FlowCollector<FeaturedResult.LoadingSucceed>
) : FlowCollector<List<LinkModel>> {

    override suspend fun emit(value: List<LinkModel>) {
        collector.emit(FeaturedResult.LoadingSucceed(value))
    }
}
