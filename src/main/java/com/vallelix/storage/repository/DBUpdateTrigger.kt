/*
 * Fans database-change signals out to RxJava and coroutine listeners: trigger pushes an index into
 * both, and observe or observeCo return Unit ticks starting with one immediate tick, then
 * following matching triggers.
 */
package com.vallelix.storage.repository

import com.vallelix.dagger.TimerScheduler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class DBUpdateTrigger(
    @TimerScheduler private val scheduler: Scheduler
) {
    private val updateTrigger: PublishSubject<DBUpdateTriggerIndex> = PublishSubject.create()
    /**
     * replay = 1 also hands each new collector the last triggered index if it matches; once
     * lagging collectors fill the 64 extra slots, tryEmit fails and that event is lost.
     */
    private val updateTriggerCo = MutableSharedFlow<DBUpdateTriggerIndex>(
        replay = 1,
        extraBufferCapacity = 64
    )

    fun observe(triggerIndex: DBUpdateTriggerIndex): Observable<Unit> {
        // Global listeners pass every trigger, others only an equal index, so triggering Global
        // wakes only Global listeners; throttleLatest emits at most once per 100 ms, keeping the
        // newest.
        return updateTrigger.startWithItem(triggerIndex)
            .filter { triggerIndex is DBUpdateTriggerIndex.Global || it == triggerIndex }
            .map {}
            .throttleLatest(100L, TimeUnit.MILLISECONDS, scheduler)
    }

    fun observeCo(triggerIndex: DBUpdateTriggerIndex): Flow<Unit> {
        return updateTriggerCo.asSharedFlow()
            .onStart {
                emit(triggerIndex) // every collector starts with one initial update
            }
            .filter {
                triggerIndex is DBUpdateTriggerIndex.Global
                        || it == triggerIndex
            }
            .map {}
    }

    fun trigger(triggerIndex: DBUpdateTriggerIndex) {
        updateTrigger.onNext(triggerIndex)
        updateTriggerCo.tryEmit(triggerIndex)
    }
}
