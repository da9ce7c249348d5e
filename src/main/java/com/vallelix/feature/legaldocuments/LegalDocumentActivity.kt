/*
 * Base screen for one legal document. It sets up the toolbar, web view, progress bar, error views
 * and accept button, then hands the network EID from the intent to the subclass's bindPresenter.
 * The presenter drives the screen through the LegalDocumentView methods. Retry and destroy are
 * passed back through onRetryClicked and unbindPresenter. Subclasses that allow accepting toggle
 * the accept button with setAcceptButtonVisible.
 */
package com.vallelix.feature.legaldocuments

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.vallelix.ui.activities.Extra
import com.vallelix.util.NetworkColorUtils
import dagger.android.AndroidInjection
import nl.vallelix.mytao.R

/**
 * The screen of one legal document of the network given as [Extra.NETWORK_EID]: the document's page in a web view,
 * a retry button when it could not be loaded, and an accept button for the screens that allow accepting it.
 */
abstract class LegalDocumentActivity : AppCompatActivity(), LegalDocumentView {

    private lateinit var toolbar: Toolbar
    private lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar
    private lateinit var errorLayout: View
    private lateinit var errorView: TextView
    // Hidden unless a screen that lets the user accept the document shows it
    protected lateinit var acceptButton: Button
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate, so the subclass's fields are set before bindPresenter
        // runs below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_legal_document)

        toolbar = findViewById(R.id.legal_document_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, toolbar)

        webView = findViewById(R.id.legal_document_web_view)
        // A WebViewClient keeps page navigation inside this web view instead of handing links to a
        // browser.
        webView.webViewClient = WebViewClient()
        progressBar = findViewById(R.id.legal_document_progress)
        errorLayout = findViewById(R.id.legal_document_error_layout)
        errorView = findViewById(R.id.legal_document_error)
        acceptButton = findViewById(R.id.legal_document_accept_button)

        findViewById<Button>(R.id.legal_document_retry_button).setOnClickListener {
            // The error view hides before the retry, so a new failure has to show it again.
            errorLayout.visibility = View.GONE
            onRetryClicked()
        }

        // Without the extra the screen closes and no presenter is bound.
        val networkEid = intent.getStringExtra(Extra.NETWORK_EID) ?: return finish()
        bindPresenter(networkEid)
    }

    override fun onDestroy() {
        unbindPresenter()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow acts as back.
        onBackPressed()
        return true
    }

    protected abstract fun bindPresenter(networkEid: String)

    protected abstract fun unbindPresenter()

    protected abstract fun onRetryClicked()

    // ===== LegalDocumentView =====

    override fun setLoadingVisible(isVisible: Boolean) {
        progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showDocument(title: String, url: String) {
        supportActionBar?.title = title
        errorLayout.visibility = View.GONE
        webView.visibility = View.VISIBLE
        webView.loadUrl(url)
    }

    /**
     * This also hides the accept button, so a document that failed to load cannot be accepted from
     * this screen.
     */
    override fun showLoadError(message: String) {
        webView.visibility = View.GONE
        acceptButton.visibility = View.GONE
        errorView.text = message
        errorLayout.visibility = View.VISIBLE
    }

    protected fun setAcceptButtonVisible(isVisible: Boolean) {
        acceptButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
