/*
 * Wraps a UserModel flow so that each user emitted upstream reaches the downstream collector as
 * one Unit, through UpdateUserMapCollector.
 */
package com.vallelix.feature.compose.message

import com.vallelix.module.data.model.domain.UserModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComposeMessageInteractorUpdateUserInlinedMapClosure(private val source: Flow<UserModel>) :
    Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(UpdateUserMapCollector(collector))
    }
}
