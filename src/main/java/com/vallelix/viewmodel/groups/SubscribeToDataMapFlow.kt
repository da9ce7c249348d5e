/*
 * Maps an upstream flow of item lists with their string key sets to ItemsLoaded results,
 * collecting upstream once per collect call through a new SubscribeToDataMapCollector.
 */
package com.vallelix.viewmodel.groups

import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.GroupsCollectionType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscribeToDataMapFlow(
    private val upstream: Flow<Pair<List<Pair<GroupModel, GroupsCollectionType>>, Set<String>>>
) : Flow<GroupsListResult.ItemsLoaded> {
    override suspend fun collect(collector: FlowCollector<GroupsListResult.ItemsLoaded>) {
        upstream.collect(SubscribeToDataMapCollector(collector))
    }
}
