/*
 * Picks the recipient group for a new message and offers the same logic as an RxJava Maybe and as
 * a coroutine Flow. When the network and recipient identifiers are equal, the default recipient
 * from LoadDefaultRecipientUseCase is used directly. Otherwise the named group is fetched from
 * GroupService and kept only if the user holds the permission needed for poll or news messages. A
 * rejected group falls back to the default recipient, and a missing default yields an empty Maybe
 * or a Flow that emits nothing.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.api.webservice.GroupService
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RecipientGroupModel
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.module.data.model.hasPermission
import io.reactivex.rxjava3.core.Maybe
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transformLatest

class LoadRecipientUseCase @Inject constructor(
    private val loadDefaultRecipientUseCase: LoadDefaultRecipientUseCase,
    private val groupService: GroupService,
) {

    /**
     * Keeps the first component of the default use case's result; when that component is null, the
     * Maybe completes empty instead of signalling an error.
     */
    fun execute(
        networkEid: String,
        recipientEid: String,
        messageType: MessageModel.Type,
    ): Maybe<RecipientGroupModel> =
        if (networkEid == recipientEid) {
            loadDefaultRecipientUseCase
                .execute(networkEid, messageType)
                .flatMapMaybe { it.first?.let { group -> Maybe.just(group) } ?: Maybe.empty() }
        } else {
            getGroupRecipient(
                networkEid = networkEid,
                recipientEid = recipientEid,
                messageType = messageType,
            )
        }

    /**
     * Works like execute, but mapNotNull drops each emission whose first component is null, so the
     * flow may finish without emitting.
     */
    fun executeCo(
        networkEid: String,
        recipientEid: String,
        messageType: MessageModel.Type,
    ): Flow<RecipientGroupModel> =
        if (networkEid == recipientEid) {
            loadDefaultRecipientUseCase
                .executeCo(networkEid, messageType)
                .mapNotNull { it.first }
        } else {
            getGroupRecipientCo(
                networkEid = networkEid,
                recipientEid = recipientEid,
                messageType = messageType,
            )
        }

    private fun getGroupRecipient(
        networkEid: String,
        recipientEid: String,
        messageType: MessageModel.Type,
    ): Maybe<RecipientGroupModel> {
        return groupService
            .getRecipientGroup(
                networkID = networkEid,
                groupEID = recipientEid,
            )
            .flatMap { recipientGroup ->
                // make sure that the current user has permission necessary
                // to create message of given type
                val permission = when (messageType) {
                    // Only POLL and NEWS need a permission; any other type maps to null, and
                    // isNullOrBlank then lets every group through.
                    MessageModel.Type.POLL -> "post_poll"
                    MessageModel.Type.NEWS -> "post_news"
                    else -> null
                }

                // A group without the permission becomes Maybe.empty, which switchIfEmpty below
                // turns into the default lookup. That fallback Maybe is built here but is
                // subscribed to only when the group result is empty.
                recipientGroup
                    .takeIf { permission.isNullOrBlank() || it.hasPermission(permission) }
                    ?.let { Maybe.just(it.toModel()) }
                    ?: Maybe.empty()
            }
            .switchIfEmpty(
                loadDefaultRecipientUseCase
                    .execute(networkEid, messageType)
                    .flatMapMaybe { it.first?.let { group -> Maybe.just(group) } ?: Maybe.empty() },
            )
    }

    private fun getGroupRecipientCo(
        networkEid: String,
        recipientEid: String,
        messageType: MessageModel.Type,
    ): Flow<RecipientGroupModel> {
        // Wrapping the suspending service call in flow defers it until collection, so each
        // collector makes its own request.
        return flow {
            emit(
                groupService
                    .getRecipientGroupCo(
                        networkID = networkEid,
                        groupEID = recipientEid,
                    ),
            )
        }.map { recipientGroup ->
            // make sure that the current user has permission necessary
            // to create message of given type
            val permission = when (messageType) {
                MessageModel.Type.POLL -> "post_poll"
                MessageModel.Type.NEWS -> "post_news"
                else -> null
            }

            // Null marks a group that failed the permission check. Upstream emits exactly one
            // value, so transformLatest below never cancels a fallback that is already running.
            recipientGroup
                .takeIf { permission.isNullOrBlank() || it.hasPermission(permission) }
                ?.toModel()
        }
            // fall back to the default recipient when the group is not allowed
            .transformLatest { recipientGroup ->
                emitAll(
                    recipientGroup?.let { flowOf(it) }
                        ?: loadDefaultRecipientUseCase
                            .executeCo(networkEid, messageType)
                            .mapNotNull { it.first },
                )
            }
    }
}
