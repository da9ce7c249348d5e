// Stand-in for Urban Airship's NotificationActionButtonInfo: a small replacement written from the app's callers.
package com.urbanairship.push;

/** The button of a notification that the user tapped. */
public class NotificationActionButtonInfo {

    private final String buttonId;
    private final boolean foreground;

    public NotificationActionButtonInfo(String buttonId, boolean foreground) {
        this.buttonId = buttonId;
        this.foreground = foreground;
    }

    public String getButtonId() {
        return buttonId;
    }

    public boolean isForeground() {
        return foreground;
    }
}
