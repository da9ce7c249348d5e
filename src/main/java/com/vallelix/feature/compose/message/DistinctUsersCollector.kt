/*
 * Merges groupUsers ahead of each incoming list, then keeps one user for each eid.
 */
package com.vallelix.feature.compose.message

import com.vallelix.module.data.model.domain.UserModel

import kotlinx.coroutines.flow.FlowCollector

class DistinctUsersCollector(
    private val collector: FlowCollector<List<UserModel>>,
    private val groupUsers: List<UserModel>,
) : FlowCollector<List<UserModel>> {

    /**
     * For group [A eid 1] and filter [B eid 1, C eid 2], this emits [A, C], because distinctBy
     * keeps the first occurrence.
     */
    override suspend fun emit(filterUsers: List<UserModel>) =
        (groupUsers + filterUsers).distinctBy { it.eid }.let { collector.emit(it) }
}
