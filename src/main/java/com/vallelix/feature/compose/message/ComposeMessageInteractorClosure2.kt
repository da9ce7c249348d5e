/*
 * Wraps each flag from the source in ComposeResult.ShowUIChanged through ShowUIChangedCollector,
 * which requires that the source never emits null.
 */
package com.vallelix.feature.compose.message

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComposeMessageInteractorClosure2(private val source: Flow<Boolean?>) : Flow<ComposeResult.ShowUIChanged> {

    override suspend fun collect(collector: FlowCollector<ComposeResult.ShowUIChanged>) =
        source.collect(ShowUIChangedCollector(collector))
}
