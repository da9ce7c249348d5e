/*
 * Offers the same active-network stream with RxJava types: a database trigger leads to a local
 * lookup, then empty results are filtered, toggles are saved and repeats are removed. In this
 * version the toggles are written to both the RxJava and the coroutine toggle repositories.
 * getNetwork wraps Retrofit's callback-based request in a Single that either succeeds with the
 * body or fails.
 */
package com.vallelix.storage.repository.network

import javax.inject.Inject
import com.gojuno.koptional.None
import com.gojuno.koptional.rxjava3.filterSome
import com.gojuno.koptional.toOptional
import com.vallelix.api.webservice.VallelixService
import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.DBUpdateTrigger
import com.vallelix.storage.repository.DBUpdateTriggerIndex
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.util.SharedStorageUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NetworkRepositoryRx @Inject constructor(
    private val dbHandler: IDBHandler,
    private val dbUpdateTrigger: DBUpdateTrigger,
    private val sharedStorageUtils: SharedStorageUtils,
    private val featureToggleRepository: FeatureToggleRepository,
    @IoScheduler private val scheduler: Scheduler,
    private val featureToggleRepositoryCo: FeatureToggleRepositoryCo,
    private val api: VallelixService
) {
    fun observeActiveNetwork(): Observable<NetworkResponse> {
        return dbUpdateTrigger.observe(DBUpdateTriggerIndex.Network)
            .observeOn(scheduler)
            .switchMap {
                // fromCallable waits until subscription, so each trigger reads the current id and
                // row.
                Observable.fromCallable {
                    sharedStorageUtils.getNetworkEid()
                        ?.let { dbHandler.getNetwork(it).toOptional() }
                        ?: None
                }
            }
            .filterSome()
            .doOnNext { response ->
                response.features?.let {
                    featureToggleRepository.saveNetworkToggles(it)
                    // Both toggle repositories receive the same features, so RxJava and coroutine
                    // consumers see the same toggles.
                    featureToggleRepositoryCo.saveNetworkToggles(it)
                }
            }
            .distinctUntilChanged()
    }

    fun getNetwork(networkEid: String): Single<NetworkResponse> {
        return Single.create<NetworkResponse> { sub ->
            api.getNetwork(networkEid).enqueue(object : Callback<NetworkResponse> {
                override fun onResponse(call: Call<NetworkResponse>, response: Response<NetworkResponse>) {
                    val networkResponse = response.body()
                    // Retrofit returns a null body for non-2xx responses, so HTTP errors and empty
                    // successful bodies both end here as errors.
                    if (networkResponse != null) {
                        sub.onSuccess(networkResponse)
                    } else {
                        // tryOnError drops an error that arrives after disposal, so it never
                        // reaches RxJava's global error handler.
                        sub.tryOnError(RuntimeException("Unable to get network response"))
                    }
                }
                override fun onFailure(call: Call<NetworkResponse>, t: Throwable) {
                    // Network and conversion failures from Retrofit pass through unchanged.
                    sub.tryOnError(t)
                }
            })
        }.observeOn(scheduler)
    }
}
