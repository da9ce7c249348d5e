package com.vallelix.ui.activities

import com.vallelix.module.data.model.api.response.NetworkResponse

/** The network chooser as [SelectNetworkPresenter] drives it. */
interface SelectNetworkView {
    fun setLoadingVisible(isVisible: Boolean)

    fun storeNetworkCount(networks: List<NetworkResponse>)

    fun showNetworks(networks: List<NetworkResponse>)

    fun showNoNetworks()

    fun showRetryLayout()

    fun showConnectionError()

    fun showAuthenticationError()

    fun hasCallingActivity(): Boolean

    fun updateNetworkColors(network: NetworkResponse)

    /** The user signed in with a temporary password and must choose a new one before entering [network]. */
    fun openSetPasswordActivity(network: NetworkResponse)

    fun storePendingTermsAvailable()

    fun displayTermsDialog(network: NetworkResponse)

    fun displayPrivacyDialog(network: NetworkResponse)

    fun openTimeline(networkEid: String)

    fun logOut()

    fun navigateUp()
}
