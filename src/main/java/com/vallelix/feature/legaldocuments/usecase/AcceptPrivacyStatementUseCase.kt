/*
 * Records that the user accepted a given privacy statement version. The acceptance goes to the
 * network repository, and only its success callback marks the active profile user as accepted in
 * the database. The version is saved locally once that call returns, whether or not the request
 * succeeded.
 */
package com.vallelix.feature.legaldocuments.usecase

import javax.inject.Inject
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.network.NetworkRepository
import com.vallelix.util.SharedStorageUtils

class AcceptPrivacyStatementUseCase @Inject constructor(
    private val networkRepository: NetworkRepository,
    private val dbHandler: IDBHandler,
    private val sharedStorageUtils: SharedStorageUtils
) {
    fun acceptPrivacyStatement(networkEid: String, privacyStatementVersion: String) {
        networkRepository.acceptPrivacyStatement(networkEid, privacyStatementVersion,
            {
                // With no active profile user, nothing is updated in the database.
                dbHandler.getActiveProfileUser()?.let {
                    val updatedProfileUser = it.copy(privacyStatementAccepted = true)
                    dbHandler.replaceUser(updatedProfileUser, true)
                }
            },
            {})
        // This runs whatever the network outcome, because the failure callback above is empty.
        sharedStorageUtils.saveLocallyAcceptedPrivacyStatementVersion(privacyStatementVersion)
    }
}
