/*
 * Turns each Unit signal into an emission of the interactor's selectedUsers set, read at the
 * moment of each signal rather than once at construction.
 */
package com.vallelix.viewmodel.selectusers

import com.vallelix.module.data.model.domain.UserModel
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedUsersCollector(
    private val collector: FlowCollector<Set<UserModel>>,
    private val interactor: SelectUsersInteractor,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        collector.emit(interactor.selectedUsers)
    }
}
