/*
 * Connects the native NotificationBus to JavaScript. JS calls subscribe with a channel name, and a
 * listener is registered on the bus and kept in a map under that channel. Each notification on the
 * channel is then emitted to JS as a "remoteNotification" event that carries the channel and the
 * converted data. unsubscribe and destroy use the map to take listeners off the bus again, and
 * VallelixReactPackage calls destroy before the React instance is torn down.
 */
package com.vallelix.controller.reactnative;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.vallelix.VallelixApplication;
import com.vallelix.service.NotificationBus;
import com.vallelix.util.Logger;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = ReactNotificationBus.NAME)
public class ReactNotificationBus extends ReactContextBaseJavaModule {

    private static final String TAG = ReactNotificationBus.class.getSimpleName();
    static final String NAME = "SANotificationBus";

    @Inject
    NotificationBus notificationBus;

    /**
     * Holds at most one listener per channel, and these entries are the only handles unsubscribe
     * and destroy can pass back to the bus.
     */
    private Map<String, NotificationBus.ChannelListener> listeners = new HashMap<>();

    public ReactNotificationBus(ReactApplicationContext reactContext) {
        super(reactContext);
        // Injection runs inside the constructor, so notificationBus is set before the bridge can
        // call any @ReactMethod.
        VallelixApplication.getAppComponent().inject(this);
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    public void destroy() {
        for (Map.Entry<String, NotificationBus.ChannelListener> entry : listeners.entrySet()) {
            notificationBus.unsubscribe(entry.getKey(), entry.getValue());
        }
        // A fresh map replaces the old one, so a later unsubscribe on a torn-down channel finds
        // nothing and does nothing.
        listeners = new HashMap<>();
    }

    @ReactMethod
    public void subscribe(final String channel) {
        // The lambda captures the channel, so each emitted event names the channel it came from
        // even when many are subscribed.
        NotificationBus.ChannelListener channelListener = data -> onNotification(channel, data);

        notificationBus.subscribe(channel, channelListener);
        listeners.put(channel, channelListener);
    }

    /**
     * If the data cannot be converted, a warning is logged and no event reaches JS for that
     * notification.
     */
    private void onNotification(String channel, JSONObject data) {
        try {
            DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter = getReactApplicationContext().getJSModule(
                    DeviceEventManagerModule.RCTDeviceEventEmitter.class);
            WritableMap params = new WritableNativeMap();
            params.putString("channel", channel);
            params.putMap("data", JsonConvert.jsonToReact(data));
            eventEmitter.emit("remoteNotification", params);
        } catch (JSONException e) {
            Logger.reportWarning(TAG, "Could not convert JSON data", e);
        }
    }

    @ReactMethod
    public void unsubscribe(String channel) {
        // Unsubscribing a channel that was never subscribed, or was already removed, is a no-op.
        if (listeners.containsKey(channel)) {
            NotificationBus.ChannelListener listener = listeners.get(channel);
            notificationBus.unsubscribe(channel, listener);
            listeners.remove(channel);
        }
    }
}
