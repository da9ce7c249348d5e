/*
 * Builds a stream of lockout models from four inputs: the stored lockout state, the activity
 * control toggle, the active network and the active user. The lockout state and the toggle are
 * paired first. Each new pair restarts the inner network-and-user combination, and that
 * combination is mapped to a LockoutModel. A user counts as locked out only when the toggle is on,
 * the statement is unaccepted and daily usage is over.
 */
package com.vallelix.feature.activitycontrol.usecase

import javax.inject.Inject
import com.vallelix.extensions.filterSome
import com.vallelix.feature.activitycontrol.LockoutRepository
import com.vallelix.feature.activitycontrol.LockoutState
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.util.combineLatestWithPair
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class CheckIsUserLockedOutUseCase @Inject constructor(
    private val networkRepositoryRx: NetworkRepositoryCo,
    private val userRepository: UserRepository,
    private val featureToggleRepository: FeatureToggleRepositoryCo,
    private val lockoutRepository: LockoutRepository
) {
    fun execute(): Flow<LockoutModel> =
        lockoutRepository.observeLockout()
            .distinctUntilChanged()
            .combineLatestWithPair(
                featureToggleRepository.observeCombinedToggles()
                    .map { it.activityControl }
                    .distinctUntilChanged()
            )
            .flatMapLatest { (lockoutState, isActivityControlEnabled) ->
                networkRepositoryRx.observeActiveNetwork()
                    .combineLatestWithPair(
                        userRepository.observeActiveUserCo().filterSome()
                    ).map { (response, model) ->
                        LockoutModel(
                            isUserLockedOut = isActivityControlEnabled && isLockedOut(lockoutState),
                            pushState = lockoutState.pushState,
                            networkEid = response.eid,
                            userEid = model.eid,
                        )
                    }
            }
            .distinctUntilChanged()

    /**
     * For example, if the statement is unaccepted and usage is over, this gives true. If the
     * statement is accepted, it gives false even while usage stays over.
     */
    private fun isLockedOut(state: LockoutState): Boolean = !state.isStatementAccepted && (state.dailyUsageOver)
}
