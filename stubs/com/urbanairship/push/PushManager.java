// Stand-in for Urban Airship's PushManager: a small replacement written from the app's callers.
// There is no Airship service here: deliverPush is how a push arrives (a test plays the service), and
// openNotification / dismissNotification / performNotificationAction are what the user does with it.
package com.urbanairship.push;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.urbanairship.push.notifications.NotificationFactory;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/** Push settings, the Airship channel, and the app's push / notification / registration listeners. */
public class PushManager {

    private static final String TAG = "UALib";

    /** Extra of the launch intent (when no listener handles an open): the push's bundle. */
    public static final String EXTRA_PUSH_MESSAGE_BUNDLE = "com.urbanairship.push.EXTRA_PUSH_MESSAGE_BUNDLE";

    private final Context context;
    private final List<PushListener> pushListeners = new CopyOnWriteArrayList<>();
    private final List<RegistrationListener> registrationListeners = new CopyOnWriteArrayList<>();
    @Nullable private volatile NotificationListener notificationListener;
    private volatile NotificationFactory notificationFactory;
    @Nullable private volatile String channelId;
    private volatile boolean pushEnabled = true;
    private volatile boolean userNotificationsEnabled;

    public PushManager(Context context) {
        this.context = context.getApplicationContext();
        this.notificationFactory = new NotificationFactory(this.context);
    }

    /** The channel id, or null before the channel is registered. */
    public String getChannelId() {
        return channelId;
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public void setPushEnabled(boolean enabled) {
        boolean changed = pushEnabled != enabled;
        pushEnabled = enabled;
        if (changed) updateChannel();
    }

    public boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        boolean changed = userNotificationsEnabled != enabled;
        userNotificationsEnabled = enabled;
        if (changed) updateChannel();
    }

    public void setNotificationFactory(NotificationFactory factory) {
        notificationFactory = factory;
    }

    public void addPushListener(PushListener listener) {
        pushListeners.add(listener);
    }

    public void addRegistrationListener(RegistrationListener listener) {
        registrationListeners.add(listener);
    }

    public void setNotificationListener(@Nullable NotificationListener listener) {
        notificationListener = listener;
    }

    /** Creates the channel (once): a new id, told to the registration listeners. */
    public void registerChannel() {
        if (channelId != null) return;
        String id = UUID.randomUUID().toString();
        channelId = id;
        for (RegistrationListener listener : registrationListeners) {
            listener.onChannelCreated(id);
        }
    }

    private void updateChannel() {
        String id = channelId;
        if (id == null) return;
        for (RegistrationListener listener : registrationListeners) {
            listener.onChannelUpdated(id);
        }
    }

    /**
     * A push arrives. With push disabled it is dropped; otherwise, if user notifications are enabled and
     * the factory makes a notification, it is posted; then the push listeners and the notification listener
     * are told. Returns the posted notification, or null when none was posted.
     */
    @Nullable
    public NotificationInfo deliverPush(PushMessage message) {
        if (!pushEnabled) {
            Log.i(TAG, "Push is disabled, dropping " + message);
            return null;
        }
        NotificationInfo info = null;
        if (userNotificationsEnabled) {
            int notificationId = notificationFactory.getNextId(message);
            Notification notification = notificationFactory.createNotification(message, notificationId);
            if (notification != null) {
                NotificationManagerCompat.from(context).notify(notificationId, notification);
                info = new NotificationInfo(message, notificationId);
            }
        }
        for (PushListener listener : pushListeners) {
            listener.onPushReceived(message, info != null);
        }
        NotificationListener listener = notificationListener;
        if (info != null && listener != null) {
            listener.onNotificationPosted(info);
        }
        return info;
    }

    /** The user taps the notification: it is removed; unless the listener handles it, the app is launched. */
    public void openNotification(NotificationInfo info) {
        NotificationManagerCompat.from(context).cancel(info.getNotificationId());
        NotificationListener listener = notificationListener;
        if (listener == null || !listener.onNotificationOpened(info)) {
            launchApp(info.getMessage());
        }
    }

    /** The user swipes the notification away. */
    public void dismissNotification(NotificationInfo info) {
        NotificationManagerCompat.from(context).cancel(info.getNotificationId());
        NotificationListener listener = notificationListener;
        if (listener != null) {
            listener.onNotificationDismissed(info);
        }
    }

    /** The user taps a button of the notification; a foreground button also removes it and opens the app. */
    public void performNotificationAction(NotificationInfo info, String buttonId, boolean foreground) {
        NotificationActionButtonInfo button = new NotificationActionButtonInfo(buttonId, foreground);
        NotificationListener listener = notificationListener;
        if (foreground) {
            NotificationManagerCompat.from(context).cancel(info.getNotificationId());
            if (listener == null || !listener.onNotificationForegroundAction(info, button)) {
                launchApp(info.getMessage());
            }
        } else if (listener != null) {
            listener.onNotificationBackgroundAction(info, button);
        }
    }

    private void launchApp(PushMessage message) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            Log.e(TAG, "Unable to launch the application: it has no launch intent");
            return;
        }
        launch.putExtra(EXTRA_PUSH_MESSAGE_BUNDLE, message.getPushBundle());
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(launch);
    }
}
