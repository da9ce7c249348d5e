// Stand-in for Urban Airship's NotificationIdGenerator: a small replacement written from the app's callers.
package com.urbanairship.util;

/** Hands out notification ids from a small range, reusing them in turn so old notifications get replaced. */
public final class NotificationIdGenerator {

    private static final int START = 1000;
    private static final int RANGE = 40;
    private static int count;

    private NotificationIdGenerator() {
    }

    public static synchronized int nextID() {
        int id = START + count % RANGE;
        count++;
        return id;
    }
}
