/*
 * Keeps an in-memory cache of users and of the ordered user eids in each collection, and exposes
 * it as RxJava Observables and coroutine Flows. Only the active user comes from the database,
 * re-read whenever dbUpdateTrigger fires for the User index. The save methods write the maps
 * first, then signal both update triggers so every observer re-reads the cache.
 */
package com.vallelix.storage.repository

import javax.inject.Inject
import javax.inject.Singleton
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.storage.IDBHandler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@Singleton
class UserRepository @Inject constructor(
    internal val dbHandler: IDBHandler,
    private val dbUpdateTrigger: DBUpdateTrigger,
    @IoScheduler private val scheduler: Scheduler
) {
    /**
     * Guards usersCollectionMap, whose lists are replaced whole inside write blocks; usersMap
     * relies on ConcurrentHashMap alone.
     */
    internal val collectionsLock = ReentrantReadWriteLock()
    /**
     * Because it starts with a value, each new subscriber gets an immediate emission and reads the
     * current cache.
     */
    private val userUpdatedTrigger: BehaviorSubject<Unit> = BehaviorSubject.createDefault(Unit)
    internal val usersMap: ConcurrentHashMap<String, UserModel> = ConcurrentHashMap()
    internal val usersCollectionMap: ConcurrentHashMap<String, List<String>> = ConcurrentHashMap()
    /**
     * The buffer holds one replayed value plus 64 extra slots, so the non-suspending tryEmit calls
     * from writers are not dropped until slow collectors leave 65 values pending.
     */
    private val userUpdatedTriggerCo = MutableSharedFlow<Unit>(1, extraBufferCapacity = 64)

    init {
        // Seed the replay cache so new collectors get an initial value
        userUpdatedTriggerCo.tryEmit(Unit)
    }

    /**
     * switchMap drops a pending lookup when a newer trigger arrives, and equal consecutive results
     * are suppressed.
     */
    fun observeActiveUser(): Observable<Optional<UserModel>> {
        return dbUpdateTrigger.observe(DBUpdateTriggerIndex.User)
            .observeOn(scheduler)
            .switchMap {
                Observable.fromCallable {
                    dbHandler.getActiveProfileUser()?.toModel().toOptional()
                }
            }
            .distinctUntilChanged()
    }

    fun observeActiveUserCo(): Flow<Optional<UserModel>> = with(dbUpdateTrigger) {
        observeCo(DBUpdateTriggerIndex.User)
            .map {
                dbHandler.getActiveProfileUser()?.toModel().toOptional()
            }
    }.distinctUntilChanged()

    /**
     * Every save of any user triggers a re-read, and distinctUntilChanged hides emissions where
     * this eid's value stayed equal.
     */
    fun observeUserByEidCo(eid: String): Flow<Optional<UserModel>> = with(userUpdatedTriggerCo.asSharedFlow()) {
        map {
            usersMap[eid].toOptional()
        }
    }.distinctUntilChanged()

    fun observeUsersByCollectionCo(collectionEid: String): Flow<List<UserModel>> =
        UsersByCollectionFlow(userUpdatedTriggerCo.asSharedFlow(), this, collectionEid).distinctUntilChanged()

    fun observeUserByEid(eid: String) : Observable<Optional<UserModel>> {
        return userUpdatedTrigger.observeOn(scheduler)
            .map {
                usersMap[eid].toOptional()
            }.distinctUntilChanged()
    }

    /**
     * With collection ["a","b"] and only "a" cached, the result is [userA], since mapNotNull skips
     * missing eids.
     */
    fun observeUsersByCollection(collectionEid: String) : Observable<List<UserModel>> {
        return userUpdatedTrigger.observeOn(scheduler)
            .map {
                collectionsLock.read {
                    usersCollectionMap[collectionEid].orEmpty().mapNotNull { usersMap[it] }
                }
            }.distinctUntilChanged()
    }

    /**
     * Users go into usersMap before the list changes, so readers of the new list can find them.
     * The previous list is replaced, not merged.
     */
    fun saveUsersCollection(collectionEid: String, users: List<UserModel>) {
        users.forEach { usersMap[it.eid] = it }
        collectionsLock.write {
            usersCollectionMap[collectionEid] = users.map { it.eid }
        }
        userUpdatedTriggerCo.tryEmit(Unit)
        userUpdatedTrigger.onNext(Unit)
    }

    /**
     * Eids are appended without removing duplicates: adding "a" to ["a"] gives ["a","a"], and that
     * user then appears twice in the result.
     */
    fun addUsersToCollection(collectionEid: String, users: List<UserModel>) {
        users.forEach { usersMap[it.eid] = it }
        collectionsLock.write {
            usersCollectionMap[collectionEid] =
                usersCollectionMap[collectionEid].orEmpty() + users.map { it.eid }
        }
        userUpdatedTriggerCo.tryEmit(Unit)
        userUpdatedTrigger.onNext(Unit)
    }

    /**
     * Collection lists stay unchanged, but collection observers still re-read and pick up the new
     * model if its eid is listed.
     */
    fun saveUser(userModel: UserModel) {
        usersMap[userModel.eid] = userModel
        userUpdatedTriggerCo.tryEmit(Unit)
        userUpdatedTrigger.onNext(Unit)
    }
}
