/*
 * Keeps the most recent network feature response in a BehaviorSubject, which replays it to each
 * new observer, and pairs it with the local toggle stream to build FeatureToggleModel values.
 * saveNetworkToggles feeds the subject, and areNetworkTogglesAvailable reports whether anything
 * has been saved yet.
 */
package com.vallelix.storage.repository.featuretoggle

import javax.inject.Inject
import javax.inject.Singleton
import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.api.response.FeaturesResponse
import com.vallelix.util.combineLatestWithPair

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject

@Singleton
class FeatureToggleRepository @Inject constructor(
    private val localFeatureToggleRepository: LocalFeatureToggleRepository,
    @IoScheduler private val scheduler: Scheduler
) {

    private val networkTogglesStorage = BehaviorSubject.create<FeaturesResponse>()

    fun observeCombinedToggles(): Observable<FeatureToggleModel> {
        return combineLatestWithPair(
            localFeatureToggleRepository.observe(),
            observeNetworkToggles()
        )
            .map { (local, network) -> FeatureToggleModel.getCombinedToggles(network, local) }
    }

    fun observeNetworkToggles(): Observable<FeaturesResponse> {
        // Delivery switches to the IO scheduler, and a response equal to the previous one is not
        // passed on again.
        return networkTogglesStorage.observeOn(scheduler)
            .distinctUntilChanged()
    }

    fun saveNetworkToggles(features: FeaturesResponse) {
        networkTogglesStorage.onNext(features)
    }

    fun areNetworkTogglesAvailable(): Boolean {
        return networkTogglesStorage.hasValue()
    }

}
