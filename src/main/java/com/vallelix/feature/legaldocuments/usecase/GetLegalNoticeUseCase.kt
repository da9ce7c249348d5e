/*
 * Fetches the current legal notice for a network through the repository and passes the response,
 * or a failure, to the caller's Listener.
 */
package com.vallelix.feature.legaldocuments.usecase

import javax.inject.Inject
import com.vallelix.module.data.model.api.response.LegalNoticeResponse
import com.vallelix.storage.repository.network.NetworkRepository

class GetLegalNoticeUseCase @Inject constructor(private val repository: NetworkRepository) {
    fun getCurrentLegalNotice(networkEid: String, listener: Listener) {
        repository.getCurrentLegalNotice(
            networkEid,
            { listener.onSuccess(it) },
            { listener.onFailure() }
        )
    }

    /**
     * onFailure carries no error detail, so callers cannot tell why the fetch failed.
     */
    interface Listener {
        fun onSuccess(response: LegalNoticeResponse)
        fun onFailure()
    }
}
