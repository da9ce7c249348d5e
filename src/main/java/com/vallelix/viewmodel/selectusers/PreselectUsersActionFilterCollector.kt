/*
 * Forwards a value only when it is a PreselectUsers action and drops everything else.
 */
package com.vallelix.viewmodel.selectusers

import kotlinx.coroutines.flow.FlowCollector

class PreselectUsersActionFilterCollector(
  private val collector: FlowCollector<Any?>
): FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    if (value is SelectUsersAction.PreselectUsers) {
      collector.emit(value)
    }
  }
}
