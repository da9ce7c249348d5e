package com.vallelix.feature.compose.message

import com.vallelix.module.data.model.domain.GroupModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Util class to map every [GroupModel] of the wrapped [Flow] into a [Unit] 'void'
 * */
class ComposeMessageInteractorUpdateGroupInlinedMapClosure(private val flow: Flow<GroupModel>) : Flow<Unit> {

    /**
     * Emits one Unit per upstream group and drops the group, so only the emission count reaches
     * downstream.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) =
        flow.collect { collector.emit(Unit) }
}
