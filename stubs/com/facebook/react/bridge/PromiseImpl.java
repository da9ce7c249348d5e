// Stand-in for React Native's PromiseImpl: a small replacement written from the app's callers.
// Records how the promise was settled so that the caller (a test playing the JS side) can read it.
package com.facebook.react.bridge;

import androidx.annotation.Nullable;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A promise that keeps its first outcome; later calls are ignored, as in React Native. */
public class PromiseImpl implements Promise {

    /** Code used when a promise is rejected with a throwable only. */
    public static final String DEFAULT_ERROR = "EUNSPECIFIED";

    private final CountDownLatch settled = new CountDownLatch(1);
    private boolean resolved;
    private boolean rejected;
    @Nullable private Object value;
    @Nullable private String code;
    @Nullable private String message;
    @Nullable private Throwable throwable;

    @Override
    public synchronized void resolve(@Nullable Object value) {
        if (isSettled()) return;
        this.value = value;
        resolved = true;
        settled.countDown();
    }

    @Override
    public void reject(String code, String message) {
        settle(code, message, null);
    }

    @Override
    public void reject(Throwable throwable) {
        settle(DEFAULT_ERROR, throwable.getMessage(), throwable);
    }

    private synchronized void settle(String code, @Nullable String message, @Nullable Throwable throwable) {
        if (isSettled()) return;
        this.code = code;
        this.message = message;
        this.throwable = throwable;
        rejected = true;
        settled.countDown();
    }

    /** Waits until the promise is settled; true if it was within the time. */
    public boolean await(long timeout, TimeUnit unit) throws InterruptedException {
        return settled.await(timeout, unit);
    }

    public synchronized boolean isSettled() {
        return resolved || rejected;
    }

    public synchronized boolean isResolved() {
        return resolved;
    }

    public synchronized boolean isRejected() {
        return rejected;
    }

    @Nullable
    public synchronized Object getValue() {
        return value;
    }

    @Nullable
    public synchronized String getCode() {
        return code;
    }

    @Nullable
    public synchronized String getMessage() {
        return message;
    }

    @Nullable
    public synchronized Throwable getThrowable() {
        return throwable;
    }
}
