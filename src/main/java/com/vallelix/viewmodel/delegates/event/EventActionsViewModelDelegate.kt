/*
 * Lets a ViewModel forward event gestures into its action stream. The owner must hand over its
 * postAction function through setPostAction before calling any method, because each method wraps
 * its arguments into an EventAction and posts it.
 */
package com.vallelix.viewmodel.delegates.event

import com.vallelix.module.data.model.domain.HasEventModel
import com.vallelix.viewmodel.rx.Action
import javax.inject.Inject

/** What a screen showing events offers: answer the invitation, cancel or reinstate the event. */
interface EventActionsViewModelDelegate {

    fun changeEventStatus(networkEid: String, eventEid: String, status: HasEventModel.EventResponse)
    fun cancelEvent(networkEid: String, eventEid: String)
    fun reinstateEvent(networkEid: String, eventEid: String)

    class Impl @Inject constructor() : EventActionsViewModelDelegate {
        // This is lateinit, so calling a method before setPostAction throws
        // UninitializedPropertyAccessException.
        private lateinit var postAction: (Action) -> Unit

        fun setPostAction(postAction: (Action) -> Unit) {
            this.postAction = postAction
        }

        // EventActionsInteractorDelegate handles these actions and reports only failures.
        override fun changeEventStatus(networkEid: String, eventEid: String, status: HasEventModel.EventResponse) =
            postAction(EventAction.ChangeEventStatus(networkEid, eventEid, status))

        override fun cancelEvent(networkEid: String, eventEid: String) = postAction(EventAction.CancelEvent(networkEid, eventEid))

        override fun reinstateEvent(networkEid: String, eventEid: String) = postAction(EventAction.ReinstateEvent(networkEid, eventEid))
    }
}
