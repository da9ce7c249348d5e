package com.vallelix.service;

import android.util.Log;

import com.vallelix.module.data.model.api.response.NetworkResponse;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

@Singleton
public class BadgeService {

    @Inject
    public BadgeService() {
    }
    public interface Listener {
        void onBadgeChange(NetworkResponse network);
    }

    private static final String TAG = BadgeService.class.getSimpleName();
    private NetworkResponse network;

    @Inject
    NotificationBus notificationBus;
    private final List<Listener> listeners = new ArrayList<Listener>();

    /**
     * Add a Listener
     *
     * @param listener listener
     */
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void init(String userProfileEid, NetworkResponse network) {
        String networkEid = network.getEid();
        Log.d(TAG, "init(accountId = " + userProfileEid + ", networkId = " + networkEid + ")");

        this.network = network;

        notificationBus.subscribe("alerts:" + userProfileEid, (notification) -> {
            Log.d(TAG, "Notification on alerts channel: " + notification.toString());
            if (notification.has("numUnreadAlertsCoalesced")) {
                if (notification.optString("network").equals(networkEid)) {
                    setNumUnreadAlertsCoalesced(notification.optInt("numUnreadAlertsCoalesced"));
                }
            }
        });
    }

    private void notifyListeners() {
        for (Listener l : listeners) {
            l.onBadgeChange(network);
        }
    }

    /**
     * Remove a Listener
     *
     * @param listener listener
     */
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void setNumUnreadAlertsCoalesced(int numUnreadAlertsCoalesced) {
        if (network != null) {
            network = network.withNumUnreadAlertsCoalesced(numUnreadAlertsCoalesced);
        }
        notifyListeners();
    }

    public void setNumUnreadConversations(int numUnreadConversations) {
        if (network != null) {
            network = network.withNumUnreadConversations(numUnreadConversations);
        }
        notifyListeners();
    }
}
