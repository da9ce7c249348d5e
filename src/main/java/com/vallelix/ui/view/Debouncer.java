package com.vallelix.ui.view;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Debouncer that delays an action until no new value has been passed to {@link #debounce}
 * for the debounce time, then runs the action once with the last value.
 * Pending actions are dropped when the observed lifecycle stops.
 */
public class Debouncer<T> implements LifecycleObserver {
    private static final int DEBOUNCE_MS = 200;

    private boolean enabled = true;
    private T lastValue;
    private final long debounceTime;
    private final Function1<T, Unit> action;
    private final Handler handler = new Handler();

    /**
     * With this constructor and the no-arg one, action is null, so onActivated does nothing unless
     * overridden.
     */
    public Debouncer(long debounceTime) {
        this.debounceTime = debounceTime;
        this.action = null;
    }

    public Debouncer(Function1<T, Unit> action) {
        this.debounceTime = DEBOUNCE_MS;
        this.action = action;
    }

    public Debouncer() {
        this.debounceTime = DEBOUNCE_MS;
        this.action = null;
    }

    /**
     * Runs after a quiet period: it re-arms the debouncer and delivers the latest value.
     */
    private final Runnable enableAgain = new Runnable() {
        @Override
        public void run() {
            enabled = true;
            onActivated(lastValue);
        }
    };

    public void onActivated(T data) {
        if (action != null) {
            action.invoke(data);
        }
    }

    /**
     * Debounce a value: every call restarts the delay, and once it passes without a new call
     * {@link #onActivated} is invoked with the last value.
     */
    public void debounce(T action) {
        lastValue = action;
        // The first call in a burst only disarms. Later calls cancel the pending run so the delay
        // restarts; calls at 0, 150 and 300 ms with 200 ms fire once, at 500 ms, with the third
        // value.
        if (enabled) {
            enabled = false;
        } else {
            handler.removeCallbacks(enableAgain);
        }

        handler.postDelayed(enableAgain, debounceTime);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void clear() {
        // The pending run is dropped on stop, so the last value is not delivered.
        handler.removeCallbacks(enableAgain);
    }
}
