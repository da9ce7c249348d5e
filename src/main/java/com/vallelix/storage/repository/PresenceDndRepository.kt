/*
 * Holds in-memory presence status and do-not-disturb flags per user eid and signals observers
 * after each write. Each save writes its map before signalling both an Rx subject and a coroutine
 * flow, so an observer that re-reads sees the new entry. An unknown user reads as offline and not
 * dnd.
 */
package com.vallelix.storage.repository

import javax.inject.Inject
import javax.inject.Singleton
import com.vallelix.service.Status

import io.reactivex.rxjava3.subjects.BehaviorSubject

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Store for current online presence and dnd status of users.
 */
@Singleton
class PresenceDndRepository @Inject constructor() {

    private val userUpdatedTrigger: BehaviorSubject<Unit> = BehaviorSubject.createDefault(Unit)
    private val presenceMap: ConcurrentHashMap<String, Status> = ConcurrentHashMap()
    private val dndMap: ConcurrentHashMap<String, Boolean> = ConcurrentHashMap()

    /**
     * Replay of one plus this initial emit gives a new collector its current pair at once. The
     * 64-slot buffer lets tryEmit succeed while collectors lag.
     */
    private val userUpdatedTriggerCo = MutableSharedFlow<Unit>(replay = 1, extraBufferCapacity = 64).also {
        it.tryEmit(Unit)
    }

    fun observePresenceDndByUserEid(eid: String): Flow<Pair<Status, Boolean>> =
        userUpdatedTriggerCo.asSharedFlow().map {
            (presenceMap[eid] ?: Status.Offline(null)) to (dndMap[eid] ?: false)
        }.distinctUntilChanged()

    fun saveUserPresence(userEid: String, status: Status) {
        presenceMap[userEid] = status
        userUpdatedTrigger.onNext(Unit)
        userUpdatedTriggerCo.tryEmit(Unit)
    }

    fun saveUserDnd(userEid: String, dnd: Boolean) {
        dndMap[userEid] = dnd
        userUpdatedTrigger.onNext(Unit)
        userUpdatedTriggerCo.tryEmit(Unit)
    }
}
