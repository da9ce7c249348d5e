/*
 * Applies one toggle per received user. Under the interactor's lock it adds the user, or removes
 * every selected user carrying the action's userEid. It then fires selectedIdsTrigger, waits, and
 * emits SelectionAdded when selecting or null when deselecting.
 */
package com.vallelix.viewmodel.selectusers

import com.vallelix.module.data.model.domain.UserModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class ToggleSelectionResultCollector(
  private val collector: FlowCollector<SelectUsersResult.SelectionAdded?>,
  private val interactor: SelectUsersInteractor,
  private val action: SelectUsersAction.ToggleSelection,
  private val toggleSelectionAction: SelectUsersAction.ToggleSelection,
): FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    val user = value as UserModel
    synchronized(interactor) {
      interactor.selectedUsers = interactor.selectedUsers.toMutableSet().let {
        if (action.shouldSelect) {
          it.add(user)
        } else {
          // Removal matches by eid rather than by equality, so a stored copy with different field
          // values is still removed.
          it.removeAll { selectedUser -> selectedUser.eid == toggleSelectionAction.userEid }
        }

        it
      }
    }.let {
      interactor.selectedIdsTrigger.tryEmit(it)
    }

    // wait a bit before emitting the result
    delay(100)

    collector.emit(SelectUsersResult.SelectionAdded.takeIf { action.shouldSelect })
  }
}
