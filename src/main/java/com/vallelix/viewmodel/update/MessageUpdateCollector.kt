/*
 * Turns each emitted MessageModel into an UpdateResult through UpdateInteractor.mapUpdate and
 * forwards it downstream, one result per message, in arrival order.
 */
package com.vallelix.viewmodel.update

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.UserModel
import kotlinx.coroutines.flow.FlowCollector

class MessageUpdateCollector(
    private val downstream: FlowCollector<UpdateResult>,
    private val user: UserModel,
    private val interactor: UpdateInteractor
) : FlowCollector<MessageModel> {
    override suspend fun emit(value: MessageModel) {
        // The translation is always null here, so these results never carry one.
        downstream.emit(interactor.mapUpdate(value, null, user.eid))
    }
}
