/*
 * Hosts an external web app in a WebView under a toolbar, reading the app's name, URL, id and
 * network id from the launching intent. onCreate injects dependencies, builds the toolbar, and
 * creates the auth bridge with the network's base URL; only then does it set up the WebView, which
 * exposes that bridge to page scripts. Every navigation goes through loadUrl, so the bridge learns
 * each URL the WebView loads. Lifecycle callbacks forward to the WebView, flush cookies and log
 * open and close analytics events carrying the app id, and errors the bridge reports become
 * toasts.
 */
package com.vallelix.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.vallelix.controller.web_app.VallelixNativeAppAuthBridge;
import com.vallelix.module.data.model.error.LocalError;
import com.vallelix.usecase.GetNetworkUseCase;
import com.vallelix.usecase.kvi.AnalyticsWrapper;
import com.vallelix.usecase.kvi.Event;
import com.vallelix.util.FileUtils;
import com.vallelix.util.Logger;
import com.vallelix.util.NetworkColorUtils;
import com.vallelix.util.NetworkColors;
import com.vallelix.util.UiUtils;

import dagger.android.AndroidInjection;

import im.delight.android.webview.AdvancedWebView;

import java.util.HashMap;

import javax.inject.Inject;

import nl.vallelix.mytao.R;

public class ExternalWebAppActivity
        extends AppCompatActivity
        implements AdvancedWebView.Listener,
                   VallelixNativeAppAuthBridge.ErrorListener {

    public static final String TAG = ExternalWebAppActivity.class.getName();
    @Inject GetNetworkUseCase getNetworkUseCase;
    /**
     * Both fields are filled by ExternalWebAppActivity_MembersInjector, which assigns them
     * directly, so they must stay non-private.
     */
    @Inject AnalyticsWrapper analyticsWrapper;

    private AdvancedWebView webView;

    /**
     * Kept from the intent for the analytics events sent in onStart and onStop.
     */
    private String appId;

    private VallelixNativeAppAuthBridge nativeAppAuthBridge;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Injection runs before super.onCreate so that getNetworkUseCase is ready when the bridge
        // is built later in this method.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_external_web_app);

        View refreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setEnabled(false);

        Intent intent = getIntent();
        String appName = intent.getStringExtra(Extra.APP_NAME);
        String appUrl = intent.getStringExtra(Extra.APP_URL);
        appId = intent.getStringExtra(Extra.APP_ID);
        String networkEid = intent.getStringExtra(Extra.NETWORK_EID);

        if (TextUtils.isEmpty(appUrl)) {
            Log.e(TAG, "Error: The external app URL is null.");
            finish();
        }

        initToolbar(appName);
        // Must be built before initWebView, which registers this object as a JavaScript interface.
        // The activity is passed as both the first and the last argument and implements the
        // bridge's ErrorListener, whose callback is onError below.
        nativeAppAuthBridge = new VallelixNativeAppAuthBridge(
                this,
                getNetworkUseCase.getNetwork(networkEid).getBaseUrl(),
                this);
        initWebView(appUrl);
    }

    /**
     * Both targets are null-checked because onDestroy clears them. The URL goes to the bridge as
     * well, so it tracks the page being shown.
     */
    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }

        if (nativeAppAuthBridge != null) {
            nativeAppAuthBridge.setCurrentUrl(url);
        }
    }

    private void initToolbar(String appName) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(appName);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The up arrow is tinted with the network's toolbar foreground colour using SRC_ATOP,
        // which keeps the icon's shape and replaces its colour.
        int fg = NetworkColors.getInstance().getToolbarFgColor();
        Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_clear_default);
        upArrow.setColorFilter(
                new PorterDuffColorFilter(fg, PorterDuff.Mode.SRC_ATOP)
        );
        supportActionBar.setHomeAsUpIndicator(upArrow);

        NetworkColorUtils.updateToolbarAndStatusBarColors(this, toolbar);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView(String appUrl) {
        webView = findViewById(R.id.webView);
        webView.setListener(this, this);
        // Page scripts reach the bridge under the name VallelixNativeAppAuth; this is registered
        // before the first page is loaded below.
        webView.addJavascriptInterface(nativeAppAuthBridge, "VallelixNativeAppAuth");

        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                loadUrl(url);
                return true;
            }
        });

        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        loadUrl(appUrl);
    }

    @Override
    public void onPause() {
        // flush writes in-memory cookies to storage, so a session set by the web app survives if
        // the process is stopped after pausing.
        webView.onPause();
        CookieManager.getInstance().flush();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        trackApp("Open external app");
    }

    @Override
    protected void onStop() {
        trackApp("Close external app");
        super.onStop();
    }

    private void trackApp(String eventName) {
        // Double-brace initialisation makes an anonymous HashMap subclass; a null appId is stored
        // as a null value, which HashMap permits.
        HashMap<String, String> eventProps = new HashMap<String, String>() {{
           put("appId", appId);
        }};

        analyticsWrapper.logEvent(new Event.SimpleEvent(eventName, eventProps), false);
    }

    @Override
    public void onDestroy() {
        // Nulling the field afterwards turns later loadUrl calls into no-ops.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }

        nativeAppAuthBridge = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        webView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // The back key first walks the WebView's own history; only when it cannot go back is the
        // key passed to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up button only hides the soft keyboard here; the return value is still left to
        // super.onOptionsItemSelected.
        switch (item.getItemId()) {
            case android.R.id.home:
                UiUtils.hideSoftKeyboard(this);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType,
                                    long contentLength, String contentDisposition, String userAgent) {
        FileUtils.downloadFile(this, url, suggestedFilename, mimeType);
    }

    @Override
    public void onExternalPageRequest(String url) {
    }

    @Override
    public void onError(Exception e) {
        // Only a LocalError whose code is SECURITY shows its own friendly message; any other
        // exception gets the generic error string, and every case is logged as a warning.
        if (e instanceof LocalError) {
            LocalError localError = (LocalError) e;
            if (localError.getCode() == LocalError.Code.SECURITY) {
                showSecurityError(localError.getFriendlyMessage());
            } else {
                showGenericError();
            }
        } else {
            showGenericError();
        }

        Logger.reportWarning(TAG, "An error is thrown from " + VallelixNativeAppAuthBridge.class.getName(), e);
    }

    private void showSecurityError(String securityError) {
        Toast.makeText(getApplicationContext(), securityError, Toast.LENGTH_LONG).show();
    }

    private void showGenericError() {
        Toast.makeText(getApplicationContext(), getString(R.string.GENERAL_ERROR_DESCRIPTION), Toast.LENGTH_LONG).show();
    }
}
