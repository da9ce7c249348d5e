/*
 * Network helpers: a user-agent string built from the application id, the OS release and the
 * device model, a connectivity check through the system ConnectivityManager, and static helpers
 * that show a no-connection snackbar with an optional retry action and wipe the WebView cookie
 * store.
 */
package com.vallelix.util

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.view.View
import android.webkit.CookieManager
import com.google.android.material.snackbar.Snackbar
import nl.vallelix.vallelix.BuildConfig
import nl.vallelix.mytao.R
import javax.inject.Inject

class NetworkUtils @Inject constructor(private val context: Context) {

    /**
     * The application id comes first, then the OS release and the device model in parentheses.
     */
    fun getUserAgent(): String = "${BuildConfig.APPLICATION_ID} (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"

    @Suppress("DEPRECATION")
    fun isConnectedToInternet(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null activeNetworkInfo, meaning there is no active network, counts as offline;
        // comparing with true turns the nullable result into false.
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    companion object {
        @JvmStatic
        fun showNoConnectionSnackbar(activity: Activity, retryClickListener: View.OnClickListener?): Snackbar {
            // LENGTH_INDEFINITE keeps it on screen until it is dismissed; the returned instance
            // lets the caller dismiss it.
            val snackbar = Snackbar.make(activity.findViewById(android.R.id.content), R.string.ERROR_NO_CONNECTION, Snackbar.LENGTH_INDEFINITE)
            if (retryClickListener != null) {
                snackbar.setAction(R.string.ACTION_RETRY, retryClickListener)
            }
            snackbar.show()
            return snackbar
        }

        @JvmStatic
        fun clearCookies() {
            // With a null callback the removal runs asynchronously and the caller is not told when
            // it finishes.
            CookieManager.getInstance().removeAllCookies(null)
        }
    }
}
