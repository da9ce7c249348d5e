/*
 * Emits one StatementRead result whose flag is copied from the isRead value of the ReadStatement
 * captured at construction.
 */
package com.vallelix.feature.activitycontrol

import kotlinx.coroutines.flow.FlowCollector

internal class LockoutInteractorReadStatementClosure(
    private val action: LockoutAction.ReadStatement
) : suspend (FlowCollector<LockoutResult.StatementRead>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<LockoutResult.StatementRead>) {
        collector.emit(LockoutResult.StatementRead(action.isRead))
    }
}
