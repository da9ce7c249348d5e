/*
 * Hosts one network app inside an AppWebView. onCreate either loads HTML passed in the intent or
 * asks AppRepository to sign a request; only after signing does it attach a VallelixAppApiBridge
 * as the JavaScript interface and load the app URL. The bridge calls back into this activity
 * through ReplyHandler. Replies are posted into the page as window messages. Requests to open
 * pickers or further AppActivity instances go through startForCallback, which files each
 * ActivityResultCallback under a new request code. onActivityResult removes that callback and
 * gives it the result data, or null when the result was not RESULT_OK.
 */
package com.vallelix.ui.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.vallelix.VallelixApplication
import com.vallelix.controller.web_app.VallelixAppApiBridge
import com.vallelix.error.ErrorHandler
import com.vallelix.module.data.model.api.response.ApplicationResponse
import com.vallelix.storage.repository.app.AppRepository
import com.vallelix.ui.view.AppWebView
import dagger.android.AndroidInjection
import java.util.Locale
import javax.inject.Inject
import nl.vallelix.mytao.R
import org.json.JSONObject

/**
 * An app of the network embedded in a web view. The app's page is opened with the request the server signed for it;
 * the page talks to the host through [VallelixAppApiBridge] ("VallelixAppApi".postMessage) and gets the replies as
 * window messages. Lightboxes of the app open in another [AppActivity] whose result goes back to the page.
 */
class AppActivity : AppCompatActivity(), VallelixAppApiBridge.ReplyHandler {

    @Inject lateinit var appRepository: AppRepository

    private lateinit var webView: AppWebView
    /**
     * Callbacks waiting for a started activity's result, keyed by the request code that
     * startForCallback gave them. Each one is removed when its result arrives, so a code is
     * answered at most once.
     */
    private var pendingCallbacks = mutableMapOf<Int, VallelixAppApiBridge.ActivityResultCallback>()
    /**
     * Request codes count up from 700, one per started activity: the first gets 700, the next 701,
     * and so on. The count starts again with each new instance of the activity.
     */
    private var nextRequestCode = FIRST_REQUEST_CODE

    /**
     * Read from the intent on each access; a missing extra becomes an empty string instead of
     * null.
     */
    private val networkEid: String get() = intent.getStringExtra(Extra.NETWORK_EID).orEmpty()
    private val appId: String get() = intent.getStringExtra(Extra.APP_ID).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so appRepository is set before signAndLoad below
        // uses it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = intent.getStringExtra(Extra.APP_NAME)
        webView = findViewById(R.id.appWebView)
        initWebView()

