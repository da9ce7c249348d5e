/*
 * Turns each UserModel from upstream into one navigation result, collected lazily like map, so the
 * caller either opens the user's screen or gets blocked.
 */
package com.vallelix.viewmodel.chatsettings

import com.vallelix.module.data.model.domain.UserModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatSettingsInteractorNavigateToUserInlinedMapClosure2(private val upstream: Flow<UserModel>) : Flow<ChatSettingsResult> {
    override suspend fun collect(collector: FlowCollector<ChatSettingsResult>) {
        upstream.collect { value ->
            collector.emit(value.run {
                    // Only ANONYMIZED blocks navigation; a user in any other state yields
                    // NavigateToUser with its eid.
                    if (userState == UserModel.UserState.ANONYMIZED)
                        ChatSettingsResult.BlockNavigateToAnonymizedUser
                    else
                        ChatSettingsResult.NavigateToUser(eid)
            })
        }
    }
}
