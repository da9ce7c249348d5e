/*
 * A Flow that, each time it is collected, collects the upstream message and translation pairs and
 * re-emits them as UpdateResult values through PairUpdateCollector.
 */
package com.vallelix.viewmodel.update

import com.gojuno.koptional.Optional
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.module.data.model.domain.UserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateInteractorClosure(
    private val upstream: Flow<Pair<MessageModel, Optional<TranslationModel>>>,
    private val user: UserModel,
    private val interactor: UpdateInteractor
) : Flow<UpdateResult> {
    override suspend fun collect(collector: FlowCollector<UpdateResult>) {
        // Upstream errors and cancellation pass through unchanged, and nothing is cached between
        // collections.
        upstream.collect(PairUpdateCollector(collector, user, interactor))
    }
}
