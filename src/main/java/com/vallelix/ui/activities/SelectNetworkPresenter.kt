/*
 * Drives a network selection screen. On the first bind it loads the network list through
 * NetworkRepository and shows it, and it may pick a lone network automatically. Picking a network
 * fetches it, clears analytics, lockout and sort/filter state, then sends the view to password
 * reset, terms, privacy or the timeline. The view is held only between bind and unbind, and
 * callbacks read it again, so UI updates arriving after unbind are dropped. A selection that
 * arrives while unbound is parked in networkEidToSelect and replayed on a later bind once the list
 * has loaded.
 */
package com.vallelix.ui.activities

import javax.inject.Inject
import com.vallelix.feature.activitycontrol.LockoutRepository
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.error.ApiError
import com.vallelix.module.data.model.error.AuthenticationError
import com.vallelix.storage.repository.network.NetworkRepository
import com.vallelix.storage.repository.task.TaskSortAndFilterRepository
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.util.Logger
import com.vallelix.util.SharedStorageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SelectNetworkPresenter @Inject constructor(
    private val networkRepository: NetworkRepository,
    private val sharedStorageUtils: SharedStorageUtils,
    private val logger: Logger,
    private val analyticsWrapper: AnalyticsWrapper,
    private val lockoutRepository: LockoutRepository,
    private val taskSortAndFilterRepository: TaskSortAndFilterRepository
) {

    /**
     * Replaced with a new scope on each sort/filter reset and cancelled on unbind; it stays null
     * until the first successful network fetch.
     */
    private var scope: CoroutineScope? = null

    /**
     * Set through setProperties; when on, a list of exactly one network selects that network,
     * unless the view reports a calling activity.
     */
    private var isAutoRedirectEnabled = false
    /**
     * Holds an eid from onPreconditionResult that arrived with no view; bind consumes and clears
     * it, so it is replayed only once.
     */
    private var networkEidToSelect: String? = null

    /**
     * Becomes true only when a getNetworks callback runs with a view bound; until then every bind
     * reloads the list instead of replaying a parked selection.
     */
    private var isInitialized = false
    /**
     * Cleared while a getNetwork request is outstanding, so repeated taps start no second fetch;
     * both callbacks restore it even when no view is bound.
     */
    private var isInteractionEnabled = true

    private var view: SelectNetworkView? = null

    fun setProperties(isAutoRedirectEnabled: Boolean) {
        this.isAutoRedirectEnabled = isAutoRedirectEnabled
    }

    fun bind(view: SelectNetworkView) {
        this.view = view
        logger.setTag("SelectNetworkPresenter")

        if (!isInitialized) {
            loadNetworks()
        } else {
            // Continue with a network selected while no view was bound
            networkEidToSelect?.also { networkEidToSelect = null }?.let { onNetworkSelected(it) }
        }
    }

    fun unbind() {
        this.view = null
        // Stops any sort/filter reset that is still running; the cancelled scope is kept and
        // replaced on the next reset.
        scope?.cancel()
    }

    fun onRetryClicked() {
        loadNetworks()
    }

    fun onHomeClicked() {
        view?.navigateUp()
    }

    fun onLogoutClicked() {
        view?.logOut()
    }

    fun loadNetworks() {
        // With no view nothing is requested; the callbacks check the view again because it may be
        // unbound by the time they run.
        view ?: return

        view?.setLoadingVisible(true)

        networkRepository.getNetworks(
            {
                view?.let { view ->
                    isInitialized = true
                    view.setLoadingVisible(false)
                    onNetworksLoaded(view, it)
                }
            },
            {
                view?.let { view ->
                    isInitialized = true
                    view.setLoadingVisible(false)
                    handleError(it)
                }
            }
        )
    }

    fun onNetworkSelected(selectedNetworkEid: String) {
        // Does nothing without a view; onPreconditionResult parks the eid instead of calling this
        // while unbound.
        view?.let { view ->
            if (isInteractionEnabled) {
                view.setLoadingVisible(true)
                isInteractionEnabled = false

                networkRepository.getNetwork(
                    selectedNetworkEid,
                    {
                        // These resets run on success even if the view was unbound during the
                        // request; only the UI steps below need the view.
                        isInteractionEnabled = true
                        resetKviData()
                        lockoutRepository.reset()
                        resetSortAndFilterOptions()

                        this.view?.let { view ->
                            view.setLoadingVisible(false)
                            onSelectedNetworkLoaded(view, it)
                        }
                    },
                    { throwable ->
                        isInteractionEnabled = true

                        this.view?.let {
                            it.setLoadingVisible(false)
                            handleError(throwable)
                        }
                    }
                )
            }
        }
    }

    private fun resetSortAndFilterOptions() {
        // Cancels a reset still in flight from an earlier selection, then starts this one in a
        // fresh Job-backed scope.
        scope?.cancel()
        scope = CoroutineScope(Job())
        scope?.launch {
            try {
                taskSortAndFilterRepository.reset()
            } catch (e: Exception) {
                // A failed reset is ignored
            }
        }
    }

    private fun resetKviData() {
        analyticsWrapper.clearAll()
    }

    fun onPreconditionResult(networkEid: String) {
        if (view == null) {
            networkEidToSelect = networkEid
        } else {
            onNetworkSelected(networkEid)
        }
    }

    private fun onNetworksLoaded(view: SelectNetworkView, networks: List<NetworkResponse>) {
        view.storeNetworkCount(networks)
        view.showNetworks(networks)

        if (networks.isEmpty()) {
            view.showNoNetworks()
        } else if (shouldAutoRedirect(view, networks)) {
            // Example: with auto-redirect on, the list [A] and no calling activity, A is selected
            // at once; with [A, B] the user chooses.
            onNetworkSelected(networks.first().eid)
        }
    }

    private fun shouldAutoRedirect(view: SelectNetworkView, networks: List<NetworkResponse>): Boolean {
        return isAutoRedirectEnabled && networks.size == 1 && !view.hasCallingActivity()
    }

    private fun onSelectedNetworkLoaded(view: SelectNetworkView, network: NetworkResponse) {
        view.updateNetworkColors(network)

        // Branch order sets priority: a password reset beats terms, and terms beat privacy, so a
        // network with all three pending opens only the password screen.
        when {
            hasResetTemporaryPasswordPrecondition(network) -> {
                view.openSetPasswordActivity(network)
            }
            // Terms also show when the network enables termsAtLogin and the forced terms are not
            // yet accepted locally, even with no pending precondition.
            hasTermsAndConditionsPrecondition(network) || shouldForceShowTermsAndConditions(network) -> {
                view.storePendingTermsAvailable()
                view.displayTermsDialog(network)
            }
            hasPrivacyStatementPrecondition(network) -> {
                // A pending privacy precondition is skipped when this version of the statement was
                // already accepted on this device.
                if (!isPrivacyStatementAcceptedLocally(network)) {
                    view.displayPrivacyDialog(network)
                } else {
                    view.openTimeline(network.eid)
                }
            }

            else -> {
                view.openTimeline(network.eid)
            }
        }
    }

    private fun handleError(error: Throwable) {
        when (error) {
            is ApiError -> {
                // A lost connection shows a message without reporting, an invalid token ends the
                // session, and any other code is reported and offers retry.
                when (error.code) {
                    ApiError.Code.NO_CONNECTION -> view?.showConnectionError()
                    ApiError.Code.INVALID_TOKEN -> {
                        view?.showAuthenticationError()
                        view?.logOut()
                    }
                    else -> {
                        logger.report(throwable = error)
                        view?.showRetryLayout()
                    }
                }
            }

            is AuthenticationError -> {
                when (error.error) {
                    AuthenticationError.Type.INVALID_GRANT -> {
                        view?.showAuthenticationError()
                        view?.logOut()
                    }
                    else -> {
                        logger.report(throwable = error)
                        view?.showRetryLayout()
                    }
                }
            }

            else -> {
                logger.report(throwable = error)
                view?.showRetryLayout()
            }
        }
    }

    private fun hasTermsAndConditionsPrecondition(network: NetworkResponse): Boolean {
        return network.endUserMetaData.pendingTermsAndConditionsPrecondition != null
    }

    private fun hasPrivacyStatementPrecondition(network: NetworkResponse): Boolean {
        return network.endUserMetaData.pendingPrivacyStatementPrecondition != null
    }

    private fun hasResetTemporaryPasswordPrecondition(network: NetworkResponse): Boolean {
        return network.endUserMetaData.resetTemporaryPasswordPrecondition != null
    }

    private fun shouldForceShowTermsAndConditions(network: NetworkResponse): Boolean {
        // Null features yield false, so no forced terms are shown.
        return network.features?.run {
            termsAtLogin && !sharedStorageUtils.isForceShowTermsAccepted()
        } ?: false
    }

    private fun isPrivacyStatementAcceptedLocally(network: NetworkResponse): Boolean {
        return sharedStorageUtils.isPrivacyStatementAcceptedLocally(network.privacyStatement?.version)
    }
}
