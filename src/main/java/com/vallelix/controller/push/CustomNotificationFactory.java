/*
 * Renders each push and groups notifications per conversation. getPushId turns a push into a key:
 * the "type" value, or the conversationEID when the type is "conversation". getNextId uses that
 * key's hashCode as the notification ID, so a later push with the same key replaces the earlier
 * notification. The same key indexes a static counter that becomes the notification's number.
 * IntentReceiver resets the counter for a key when its notification is opened or dismissed, so
 * numbering restarts at 1.
 */
package com.vallelix.controller.push;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.urbanairship.push.PushMessage;
import com.urbanairship.push.notifications.ActionsNotificationExtender;
import com.urbanairship.push.notifications.NotificationFactory;
import com.urbanairship.util.NotificationIdGenerator;
import com.urbanairship.util.UAStringUtil;

import java.util.HashMap;
import java.util.Map;

import nl.vallelix.mytao.R;

/**
 * Handle displaying notifications.
 */
public class CustomNotificationFactory extends NotificationFactory {

    /**
     * Pushes counted per key since the last reset. The map is held only in memory, so it starts
     * empty each time the process starts.
     */
    private static final Map<String, Integer> messageCounts = new HashMap<>();

    public static final String TAG = CustomNotificationFactory.class.getName();

    public CustomNotificationFactory(Context context) {
        super(context);
    }

    /**
     * For example, type "conversation" with conversationEID "c42" gives "c42", and type "news"
     * gives "news". A push with no "type" gives null.
     */
    public static String getPushId(PushMessage pushMessage) {
        String pushType = pushMessage.getPushBundle().getString("type");
        return "conversation".equals(pushType) ? pushMessage.getPushBundle().getString("conversationEID") : pushType;
    }

    /**
     * For example, the first call for "c42" returns 1 and the next returns 2. After resetCount
     * stores 0, the next call returns 1 again. A null key works like any other key in the HashMap.
     */
    public static int incrementCount(String pushId) {
        Integer messageCount = messageCounts.get(pushId);
        if (messageCount == null) {
            messageCount = 1;
        } else {
            messageCount++;
        }
        messageCounts.put(pushId, messageCount);
        return messageCount;
    }

    public static void resetCount(String pushId) {
        // The entry is kept at 0 rather than removed; either way, the next increment yields 1.
        messageCounts.put(pushId, 0);
    }

    public static void resetCount(PushMessage pushMessage) {
        // If reading the push bundle throws, the exception is printed and the count is left
        // unchanged.
        try {
            resetCount(getPushId(pushMessage));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Notification createNotification(PushMessage message, int notificationId) {
        // Returning null means no notification is shown for a push without alert text, and the
        // counter is not incremented.
        if (UAStringUtil.isEmpty(message.getAlert())) {
            return null;
        }

        NotificationCompat.Builder builder = createNotificationBuilder(message, notificationId, null);

        builder.setContentTitle(
                getContext().getString(R.string.app_name));
        builder.setContentText(message.getAlert());
        // With private visibility, the lock screen shows the public version set below, which has
        // only the app name and icon, so the alert text stays hidden.
        builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message.getAlert()));
        builder.setAutoCancel(true);
        builder.setColor(ContextCompat.getColor(getContext(), R.color.push_notification_background));
        //noinspection ResourceType
        builder.setDefaults(Notification.DEFAULT_ALL);

        // If anything in this block throws, the notification is still built, but it may lack its
        // type-specific icon, channel or number.
        try {
            String type = message.getPushBundle().getString("type");
            if ("conversation".equals(type)) {
                // The type is swapped for the conversation EID so that the counter key matches
                // what getPushId returns for the same push.
                type = message.getPushBundle().getString("conversationEID");
                builder.setSmallIcon(R.drawable.ic_notification_message);
                builder.setChannelId(CustomAutoPilot.PRIVATE_MESSAGES_CHANNEL);
                // Before Android O there are no channels, so the priority is raised directly to
                // get behavior similar to a high-importance channel.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    //noinspection deprecation
                    builder.setPriority(NotificationCompat.PRIORITY_MAX);
                }
                builder.setPublicVersion(new NotificationCompat.Builder(getContext(), CustomAutoPilot.PRIVATE_MESSAGES_CHANNEL)
                        .setSmallIcon(R.drawable.ic_notification_message).setContentTitle(getContext().getString(R.string.app_name)).build());
            } else {
                builder.setSmallIcon(R.drawable.ic_notification);
                builder.setChannelId(CustomAutoPilot.GENERAL_CHANNEL);
                builder.setPublicVersion(new NotificationCompat.Builder(getContext(), CustomAutoPilot.GENERAL_CHANNEL)
                        .setSmallIcon(R.drawable.ic_notification).setContentTitle(getContext().getString(R.string.app_name)).build());
            }
            // Because getNextId gives the same ID for the same key, a single notification is
            // replaced each time and shows the running count; the third message in one
            // conversation shows 3.
            builder.setNumber(incrementCount(type));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Adds any action buttons the push message defines.
        builder.extend(new ActionsNotificationExtender(getContext(), message, notificationId));

        return builder.build();
    }

    @Override
    public int getNextId(PushMessage message) {
        try {
            // A null key throws a NullPointerException here, so that push falls back to a freshly
            // generated ID and doesn't replace any earlier notification.
            return getPushId(message).hashCode();
        } catch (Exception e) {
            e.printStackTrace();
            return NotificationIdGenerator.nextID();
        }
    }
}
