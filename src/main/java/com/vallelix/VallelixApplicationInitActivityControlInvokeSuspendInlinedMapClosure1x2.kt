/*
 * Turns a flow of network responses paired with an enabled flag into a flow of Unit signals. For
 * each pair, the activity control use case runs with the response's eid and the default zone ID
 * only when the flag is true.
 */
package com.vallelix

import com.vallelix.module.data.model.api.response.NetworkResponse
import java.time.ZoneId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Requests activity control for the network when it is enabled, then emits Unit.
class VallelixApplicationInitActivityControlInvokeSuspendInlinedMapClosure1x2(
    private val source: Flow<Pair<NetworkResponse, Boolean>>,
    private val app: VallelixApplication,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(object : FlowCollector<Pair<NetworkResponse, Boolean>> {
            override suspend fun emit(value: Pair<NetworkResponse, Boolean>) {
                val (response, isEnabled) = value
                if (isEnabled) {
                    // The zone ID is read again for each value, so a changed system default
                    // applies to the next one.
                    val timezone = ZoneId.systemDefault().id
                    app.getActivityControlUseCase.execute(response.eid, timezone)
                }
                // Emitted even when disabled, giving one Unit per upstream pair. If execute
                // throws, this line is skipped and the exception leaves collect.
                collector.emit(Unit)
            }
        })
    }
}
