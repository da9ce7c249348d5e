package com.vallelix.feature.moremenu

import com.vallelix.module.data.model.domain.UserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each user to a navigation result for that user's profile
class MoreMenuInteractorOpenProfileInlinedMapClosure(
    private val upstream: Flow<UserModel>,
) : Flow<MoreMenuResult.Navigation> {
    /**
     * Nothing runs until collected. Each upstream user yields one navigation result, in order.
     */
    override suspend fun collect(collector: FlowCollector<MoreMenuResult.Navigation>) {
        upstream.collect(MoreMenuInteractorOpenProfileMapCollector(collector))
    }
}
