/*
 * Defines the closed set of event actions a caller can post, each naming the network and event by
 * id; a status change also carries the chosen response.
 */
package com.vallelix.viewmodel.delegates.event

import com.vallelix.module.data.model.domain.HasEventModel
import com.vallelix.viewmodel.rx.Action

sealed class EventAction : Action {
    class CancelEvent constructor(val networkEid: String, val eventEid: String) : EventAction()
    class ChangeEventStatus constructor(val networkEid: String, val eventEid: String, val status: HasEventModel.EventResponse) : EventAction()
    class ReinstateEvent constructor(val networkEid: String, val eventEid: String) : EventAction()
}
