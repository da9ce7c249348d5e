/*
 * Fetches the preselected users through the interactor's use case and adds them to the
 * interactor's selected users under a lock on the interactor. It then emits the searched users
 * minus every selected user. Each list the use case produces adds to the selection and triggers
 * one emission.
 */
package com.vallelix.viewmodel.selectusers

import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.usecase.BaseUsersUseCase
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

internal suspend fun FlowCollector<List<UserModel>>.collectPreselectedUsers(
    action: SelectUsersAction.PreselectUsers,
    interactor: SelectUsersInteractor,
) {
    emitAll(
        interactor.getUsersUseCaseCo.execute(
            BaseUsersUseCase.Params.MultipleUsers(
                networkEid = action.networkEid,
                userEids = action.preSelectedEids,
            ),
        ).map { preselectedUsers ->
            synchronized(interactor) { interactor.selectedUsers = interactor.selectedUsers + preselectedUsers }

            // This filters a new list and leaves searchedUsers unchanged. It matches by eid, so
            // searched [a, b, c] with selected {b} emits [a, c].
            interactor.searchedUsers.toMutableList().apply {
                removeAll { querieduser ->
                    interactor.selectedUsers.any { selectedUser ->
                        querieduser.eid == selectedUser.eid
                    }
                }
            }
        },
    )
}
