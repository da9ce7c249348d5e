package com.vallelix.usecase

import com.vallelix.controller.recipient.RecipientsHelper
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RecipientGroupModel
import com.vallelix.module.data.model.domain.toModel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import javax.inject.Inject

/** The groups a message of a type can be sent to in the network (loaded once, then kept by [RecipientsHelper]). */
class InitRecipientGroupsUseCase @Inject constructor(private val recipientsHelper: RecipientsHelper) {

    fun executeCo(networkEid: String, messageType: MessageModel.Type): Flow<List<RecipientGroupModel>> = callbackFlow {
        recipientsHelper.loadRecipientGroups(
            networkEid,
            messageType,
            { groups ->
                trySend(groups.map { it.toModel() })
                close()
            },
            { error -> close(error) }
        )
        awaitClose {}
    }
}
