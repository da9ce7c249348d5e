// Stand-in for Urban Airship's ActionsNotificationExtender: a small replacement written from the app's callers.
package com.urbanairship.push.notifications;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.urbanairship.push.PushMessage;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adds the buttons of the push's interactive type (one of Airship's built-in button groups) to its
 * notification. A tap on one reaches the app through PushManager.performNotificationAction.
 */
public class ActionsNotificationExtender implements NotificationCompat.Extender {

    private static final Map<String, List<String>> BUTTON_GROUPS = new HashMap<>();

    static {
        BUTTON_GROUPS.put("ua_yes_no_foreground", Arrays.asList("yes", "no"));
        BUTTON_GROUPS.put("ua_yes_no_background", Arrays.asList("yes", "no"));
        BUTTON_GROUPS.put("ua_accept_decline_foreground", Arrays.asList("accept", "decline"));
        BUTTON_GROUPS.put("ua_accept_decline_background", Arrays.asList("accept", "decline"));
    }

    private final PushMessage message;

    public ActionsNotificationExtender(Context context, PushMessage message, int notificationId) {
        this.message = message;
    }

    @Override
    public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        String type = message.getInteractiveNotificationType();
        List<String> buttonIds = type == null ? null : BUTTON_GROUPS.get(type);
        if (buttonIds == null) {
            return builder;
        }
        for (String buttonId : buttonIds) {
            String title = Character.toUpperCase(buttonId.charAt(0)) + buttonId.substring(1);
            builder.addAction(0, title, null);
        }
        return builder;
    }
}
