/*
 * Emits the group's end-user permissions, or an empty string when metadata or permissions are
 * missing; a null group throws.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.RecipientGroupModel
import kotlinx.coroutines.flow.FlowCollector

class GroupPermissionsCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<RecipientGroupModel?> {

    override suspend fun emit(value: RecipientGroupModel?) {
        collector.emit(value!!.endUserMetadata?.permissions.orEmpty())
    }
}
