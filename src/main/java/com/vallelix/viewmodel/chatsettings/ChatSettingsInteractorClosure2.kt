/*
 * For the current participants, emits lists that pair each user with their presence status and
 * do-not-disturb flag. Each user gets one repository stream, and the array of wrapped streams goes
 * to ChatSettingsInteractorClosure4, whose output is emitted as is.
 */
package com.vallelix.viewmodel.chatsettings

import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.service.Status
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** Follows the presence and do-not-disturb state of every participant. */
class ChatSettingsInteractorClosure2(private val interactor: ChatSettingsInteractor) :
    suspend (FlowCollector<List<Triple<UserModel, Status, Boolean>>>, List<UserModel>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Triple<UserModel, Status, Boolean>>>, users: List<UserModel>) {
        // Emits an empty list at once and returns, so an empty participant list still produces a
        // value.
        if (users.isEmpty()) return collector.emit(emptyList())
        collector.emitAll(
            ChatSettingsInteractorClosure4(
                users.map { ChatSettingsInteractorClosure5(interactor.presenceDndRepository.observePresenceDndByUserEid(it.eid), it) }.toTypedArray()
            )
        )
    }
}
