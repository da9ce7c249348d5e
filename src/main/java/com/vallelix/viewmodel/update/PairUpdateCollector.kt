/*
 * Maps each message paired with an optional translation into an UpdateResult through
 * UpdateInteractor.mapUpdate and forwards each result downstream in arrival order.
 */
package com.vallelix.viewmodel.update

import com.gojuno.koptional.Optional
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.module.data.model.domain.UserModel
import kotlinx.coroutines.flow.FlowCollector

class PairUpdateCollector(
    private val downstream: FlowCollector<UpdateResult>,
    private val user: UserModel,
    private val interactor: UpdateInteractor
) : FlowCollector<Pair<MessageModel, Optional<TranslationModel>>> {
    override suspend fun emit(value: Pair<MessageModel, Optional<TranslationModel>>) {
        val (updateModel, translation) = value
        // toNullable turns an empty Optional into null, so a message with no translation still
        // yields a result, with a null translation; the eid always comes from the user given at
        // construction.
        downstream.emit(interactor.mapUpdate(updateModel, translation.toNullable(), user.eid))
    }
}
