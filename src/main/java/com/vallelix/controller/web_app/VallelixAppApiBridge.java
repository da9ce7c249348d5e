/*
 * Bridges a web page running in a WebView to the native app. The page sends JSON messages through
 * postMessage, and each reply goes back through ReplyHandler.postReply as an envelope of callId,
 * error and result. postMessage moves work onto the UI thread, where handlePostMessage checks the
 * message's appId against the one given at construction, demands the handshake token on every
 * non-handshake call, and then dispatches on the method name to a handler. The handshake compares
 * the page's signed request with the one from the constructor and issues the token that later
 * calls must echo. Screen-opening handlers pass an ActivityResultCallback whose result is turned
 * into a reply, and ajax replies arrive on an OkHttp callback and are posted back to the UI thread
 * first.
 */
package com.vallelix.controller.web_app;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.vallelix.Environment;
import com.vallelix.VallelixApplication;
import com.vallelix.module.data.model.ModelExtensions;
import com.vallelix.module.data.model.api.response.ApplicationResponse;
import com.vallelix.module.data.model.api.response.UserResponse;
import com.vallelix.module.data.model.error.ApiError;
import com.vallelix.storage.IDBHandler;
import com.vallelix.util.Logger;
import com.vallelix.util.SharedStorageUtils;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VallelixAppApiBridge {

    /**
     * Log tag for the instance logger and for the static warning in ActivityResultCallback, which
     * has no logger of its own.
     */
    public static final String TAG = VallelixAppApiBridge.class.getName();

    private final String appId;
    private final String signedRequest;
    private final Logger log;
    /**
     * Null until a handshake with the matching signed request succeeds; each successful handshake
     * replaces it, so only the latest token passes the check in handlePostMessage.
     */
    private String token;
    private final ReplyHandler replyHandler;

    /**
     * Package-private so the members injector can assign it; read by handleGetLoggedInUser,
     * handleOpenAppLink and handleOpenLightbox.
     */
    @Inject
    IDBHandler dbHandler;
    @Inject
    OkHttpClient httpClient;
    @Inject
    Environment environment;
    @Inject
    SharedStorageUtils sharedStorageUtils;

    public VallelixAppApiBridge(ReplyHandler replyHandler, String appId, String signedRequest) {
        this.appId = appId;
        this.replyHandler = replyHandler;
        this.signedRequest = signedRequest;
        this.log = new Logger();
        this.log.setTag(TAG);
    }

    /**
     * Outcome of the dialog shown by ReplyHandler.showConfirmDialog; handleConfirm turns a confirm
     * into an empty-object result and a cancel into a null result.
     */
    public interface ConfirmDialogCallback {
        void onConfirm();

        void onCancel();
    }

    /**
     * Result hook for screens opened through ReplyHandler: the host calls setResult with the
     * returned Intent or null, and the handlers here answer null with a SUCCESS code and a null
     * result.
     */
    public static abstract class ActivityResultCallback {
        abstract void onResult(Intent data) throws JSONException;

        /**
         * Any JSONException raised while building the reply is logged as a warning and swallowed,
         * so the page then gets no reply for that call.
         */
        public void setResult(Intent data) {
            try {
                onResult(data);
            } catch (JSONException e) {
                Logger.reportWarning(TAG, "Cannot pass result", e);
            }
        }
    }

    /**
     * Host-side operations the bridge needs; postReply delivers reply envelopes to the page, and
     * runOnUiThread is how work from the JavaScript and network threads reaches the UI thread.
     */
    public interface ReplyHandler {
        void postReply(JSONObject reply);

        void runOnUiThread(Runnable r);

        void showConfirmDialog(String message, String confirmTitle, String okButtonText, String cancelButtonText, ConfirmDialogCallback callback);

        void openSelectRoleActivity(ActivityResultCallback resultCallback);

        void openSelectUsersActivity(JSONObject settings, ActivityResultCallback resultCallback);

        void openAppActivity(ApplicationResponse.Entry entry, String appData);

        void openAppActivity(ApplicationResponse.Entry entry, String appData, String title, ActivityResultCallback resultCallback);

        void openAppActivity(String title, String content, ActivityResultCallback resultCallback);

        void openUrl(String url);
    }

    /**
     * Android runs JavaScript interface methods on a WebView background thread, so the raw message
     * is handed to the UI thread before any parsing, dialog or Toast work happens.
     */
    @JavascriptInterface
    public void postMessage(final String message) {
        this.replyHandler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handlePostMessage(message);
            }
        });
    }

    /**
     * Proxies a GET for a single user: only urls shaped like /users/<word>/ are allowed, so
     * "/users/ab12/" passes while "/users/ab12/x/" or "/users/ab12" get INSUFFICIENT_SCOPE.
     */
    private void handleAjax(final String callId, JSONObject settings) {
        String url = settings.optString("url");
        if (!url.matches("^/users/\\w+/$")) {
            replyToMessage(callId, ApiError.Code.INSUFFICIENT_SCOPE, new Throwable("InsufficientScope"));
            return;
        }

        // The path is placed under the current network, e.g. base "B/", network "N" and url
        // "/users/u1/" give "B/networks/N/users/u1/?properties=avatarThumbnailUrl,fullName,name".
        String completeUrl = environment.getApiBaseUrl() + "networks/" + sharedStorageUtils.getNetworkEid() + url + "?properties=avatarThumbnailUrl,fullName,name";

        Request.Builder builder = new Request.Builder().url(completeUrl);
        Call call = this.httpClient.newCall(builder.build());
        // enqueue runs both callbacks on an OkHttp worker thread, so each branch posts its reply
        // through runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                VallelixAppApiBridge.this.replyHandler.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        replyToMessage(callId, ApiError.Code.NO_CONNECTION, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the worker thread and only the string crosses to the UI
                // thread; the HTTP status is not inspected, so any body that parses as a JSON
                // object is answered as a result.
                final String responseString = response.body().string();
                VallelixAppApiBridge.this.replyHandler.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject responseJSON = new JSONObject(responseString);

                            // Copies five fields. Missing strings become "", and a missing name
                            // object is null, which org.json put treats as removing the key, so
                            // name is then left out of the result.
                            JSONObject result = new JSONObject();
                            result.put("EID", responseJSON.optString("EID"));
                            result.put("avatarThumbnailUrl", responseJSON.optString("avatarThumbnailUrl"));
                            result.put("fullName", responseJSON.optString("fullName"));
                            result.put("name", responseJSON.optJSONObject("name"));
                            result.put("type", responseJSON.optString("type"));

                            replyToMessage(callId, result);
                        } catch (JSONException e) {
                            // A body that is not a JSON object is reported as UNEXPECTED_REPLY.
                            replyToMessage(callId, ApiError.Code.UNEXPECTED_REPLY, e);
                        }
                    }
                });
            }
        });
    }

    /**
     * Missing text and title become empty strings and missing button labels become null; no reply
     * is sent until the user answers the dialog.
     */
    private void handleConfirm(final String callId, JSONObject settings) {
        try {
            replyHandler.showConfirmDialog(
                    settings.has("text") ? settings.getString("text") : "",
                    settings.has("title") ? settings.getString("title") : "",
                    settings.has("confirmLabel") ? settings.getString("confirmLabel") : null,
                    settings.has("cancelLabel") ? settings.getString("cancelLabel") : null,
                    new ConfirmDialogCallback() {
                        @Override
                        public void onConfirm() {
                            try {
                                // Confirm replies with code 0 and an empty object as result.
                                replyToMessage(callId, new JSONObject());
                            } catch (JSONException e) {
                                log.report("handleConfirm(): Cannot reply: ", e);
                            }
                        }

                        @Override
                        public void onCancel() {
                            // Cancel also carries a success code with message "Success", but with
                            // a JSON null result, which is how the page tells cancel from confirm.
                            replyToMessage(callId, ApiError.Code.SUCCESS, null);
                        }
                    });
        } catch (JSONException e) {
            log.report("handleConfirm(): Unexpected settings: ", e);
        }
    }

    /**
     * Builds the reply from the locally stored active profile user rather than from the network;
     * the shape matches the ajax result except that no type field is included.
     */
    private void handleGetLoggedInUser(String callId) {
        try {
            UserResponse user = this.dbHandler.getActiveProfileUser();

            JSONObject name = new JSONObject();
            name.put("firstName", user.getName().getFirstName());
            name.put("familyName", user.getName().getFamilyName());

            JSONObject result = new JSONObject();
            result.put("EID", user.getEid());
            result.put("avatarThumbnailUrl", user.getAvatarThumbnailUrl());
            result.put("fullName", user.getFullName());
            result.put("name", name);
            this.replyToMessage(callId, result);
        } catch (JSONException e) {
            log.report("Couldn't build logged in user response", e);
        }
    }

    /**
     * The page must echo exactly the signed request this bridge was built with; on a mismatch the
     * call is logged, no reply is sent and no token is issued.
     */
    private void handleHandshakeWithSignedRequest(String callId, String requestSignature) {
        if (!this.signedRequest.equals(requestSignature)) {
            String msg = String.format("Invalid signed request passed to handshake (was: \"%s\")",
                    requestSignature);
            log.info(msg);
            log.report("Invalid signed request passed to handshake");
            return;
        }

        // Issuing a new token here invalidates any earlier one, since handlePostMessage compares
        // against this single field.
        this.token = this.generateToken();
        try {
            JSONObject result = new JSONObject();
            result.put("token", this.token);
            this.replyToMessage(callId, result);
        } catch (JSONException e) {
            log.report("Could not reply to message", e);
        }
    }

    private void handleHandshakeWithToken(String callId, String token) {
        log.report("handleHandshakeWithToken() NOT IMPLEMENTED");
    }

    /**
     * Opens the current app's entry at position "main" with optional appData. It sends no reply,
     * and returns silently when the app or that entry is not in the local store.
     */
    private void handleOpenAppLink(JSONObject settings) {
        String networkEid = this.sharedStorageUtils.getNetworkEid();
        ApplicationResponse currentApp = this.dbHandler.getNetworkAppById(networkEid, this.appId);
        if (currentApp == null) {
            return;
        }

        ApplicationResponse.Entry mainEntry = ModelExtensions.findEntryWithPosition(currentApp, "main");
        if (mainEntry == null) {
            return;
        }

        // has() is checked so an absent appData passes null rather than the empty string optString
        // would give.
        String partialAppData = settings.has("appData") ? settings.optString("appData") : null;
        this.replyHandler.openAppActivity(mainEntry, partialAppData);
    }

    /**
     * Opens a lightbox either from an app entry named by position or from raw content, with
     * position winning when both are given; the chosen screen's result becomes the reply.
     */
    private void handleOpenLightbox(final String callId, JSONObject settings) {
        String networkEid = this.sharedStorageUtils.getNetworkEid();
        ApplicationResponse currentApp = this.dbHandler.getNetworkAppById(networkEid, this.appId);
        if (currentApp == null) {
            return;
        }

        ActivityResultCallback resultCallback =
                new ActivityResultCallback() {
                    @Override
                    void onResult(Intent data) throws JSONException {
                        if (data != null) {
                            // The lightbox's result extra must hold a JSON object string; if
                            // parsing fails, setResult logs it and the page gets no reply.
                            String result = data.getStringExtra("LIGHTBOX_ACTIVITY_RESULT");
                            replyToMessage(callId, new JSONObject(result));
                        } else {
                            replyToMessage(callId, ApiError.Code.SUCCESS, null);
                        }
                    }
                };
        String title = settings.has("title") ? settings.optString("title") : null;

        if (settings.has("position")) {
            String position = settings.optString("position");

            // Only positions ending in "-lightbox" are allowed, e.g. "sidebar-lightbox" is looked
            // up but "sidebar" is rejected; every early return here sends no reply.
            if (!position.endsWith("-lightbox")) {
                log.report("Position for loading lightbox should have \"-lightbox\" suffix");
                return;
            }

            ApplicationResponse.Entry entry = ModelExtensions.findEntryWithPosition(currentApp, position);
            if (entry == null) {
                log.report("Cannot find an entry with position \"" + position + "\"");
                return;
            }

            String partialAppData = settings.has("appData") ? settings.optString("appData") : null;
            this.replyHandler.openAppActivity(entry, partialAppData, title, resultCallback);
        } else if (settings.has("content")) {
            String content = settings.optString("content");
            this.replyHandler.openAppActivity(title, content, resultCallback);
        } else {
            log.report("Lightbox cannot be opened with no position or content");
        }
    }

    private void handleOpenUrl(JSONObject settings) {
        this.replyHandler.openUrl(settings.optString("url"));
    }

    /**
     * Single entry point for page messages, run on the UI thread: parse, check appId, check token,
     * then dispatch by method name. Parse failures and token failures are only logged, so the page
     * gets no reply for them.
     */
    private void handlePostMessage(String message) {
        try {
            JSONObject msg = new JSONObject(message);

            String appId = msg.optString("appId");
            String callId = msg.optString("callId");
            // An appId other than the one this bridge was built for is refused with
            // INVALID_CONSUMER, before the token is looked at.
            if (!appId.equals(this.appId)) {
                this.log.report("Invalid appId: " + appId);
                if (callId != null) {
                    this.replyToMessage(callId, ApiError.Code.INVALID_CONSUMER, new Throwable("InvalidConsumer"));
                }
                return;
            }

            // settings is null when the message has no settings object, and a missing method reads
            // as "", which falls to the default branch.
            String methodName = msg.optString("method");
            JSONObject settings = msg.optJSONObject("settings");

            this.log.debug(String.format("Received call (%s) for method \"%s\"", callId, methodName));

            // Every call except the handshake itself must carry the token issued by the handshake
            if (!methodName.equals("handshake")) {
                if (this.token == null) {
                    this.log.report("No token set yet -- no handshake performed?");
                    return;
                }

                if (!msg.has("token")) {
                    this.log.report("Call is missing token");
                    return;
                }

                if (!msg.optString("token").equals(this.token)) {
                    this.log.report("Invalid token");
                    return;
                }
            }

            // Handlers called without a callId (openUrl, openAppLink, showError, showNotice) never
            // reply.
            switch (methodName) {
                case "getLoggedInUser":
                    handleGetLoggedInUser(callId);
                    break;
                case "ajax":
                    handleAjax(callId, settings);
                    break;
                case "openUrl":
                    handleOpenUrl(settings);
                    break;
                case "confirm":
                    handleConfirm(callId, settings);
                    break;
                case "handshake":
                    // A handshake needs signedRequest or token in settings; signedRequest is tried
                    // first.
                    if (settings.has("signedRequest")) {
                        handleHandshakeWithSignedRequest(callId, settings.getString("signedRequest"));
                    } else if (settings.has("token")) {
                        handleHandshakeWithToken(callId, settings.getString("token"));
                    } else {
                        this.log.report("Handshake is missing signedRequest or token");
                    }
                    break;
                case "openLightbox":
                    handleOpenLightbox(callId, settings);
                    break;
                case "openAppLink":
                    handleOpenAppLink(settings);
                    break;
                case "replyEvent":
                    log.report("replyEvent() NOT IMPLEMENTED");
                    break;
                case "selectMembers":
                    handleSelectMembers(callId, settings);
                    break;
                case "selectRole":
                    handleSelectRole(callId);
                    break;
                case "setButtonEnabled":
                    log.report("setButtonEnabled() NOT IMPLEMENTED");
                    break;
                case "showError":
                    handleShowError(settings);
                    break;
                case "showNotice":
                    handleShowNotice(settings);
                    break;
                default:
                    this.log.report("Unknown method passed to App API: " + methodName);
            }
        } catch (JSONException e) {
            this.log.report("Unexpected message", e);
        }
    }

    /**
     * Passes the page's settings to the user picker unchanged; a null Intent is a cancel,
     * otherwise the SELECTED_USERS_EIDS list becomes the reply.
     */
    private void handleSelectMembers(final String callId, final JSONObject settings) {
        replyHandler.openSelectUsersActivity(settings, new ActivityResultCallback() {
            @Override
            public void onResult(Intent data) throws JSONException {
                if (data == null) {
                    replyToMessage(callId, ApiError.Code.SUCCESS, null);
                } else {
                    JSONObject replyData = new JSONObject();
                    ArrayList<String> selectedIds = data.getStringArrayListExtra("SELECTED_USERS_EIDS");
                    // With selectMultiple true all ids are sent as memberIds; otherwise only the
                    // first is sent, e.g. ["a","b"] gives memberId "a".
                    if (settings.has("selectMultiple") && settings.getBoolean("selectMultiple")) {
                        replyData.put("memberIds", new JSONArray(selectedIds));
                    } else {
                        replyData.put("memberId", selectedIds.get(0));
                    }
                    replyToMessage(callId, replyData);
                }
            }
        });
    }

    /**
     * Opens the role picker and replies with its key and name extras, or with a null result on
     * cancel.
     */
    private void handleSelectRole(final String callId) {
        replyHandler.openSelectRoleActivity(new ActivityResultCallback() {
            @Override
            public void onResult(Intent data) throws JSONException {
                if (data == null) {
                    replyToMessage(callId, ApiError.Code.SUCCESS, null);
                } else {
                    JSONObject replyData = new JSONObject();
                    replyData.put("key", data.getStringExtra("SELECT_ROLE_ACTIVITY_RESULT_KEY"));
                    replyData.put("name", data.getStringExtra("SELECT_ROLE_ACTIVITY_RESULT_NAME"));
                    replyToMessage(callId, replyData);
                }
            }
        });
    }

    /**
     * Both toast handlers use the application context, so they need no activity; they run on the
     * UI thread via postMessage and never reply, and a missing message is only logged.
     */
    private void handleShowError(JSONObject settings) {
        try {
            String message = settings.getString("message");
            Toast.makeText(VallelixApplication.getApplication(), message, Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            log.report("showError(): No message given.");
        }
    }

    /**
     * Same as handleShowError but with a short toast.
     */
    private void handleShowNotice(JSONObject settings) {
        try {
            String message = settings.getString("message");
            Toast.makeText(VallelixApplication.getApplication(), message, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            log.report("showNotice(): No message given.");
        }
    }

    /**
     * Builds a 32-character token by drawing each character uniformly from the 62 letters and
     * digits with SecureRandom.
     */
    private String generateToken() {
        SecureRandom random = new SecureRandom();
        String charset = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

        StringBuilder token = new StringBuilder();
        while (token.length() < 32) {
            char ch = charset.charAt(random.nextInt(charset.length()));
            token.append(ch);
        }

        return token.toString();
    }

    /**
     * Success envelope: {callId, error: {code: 0, message: "Success"}, result}. Unlike the error
     * overload, it lets JSONException reach the caller, and each caller catches it.
     */
    private void replyToMessage(String callId, JSONObject result) throws JSONException {
        if (callId == null) {
            this.log.report("Cannot reply to message without callId");
            return;
        }

        JSONObject error = new JSONObject();
        error.put("code", 0);
        error.put("message", "Success");

        JSONObject msg = new JSONObject();
        msg.put("callId", callId);
        msg.put("error", error);
        msg.put("result", result);

        this.replyHandler.postReply(msg);
    }

    /**
     * Error envelope: the code comes from ApiError.Code.value(), the message from err or "Success"
     * when err is null, and result is JSON null; JSON failures are logged here instead of thrown.
     */
    private void replyToMessage(String callId, ApiError.Code errorCode, Throwable err) {
        if (callId == null) {
            this.log.report("Cannot reply to message without callId");
            return;
        }

        try {
            JSONObject error = new JSONObject();
            error.put("code", errorCode.value());
            error.put("message", err != null ? err.getMessage() : "Success");

            JSONObject msg = new JSONObject();
            msg.put("callId", callId);
            msg.put("error", error);
            msg.put("result", JSONObject.NULL);

            this.replyHandler.postReply(msg);
        } catch (JSONException e) {
            this.log.report("Could not reply to message", e);
        }
    }

    /**
     * Converts each element to a string with optString, and returns an empty list rather than null
     * for a null array.
     */
    public static ArrayList<String> getStringListFromJsonArray(JSONArray array) {
        ArrayList<String> ids = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                ids.add(array.optString(i));
            }
        }
        return ids;
    }

}
