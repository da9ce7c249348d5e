/*
 * Passes on only values that are HasRemindersModel instances, and drops null and all other values
 * without error.
 */
package com.vallelix.feature.settings.eventreminders.eventreminder

import com.vallelix.module.data.model.domain.HasRemindersModel
import kotlinx.coroutines.flow.FlowCollector

internal class FilterHasRemindersCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is HasRemindersModel) {
            collector.emit(value)
        }
    }
}
