/*
 * A suspend function object that only emits UrlMetaFinished to its collector.
 */
package com.vallelix.feature.compose.message

import kotlinx.coroutines.flow.FlowCollector

internal class ComposeMessageInteractorCheckUrlClosure4x4 : suspend (FlowCollector<ComposeResult>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ComposeResult>) = collector.emit(ComposeResult.UrlMetaFinished)
}
