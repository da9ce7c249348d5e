/*
 * Turns each incoming GroupMetaModel into the repository's observed stream of MY_LOCAL_DEPARTMENTS
 * groups. The model's contents are ignored, and the stream is keyed by the eid of the first
 * captured group.
 */
package com.vallelix.viewmodel.groups

import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.usecase.GroupMetaModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class GroupsListInteractorLoadDepartmentsForUnitInlinedFlatMapLatestClosure(
    private val interactor: GroupsListInteractor,
    private val groups: List<GroupModel>
) : suspend (FlowCollector<List<GroupModel>>, GroupMetaModel) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<GroupModel>>, model: GroupMetaModel) {
        val groupsFlow =
            interactor.groupRepository.observeGroupsCo(GroupsCollectionType.MY_LOCAL_DEPARTMENTS, groups.first().eid)

        // emitAll suspends and forwards every list the repository flow emits, until that flow
        // completes or collection is cancelled.
        collector.emitAll(groupsFlow)
    }
}
