/*
 * Adds each emitted list of users to the interactor's selection while holding the interactor's
 * lock. It then fires selectedIdsTrigger and passes on whether that signal was accepted without
 * suspending.
 */
package com.vallelix.viewmodel.selectusers

import com.vallelix.module.data.model.domain.UserModel
import kotlinx.coroutines.flow.FlowCollector

class AddSelectedUsersCollector(
  private val collector: FlowCollector<Boolean>,
  private val interactor: SelectUsersInteractor
): FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    // The cast requires the upstream to emit a List; any other value throws here.
    val selectable = value as List<UserModel>
    synchronized(interactor) {
      interactor.selectedUsers = interactor.selectedUsers.toMutableSet().apply {
        addAll(selectable)
      }
    }.let { it ->
      val e = interactor.selectedIdsTrigger.tryEmit(it)
      collector.emit(e)
    }
  }
}
