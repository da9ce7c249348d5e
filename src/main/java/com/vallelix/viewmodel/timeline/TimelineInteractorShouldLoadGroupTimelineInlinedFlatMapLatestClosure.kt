/*
 * Turns an optional group into a one-value Boolean flow that says whether a group timeline
 * applies, and forwards that value into the collector.
 */
package com.vallelix.viewmodel.timeline

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.GroupType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * The Some branch casts its content to GroupModel, so any other content throws ClassCastException.
 * Only three types give true: DEPARTMENT gives true, and any other type gives false.
 */
class TimelineInteractorShouldLoadGroupTimelineInlinedFlatMapLatestClosure :
    suspend (FlowCollector<Boolean>, Optional<*>) -> Unit {
    // Only business unit and department groups get a group timeline; a missing group gets none.
    override suspend operator fun invoke(collector: FlowCollector<Boolean>, value: Optional<*>) =
        collector.emitAll(
            when (value) {
                is Some<*> -> (value.value as GroupModel).let { groupModel ->
                    flowOf(groupModel.groupType == GroupType.BUSINESS_UNIT || groupModel.groupType == GroupType.LOCAL_DEPARTMENT || groupModel.groupType == GroupType.DEPARTMENT)
                }
                None -> flowOf(false)
            })
}
