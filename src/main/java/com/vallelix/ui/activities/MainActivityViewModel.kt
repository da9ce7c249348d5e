/*
 * Exposes state for the main screen to observe: announcement availability and lockout status are
 * turned from use-case streams into LiveData, and tracking consent is checked or recorded on
 * demand. Each consent method starts a coroutine in viewModelScope, runs its use case and posts a
 * Success or Error result, wrapped in OneShot, to a private MutableLiveData that is exposed
 * read-only. Any Exception from a use case is caught and posted as Error rather than thrown. The
 * coroutines are cancelled when the ViewModel is cleared.
 */
package com.vallelix.ui.activities

import javax.inject.Inject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.vallelix.dagger.IoDispatcher
import com.vallelix.feature.activitycontrol.usecase.CheckIsUserLockedOutUseCase
import com.vallelix.feature.activitycontrol.usecase.LockoutModel
import com.vallelix.usecase.AcceptConsentForTrackingUseCase
import com.vallelix.usecase.CheckIsAnnouncementAvailableUseCase
import com.vallelix.usecase.CheckUserConsentForTrackingUseCase
import com.vallelix.usecase.ConsentPrompt
import com.vallelix.usecase.FeatureAnnouncementAvailability
import com.vallelix.util.FeatureToggle
import com.vallelix.viewmodel.rx.OneShot
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class MainActivityViewModel @Inject constructor(
    checkIsAnnouncementAvailableUseCase: CheckIsAnnouncementAvailableUseCase,
    checkIsUserLockedOutUseCase: CheckIsUserLockedOutUseCase,
    val acceptConsentForTrackingUseCase: AcceptConsentForTrackingUseCase,
    val checkUserConsentForTrackingUseCase: CheckUserConsentForTrackingUseCase,
    @IoDispatcher val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * execute() is called once, when the ViewModel is built; asLiveData then collects the returned
     * stream only while the LiveData has active observers.
     */
    val featureAnnouncementLiveData: LiveData<FeatureToggle<FeatureAnnouncementAvailability>> =
        checkIsAnnouncementAvailableUseCase.execute().asLiveData()

    val userLockedOut: LiveData<LockoutModel> =
        checkIsUserLockedOutUseCase.execute().asLiveData()

    /**
     * Private mutable holder; the public property below exposes it as read-only LiveData, so only
     * this class can post results.
     */
    private val mutableCheckTrackingConsent by lazy { MutableLiveData<OneShot<CheckTrackingConsentResult>>() }
    val checkTrackingConsent: LiveData<OneShot<CheckTrackingConsentResult>> = mutableCheckTrackingConsent

    private val mutableAcceptTrackingConsent by lazy { MutableLiveData<OneShot<AcceptTrackingConsentResult>>() }
    val acceptTrackingConsent: LiveData<OneShot<AcceptTrackingConsentResult>> = mutableAcceptTrackingConsent

    /**
     * No dispatcher is passed, so this runs on viewModelScope's default dispatcher; each call
     * posts its own result, so repeated calls give repeated results.
     */
    fun checkTrackingConsent() {
        viewModelScope.launch {
            try {
                mutableCheckTrackingConsent.postValue(OneShot(CheckTrackingConsentResult.Success(checkUserConsentForTrackingUseCase.execute())))
            } catch (ex: Exception) {
                mutableCheckTrackingConsent.postValue(OneShot(CheckTrackingConsentResult.Error(ex)))
            }
        }
    }

    /**
     * Forwards networkEid and isAccept unchanged on ioDispatcher; postValue is used because it may
     * be called from that background thread.
     */
    fun acceptTrackingConsent(networkEid: String, isAccept: Boolean) {
        viewModelScope.launch(ioDispatcher) {
            try {
                acceptConsentForTrackingUseCase.execute(networkEid, isAccept)
                mutableAcceptTrackingConsent.postValue(OneShot(AcceptTrackingConsentResult.Success))
            } catch (ex: Exception) {
                mutableAcceptTrackingConsent.postValue(OneShot(AcceptTrackingConsentResult.Error(ex)))
            }
        }
    }

    /**
     * Observers of checkTrackingConsent receive one of these inside OneShot.
     */
    sealed class CheckTrackingConsentResult {
        data class Success(val trackingToggle: FeatureToggle<ConsentPrompt>) : CheckTrackingConsentResult()
        data class Error(val throwable: Throwable) : CheckTrackingConsentResult()
    }

    sealed class AcceptTrackingConsentResult {
        /**
         * An object, since a successful accept carries no data.
         */
        object Success : AcceptTrackingConsentResult()
        data class Error(val throwable: Throwable) : AcceptTrackingConsentResult()
    }
}
