package com.vallelix.controller.reactnative;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.vallelix.VallelixApplication;
import com.vallelix.ui.activities.Extra;
import com.vallelix.util.Logger;
import com.vallelix.util.SharedStorageUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App-wide broadcasts between the React Native screens (inbox, conversations) and the rest of the app. A broadcast
 * is a local broadcast whose action is {@link #ACTION_PREFIX} + its name, carrying its data as JSON and the network
 * it was sent in; the JS side receives the broadcasts it subscribed to as "broadcast" events of the current network.
 */
@ReactModule(name = ReactBroadcastManager.NAME)
public class ReactBroadcastManager extends ReactContextBaseJavaModule {

    private static final String TAG = ReactBroadcastManager.class.getSimpleName();
    static final String NAME = "SABroadcastManager";

    public static final String ACTION_PREFIX = "com.vallelix.broadcast.";
    public static final String EXTRA_DATA = "BROADCAST_DATA";
    static final String EVENT_BROADCAST = "broadcast";

    @Inject
    SharedStorageUtils sharedStorageUtils;

    private final Map<String, BroadcastReceiver> receivers = new HashMap<>();

    public ReactBroadcastManager(ReactApplicationContext reactContext) {
        super(reactContext);
        VallelixApplication.getAppComponent().inject(this);
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    /** Sends the broadcast {@code name} with {@code data} (may be null) to every subscriber in the app. */
    @ReactMethod
    public void sendBroadcast(String name, @Nullable ReadableMap data) {
        Intent intent = new Intent(ACTION_PREFIX + name);
        intent.putExtra(Extra.NETWORK_EID, sharedStorageUtils.getNetworkEid());
        if (data != null) {
            try {
                intent.putExtra(EXTRA_DATA, JsonConvert.reactToJSON(data).toString());
            } catch (JSONException e) {
                Logger.reportWarning(TAG, "Could not convert data of broadcast '" + name + "'", e);
                return;
            }
        }
        LocalBroadcastManager.getInstance(getReactApplicationContext()).sendBroadcast(intent);
    }

    /** From now on the broadcasts named {@code name} reach the JS side as "broadcast" events. */
    @ReactMethod
    public void subscribe(final String name) {
        if (receivers.containsKey(name)) {
            return;
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onBroadcast(name, intent, this);
            }
        };
        receivers.put(name, receiver);
        LocalBroadcastManager.getInstance(getReactApplicationContext())
                .registerReceiver(receiver, new IntentFilter(ACTION_PREFIX + name));
    }

    @ReactMethod
    public void unsubscribe(String name) {
        BroadcastReceiver receiver = receivers.remove(name);
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getReactApplicationContext()).unregisterReceiver(receiver);
        }
    }

    private void onBroadcast(String name, Intent intent, BroadcastReceiver receiver) {
        if (!getReactApplicationContext().hasActiveCatalystInstance()) {
            // The React instance is gone (reload, logout): nobody listens any more
            receivers.remove(name);
            LocalBroadcastManager.getInstance(getReactApplicationContext()).unregisterReceiver(receiver);
            return;
        }

        // A broadcast sent in another network (before a network switch) is not for the current screens
        String networkEid = intent.getStringExtra(Extra.NETWORK_EID);
        String currentNetworkEid = sharedStorageUtils.getNetworkEid();
        if (networkEid != null && !networkEid.equals(currentNetworkEid)) {
            return;
        }

        WritableMap params = new WritableNativeMap();
        params.putString("name", name);
        String json = intent.getStringExtra(EXTRA_DATA);
        try {
            if (json != null) {
                params.putMap("data", JsonConvert.jsonToReact(new JSONObject(json)));
            } else {
                params.putNull("data");
            }
        } catch (JSONException e) {
            Logger.reportWarning(TAG, "Could not convert data of broadcast '" + name + "'", e);
            return;
        }

        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(EVENT_BROADCAST, params);
    }
}
