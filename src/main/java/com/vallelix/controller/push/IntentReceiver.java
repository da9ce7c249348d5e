/*
 * Acts as the single listener Airship calls for channel registration, incoming pushes and
 * notification interaction. When a channel is created or updated, its ID is passed on to
 * PushRegistrar so the backend learns about the device. Opens and button taps, in both foreground
 * and background, go to NavigationService. Opening or dismissing a notification resets
 * CustomNotificationFactory's counter for that push. The remaining callbacks only log.
 * Dependencies are fetched from the application's component when the receiver is built, not
 * injected.
 */
package com.vallelix.controller.push;

import android.content.Context;

import androidx.annotation.NonNull;

import com.vallelix.VallelixApplication;
import com.vallelix.service.NavigationService;
import com.vallelix.util.Logger;
import com.urbanairship.push.NotificationActionButtonInfo;
import com.urbanairship.push.NotificationInfo;
import com.urbanairship.push.NotificationListener;
import com.urbanairship.push.PushListener;
import com.urbanairship.push.PushMessage;
import com.urbanairship.push.RegistrationListener;

public class IntentReceiver implements NotificationListener, PushListener, RegistrationListener {
    private static final String TAG = IntentReceiver.class.getSimpleName();

    private final Context context;

    Logger logger;
    NavigationService navigationService;
    PushRegistrar pushRegistrar;

    public IntentReceiver(Context context) {
        this.context = context;

        // getAppComponent must return a ready component at this point, because the receiver is
        // created from CustomAutoPilot.onAirshipReady.
        this.logger = VallelixApplication.getAppComponent().getLogger();
        this.logger.setTag(TAG);
        this.navigationService = VallelixApplication.getAppComponent().getNavigationService();
        this.pushRegistrar = VallelixApplication.getAppComponent().getPushRegistrar();
    }
    
    @Override
    public void onChannelCreated(@NonNull String channelId) {
        logger.info("Channel registration created. Channel ID: " + channelId + ".");
        // PushRegistrar registers the device only if a valid access token is stored; otherwise it
        // just logs.
        pushRegistrar.onChannelIdUpdated(channelId);
    }

    @Override
    public void onChannelUpdated(@NonNull String channelId) {
        logger.info("Channel registration updated. Channel ID: " + channelId + ".");
        // An updated channel goes through the same registration path as a new one.
        pushRegistrar.onChannelIdUpdated(channelId);

    }

    @Override
    public void onPushTokenUpdated(@NonNull String pushToken) {
        logger.info("Push token updated. Push token: " + pushToken + ".");
    }

    @Override
    public void onPushReceived(PushMessage message, boolean notificationPosted) {
        // notificationPosted is false when the factory returned null, for example for a push with
        // no alert text.
        logger.info("Received push notification. Alert: " + message.getAlert() + ". Notification ID: " + message.getCanonicalPushId() + " notificationPosted: " + notificationPosted);
    }

    @Override
    public void onNotificationPosted(NotificationInfo notificationInfo) {
        logger.info("Notification posted: " + notificationInfo.getMessage());
    }

    @Override
    public boolean onNotificationOpened(NotificationInfo notificationInfo) {
        PushMessage message = notificationInfo.getMessage();
        logger.info("User clicked notification. Alert: " + message.getAlert());
        // The count is reset before navigating, so the next push in the same conversation shows 1.
        CustomNotificationFactory.resetCount(message);
        navigationService.openPushNotification(context, message);

        // Returning true tells Airship the app handled the open itself.
        return true;
    }

    @Override
    public boolean onNotificationForegroundAction(NotificationInfo notificationInfo, NotificationActionButtonInfo actionButtonInfo) {
        logger.info("User clicked notification button. Button ID: " + actionButtonInfo.getButtonId() + " Alert: " + notificationInfo.getMessage().getAlert());
        // Tapping a foreground button opens the same screen as tapping the notification body.
        navigationService.openPushNotification(context, notificationInfo.getMessage());

        return true;
    }

    @Override
    public void onNotificationDismissed(NotificationInfo notificationInfo) {
        // A dismissed notification's counter returns to 0, so numbering restarts with the next
        // push.
        CustomNotificationFactory.resetCount(notificationInfo.getMessage());
    }

    @Override
    public void onNotificationBackgroundAction(@NonNull NotificationInfo notificationInfo, @NonNull NotificationActionButtonInfo notificationActionButtonInfo) {
        logger.info("User clicked notification button. Button ID: " + notificationActionButtonInfo.getButtonId() + " Alert: " + notificationInfo.getMessage().getAlert());
        // Background button taps also navigate, just like foreground ones.
        navigationService.openPushNotification(context, notificationInfo.getMessage());
    }
}
