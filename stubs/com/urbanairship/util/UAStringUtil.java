// Stand-in for Urban Airship's UAStringUtil: a small replacement written from the app's callers.
package com.urbanairship.util;

import androidx.annotation.Nullable;

/** String helpers. */
public final class UAStringUtil {

    private UAStringUtil() {
    }

    public static boolean isEmpty(@Nullable String value) {
        return value == null || value.length() == 0;
    }
}
