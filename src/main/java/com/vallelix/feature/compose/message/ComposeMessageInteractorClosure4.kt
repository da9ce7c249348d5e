/*
 * Prepends groupUsers to every list the source emits and removes repeated eid values through
 * DistinctUsersCollector, so group members keep the leading positions.
 */
package com.vallelix.feature.compose.message

import com.vallelix.module.data.model.domain.UserModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComposeMessageInteractorClosure4(
    private val source: Flow<List<UserModel>>,
    private val groupUsers: List<UserModel>,
) : Flow<List<UserModel>> {

    override suspend fun collect(collector: FlowCollector<List<UserModel>>) =
        source.collect(DistinctUsersCollector(collector, groupUsers))
}
