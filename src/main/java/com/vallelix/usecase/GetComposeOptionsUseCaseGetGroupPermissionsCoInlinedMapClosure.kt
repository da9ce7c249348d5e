/*
 * Maps a flow of recipient groups to their end-user permission strings, wrapping each collection's
 * downstream collector in a new GroupPermissionsCollector.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.RecipientGroupModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetComposeOptionsUseCaseGetGroupPermissionsCoInlinedMapClosure(
    private val flow: Flow<RecipientGroupModel?>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(GroupPermissionsCollector(collector))
    }
}
