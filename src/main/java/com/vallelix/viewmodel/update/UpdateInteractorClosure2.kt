/*
 * A Flow that, on every collection, collects upstream messages and emits one UpdateResult per
 * message, with no translation, through MessageUpdateCollector.
 */
package com.vallelix.viewmodel.update

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.UserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateInteractorClosure2(
    private val upstream: Flow<MessageModel>,
    private val user: UserModel,
    private val interactor: UpdateInteractor
) : Flow<UpdateResult> {
    override suspend fun collect(collector: FlowCollector<UpdateResult>) {
        // Each collect runs the upstream again.
        upstream.collect(MessageUpdateCollector(collector, user, interactor))
    }
}
