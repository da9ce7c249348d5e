/*
 * Wraps a flow of optional states so that collecting it pipes the source through
 * CommentsListLoadDataFilterCollector, which drops empty and comments-disabled states.
 */
package com.vallelix.viewmodel.comments

import com.gojuno.koptional.Optional
import com.vallelix.module.data.model.domain.RestrictableModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentsListInteractorLoadDataInlinedFilterClosure(
    private val source: Flow<Optional<out RestrictableModel.State>>,
) : Flow<Optional<out RestrictableModel.State>> {
    override suspend fun collect(collector: FlowCollector<Optional<out RestrictableModel.State>>) {
        // Cold: each collect re-collects source with a fresh filter wrapper.
        source.collect(CommentsListLoadDataFilterCollector(collector))
    }
}
