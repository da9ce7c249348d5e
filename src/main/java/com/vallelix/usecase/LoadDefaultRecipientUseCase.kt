/*
 * Finds the default recipient group for a network and whether it is a single recipient, offered as
 * both an RxJava Single and a coroutine Flow. Both versions use the groups cached in
 * membershipService. When that cache is empty, they ask the service to fetch the groups for the
 * active user and wait for its initialization listener. The group responses are converted with
 * ModelExtensions.toRecipientGroup and passed to RecipientsHelper.getDefaultRecipientGroup. The
 * result becomes a pair of model and flag.
 */
package com.vallelix.usecase

import com.vallelix.controller.recipient.RecipientsHelper
import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.ModelExtensions
import com.vallelix.module.data.model.api.response.RecipientGroupResponse
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RecipientGroupModel
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.service.MembershipsService
import com.vallelix.util.tryOnSuccess
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map

/**
 * Two user use cases are held because execute reads the active user through userUseCase, while
 * executeCo reads it through userUseCaseCo.
 */
class LoadDefaultRecipientUseCase(
    private val membershipService: MembershipsService,
    private val getNetworkUseCase: GetNetworkUseCase,
    private val userUseCase: GetUserUseCase,
    private val userUseCaseCo: GetUserUseCaseCo,
    @IoScheduler private val ioScheduler: Scheduler
) {

    fun execute(networkEid: String, composeMessageType: MessageModel.Type = MessageModel.Type.UPDATE): Single<Pair<RecipientGroupModel?, Boolean>> {
        // The lookup runs on subscription, and observeOn moves the default-group selection below
        // onto the IO scheduler.
        return Single.create { emitter: SingleEmitter<List<RecipientGroupResponse>> ->
            val groups = membershipService.getGroups().takeUnless { it.isEmpty() }

            if (groups == null) {
                // No groups cached yet: fetch them and wait until the service has them
                membershipService.fetchGroups(networkEid, userUseCase.getActiveUser()?.eid)
                // The emitter is completed only from this listener, so the Single stays pending
                // until the service reports its groups.
                membershipService.addInitializationListener {
                    emitter.tryOnSuccess(it.map { group -> ModelExtensions.toRecipientGroup(group) })
                }
            } else {
                emitter.tryOnSuccess(groups.map { ModelExtensions.toRecipientGroup(it) })
            }
        }.observeOn(ioScheduler)
            .map { recipientGroups ->
                val defaultRecipientGroup = RecipientsHelper.getDefaultRecipientGroup(
                    recipientGroups,
                    networkEid,
                    getNetworkUseCase,
                    composeMessageType
                )
                // A null result from the helper yields (null, false), so the flag is false
                // whenever no default group exists.
                defaultRecipientGroup?.group?.toModel() to (defaultRecipientGroup?.isSingleRecipient ?: false)
            }
    }

    fun executeCo(networkEid: String, composeMessageType: MessageModel.Type = MessageModel.Type.UPDATE): Flow<Pair<RecipientGroupModel?, Boolean>> {
        // No scheduler is applied here, so the mapping below runs in the collector's context.
        return callbackFlow<List<RecipientGroupResponse>> {
            val groups = membershipService.getGroups().takeUnless { it.isEmpty() }

            if (groups == null) {
                // No groups cached yet: fetch them and wait until the service has them
                membershipService.fetchGroups(networkEid, userUseCaseCo.getActiveUser()?.eid)
                membershipService.addInitializationListener {
                    trySend(it.map { group -> ModelExtensions.toRecipientGroup(group) })
                    // Closing after the one send ends the flow and lets awaitClose return.
                    close()
                }
            } else {
                trySend(groups.map { ModelExtensions.toRecipientGroup(it) })
                close()
            }

            // This keeps the producer open until a branch calls close; callbackFlow fails if the
            // block returns without it.
            awaitClose()
        }.map { recipientGroups ->
            val defaultRecipientGroup = RecipientsHelper.getDefaultRecipientGroup(
                recipientGroups,
                networkEid,
                getNetworkUseCase,
                composeMessageType
            )
            defaultRecipientGroup?.group?.toModel() to (defaultRecipientGroup?.isSingleRecipient ?: false)
        }
    }
}
