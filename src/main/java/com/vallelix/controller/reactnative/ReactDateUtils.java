package com.vallelix.controller.reactnative;

import android.text.format.DateFormat;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Dates for the JS side, formatted the way the device shows them: its locale, its time zone and its 12/24 hour
 * setting. Times are JS timestamps (milliseconds since the epoch).
 */
@ReactModule(name = ReactDateUtils.NAME)
public class ReactDateUtils extends ReactContextBaseJavaModule {

    static final String NAME = "SADateUtils";
    private static final String INVALID_STYLE_CODE = "InvalidDateStyle";

    public ReactDateUtils(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        HashMap<String, Object> constants = new HashMap<>();
        ZoneId zone = ZoneId.systemDefault();
        constants.put("timeZone", zone.getId());
        constants.put("utcOffsetMinutes", zone.getRules().getOffset(Instant.now()).getTotalSeconds() / 60);
        constants.put("locale", getLocale().toLanguageTag());
        constants.put("is24HourFormat", DateFormat.is24HourFormat(getReactApplicationContext()));
        return constants;
    }

    /** The date only; style is "short", "medium", "long" or "full". */
    @ReactMethod
    public void formatDate(double timestamp, String style, Promise promise) {
        FormatStyle formatStyle = parseStyle(style, promise);
        if (formatStyle == null) return;
        promise.resolve(DateTimeFormatter.ofLocalizedDate(formatStyle).withLocale(getLocale())
                .format(toDateTime(timestamp)));
    }

    /** The time of day, in the device's 12 or 24 hour format. */
    @ReactMethod
    public void formatTime(double timestamp, Promise promise) {
        promise.resolve(formatTimeOfDay(timestamp));
    }

    /** Date and time; style (of the date) is "short", "medium", "long" or "full". */
    @ReactMethod
    public void formatDateTime(double timestamp, String style, Promise promise) {
        FormatStyle formatStyle = parseStyle(style, promise);
        if (formatStyle == null) return;
        String date = DateTimeFormatter.ofLocalizedDate(formatStyle).withLocale(getLocale())
                .format(toDateTime(timestamp));
        promise.resolve(date + " " + formatTimeOfDay(timestamp));
    }

    /**
     * A date as a chat list shows it: the time for today, "Yesterday", the day of the week within the last week,
     * else the short date.
     */
    @ReactMethod
    public void formatRelativeDate(double timestamp, Promise promise) {
        ZonedDateTime dateTime = toDateTime(timestamp);
        LocalDate date = dateTime.toLocalDate();
        LocalDate today = LocalDate.now(dateTime.getZone());
        long daysAgo = ChronoUnit.DAYS.between(date, today);
        Locale locale = getLocale();

        String result;
        if (daysAgo == 0) {
            result = formatTimeOfDay(timestamp);
        } else if (daysAgo == 1) {
            result = DateUtils.getRelativeTimeSpanString((long) timestamp, System.currentTimeMillis(),
                    DateUtils.DAY_IN_MILLIS).toString();
        } else if (daysAgo > 1 && daysAgo < 7) {
            result = DateTimeFormatter.ofPattern("EEEE", locale).format(dateTime);
        } else {
            result = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).withLocale(locale).format(dateTime);
        }
        promise.resolve(result);
    }

    /** How long ago the time was ("5 minutes ago", "in 2 hours"), in minutes at the finest. */
    @ReactMethod
    public void formatTimeAgo(double timestamp, Promise promise) {
        promise.resolve(DateUtils.getRelativeTimeSpanString((long) timestamp, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString());
    }

    private String formatTimeOfDay(double timestamp) {
        java.text.DateFormat timeFormat = DateFormat.getTimeFormat(getReactApplicationContext());
        timeFormat.setTimeZone(java.util.TimeZone.getDefault());
        return timeFormat.format(new Date((long) timestamp));
    }

    private static ZonedDateTime toDateTime(double timestamp) {
        return Instant.ofEpochMilli((long) timestamp).atZone(ZoneId.systemDefault());
    }

    private Locale getLocale() {
        return getReactApplicationContext().getResources().getConfiguration().locale;
    }

    @Nullable
    private static FormatStyle parseStyle(String style, Promise promise) {
        switch (style == null ? "" : style) {
            case "short":
                return FormatStyle.SHORT;
            case "medium":
                return FormatStyle.MEDIUM;
            case "long":
                return FormatStyle.LONG;
            case "full":
                return FormatStyle.FULL;
            default:
                promise.reject(INVALID_STYLE_CODE, "Unknown date style: " + style);
                return null;
        }
    }
}
