/*
 * Keeps the backend's device registration in step with the Airship channel ID. Registration can be
 * triggered by login, by channel ID changes reported by IntentReceiver, by access token updates,
 * and by each app resume once initialize has attached a lifecycle observer. Every path ends in
 * registerDevice, which sends the ID through UpdateDeviceUseCase and turns push on if it is off.
 * Token updates and resumes skip the request when the last registered ID already equals the
 * current channel. Channel updates need a valid token, and login registers unconditionally.
 */
package com.vallelix.controller.push;

import javax.inject.Inject;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.vallelix.module.data.model.api.response.DeviceResponse;
import com.vallelix.usecase.UpdateDeviceUseCase;
import com.vallelix.util.SharedStorageUtils;
import com.urbanairship.UAirship;

public class PushRegistrar {

    private static final String TAG = PushRegistrar.class.getSimpleName();

    private final UpdateDeviceUseCase updateDeviceUseCase;
    private final SharedStorageUtils sharedStorageUtils;
    private final UAirship uAirship;

    /**
     * Created once, so repeated initialize calls add no extra observers; a later call with a
     * different Lifecycle is ignored.
     */
    private LifecycleObserver lifecycleObserver;

    @Inject
    public PushRegistrar(UpdateDeviceUseCase updateDeviceUseCase,
                         SharedStorageUtils sharedStorageUtils,
                         UAirship uAirship) {
        this.updateDeviceUseCase = updateDeviceUseCase;
        this.sharedStorageUtils = sharedStorageUtils;
        this.uAirship = uAirship;
    }

    public void initialize(Lifecycle lifecycle) {
        registerLifecycleObserver(lifecycle);
    }

    /**
     * This sends the request even when the channel ID equals the last registered one.
     */
    public void onLoggedIn() {
        registerDevice(getAirshipChannelId());
    }

    public void onChannelIdUpdated(String channelId) {
        if (sharedStorageUtils.isAccessTokenValid()) {
            registerDevice(channelId);
        } else {
            Log.d(TAG, "Can't register device with updated ChannelId, not logged in.");
        }
    }

    public void onAccessTokenUpdated() {
        // No token check is made here; only the last-registered comparison decides whether to
        // register.
        registerDeviceIfNeeded();
    }

    private void onAppResume() {
        Log.d(TAG, "onAppResume");
        if (sharedStorageUtils.isAccessTokenValid()) {
            registerDeviceIfNeeded();
        }
    }

    private String getAirshipChannelId() {
        // This may be null before Airship has a channel; registerDevice then returns without
        // sending anything.
        return uAirship.getPushManager().getChannelId();
    }

    private void registerDeviceIfNeeded() {
        String channelId = getAirshipChannelId();

        if (!isChannelIdRegistered(channelId)) {
            Log.d(TAG, "channelId not registered: " + channelId);
            registerDevice(channelId);
        }
    }

    private boolean isChannelIdRegistered(String channelId) {
        String lastRegisteredDeviceId = updateDeviceUseCase.getLastRegisteredDeviceId();
        // For example, a last ID of "abc" with channel "abc" returns true, so registration is
        // skipped. A null or empty last ID always returns false, so registration goes ahead.
        return lastRegisteredDeviceId != null && !lastRegisteredDeviceId.isEmpty() && lastRegisteredDeviceId.equals(channelId);
    }

    private void registerDevice(final String channelId) {
        if (channelId == null || channelId.isEmpty()) {
            Log.d(TAG, "UrbanAirship ChannelId is empty, can't register device");
            return;
        }

        // The request is asynchronous, and both outcomes are only logged.
        updateDeviceUseCase.updateDeviceId(channelId, new UpdateDeviceUseCase.Listener() {
            @Override
            public void onSuccess(DeviceResponse response) {
                String deviceId = response == null ? "null" : response.getDeviceId();
                Log.d(TAG, "updateDeviceId success, deviceId=" + deviceId);
            }

            @Override
            public void onFailure(Throwable t) {
                Log.d(TAG, "updateDeviceId failure, channelId=" + channelId);
            }
        });

        // Push is turned on right after the request is issued, whatever the request's outcome.
        if (!uAirship.getPushManager().isPushEnabled()) {
            uAirship.getPushManager().setPushEnabled(true);
            uAirship.getPushManager().setUserNotificationsEnabled(true);
        }
    }

    private void registerLifecycleObserver(Lifecycle lifecycle) {
        if (lifecycleObserver == null) {
            lifecycleObserver = new LifecycleObserver() {
                // The annotation makes the lifecycle call this on every ON_RESUME event of the
                // observed owner.
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                void onResume() {
                    PushRegistrar.this.onAppResume();
                }
            };

            lifecycle.addObserver(lifecycleObserver);
        }
    }
}
