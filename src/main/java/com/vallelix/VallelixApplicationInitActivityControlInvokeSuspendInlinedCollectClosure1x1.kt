/*
 * Accepts Unit values and discards each one, so collecting only drives the upstream flow's work.
 */
package com.vallelix

import kotlinx.coroutines.flow.FlowCollector

class VallelixApplicationInitActivityControlInvokeSuspendInlinedCollectClosure1x1 : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {}
}