        // Content in the intent, set by the content-only openAppActivity overload, is loaded as
        // HTML with no base URL and no signing, so no bridge is attached to such a page. Without
        // content, the app is signed and loaded from the server.
        val content = intent.getStringExtra(Extra.APP_CONTENT)
        if (content != null) {
            showPage { webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null) }
        } else {
            signAndLoad()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
    }

    private fun signAndLoad() {
        // A null or missing position falls back to "main".
        val position = intent.getStringExtra(Extra.APP_POSITION) ?: DEFAULT_POSITION
        // The request is signed with the device's language tag, for example "en-US", and the
        // optional app data. Both listener branches touch views, so they go through runOnUiThread.
        appRepository.signRequest(
            networkEid, appId, position, Locale.getDefault().toLanguageTag(), intent.getStringExtra(Extra.APP_DATA),
            object : AppRepository.SignedRequestListener {
                override fun onSuccess(appUrl: String, signedRequest: String) = runOnUiThread {
                    // A new bridge is built for each signed request and injected separately. It is
                    // exposed to page scripts under the name VallelixAppApi before the URL loads,
                    // so the loaded page can reach it.
                    val bridge = VallelixAppApiBridge(this@AppActivity, appId, signedRequest)
                    VallelixApplication.getAppComponent().inject(bridge)
                    webView.addJavascriptInterface(bridge, JS_INTERFACE)
                    showPage { webView.loadUrl(appUrl) }
                }

                override fun onFailure(t: Throwable) = runOnUiThread {
                    ErrorHandler.handleError(this@AppActivity, t)
                    // On failure only the spinner is hidden; nothing is loaded into the web view.
                    findViewById<ProgressBar>(R.id.appProgress).visibility = View.GONE
                }
            }
        )
    }

    /**
     * Hides the progress bar, then runs the given load call.
     */
    private fun showPage(load: () -> Unit) {
        findViewById<ProgressBar>(R.id.appProgress).visibility = View.GONE
        load()
    }

    override fun postReply(reply: JSONObject) {
        // The JSONObject's string form is spliced in as a JavaScript object literal, so the page
        // receives it as the message data. The '*' target lets the message go out whatever the
        // page's origin.
        webView.evaluateJavascript("window.postMessage($reply, '*');", null)
    }

    override fun showConfirmDialog(
        message: String, confirmTitle: String, okButtonText: String?, cancelButtonText: String?,
        callback: VallelixAppApiBridge.ConfirmDialogCallback
    ) {
        // Missing button texts fall back to the platform's OK and Cancel. Dismissing the dialog
        // without pressing a button also counts as cancel.
        AlertDialog.Builder(this)
            .setTitle(confirmTitle)
            .setMessage(message)
            .setPositiveButton(okButtonText ?: getString(android.R.string.ok)) { _, _ -> callback.onConfirm() }
            .setNegativeButton(cancelButtonText ?: getString(android.R.string.cancel)) { _, _ -> callback.onCancel() }
            .setOnCancelListener { callback.onCancel() }
            .show()
    }

    /** The app has no role picker: the page gets the same answer as when the user closes the picker. */
    override fun openSelectRoleActivity(resultCallback: VallelixAppApiBridge.ActivityResultCallback) {
        resultCallback.setResult(null)
    }

    override fun openSelectUsersActivity(settings: JSONObject, resultCallback: VallelixAppApiBridge.ActivityResultCallback) {
        startForCallback(SelectUsersActivity.newIntent(this, networkEid, settings), resultCallback)
    }

    /**
     * Opens another instance of the same app without waiting for a result, keeping the current
     * title as its name.
     */
    override fun openAppActivity(entry: ApplicationResponse.Entry, appData: String?) {
        startActivity(getIntent(this, networkEid, appId, title?.toString(), entry, appData))
    }

    override fun openAppActivity(
        entry: ApplicationResponse.Entry, appData: String?, title: String?,
        resultCallback: VallelixAppApiBridge.ActivityResultCallback
    ) {
        // A null title falls back to this activity's own title.
        startForCallback(getIntent(this, networkEid, appId, title ?: this.title?.toString(), entry, appData), resultCallback)
    }

    override fun openAppActivity(title: String?, content: String, resultCallback: VallelixAppApiBridge.ActivityResultCallback) {
        // This intent carries content but no position or app data, so the new activity shows the
        // HTML directly instead of signing a request.
        val intent = Intent(this, AppActivity::class.java)
            .putExtra(Extra.NETWORK_EID, networkEid)
            .putExtra(Extra.APP_ID, appId)
            .putExtra(Extra.APP_NAME, title)
            .putExtra(Extra.APP_CONTENT, content)
        startForCallback(intent, resultCallback)
    }

    override fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun startForCallback(intent: Intent, callback: VallelixAppApiBridge.ActivityResultCallback) {
        // Post-increment: this call uses the current code, and the next call gets one higher.
        val requestCode = nextRequestCode++
        pendingCallbacks[requestCode] = callback
        @Suppress("DEPRECATION")
        startActivityForResult(intent, requestCode)
    }

    @Deprecated("Results of the pickers and lightboxes that the app's page opened")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // The web view is handed every result first. Then the callback filed under this request
        // code, if any, gets the data only on RESULT_OK and null otherwise, for example after the
        // user backs out of a picker.
        webView.onActivityResult(requestCode, resultCode, data)
        pendingCallbacks.remove(requestCode)?.setResult(if (resultCode == RESULT_OK) data else null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Back goes back in the app's page first")
    override fun onBackPressed() {
        @Suppress("DEPRECATION")
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        private const val JS_INTERFACE = "VallelixAppApi"
        private const val DEFAULT_POSITION = "main"
        private const val FIRST_REQUEST_CODE = 700

        /**
         * JvmOverloads also gives Java callers a five-argument form with appData set to null. The
         * entry contributes only its position.
         */
        @JvmStatic
        @JvmOverloads
        fun getIntent(
            context: Context, networkEid: String, appId: String, appName: String?,
            entry: ApplicationResponse.Entry, appData: String? = null
        ): Intent = Intent(context, AppActivity::class.java)
            .putExtra(Extra.NETWORK_EID, networkEid)
            .putExtra(Extra.APP_ID, appId)
            .putExtra(Extra.APP_NAME, appName)
            .putExtra(Extra.APP_POSITION, entry.position)
            .putExtra(Extra.APP_DATA, appData)
    }
}
