/*
 * Each incoming Optional is unwrapped and checked, and forwarding is the only output; the original
 * Optional is passed on, not the unwrapped state. An empty Optional is dropped silently, so the
 * downstream collector never receives an absent state.
 */
package com.vallelix.viewmodel.comments

import com.gojuno.koptional.Optional
import com.vallelix.module.data.model.domain.RestrictableModel

import kotlinx.coroutines.flow.FlowCollector

// Passes on only states whose comments are enabled.
class CommentsListLoadDataFilterCollector(
    private val collector: FlowCollector<Optional<out RestrictableModel.State>>,
) : FlowCollector<Optional<out RestrictableModel.State>> {
    override suspend fun emit(value: Optional<out RestrictableModel.State>) {
        when (val state = value.toNullable()) {
            // No emission and no error for an absent state.
            null -> {
                // do nothing
            }
            else -> {
                val isCommentsDisabled = state.isCommentsDisabled
                if (!isCommentsDisabled) {
                    collector.emit(value)
                }
            }
        }
    }
}
