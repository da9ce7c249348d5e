/*
 * Wraps each user it receives in a Navigation result aimed at that user's eid and hands it
 * straight to the downstream collector.
 */
package com.vallelix.feature.moremenu

import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.ui.navigation.NavigateToUser
import kotlinx.coroutines.flow.FlowCollector

class MoreMenuInteractorOpenProfileMapCollector(
    private val collector: FlowCollector<MoreMenuResult.Navigation>,
) : FlowCollector<UserModel> {
    override suspend fun emit(value: UserModel) {
        collector.emit(MoreMenuResult.Navigation(NavigateToUser(value.eid)))
    }
}
