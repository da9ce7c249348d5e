/*
 * Shows a page in a WebView that fills the fragment. JavaScript and DOM storage are on, and with a
 * plain WebViewClient links open inside the view. The URL and title come from the arguments and
 * default to empty strings; the title is set on the activity. Page state goes into the instance
 * state, and the URL is loaded fresh only when nothing can be restored.
 */
package com.vallelix.feature.moremenu.navigation.links

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/** A link of the more menu, shown in the app (arguments "url" and "title"). */
class WebViewFragment : Fragment() {

    private var webView: WebView? = null

    val url: String get() = requireArguments().getString(ARG_URL).orEmpty()
    val title: String get() = requireArguments().getString(ARG_TITLE).orEmpty()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
            webView = this
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().title = title
        val web = webView ?: return
        // restoreState returns null when the bundle holds no WebView state; the URL is loaded in
        // that case.
        if (savedInstanceState == null || web.restoreState(savedInstanceState) == null) web.loadUrl(url)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView?.saveState(outState)
    }

    override fun onDestroyView() {
        // Dropped so the fragment keeps no reference to the destroyed view.
        webView = null
        super.onDestroyView()
    }

    companion object {
        const val ARG_URL = "url"
        const val ARG_TITLE = "title"
    }
}
