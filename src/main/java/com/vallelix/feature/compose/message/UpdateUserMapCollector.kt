/*
 * Collector that drops each UserModel it receives and emits one Unit downstream for each user
 * instead.
 */
package com.vallelix.feature.compose.message

import com.vallelix.module.data.model.domain.UserModel

import kotlinx.coroutines.flow.FlowCollector

class UpdateUserMapCollector(private val collector: FlowCollector<Unit>) :
    FlowCollector<UserModel> {
    override suspend fun emit(value: UserModel) {
        collector.emit(Unit)
    }
}
