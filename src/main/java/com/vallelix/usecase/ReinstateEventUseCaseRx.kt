/*
 * Reinstates an event optimistically: it marks the locally stored event as reinstated and saves
 * it, asks the repository to reinstate it on the server, then reloads the event detail. If the
 * server call fails, it restores the local fields and saves again. The same steps are offered as
 * an RxJava Completable and as a Kotlin Flow, and both use updateEventPermissions to change the
 * stored event in either direction.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.CacheOptions
import com.vallelix.storage.repository.message.MessageRepository

import io.reactivex.rxjava3.core.Completable

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class ReinstateEventUseCaseRx @Inject constructor(
    private val dbHandler: IDBHandler,
    private val repository: MessageRepository,
    private val getEventDetailUseCase: GetEventDetailUseCase
) {

    fun execute(networkEid: String, messageEid: String): Completable {
        return Completable.create { emitter ->
            val localEvent = dbHandler.getEvent(messageEid)
            // When no event is stored under messageEid, the stream completes without error and
            // makes no network call.
            if (localEvent == null) {
                if (!emitter.isDisposed) emitter.onComplete()
                return@create
            }

            updateEventPermissions(localEvent, true)
            dbHandler.addMessage(localEvent)

            // The reinstate success callback does not finish the stream itself. Completion waits
            // for the detail reload with CacheOptions.UPDATE_ONLY, so a failed reload still ends
            // in an error after the server has reinstated the event.
            repository.reinstateEvent(networkEid, localEvent.eid, {
                getEventDetailUseCase.getEventDetail(networkEid, messageEid, localEvent.numRecipients, CacheOptions.UPDATE_ONLY, object : GetEventDetailUseCase.Listener {

                    override fun onSuccess(eventDetail: MessageResponse) {
                        if (!emitter.isDisposed) emitter.onComplete()
                    }

                    override fun onFailure(throwable: Throwable?) {
                        emitter.tryOnError(throwable ?: IllegalStateException("The event could not be loaded"))
                    }
                })
            }, {
                // This is the rollback: the same fields are flipped back and saved before the
                // error is signalled. tryOnError is used because the subscriber may already be
                // disposed.
                updateEventPermissions(localEvent, false)
                dbHandler.addMessage(localEvent)
                emitter.tryOnError(it)
            })
        }
    }

    /**
     * No value is ever emitted. The flow only closes, either normally or with the same exceptions
     * as execute.
     */
    fun executeCo(networkEid: String, messageEid: String): Flow<Unit> = callbackFlow {
        // close() is called before returning so the flow ends empty and callbackFlow accepts a
        // block that returns without awaitClose.
        val localEvent = dbHandler.getEvent(messageEid) ?: run {
            close()
            return@callbackFlow
        }

        updateEventPermissions(localEvent, true)
        dbHandler.addMessage(localEvent)

        repository.reinstateEvent(
            networkEid,
            localEvent.eid,
            {
                getEventDetailUseCase.getEventDetail(
                    networkEid, messageEid, localEvent.numRecipients, CacheOptions.UPDATE_ONLY,
                    object : GetEventDetailUseCase.Listener {

                        override fun onSuccess(eventDetail: MessageResponse) {
                            close()
                        }

                        override fun onFailure(throwable: Throwable?) {
                            close(throwable ?: IllegalStateException("The event could not be loaded"))
                        }
                    }
                )
            },
            {
                updateEventPermissions(localEvent, false)
                dbHandler.addMessage(localEvent)
                close(it)
            }
        )

        // This suspends the producer until one of the callbacks calls close.
        awaitClose {}
    }

    /**
     * Rebuilds the event with its fourth argument set to the opposite of isReinstatingEvent. For
     * example, reinstating turns permissions "edit,reinstate" into "edit,", and rolling back turns
     * "edit" into "edit,reinstate".
     */
    private fun updateEventPermissions(response: MessageResponse, isReinstatingEvent: Boolean) {
        // The non-null assertions throw if the event or its permissions are missing. Inside
        // Completable.create or callbackFlow, that throw fails the stream.
        val event = response.event!!
        response.event = MessageResponse.Event(
            event.start, event.end, event.isAllDay, !isReinstatingEvent, event.location, event.responderCounts)

        val permissions = response.endUserMetadata.permissions!!
        response.endUserMetadata.permissions =
            if (isReinstatingEvent) permissions.replace("reinstate", "") else "$permissions,reinstate"
    }
}
