// Stand-in for Urban Airship's NotificationInfo: a small replacement written from the app's callers.
package com.urbanairship.push;

/** A posted notification: the push it shows and its id. */
public class NotificationInfo {

    private final PushMessage message;
    private final int notificationId;

    public NotificationInfo(PushMessage message, int notificationId) {
        this.message = message;
        this.notificationId = notificationId;
    }

    public PushMessage getMessage() {
        return message;
    }

    public int getNotificationId() {
        return notificationId;
    }
}
