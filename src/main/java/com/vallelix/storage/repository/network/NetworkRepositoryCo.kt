/*
 * Keeps the selected network available as a stream. Each time the network database trigger fires,
 * it reads the stored network id, loads that network from the local database, drops empty results,
 * saves its feature toggles and emits it only when it differs from the last value. A separate
 * one-shot flow fetches a network straight from the remote service.
 */
package com.vallelix.storage.repository.network

import javax.inject.Inject
import com.gojuno.koptional.None
import com.gojuno.koptional.toOptional
import com.vallelix.api.webservice.VallelixServiceCo
import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.DBUpdateTrigger
import com.vallelix.storage.repository.DBUpdateTriggerIndex
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.util.SharedStorageUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

class NetworkRepositoryCo @Inject constructor(
    private val dbHandler: IDBHandler,
    private val dbUpdateTrigger: DBUpdateTrigger,
    private val sharedStorageUtils: SharedStorageUtils,
    private val featureToggleRepository: FeatureToggleRepositoryCo,
    private val api: VallelixServiceCo
) {
    fun observeActiveNetwork(): Flow<NetworkResponse> {
        return dbUpdateTrigger.observeCo(DBUpdateTriggerIndex.Network)
            .transformLatest {
                val optional = flow {
                    emit(
                        sharedStorageUtils.getNetworkEid()
                            ?.let { dbHandler.getNetwork(it).toOptional() }
                            ?: None
                    )
                }
                // With no stored id, None is emitted and filterSome removes it, so collectors see
                // nothing rather than an error.
                emitAll(optional)
            }
            .filterSome()
            .onEach { response ->
                response.features?.let {
                    // This sits before distinctUntilChanged, so toggles are saved on every loaded
                    // network, even an unchanged one.
                    featureToggleRepository.saveNetworkToggles(it)
                }
            }
            .distinctUntilChanged()
    }

    fun fetchNetwork(networkEid: String): Flow<NetworkResponse> {
        return flow {
            // The request runs only on collection and again on each new collection; any exception
            // reaches the collector.
            emit(api.getNetwork(networkEid))
        }
    }
}
