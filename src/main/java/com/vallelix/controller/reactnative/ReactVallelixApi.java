/*
 * Exposes an HTTP call and the current access token to JavaScript. ajax turns a map of method, url
 * and optional body, contentType and headers into an OkHttp request, runs it asynchronously, and
 * settles the JS promise with the status code and body text. The token is read from
 * SharedStorageUtils at construction and offered to JS as the initialAccessToken constant. A
 * shared-preference listener keeps it current and emits "accessTokenAcquired" whenever a new
 * non-empty token appears. destroy unregisters that listener.
 */
package com.vallelix.controller.reactnative;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.vallelix.VallelixApplication;
import com.vallelix.error.ErrorHandler;
import com.vallelix.module.data.model.error.ApiError;
import com.vallelix.util.SharedStorageUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@ReactModule(name = ReactVallelixApi.NAME)
public class ReactVallelixApi extends ReactContextBaseJavaModule
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    static final String NAME = "SAApi";

    @Inject
    OkHttpClient httpClient;

    @Inject
    SharedStorageUtils sharedStorageUtils;

    /**
     * This is the last valid token seen, and it is compared against on each preference change so
     * an unchanged token is not sent to JS again.
     */
    private String accessToken;

    @Inject
    public ReactVallelixApi(ReactApplicationContext reactContext) {
        super(reactContext);
        // The app component must inject first, because the next two lines already use
        // sharedStorageUtils.
        VallelixApplication.getAppComponent().inject(this);
        sharedStorageUtils.registerOnSharedPreferenceChangeListener(this);
        accessToken = sharedStorageUtils.getValidAccessToken();
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    /*
    headers is an object, containing String:String headers
    contentType is a string of mime type
    body is a string, for JSON body do JSON.stringify
    url is self explanatory
    method is the HTTP method
    */
    @ReactMethod
    public void ajax(ReadableMap data, final Promise resultPromise) {
        String method = data.getString("method");
        String url = data.getString("url");

        Request.Builder builder = new Request.Builder()
                .url(url);

        // For "GET" the builder keeps its default GET method and any body in the map is ignored.
        if (!"GET".equals(method)) {
            if (data.hasKey("body") && data.hasKey("contentType")) {
                // For example, contentType "application/json" produces the media type
                // "application/json; charset=utf-8" for the body.
                String mediaType = data.getString("contentType") + "; charset=utf-8";
                builder.method(
                        method,
                        RequestBody.create(data.getString("body"), MediaType.parse(mediaType))
                );
            } else {
                // Without a body, POST, PUT and PATCH get an empty body and other methods get none.
                if ("POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method)) {
                    builder.method(method, RequestBody.create(new byte[0], null));
                } else {
                    // Methods such as DELETE or HEAD with no body in the map are sent with no body
                    // at all.
                    builder.method(method, null);
                }
            }
        }

        // builder.headers replaces the whole header set. The Content-Type from contentType is
        // added first, and add keeps duplicates, so a "Content-Type" key in headers produces a
        // second value.
        if (data.hasKey("contentType") || data.hasKey("headers")) {
            Headers.Builder headersBuilder = new Headers.Builder();

            if (data.hasKey("contentType")) {
                headersBuilder.add("Content-Type", data.getString("contentType"));
            }

            if (data.hasKey("headers")) {
                ReadableMap headers = data.getMap("headers");
                ReadableMapKeySetIterator keySetIterator = headers.keySetIterator();
                while (keySetIterator.hasNextKey()) {
                    String key = keySetIterator.nextKey();
                    headersBuilder.add(key, headers.getString(key));
                }
            }

            builder.headers(headersBuilder.build());
        }

        Request request = builder.build();
        Call call = httpClient.newCall(request);

        // OkHttp runs the call on its own threads, so the promise is settled from a background
        // thread rather than from the bridge call.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Reject the promise with the exception
                resultPromise.reject(e);

                // In case of TOS_NOT_ACCEPTED, show the TOS dialog
                if (e instanceof ApiError && getCurrentActivity() != null) {
                    if (((ApiError) e).getCode() == ApiError.Code.TOS_NOT_ACCEPTED) {
                        ErrorHandler.displayAcceptTosDialog((AppCompatActivity) getCurrentActivity());
                    }
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                WritableMap responseMap = new WritableNativeMap();
                // Every HTTP status resolves the promise, including 4xx and 5xx, so JS must check
                // statusCode. Only transport failures reject.
                responseMap.putInt("statusCode", response.code());
                // The body is read into memory in full as a string before the promise resolves.
                responseMap.putString("body", response.body().string());
                response.body().close();
                resultPromise.resolve(responseMap);
            }
        });
    }

    /**
     * The preference listener is unregistered so that a destroyed module no longer emits events.
     */
    public void destroy() {
        sharedStorageUtils.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        HashMap<String, Object> constants = new HashMap<>();
        // The constant carries the token held when the bridge reads it, which may be null if no
        // valid token existed at construction.
        constants.put("initialAccessToken", accessToken);

        return constants;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only changes to this one key are acted on, and every other preference is ignored.
        if (!"access_token_encrypted".equals(key)) return;

        String validAccessToken = sharedStorageUtils.getValidAccessToken();
        // A null token, or one equal to the current token, is ignored, so losing the token never
        // reaches JS.
        if (validAccessToken != null && !validAccessToken.equals(accessToken)) {
            setAccessToken(validAccessToken);
        }
    }

    private void setAccessToken(@Nullable String accessToken) {
        this.accessToken = accessToken;
        // An empty token is stored but not emitted.
        if (TextUtils.isEmpty(accessToken)) return;
        ReactContext reactContext = getReactApplicationContext();
        // Without an active catalyst instance JS is not running, so the token is kept for
        // getConstants and no event is sent.
        if (!reactContext.hasActiveCatalystInstance()) return;

        DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter = reactContext.getJSModule(
                DeviceEventManagerModule.RCTDeviceEventEmitter.class
        );

        eventEmitter.emit("accessTokenAcquired", this.accessToken);
    }
}
