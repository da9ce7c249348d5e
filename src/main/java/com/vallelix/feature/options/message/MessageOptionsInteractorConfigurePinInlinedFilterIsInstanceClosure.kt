/*
 * Wraps an untyped flow and keeps only values implementing HasPinModel, in their original order;
 * other values, null included, are dropped, so nothing is emitted if none qualify.
 */
package com.vallelix.feature.options.message

import com.vallelix.module.data.model.domain.HasPinModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MessageOptionsInteractorConfigurePinInlinedFilterIsInstanceClosure(
    private val flow: Flow<Any?>
) : Flow<Any?> {

    // Passes on only the values that carry pin data
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect { value ->
            if (value is HasPinModel) {
                collector.emit(value)
            }
        }
    }
}
