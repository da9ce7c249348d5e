package com.vallelix.api;

import androidx.annotation.Nullable;

import com.vallelix.module.data.model.api.response.ApplicationResponse;
import com.vallelix.module.data.model.domain.AppEntry;
import com.vallelix.module.data.model.domain.MainMenuAppEntry;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Reads the app entries of the network's apps as the server sends them. */
public final class ApiJsonResponseParsers {

    private static final String DEVICE_ANDROID = "android";
    private static final String DEVICE_ALL = "all";
    private static final String ANDROID_APP_SCHEME = "android-app://";

    private ApiJsonResponseParsers() {
    }

    /** The entry made for Android, else one for all devices; with [menuOnly] only entries that have a menu item. */
    @Nullable
    public static ApplicationResponse.Entry getBestAppEntry(List<ApplicationResponse.Entry> entries, boolean menuOnly) {
        ApplicationResponse.Entry generic = null;
        for (ApplicationResponse.Entry entry : entries) {
            if (menuOnly && !entry.getHasMenuItem()) continue;
            String devices = entry.getDevices().toLowerCase(Locale.ROOT);
            if (devices.contains(DEVICE_ANDROID)) return entry;
            if (generic == null && (devices.contains(DEVICE_ALL) || devices.isEmpty())) generic = entry;
        }
        return generic;
    }

    /** An android-app:// url opens an installed app, an "external" entry the browser-like web app, else the embedded app. */
    public static AppEntry getAppEntry(ApplicationResponse.Entry entry, String appEid) {
        String url = entry.getUrl();
        AppEntry.AppType type;
        if (url.startsWith(ANDROID_APP_SCHEME)) {
            type = AppEntry.AppType.EXTERNAL_ANDROID;
        } else if ("external".equalsIgnoreCase(entry.getPosition())) {
            type = AppEntry.AppType.EXTERNAL_WEB;
        } else {
            type = AppEntry.AppType.INTERNAL_WEB;
        }
        return new AppEntry(appEid, url, entry.getFallbackUrl(), type);
    }

    /** The menu entries of the stored apps, by app eid, in the order the server sent the apps. */
    public static Map<String, MainMenuAppEntry> makeMainMenuAppEntries(@Nullable List<ApplicationResponse> apps) {
        Map<String, MainMenuAppEntry> result = new LinkedHashMap<>();
        if (apps == null) return result;
        for (ApplicationResponse app : apps) {
            if (app.getEntries() == null) continue;
            ApplicationResponse.Entry entry = getBestAppEntry(app.getEntries(), true);
            if (entry == null) continue;
            String name = app.getLocalName() != null ? app.getLocalName() : app.getEid();
            String icon = entry.getIconThumbnailUrl() != null ? entry.getIconThumbnailUrl() : app.getIconThumbnailUrl();
            result.put(app.getEid(), new MainMenuAppEntry(name, icon, app.getEid().hashCode() & 0x7fffffff, getAppEntry(entry, app.getEid())));
        }
        return result;
    }
}
