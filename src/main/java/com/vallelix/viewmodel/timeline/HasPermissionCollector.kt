/*
 * Turns each incoming group into a Boolean, whether it holds "view_group_time", and passes that
 * Boolean downstream.
 */
package com.vallelix.viewmodel.timeline

import com.vallelix.module.data.model.domain.GroupModel
import kotlinx.coroutines.flow.FlowCollector

class HasPermissionCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<GroupModel> {
    override suspend fun emit(value: GroupModel) {
        collector.emit(value.hasPermission("view_group_time"))
    }
}
