/*
 * Bridges an EmitterSocket to JavaScript as the SAEmitterSocket module. Events sent from
 * JavaScript are converted from bridge maps to JSON through JsonConvert and emitted on the socket.
 * initialize subscribes this module to the CONNECTED, DISCONNECTED and RECONNECTING statuses and
 * destroy removes the same three subscriptions, so without destroy the socket keeps notifying this
 * module. Each notified status change is re-sent to JavaScript as a device event.
 */
package com.vallelix.controller.reactnative;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.vallelix.VallelixApplication;
import com.vallelix.service.emitter.EmitterSocket;
import com.vallelix.util.Logger;

import javax.inject.Inject;

import org.json.JSONException;

@ReactModule(name = "SAEmitterSocket")
public class ReactEmitterSocket extends ReactContextBaseJavaModule implements EmitterSocket.StatusListener {
    private static final String TAG = "ReactEmitterSocket";

    @Inject
    EmitterSocket emitterSocket;

    public ReactEmitterSocket(ReactApplicationContext reactContext) {
        super(reactContext);
        VallelixApplication.getAppComponent().inject(this);
    }

    @Override
    public String getName() {
        return "SAEmitterSocket";
    }

    public void destroy() {
        emitterSocket.removeStatusListener(EmitterSocket.Status.CONNECTED, this);
        emitterSocket.removeStatusListener(EmitterSocket.Status.DISCONNECTED, this);
        emitterSocket.removeStatusListener(EmitterSocket.Status.RECONNECTING, this);
    }

    @ReactMethod
    public void emit(String name, ReadableMap reactMap) {
        try {
            // A map that fails JSON conversion is logged with the event name and is not sent.
            emitterSocket.emit(name, JsonConvert.reactToJSON(reactMap));
        } catch (JSONException e) {
            Logger.reportWarning(TAG, "Could not send event '" + name + "' to emitter", e);
        }
    }

    @Override
    public void initialize() {
        emitterSocket.addStatusListener(EmitterSocket.Status.CONNECTED, this);
        emitterSocket.addStatusListener(EmitterSocket.Status.DISCONNECTED, this);
        emitterSocket.addStatusListener(EmitterSocket.Status.RECONNECTING, this);
    }

    @Override
    public void onStatusChange() {
        final DeviceEventManagerModule.RCTDeviceEventEmitter emitter =
                getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);

        // Reads the socket's current status when notified and maps it to an event with no payload:
        // CONNECTED to emitterConnected, DISCONNECTED to emitterDisconnected, RECONNECTING to
        // emitterReconnecting; any other status emits nothing.
        switch (emitterSocket.getStatus()) {
            case CONNECTED:
                emitter.emit("emitterConnected", null);
                break;

            case DISCONNECTED:
                emitter.emit("emitterDisconnected", null);
                break;

            case RECONNECTING:
                emitter.emit("emitterReconnecting", null);
                break;
        }
    }
}
