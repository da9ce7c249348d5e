/*
 * Fetches the current privacy statement for a network through the repository and passes the
 * response, or a failure, to the caller's Listener.
 */
package com.vallelix.feature.legaldocuments.usecase

import javax.inject.Inject
import com.vallelix.module.data.model.api.response.PrivacyStatementResponse
import com.vallelix.storage.repository.network.NetworkRepository

class GetPrivacyStatementUseCase @Inject constructor(private val repository: NetworkRepository) {
    fun getCurrentPrivacyStatement(networkEid: String, listener: Listener) {
        repository.getCurrentPrivacyStatement(
            networkEid,
            { listener.onSuccess(it) },
            { listener.onFailure() }
        )
    }

    /**
     * onFailure carries no error detail, so callers only learn that the fetch failed and not why.
     */
    interface Listener {
        fun onSuccess(response: PrivacyStatementResponse)
        fun onFailure()
    }
}
