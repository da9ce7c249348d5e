/*
 * Signs the user in through a WebView with JavaScript on: it takes the provider's URL and a form
 * map from its intent, URL-encodes the form into key=value pairs joined by "&" and posts it to
 * that URL. Every navigation passes through onRedirect; pages in other schemes load as usual, and
 * the first one in the app's scheme ends the activity. When that redirect carries both tokens they
 * are stored, push registration hears of the login, and the user goes on with any push message
 * from the intent.
 */
package com.vallelix.ui.activities

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.vallelix.controller.push.PushRegistrar
import com.vallelix.util.NavigationUtils
import com.vallelix.util.SharedStorageUtils
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Signs the user in with the organisation's SAML identity provider: posts the login form that login-info gave to the
 * provider and takes the tokens from the provider's redirect to the app's login URI.
 */
class SamlWebViewActivity : AppCompatActivity() {

    @Inject
    lateinit var pushRegistrar: PushRegistrar

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                onRedirect(request.url)
        }
        // Without the provider's URL the activity finishes at once.
        val idpUrl = intent.getStringExtra("IPD_URL") ?: return finish()
        @Suppress("UNCHECKED_CAST")
        val form = intent.getSerializableExtra("FORM_JSON") as? Map<String, String> ?: emptyMap()
        // For example, the entry "a" to "x y" becomes "a=x%20y".
        val postData = form.entries.joinToString("&") { (key, value) -> "${Uri.encode(key)}=${Uri.encode(value)}" }
        webView.postUrl(idpUrl, postData.toByteArray())
    }

    private fun onRedirect(url: Uri): Boolean {
        // Returning false lets the WebView load the page itself.
        if (url.scheme != LOGIN_SCHEME) return false
        val accessToken = url.getQueryParameter("access_token")
        val refreshToken = url.getQueryParameter("refresh_token")
        if (accessToken != null && refreshToken != null) {
            // A missing or non-numeric expires_in is stored as 0.
            sharedStorageUtils.storeAccessToken(accessToken, url.getQueryParameter("expires_in")?.toLongOrNull() ?: 0L)
            sharedStorageUtils.storeRefreshToken(refreshToken)
            pushRegistrar.onLoggedIn()
            NavigationUtils.openSelectNetworkOrMainActivity(this, intent.getParcelableExtra<Parcelable>(Extra.PUSH_MESSAGE))
        }
        // Finishes even when a token is missing, having stored nothing.
        finish()
        return true
    }

    private companion object {
        const val LOGIN_SCHEME = "vallelix"
    }
}
