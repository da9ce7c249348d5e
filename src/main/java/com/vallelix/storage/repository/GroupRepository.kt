/*
 * Keeps groups in memory and exposes them both as RxJava observables and as coroutine flows.
 * Single-group observers reread the database each time the groups update trigger fires, and fall
 * back to the in-memory eid map when the database has no row. Collection observers read a map from
 * (type, parent eid) to ordered eid lists, held in a BehaviorSubject and a replaying shared flow.
 * Every writer stores models in groupsByEid first and then pushes the same map to both channels,
 * so both kinds of observer see the same state.
 */
package com.vallelix.storage.repository

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.vallelix.dagger.IoDispatcher
import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.storage.IDBHandler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class GroupRepository(
    private val dbHandler: IDBHandler,
    private val dbUpdateTrigger: DBUpdateTrigger,
    @IoScheduler private val scheduler: Scheduler,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) {

    /**
     * Seeded with an empty map so that value!! in the writers cannot fail and new subscribers get
     * the current state at once.
     */
    private val groupsCollections = BehaviorSubject.createDefault<ConcurrentHashMap<Pair<GroupsCollectionType, String?>, List<String>>>(
        ConcurrentHashMap()
    )

    /**
     * Replay 1 gives late collectors the latest map, and the extra buffer lets tryEmit succeed
     * without suspending.
     */
    private val groupsCollectionsCo =
        MutableSharedFlow<ConcurrentHashMap<Pair<GroupsCollectionType, String?>, List<String>>>(
            replay = 1,
            extraBufferCapacity = 64
        ).apply {
            tryEmit(ConcurrentHashMap())
        }

    /**
     * Collections hold only eids, so replacing a model here changes every collection that lists it
     * once that collection is re-emitted.
     */
    private val groupsByEid = ConcurrentHashMap<String, GroupModel>() // eid -> Group

    /**
     * The database result wins, and the memory cache is used only when the database returns
     * nothing; distinctUntilChanged then drops repeats by GroupModel equality.
     */
    fun observeGroup(eid: String): Observable<Optional<GroupModel>> = dbUpdateTrigger.observe(DBUpdateTriggerIndex.Groups)
        .observeOn(scheduler)
        .switchMap {
            Observable.fromCallable {
                // switchMap drops an earlier result still in flight when the trigger fires again.
                dbHandler.getGroup(eid)?.toModel().toOptional()
            }
        }
        .map { group ->
            if (group is None) groupsByEid[eid].toOptional() // check local cache if there is a newer version
            else group
        }
        .distinctUntilChanged()

    fun observeGroupCo(eid: String) = dbUpdateTrigger
        .observeCo(DBUpdateTriggerIndex.Groups)
        .transformLatest {
            // transformLatest cancels the previous block when a newer trigger value arrives, so
            // only the freshest read is emitted.
            val group = dbHandler.getGroup(eid)
            emitAll(
                flowOf(group?.toModel().toOptional())
            )
        }
        .map { group ->
            if (group is None) groupsByEid[eid].toOptional() // check local cache if there is a newer version
            else group
        }
        .distinctUntilChanged()
        .flowOn(dispatcher)

    /**
     * Each map emission is resolved to models; eids with no entry in groupsByEid are left out.
     */
    fun observeGroups(type: GroupsCollectionType, parentGroupEid: String? = null) =
        groupsCollections
            .observeOn(scheduler)
            .map { groups ->
                groups.getGroups(type, parentGroupEid)
            }
            .distinctUntilChanged()

    fun observeGroupsCo(type: GroupsCollectionType, parentGroupEid: String? = null) = groupsCollectionsCo
        .asSharedFlow()
        .map { groups ->
            groups.getGroups(type, parentGroupEid)
        }
        .distinctUntilChanged()
        .flowOn(dispatcher)

    /**
     * Saves groups to memory only
     */
    @Synchronized
    fun saveGroups(
        type: GroupsCollectionType,
        parentGroupEid: String?,
        groups: List<GroupModel>
    ) {
        // Copy-on-write: the published map is never mutated. The list under the key is replaced,
        // so saving [a, b] where [c] was stored leaves [a, b].
        groupsCollections.value!!.let { map ->
            ConcurrentHashMap(map).apply {
                put(Pair(type, parentGroupEid), groups.map { it.eid })
            }
        }.also { map ->
            groups.forEach { group ->
                groupsByEid[group.eid] = group
            }
            // Models were stored before this emit, so getGroups can resolve the new eids.
            groupsCollectionsCo.tryEmit(map)
            groupsCollections.onNext(map)
        }
    }

    @Synchronized
    fun addGroups(
        type: GroupsCollectionType,
        parentGroup: String?,
        groups: List<GroupModel>
    ) {
        groupsCollections.value!!.let { map ->
            ConcurrentHashMap(map).apply {
                val currentGroups = getGroups(type, parentGroup)
                // Appends without removing duplicates, so an existing [a] plus [a, b] becomes [a,
                // a, b].
                put(Pair(type, parentGroup), (currentGroups + groups).map { it.eid })
            }
        }.also { map ->
            groups.forEach { group ->
                groupsByEid[group.eid] = group
            }
            groupsCollectionsCo.tryEmit(map)
            groupsCollections.onNext(map)
        }
    }

    /**
     * Re-emits the same map instance so that observers rebuild their lists with the new model.
     */
    fun updateGroup(group: GroupModel) {
        groupsByEid[group.eid] = group
        groupsCollectionsCo.tryEmit(groupsCollections.value!!) // update groups collections
        groupsCollections.onNext(groupsCollections.value!!) // update groups collections
    }

    /**
     * An unknown key yields an empty list.
     */
    private fun ConcurrentHashMap<Pair<GroupsCollectionType, String?>, List<String>>.getGroups(
        type: GroupsCollectionType,
        parentGroupEid: String?
    ) = this[Pair(type, parentGroupEid)]?.mapNotNull { groupsByEid[it] } ?: emptyList()
}
