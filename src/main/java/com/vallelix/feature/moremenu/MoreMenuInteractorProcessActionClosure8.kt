/*
 * Turns a thrown error into an ordinary result by wrapping it in MoreMenuResult.Error and emitting
 * it on the supplied collector.
 */
package com.vallelix.feature.moremenu

import kotlinx.coroutines.flow.FlowCollector

internal class MoreMenuInteractorProcessActionClosure8 :
    suspend (FlowCollector<MoreMenuResult>, Throwable) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<MoreMenuResult>,
        throwable: Throwable,
    ) {
        collector.emit(MoreMenuResult.Error(throwable))
    }
}
