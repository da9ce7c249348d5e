/*
 * Event detail actions; LoadData carries the ids and audience size to load.
 */
package com.vallelix.feature.event.detail

import com.vallelix.viewmodel.rx.Action

sealed class EventItemAction : Action {
    data class LoadData(
        val networkEid: String,
        val messageEid: String,
        val audienceSize: Int,
    ) : EventItemAction()
}
