package com.vallelix.storage.repository

import com.vallelix.module.data.model.domain.UserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow implementation that emits a list of [UserModel]s for a specific collection identifier.
 *
 * This class wraps an upstream flow and transforms it using [UsersByCollectionCollector]
 * to collect users associated with the collection identified by [collectionEid].
 */
internal class UsersByCollectionFlow(
    private val upstream: Flow<Any?>,
    private val repository: UserRepository,
    private val collectionEid: String
) : Flow<List<UserModel>> {
    /**
     * Each collect call builds a new UsersByCollectionCollector, so upstream is collected once per
     * downstream collector and nothing is shared between collectors.
     */
    override suspend fun collect(collector: FlowCollector<List<UserModel>>) {
        upstream.collect(
            UsersByCollectionCollector(
                collector = collector,
                repository = repository,
                collectionEid = collectionEid
            )
        )
    }
}
