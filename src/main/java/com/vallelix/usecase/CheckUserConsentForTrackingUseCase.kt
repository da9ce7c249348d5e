/*
 * Reads the first combined-toggle snapshot and the first active user that passes filterSome, then
 * decides whether to prompt for tracking consent. Only UNKNOWN consent asks; any recorded answer
 * does not.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.util.FeatureToggle
import kotlinx.coroutines.flow.first

class CheckUserConsentForTrackingUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val featureToggleRepositoryCo: FeatureToggleRepositoryCo
) {
    suspend fun execute() : FeatureToggle<ConsentPrompt> {
        val featureToggle = featureToggleRepositoryCo.observeCombinedToggles().first()
        // Suspends until a user passes filterSome, even when the toggle will turn out disabled,
        // because both are read before the toggle is checked.
        val activeUser = userRepository.observeActiveUserCo().filterSome().first()
        val consentPrompt = if (activeUser.trackingConsent == UserModel.TrackingConsent.UNKNOWN) {
            ConsentPrompt.ASK_CONSENT
        } else {
            ConsentPrompt.DONT_ASK_CONSENT
        }
        // With trackingUsers off the result is Disabled whatever the user's consent.
        return if (featureToggle.trackingUsers) FeatureToggle.Enabled(consentPrompt) else FeatureToggle.Disabled
    }
}
