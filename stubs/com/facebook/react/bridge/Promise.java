// Stand-in for React Native's Promise: a small replacement written from the app's callers.
package com.facebook.react.bridge;

import androidx.annotation.Nullable;

/** The JS promise a native method settles. See PromiseImpl for one that records the outcome. */
public interface Promise {
    void resolve(@Nullable Object value);

    void reject(String code, String message);

    void reject(Throwable throwable);
}
