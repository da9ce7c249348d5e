/*
 * Forwards a value only when it is a LoadNextPage action and silently drops every other value.
 */
package com.vallelix.viewmodel.selectusers

import kotlinx.coroutines.flow.FlowCollector

class LoadNextPageActionFilterCollector(
  private val collector: FlowCollector<Any?>
): FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    if (value is SelectUsersAction.LoadNextPage) {
      collector.emit(value)
    }
  }
}
