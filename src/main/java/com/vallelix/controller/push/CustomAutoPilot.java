/*
 * Sets up Airship push for the app. createAirshipConfigOptions builds the SDK configuration from
 * the environment that NetworkModule returns. Once Airship reports it is ready, onAirshipReady
 * turns on user notifications and attaches one IntentReceiver as push, notification and
 * registration listener. It then installs CustomNotificationFactory to render pushes and, on
 * Android O and later, creates the two notification channels. The channel ID constants are shared
 * with CustomNotificationFactory, which assigns one of them to each notification it builds.
 */
package com.vallelix.controller.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.vallelix.Environment;
import com.vallelix.EnvironmentType;
import com.vallelix.dagger.modules.NetworkModule;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

import java.util.Arrays;
import java.util.List;

import nl.vallelix.mytao.R;

public class CustomAutoPilot implements UAirship.OnReadyCallback {

    /**
     * These IDs must match the ones CustomNotificationFactory passes to setChannelId, or
     * notifications on Android O and later would point at a channel that was never created.
     */
    public static String GENERAL_CHANNEL = "general_channel";
    public static String PRIVATE_MESSAGES_CHANNEL = "private_messages_channel";

    /**
     * The development and production slots get the same key and secret, so the environment type
     * passed to setInProduction changes the log level (DEBUG versus ERROR) rather than the
     * credentials.
     */
    public static AirshipConfigOptions createAirshipConfigOptions(Context context) {
        // The accent color is resolved from resources here, so a Context is needed before the
        // configuration can be built.
        int androidPushColor = ContextCompat.getColor(context, nl.vallelix.mytao.R.color.push_notification_background);
        Environment environment = NetworkModule.getEnvironment(context);
        return new AirshipConfigOptions.Builder()
                .setDevelopmentAppKey(environment.getPushKey())
                .setDevelopmentAppSecret(environment.getPushSecret())
                .setProductionAppKey(environment.getPushKey())
                .setProductionAppSecret(environment.getPushSecret())
                .setInProduction(environment.getType().equals(EnvironmentType.PRODUCTION))
                .setFcmSenderId("YOUR_FCM_SENDER_ID")
                .setNotificationIcon(nl.vallelix.mytao.R.drawable.ic_notification)
                .setNotificationAccentColor(androidPushColor)
                .setDevelopmentLogLevel(Log.DEBUG)
                .setProductionLogLevel(Log.ERROR)
                .build();
    }

    /**
     * Called when UAirship is ready to use.
     *
     * @param airship The UAirship instance.
     */
    @Override
    public void onAirshipReady(UAirship airship) {
        // Enable user notifications
        airship.getPushManager().setUserNotificationsEnabled(true);

        // Set push receivers
        setPushReceivers(airship);

        // Set notification factory
        CustomNotificationFactory customNotificationFactory = new CustomNotificationFactory(UAirship.getApplicationContext());
        // The factory gets the application context, so notifications it builds don't hold a
        // reference to any activity.
        airship.getPushManager().setNotificationFactory(customNotificationFactory);

        // Set channels
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from Android O; below that, NotificationCompat
            // ignores the channel IDs the factory sets.
            setChannels();
        }
    }

    /**
     * Set push receivers
     */
    public void setPushReceivers(UAirship airship) {
        // One receiver instance fills three listener roles. Its constructor reads from the
        // application's component, so that component must already be available when Airship
        // becomes ready.
        IntentReceiver airshipPushReceiver = new IntentReceiver(UAirship.getApplicationContext());

        PushManager pushManager = airship.getPushManager();
        pushManager.addPushListener(airshipPushReceiver);
        pushManager.setNotificationListener(airshipPushReceiver);
        pushManager.addRegistrationListener(airshipPushReceiver);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setChannels() {
        Context context = UAirship.getApplicationContext();
        List<NotificationChannel> channels = getChannels(context);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // If the system returns no NotificationManager, no channels are created.
        if (notificationManager != null) {
            notificationManager.createNotificationChannels(channels);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private List<NotificationChannel> getChannels(Context context) {
        // Private messages get high importance so they can pop up on screen, while general pushes
        // use the default importance.
        return Arrays.asList(
                new NotificationChannel(
                        PRIVATE_MESSAGES_CHANNEL,
                        context.getString(nl.vallelix.mytao.R.string.NOTIFICATION_CHANNEL_PRIVATE_MESSAGES),
                        NotificationManager.IMPORTANCE_HIGH
                ),
                new NotificationChannel(
                        GENERAL_CHANNEL,
                        context.getString(nl.vallelix.mytao.R.string.NOTIFICATION_CHANNEL_GENERAL),
                        NotificationManager.IMPORTANCE_DEFAULT
                )
        );
    }
}
