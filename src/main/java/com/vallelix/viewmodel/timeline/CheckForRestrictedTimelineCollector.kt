/*
 * Turns each pair of network response and user from an upstream flow into an optional timeline
 * restriction and emits it at once to the wrapped collector, keeping no state between values.
 */
package com.vallelix.viewmodel.timeline

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.UserModel

import kotlinx.coroutines.flow.FlowCollector

class CheckForRestrictedTimelineCollector(private val collector: FlowCollector<Optional<TimelineRestriction>>) :
    FlowCollector<Pair<NetworkResponse, UserModel>> {

    override suspend fun emit(value: Pair<NetworkResponse, UserModel>) {
        val (profile, user) = value
        collector.emit(
            when {
                // Checked first, so a response lacking the permission yields
                // BlockedForExternalUser even for an anonymized user; None is emitted only when
                // neither check matches.
                !profile.hasPermission("access_network_users") ->
                    TimelineRestriction.BlockedForExternalUser.toOptional()

                user.userState == UserModel.UserState.ANONYMIZED ->
                    TimelineRestriction.AnonymizedProfile.toOptional()

                else ->
                    None
            }
        )
    }
}
