// Stand-in for Urban Airship's RegistrationListener: a small replacement written from the app's callers.
package com.urbanairship.push;

import androidx.annotation.NonNull;

/** Told when the Airship channel is created or updated, and when the push token changes. */
public interface RegistrationListener {
    void onChannelCreated(@NonNull String channelId);

    void onChannelUpdated(@NonNull String channelId);

    void onPushTokenUpdated(@NonNull String token);
}
