/*
 * Catch-style handler for a GroupMetaModel flow: the Throwable is dropped and a single
 * GroupMetaModel with hasMore set to true is emitted instead.
 */
package com.vallelix.viewmodel.groups

import com.vallelix.usecase.GroupMetaModel
import kotlinx.coroutines.flow.FlowCollector

internal class GroupsListInteractorLoadDepartmentsForUnitClosure : suspend (FlowCollector<GroupMetaModel>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<GroupMetaModel>, e: Throwable) {
        collector.emit(GroupMetaModel(hasMore = true))
    }
}
