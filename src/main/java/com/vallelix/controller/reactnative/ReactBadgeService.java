/*
 * Lets JavaScript update the app's unread counters through the SABadgeService module; each bridge
 * call forwards its count unchanged to the injected BadgeService on the UI queue thread.
 */
package com.vallelix.controller.reactnative;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.vallelix.VallelixApplication;
import com.vallelix.service.BadgeService;

import javax.inject.Inject;

@ReactModule(name = "SABadgeService")
public class ReactBadgeService extends ReactContextBaseJavaModule {
    @Inject
    BadgeService badgeService;

    public ReactBadgeService(ReactApplicationContext reactContext) {
        super(reactContext);
        VallelixApplication.getAppComponent().inject(this);
    }

    @Override
    public String getName() {
        return "SABadgeService";
    }

    @ReactMethod
    public void setNumUnreadAlertsCoalesced(final int numAlerts) {
        // The count is a final parameter so the lambda can use it when it runs later on the UI
        // queue thread, after the bridge call has returned.
        getReactApplicationContext().runOnUiQueueThread(() -> badgeService.setNumUnreadAlertsCoalesced(numAlerts));
    }

    @ReactMethod
    public void setNumUnreadConversations(final int numAlerts) {
        getReactApplicationContext().runOnUiQueueThread(() -> badgeService.setNumUnreadConversations(numAlerts));
    }
}
