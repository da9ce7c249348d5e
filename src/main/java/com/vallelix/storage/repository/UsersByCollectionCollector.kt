/*
 * Turns any upstream flow into a stream of user lists. Each upstream value is ignored and only
 * triggers a fresh read of the collection's member eids and their users, done under the
 * repository's read lock.
 */
package com.vallelix.storage.repository

import com.vallelix.module.data.model.domain.UserModel
import kotlin.concurrent.read
import kotlinx.coroutines.flow.FlowCollector

/** On every upstream trigger emits the current users of the collection [collectionEid]. */
internal class UsersByCollectionCollector(
    private val collector: FlowCollector<List<UserModel>>,
    private val repository: UserRepository,
    private val collectionEid: String
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val users = repository.collectionsLock.read {
            repository.usersCollectionMap[collectionEid].orEmpty().mapNotNull { repository.usersMap[it] }
        }
        collector.emit(users)
    }
}
