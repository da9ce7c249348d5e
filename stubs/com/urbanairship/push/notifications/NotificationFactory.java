// Stand-in for Urban Airship's NotificationFactory: a small replacement written from the app's callers.
package com.urbanairship.push.notifications;

import android.app.Notification;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushMessage;
import com.urbanairship.util.NotificationIdGenerator;
import com.urbanairship.util.UAStringUtil;

/** Makes the notification shown for a push: by default the alert as big text, with the configured icon. */
public class NotificationFactory {

    public static final String DEFAULT_NOTIFICATION_CHANNEL = "com.urbanairship.default";

    private final Context context;

    public NotificationFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /** The notification for {@code message}, or null when nothing is to be shown (no alert). */
    @Nullable
    public Notification createNotification(PushMessage message, int notificationId) {
        if (UAStringUtil.isEmpty(message.getAlert())) {
            return null;
        }
        return createNotificationBuilder(message, notificationId,
                new NotificationCompat.BigTextStyle().bigText(message.getAlert())).build();
    }

    public int getNextId(PushMessage message) {
        return NotificationIdGenerator.nextID();
    }

    /** A builder filled from the push (title, alert) and the Airship config (icon, accent colour). */
    public NotificationCompat.Builder createNotificationBuilder(PushMessage message, int notificationId,
                                                                @Nullable NotificationCompat.Style defaultStyle) {
        AirshipConfigOptions options = UAirship.isFlying() ? UAirship.shared().getAirshipConfigOptions() : null;
        int icon = options != null && options.notificationIcon != 0
                ? options.notificationIcon : context.getApplicationInfo().icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, DEFAULT_NOTIFICATION_CHANNEL)
                .setContentTitle(message.getTitle())
                .setContentText(message.getAlert())
                .setSmallIcon(icon)
                .setAutoCancel(true);
        if (options != null && options.notificationAccentColor != 0) {
            builder.setColor(options.notificationAccentColor);
        }
        if (defaultStyle != null) {
            builder.setStyle(defaultStyle);
        }
        return builder;
    }
}
