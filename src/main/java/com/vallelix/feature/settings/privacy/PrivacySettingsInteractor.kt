/*
 * Turns privacy-settings actions into results on the injected IO dispatcher. actionProcessor
 * splits the action stream by type, hands each kind to its own transformLatest step and merges all
 * result streams into one. The public methods build the flows that load the e-mail option and the
 * tracking consent, and the flows that run the two updates. Each flow attaches onStart and catch
 * steps, and the two loads also attach onCompletion.
 */
package com.vallelix.feature.settings.privacy

import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.api.response.UserSettingsResponse
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.usecase.AcceptConsentForTrackingUseCase
import com.vallelix.usecase.LoadUserSettingsUseCase
import com.vallelix.usecase.UpdateUserSettingsUseCase
import com.vallelix.viewmodel.privacy.PrivacySettingsAction
import com.vallelix.viewmodel.privacy.PrivacySettingsResult
import com.vallelix.viewmodel.rx.CoInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import javax.inject.Inject

/** Privacy settings: whether the primary e-mail address is shown to the network, and sharing usage data (tracking). */
@OptIn(ExperimentalCoroutinesApi::class)
class PrivacySettingsInteractor @Inject constructor(
    private val loadUserSettingsUseCase: LoadUserSettingsUseCase,
    val updateUserSettingsUseCase: UpdateUserSettingsUseCase,
    private val userRepository: UserRepository,
    private val featureToggleRepository: FeatureToggleRepositoryCo,
    private val acceptConsentForTrackingUseCase: AcceptConsentForTrackingUseCase,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : CoInteractor<PrivacySettingsAction, PrivacySettingsResult> {

    /**
     * LoadData feeds two streams, so one load action starts two pieces of work. transformLatest
     * cancels a stream's running work when a newer action of its kind arrives, and flowOn moves
     * all of it to the injected dispatcher.
     */
    @Suppress("UNCHECKED_CAST")
    override fun actionProcessor(action: Flow<PrivacySettingsAction>): Flow<PrivacySettingsResult> = merge(
        action.filterIsInstance<PrivacySettingsAction.LoadData>()
            .transformLatest(PrivacySettingsInteractorActionProcessorInlinedFlatMapLatestClosure(this)),
        action.filterIsInstance<PrivacySettingsAction.LoadData>()
            .transformLatest(PrivacySettingsInteractorActionProcessorInlinedFlatMapLatestClosure2(this)),
        action.filterIsInstance<PrivacySettingsAction.UpdateShowEmail>()
            .transformLatest(PrivacySettingsInteractorActionProcessorInlinedFlatMapLatestClosure3(this)),
        (PrivacySettingsInteractorActionProcessorInlinedFilterIsInstanceClosure4(action) as Flow<PrivacySettingsAction.UpdateShareUsageData>)
            .transformLatest(PrivacySettingsInteractorActionProcessorInlinedFlatMapLatestClosure4(this)),
    ).flowOn(dispatcher)

    /**
     * catch sits after onCompletion, so it also handles errors thrown in the start and completion
     * steps.
     */
    fun loadSettings(action: PrivacySettingsAction.LoadData): Flow<PrivacySettingsResult> =
        flow<PrivacySettingsResult> {
            // Fetches the server settings for this network; if this fails, the emit is skipped and
            // the error ends up in the catch step.
            val settings = loadUserSettingsUseCase.executeCo(action.networkEid)
            // isShowEmail is true only when the PRIMARY_EMAIL option is NETWORK; a missing privacy
            // map or a missing option gives false.
            val emailOption = settings.privacy?.get(UserSettingsResponse.PrivacyType.PRIMARY_EMAIL)
            emit(PrivacySettingsResult.UserSettingsLoaded(isShowEmail = emailOption == UserSettingsResponse.PrivacyOption.NETWORK))
        }
            .onStart(PrivacySettingsInteractorLoadSettingsClosure2())
            .onCompletion(PrivacySettingsInteractorLoadSettingsClosure3())
            .catch(PrivacySettingsInteractorLoadSettingsClosure4())

    /**
     * combine waits until both the toggles and the filtered active user have emitted, and take(1)
     * stops after that first pair, so later changes to either produce no new results.
     */
    fun loadTrackingConsent(): Flow<PrivacySettingsResult> =
        PrivacySettingsInteractorLoadTrackingConsentInlinedMapClosure(
            combine(featureToggleRepository.observeCombinedToggles(), userRepository.observeActiveUserCo().filterSome()) { toggles, user ->
                toggles to user
            }.take(1)
        )
            .onStart(PrivacySettingsInteractorLoadTrackingConsentClosure2())
            .onCompletion(PrivacySettingsInteractorLoadTrackingConsentClosure3())
            .catch(PrivacySettingsInteractorLoadTrackingConsentClosure4())

    /**
     * Only values that are PrivacySettingsResult pass on from the flow body. onStart runs before
     * the body, and catch, placed last, also covers errors thrown by onStart.
     */
    fun updateShowEmail(action: PrivacySettingsAction.UpdateShowEmail): Flow<PrivacySettingsResult> =
        flow(PrivacySettingsInteractorUpdateShowEmailClosure(action, this))
            .filterIsInstance<PrivacySettingsResult>()
            .onStart(PrivacySettingsInteractorUpdateShowEmailClosure2(action))
            .catch(PrivacySettingsInteractorUpdateShowEmailClosure3(action))

    /**
     * The flow body emits nothing itself, so any result of this flow comes from the onStart or
     * catch step.
     */
    fun updateShareUsageData(action: PrivacySettingsAction.UpdateShareUsageData): Flow<PrivacySettingsResult> =
        flow<PrivacySettingsResult> { acceptConsentForTrackingUseCase.execute(action.networkEid, action.isChecked) }
            .onStart(PrivacySettingsInteractorUpdateShareUsageDataClosure2(action))
            .catch(PrivacySettingsInteractorUpdateShareUsageDataClosure3(action))
}
