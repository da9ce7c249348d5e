/*
 * Starts the screens that follow app start and sign-in. It reads the chosen network from shared
 * storage, and for sign-in it asks the auth repository which identity provider applies. A push
 * message the caller holds is passed on to the next screen in the same extra, so it survives the
 * navigation.
 */
package com.vallelix.util

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import com.vallelix.VallelixApplication
import com.vallelix.error.ErrorHandler
import com.vallelix.module.data.model.api.response.LoginInfoResponse
import com.vallelix.ui.activities.Extra
import com.vallelix.ui.activities.LoginActivity
import com.vallelix.ui.activities.MainActivity
import com.vallelix.ui.activities.SamlWebViewActivity
import com.vallelix.ui.activities.SelectNetworkActivity
import androidx.fragment.app.FragmentActivity
import java.io.Serializable

object NavigationUtils {

    /** Opens the home screen of the chosen network, or the network chooser when none is chosen yet. */
    @JvmStatic
    @JvmOverloads
    fun openSelectNetworkOrMainActivity(activity: Activity, pushMessage: Parcelable? = null) {
        val networkEid = VallelixApplication.getAppComponent().getSharedStorageUtils().networkEid
        val intent = if (networkEid == null) {
            Intent(activity, SelectNetworkActivity::class.java)
        } else {
            Intent(activity, MainActivity::class.java).putExtra(Extra.NETWORK_EID, networkEid)
        }
        pushMessage?.let { intent.putExtra(Extra.PUSH_MESSAGE, it) }
        // Clearing the task makes the opened screen the only one on the back stack.
        activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    /** Asks the server how the user signs in: with e-mail and password, or with the organisation's SAML provider. */
    @JvmStatic
    fun openDefaultOrSamlLoginActivity(activity: FragmentActivity) {
        // The push message is read before the asynchronous request so that the login screen can
        // receive it.
        val pushMessage = activity.intent.getParcelableExtra<Parcelable>(Extra.PUSH_MESSAGE)
        // With a null username the server tells the general sign-in method. The result and the
        // error arrive in the two callbacks.
        VallelixApplication.getAppComponent().getAuthRepository().loginInfoForUsername(null, { response ->
            val intent = when (response.identityProvider) {
                // SAML2 opens the web-view login with the provider URL and the form; any other
                // provider, or none, opens the regular login.
                LoginInfoResponse.IdentityProvider.SAML2 -> Intent(activity, SamlWebViewActivity::class.java)
                    .putExtra("IPD_URL", response.idpUrl)
                    .putExtra("FORM_JSON", response.form as Serializable?)
                else -> Intent(activity, LoginActivity::class.java)
            }
            pushMessage?.let { intent.putExtra(Extra.PUSH_MESSAGE, it) }
            // On error no screen is opened, and the ErrorHandler handles the failure for this
            // activity.
            activity.startActivity(intent)
        }, { throwable -> ErrorHandler.handleError(activity, throwable) })
    }
}
