/*
 * Wraps each flag in ComposeResult.ShowUIChanged; a null flag throws NullPointerException at the
 * assertion.
 */
package com.vallelix.feature.compose.message

import kotlinx.coroutines.flow.FlowCollector

class ShowUIChangedCollector(
    private val collector: FlowCollector<ComposeResult.ShowUIChanged>,
) : FlowCollector<Boolean?> {

    override suspend fun emit(show: Boolean?) = collector.emit(ComposeResult.ShowUIChanged(show!!))
}
