/*
 * Combines an array of per-user flows into one flow of lists, each holding the latest Triple from
 * every source in array order; the suppression allows calling the library-internal
 * combineInternal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.vallelix.viewmodel.chatsettings

import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.service.Status
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

class ChatSettingsInteractorClosure4(
    private val flowArray: Array<Flow<Triple<UserModel, Status, Boolean>>>
) : Flow<List<Triple<UserModel, Status, Boolean>>> {

    override suspend fun collect(
        collector: FlowCollector<List<Triple<UserModel, Status, Boolean>>>
    ) {
        val flows = flowArray
        // Emits the latest value of every flow as one list whenever any of them changes
        collector.combineInternal(flows, { arrayOfNulls<Triple<UserModel, Status, Boolean>>(flows.size) }) {
            // Nothing is emitted until every flow has produced a value, and an empty array emits
            // nothing.
            emit(it.toList())
        }
    }
}
