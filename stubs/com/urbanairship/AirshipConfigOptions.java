// Stand-in for Urban Airship's AirshipConfigOptions: a small replacement written from the app's callers.
package com.urbanairship;

import android.util.Log;

import androidx.annotation.Nullable;

import com.urbanairship.util.UAStringUtil;

/** The app's Airship configuration: keys for development and production, notification look, log levels. */
public class AirshipConfigOptions {

    @Nullable public final String developmentAppKey;
    @Nullable public final String developmentAppSecret;
    @Nullable public final String productionAppKey;
    @Nullable public final String productionAppSecret;
    public final boolean inProduction;
    @Nullable public final String fcmSenderId;
    public final int notificationIcon;
    public final int notificationAccentColor;
    public final int developmentLogLevel;
    public final int productionLogLevel;

    private AirshipConfigOptions(Builder builder) {
        developmentAppKey = builder.developmentAppKey;
        developmentAppSecret = builder.developmentAppSecret;
        productionAppKey = builder.productionAppKey;
        productionAppSecret = builder.productionAppSecret;
        inProduction = builder.inProduction;
        fcmSenderId = builder.fcmSenderId;
        notificationIcon = builder.notificationIcon;
        notificationAccentColor = builder.notificationAccentColor;
        developmentLogLevel = builder.developmentLogLevel;
        productionLogLevel = builder.productionLogLevel;
    }

    @Nullable
    public String getAppKey() {
        return inProduction ? productionAppKey : developmentAppKey;
    }

    @Nullable
    public String getAppSecret() {
        return inProduction ? productionAppSecret : developmentAppSecret;
    }

    public int getLoggerLevel() {
        return inProduction ? productionLogLevel : developmentLogLevel;
    }

    /** Throws IllegalArgumentException when the key or secret of the current mode is missing. */
    public void validate() {
        String mode = inProduction ? "production" : "development";
        // This stub checks only that the key and secret of the current mode are present, while
        // Airship's validate also rejects a key or secret that is not 22 letters, digits, dashes
        // or underscores.
        if (UAStringUtil.isEmpty(getAppKey()) || UAStringUtil.isEmpty(getAppSecret())) {
            throw new IllegalArgumentException("Application configuration is invalid: the " + mode
                    + " app key and secret must be set");
        }
    }

    public static final class Builder {
        @Nullable private String developmentAppKey;
        @Nullable private String developmentAppSecret;
        @Nullable private String productionAppKey;
        @Nullable private String productionAppSecret;
        private boolean inProduction;
        @Nullable private String fcmSenderId;
        private int notificationIcon;
        private int notificationAccentColor;
        private int developmentLogLevel = Log.DEBUG;
        private int productionLogLevel = Log.ERROR;

        public Builder setDevelopmentAppKey(@Nullable String developmentAppKey) {
            this.developmentAppKey = developmentAppKey;
            return this;
        }

        public Builder setDevelopmentAppSecret(@Nullable String developmentAppSecret) {
            this.developmentAppSecret = developmentAppSecret;
            return this;
        }

        public Builder setProductionAppKey(@Nullable String productionAppKey) {
            this.productionAppKey = productionAppKey;
            return this;
        }

        public Builder setProductionAppSecret(@Nullable String productionAppSecret) {
            this.productionAppSecret = productionAppSecret;
            return this;
        }

        public Builder setInProduction(boolean inProduction) {
            this.inProduction = inProduction;
            return this;
        }

        public Builder setFcmSenderId(@Nullable String fcmSenderId) {
            this.fcmSenderId = fcmSenderId;
            return this;
        }

        public Builder setNotificationIcon(int notificationIcon) {
            this.notificationIcon = notificationIcon;
            return this;
        }

        public Builder setNotificationAccentColor(int notificationAccentColor) {
            this.notificationAccentColor = notificationAccentColor;
            return this;
        }

        public Builder setDevelopmentLogLevel(int developmentLogLevel) {
            this.developmentLogLevel = developmentLogLevel;
            return this;
        }

        public Builder setProductionLogLevel(int productionLogLevel) {
            this.productionLogLevel = productionLogLevel;
            return this;
        }

        public AirshipConfigOptions build() {
            return new AirshipConfigOptions(this);
        }
    }
}
