/*
 * Gives the JS side the selected network, account, login state, locale, push channel and server
 * environment. getConstants hands over the environment and a first context. getContext builds a
 * fresh context on each request. Once initialize has registered the module as a preferences
 * listener, a change of the network or account key emits the new context as an event.
 * currentContext and its helpers build plain maps. toWritableMap and toWritableArray convert them,
 * accepting null, strings, booleans, integers, nested maps and lists of strings, and throwing on
 * anything else.
 */
package com.vallelix.controller.reactnative;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.urbanairship.UAirship;
import com.vallelix.Environment;
import com.vallelix.VallelixApplication;
import com.vallelix.module.data.model.api.response.NetworkResponse;
import com.vallelix.module.data.model.api.response.UserResponse;
import com.vallelix.storage.IDBHandler;
import com.vallelix.util.SharedStorageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * What the JS side needs to know about where it runs: the selected network, the logged in user, the session and
 * the server environment. Given once as constants ("initialContext" and the environment), on request by
 * getContext, and as a "contextChanged" event when the user switches network or account.
 */
@ReactModule(name = ReactVallelixContext.NAME)
public class ReactVallelixContext extends ReactContextBaseJavaModule
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    static final String NAME = "SAContext";
    static final String EVENT_CONTEXT_CHANGED = "contextChanged";

    // The keys SharedStorageUtils keeps the selected network and the account in
    private static final String KEY_NETWORK_EID = "NETWORK_EID";
    private static final String KEY_ACCOUNT_ID = "GLOBAL_USER_EID";

    /**
     * Source of the stored network and the active profile user read by currentContext.
     */
    @Inject
    IDBHandler dbHandler;

    @Inject
    SharedPreferences preferences;

    @Inject
    SharedStorageUtils sharedStorageUtils;

    /**
     * Supplies the push channel id put into each context.
     */
    @Inject
    UAirship uAirship;

    /**
     * Read only by environmentInfo, for the constants.
     */
    @Inject
    Environment environment;

    public ReactVallelixContext(ReactApplicationContext reactContext) {
        super(reactContext);
        VallelixApplication.getAppComponent().inject(this);
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    @Override
    public void initialize() {
        // Without this call no contextChanged event is emitted. This class removes the listener
        // only in onSharedPreferenceChanged, once the React instance is gone.
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        HashMap<String, Object> constants = new HashMap<>();
        // The constants are a snapshot taken when requested. Later changes reach JS through
        // getContext or the contextChanged event.
        constants.put("environment", environmentInfo());
        constants.put("initialContext", currentContext());
        return constants;
    }

    /** Resolves with the current context (see {@link #currentContext()}). */
    @ReactMethod
    public void getContext(Promise promise) {
        // A fresh context is built on each call, so it reflects the preferences at the time of the
        // request.
        promise.resolve(toWritableMap(currentContext()));
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the network and account keys matter. Any other key returns here, and so does a null
        // key, since equals(null) is false.
        if (!KEY_NETWORK_EID.equals(key) && !KEY_ACCOUNT_ID.equals(key)) return;

        ReactApplicationContext reactContext = getReactApplicationContext();
        if (!reactContext.hasActiveCatalystInstance()) {
            // The React instance is gone: stop listening
            preferences.unregisterOnSharedPreferenceChangeListener(this);
            return;
        }
        // The event carries the whole new context, built the same way as for getContext.
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(EVENT_CONTEXT_CHANGED, toWritableMap(currentContext()));
    }

    /** The network, user and session of now; network and user are null when none is selected or known yet. */
    private Map<String, Object> currentContext() {
        Map<String, Object> context = new HashMap<>();
        // Read once and reused, so the network and user lookups use the same eid as the networkId
        // field.
        String networkEid = sharedStorageUtils.getNetworkEid();
        context.put("networkId", networkEid);
        context.put("accountId", sharedStorageUtils.getAccountId());
        context.put("isLoggedIn", sharedStorageUtils.isRefreshTokenValid());
        context.put("locale", getReactApplicationContext().getResources().getConfiguration().locale.toLanguageTag());
        context.put("pushChannelId", uAirship.getPushManager().getChannelId());

        // No selected network means no lookup; a selected eid with no stored network also gives
        // null.
        NetworkResponse network = networkEid == null ? null : dbHandler.getNetwork(networkEid);
        context.put("network", network == null ? null : networkInfo(network));

        // With no network selected the user is null, even if a profile user is stored.
        UserResponse user = networkEid == null ? null : dbHandler.getActiveProfileUser();
        context.put("user", user == null ? null : userInfo(user));
        return context;
    }

    private static Map<String, Object> networkInfo(NetworkResponse network) {
        Map<String, Object> info = new HashMap<>();
        info.put("id", network.getEid());
        info.put("name", network.getName());
        info.put("subdomain", network.getSubdomain());
        info.put("baseUrl", network.getBaseUrl());
        info.put("emblemThumbnailUrl", network.getEmblemThumbnailUrl());
        // Copied into an ArrayList because toWritableArray takes a List; every element must be a
        // string or null, or the conversion throws.
        info.put("permissions", new ArrayList<Object>(network.getPermissions()));
        info.put("isEventsEnabled", network.isEventsEnabled());
        // Boolean.TRUE.equals turns a null flag into false instead of failing on unboxing.
        info.put("isTranslationsEnabled", Boolean.TRUE.equals(network.isTranslationsEnabled()));
        info.put("numUnreadConversations", network.getEndUserMetaData().getNumUnreadConversations());
        return info;
    }

    private static Map<String, Object> userInfo(UserResponse user) {
        Map<String, Object> info = new HashMap<>();
        info.put("id", user.getEid());
        info.put("fullName", user.getFullName());
        info.put("avatarThumbnailUrl", user.getAvatarThumbnailUrl());
        info.put("jobTitle", user.getJobTitle());
        return info;
    }

    private Map<String, Object> environmentInfo() {
        Map<String, Object> info = new HashMap<>();
        // Sent as the enum constant's name, since a bridge map has no enum type.
        info.put("type", environment.getType().name());
        info.put("apiBaseUrl", environment.getApiBaseUrl());
        info.put("socketUrl", environment.getSocketUrl());
        info.put("whiteLabelAppId", environment.getWhiteLabelAppId());
        info.put("isDevelopmentBuild", environment.isDevelopmentBuild());
        return info;
    }

    /**
     * Converts recursively; the unchecked casts assume any nested map has String keys.
     */
    @SuppressWarnings("unchecked")
    private static WritableMap toWritableMap(Map<String, Object> map) {
        WritableMap result = new WritableNativeMap();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // Nulls are written explicitly, so the key is still present on the JS side.
            if (value == null) {
                result.putNull(key);
            } else if (value instanceof String) {
                result.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                result.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                result.putInt(key, (Integer) value);
            } else if (value instanceof Map) {
                result.putMap(key, toWritableMap((Map<String, Object>) value));
            } else if (value instanceof List) {
                result.putArray(key, toWritableArray((List<Object>) value));
            } else {
                // An unsupported value fails the whole conversion instead of being dropped.
                throw new IllegalArgumentException("Cannot hand " + value.getClass().getName() + " to JS");
            }
        }
        return result;
    }

    /**
     * Lists may hold only strings and nulls; any other element, including a nested map, throws.
     */
    private static WritableArray toWritableArray(List<Object> list) {
        WritableArray result = new WritableNativeArray();
        for (Object value : list) {
            if (value == null) {
                result.pushNull();
            } else if (value instanceof String) {
                result.pushString((String) value);
            } else {
                throw new IllegalArgumentException("Cannot hand " + value.getClass().getName() + " to JS");
            }
        }
        return result;
    }
}
