/*
 * Lets a toggle be collected as a flow. Each upstream value goes to ToggleSelectionResultCollector
 * with the interactor and both action arguments, yielding SelectionAdded or null per value.
 */
package com.vallelix.viewmodel.selectusers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToggleSelectionResultFlow(
  private val upstream: Flow<Any?>,
  private val interactor: SelectUsersInteractor,
  private val action: SelectUsersAction.ToggleSelection,
  private val toggleSelectionAction: SelectUsersAction.ToggleSelection,
): Flow<SelectUsersResult.SelectionAdded?> {
  override suspend fun collect(collector: FlowCollector<SelectUsersResult.SelectionAdded?>) {
    upstream.collect(ToggleSelectionResultCollector(collector, interactor, action, toggleSelectionAction))
  }
}
