// Stand-in for Urban Airship's PushListener: a small replacement written from the app's callers.
package com.urbanairship.push;

/** Told about every push that arrives. */
public interface PushListener {
    void onPushReceived(PushMessage message, boolean notificationPosted);
}
