// Stand-in for Urban Airship's NotificationListener: a small replacement written from the app's callers.
package com.urbanairship.push;

import androidx.annotation.NonNull;

/** Told what happens to the notifications Airship posts. */
public interface NotificationListener {
    void onNotificationPosted(@NonNull NotificationInfo notificationInfo);

    /** @return true if the app handled the open itself; otherwise the app is launched. */
    boolean onNotificationOpened(@NonNull NotificationInfo notificationInfo);

    /** @return true if the app handled the action itself; otherwise the app is launched. */
    boolean onNotificationForegroundAction(@NonNull NotificationInfo notificationInfo,
                                           @NonNull NotificationActionButtonInfo actionButtonInfo);

    void onNotificationBackgroundAction(@NonNull NotificationInfo notificationInfo,
                                        @NonNull NotificationActionButtonInfo actionButtonInfo);

    void onNotificationDismissed(@NonNull NotificationInfo notificationInfo);
}
