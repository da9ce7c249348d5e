/*
 * Holds the latest tracking entry and publishes it to both RxJava and coroutine observers.
 * saveTrackingEntry wraps each value, with null becoming an empty optional, and pushes it into a
 * behavior subject and a state flow together. The Rx observe method passes on only present
 * entries.
 */
package com.vallelix.storage.repository

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.rxjava3.filterSome
import com.gojuno.koptional.toOptional
import com.vallelix.dagger.IoScheduler
import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.api.response.EndUserMetaDataResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow

class TrackingRepository(
    @IoScheduler private val ioScheduler: Scheduler,
) {

    private val trackingSubject: BehaviorSubject<Optional<EndUserMetaDataResponse.TrackingInfo.TrackingEntry>> = BehaviorSubject.create()
    /**
     * Starts as None, keeps only the latest value, and skips an emission equal to the current one.
     */
    private val trackingFlow = MutableStateFlow<Optional<EndUserMetaDataResponse.TrackingInfo.TrackingEntry>>(None)

    fun observeTrackingEntry(): Observable<EndUserMetaDataResponse.TrackingInfo.TrackingEntry> {
        // Delivery moves to the IO scheduler, and repeated equal entries are dropped.
        return trackingSubject.observeOn(ioScheduler).filterSome().distinctUntilChanged()
    }

    fun observeTrackingEntryCo(): Flow<EndUserMetaDataResponse.TrackingInfo.TrackingEntry> {
        return trackingFlow.asSharedFlow().filterSome()
    }

    fun saveTrackingEntry(trackingEntry: EndUserMetaDataResponse.TrackingInfo.TrackingEntry?) {
        trackingSubject.onNext(trackingEntry.toOptional())
        trackingFlow.tryEmit(trackingEntry.toOptional())
    }
}
