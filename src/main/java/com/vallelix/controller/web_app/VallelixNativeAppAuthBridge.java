/*
 * Lets a page in a WebView ask the native app for its session tokens, but only when the page's
 * host passes an allow check. The host keeps currentUrl up to date through setCurrentUrl.
 * getSessionJSON, exposed to JavaScript, compares that URL's host with the API base URL's host
 * before reading the access token, its expiry date and the refresh token from shared storage. Any
 * failure is handed to the ErrorListener, and the page then receives null instead of a JSON
 * string.
 */
package com.vallelix.controller.web_app;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.vallelix.VallelixApplication;
import com.vallelix.module.data.model.error.LocalError;
import com.vallelix.util.SharedStorageUtils;

import java.net.MalformedURLException;
import java.net.URL;

import nl.vallelix.mytao.R;

import org.json.JSONException;
import org.json.JSONObject;

public class VallelixNativeAppAuthBridge {

    private final Context appContext;
    private final String apiBaseUrl;
    private final ErrorListener errorListener;
    private String currentUrl;

    public interface ErrorListener {
        void onError(Exception e);
    }

    public VallelixNativeAppAuthBridge(Context appContext, String apiUrl, ErrorListener errorListener) {
        this.appContext = appContext;
        this.apiBaseUrl = apiUrl;
        this.errorListener = errorListener;
    }

    @JavascriptInterface
    public String getSessionJSON() {
        JSONObject result = null;
        try {
            // Both URLs are parsed only for their hosts; setCurrentUrl must have been called with
            // the page's URL first.
            String currentHost = new URL(currentUrl).getHost();
            String apiHost = new URL(apiBaseUrl).getHost();

            if (!isAllowedToAuthenticate(currentHost, apiHost)) {
                throw new LocalError(
                        LocalError.Code.SECURITY, null, null,
                        appContext.getString(R.string.ERROR_SECURITY_WEBSITE_BLOCKED, currentHost));
            }

            SharedStorageUtils sharedStorageUtils = VallelixApplication.getAppComponent().getSharedStorageUtils();
            result = new JSONObject();
            result.put("accessToken", sharedStorageUtils.getValidAccessToken());
            result.put("accessTokenExpiryDate", sharedStorageUtils.getAccessTokenExpiryDate());
            result.put("refreshToken", sharedStorageUtils.getValidRefreshToken());
        } catch (MalformedURLException | JSONException | LocalError e) {
            errorListener.onError(e);
        }
        return result != null ? result.toString() : null;
    }

    // Session tokens are only handed to pages on Vallelix hosts or the API's own host
    private boolean isAllowedToAuthenticate(String currentHost, String apiHost) {
        final boolean vallelixCom = currentHost.endsWith(".vallelix.com");
        final boolean testNl = currentHost.endsWith(".test.vallelix.nl");
        // The API host matches exactly, ignoring case, or as a dot-prefixed suffix: with API host
        // H, a host ending in ".H" passes, while one that merely ends in H without the dot does
        // not.
        final boolean apiHostCheck = currentHost.equalsIgnoreCase(apiHost)
                || currentHost.toLowerCase(java.util.Locale.ROOT).endsWith("." + apiHost.toLowerCase(java.util.Locale.ROOT));

        return vallelixCom || testNl || apiHostCheck;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }
}
