/*
 * Base LinearLayout for one editable settings row holding an entry of type E. Subclasses attach
 * textWatcher to their input field. When a field that was empty gets new text, onEditStart is
 * called at once, and the debouncer's activation, set up with a 500 ms period, calls onEditEnd.
 * Both hooks run only while a listener is set. The class also maps contact labels to spinner
 * positions and back, and clears pending debounce work when the view is detached.
 */
package com.vallelix.feature.settings.profile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.vallelix.module.data.model.api.response.UserResponse;
import com.vallelix.ui.view.Debouncer;
import com.vallelix.util.DebounceTextWatcher;

public abstract class SettingsInputView<E> extends LinearLayout {

    private static final long CHANGED_DEBOUNCE_PERIOD_MS = 500L;

    private final Debouncer<CharSequence> debouncer = new Debouncer<CharSequence>(CHANGED_DEBOUNCE_PERIOD_MS) {
        @Override
        public void onActivated(CharSequence value) {
            // The base activation runs first; onEditEnd is skipped when no listener is set.
            super.onActivated(value);
            if (listener != null) {
                onEditEnd();
            }
        }
    };

    protected DebounceTextWatcher textWatcher = new DebounceTextWatcher(debouncer) {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            // The whole text consists of the just inserted characters, i.e. editing started from empty
            if (s.length() - count == 0 && listener != null) {
                onEditStart(s);
            }
        }
    };

    protected E entry;
    protected int closeIconPadding;
    protected SettingsEntryUpdateListener<E, SettingsInputView> listener;

    public SettingsInputView(Context context) {
        super(context);
    }

    public SettingsInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingsInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SettingsInputView(Context context, AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setUpdateListener(SettingsEntryUpdateListener<E, SettingsInputView> updateListener) {
        this.listener = updateListener;
    }

    protected abstract void onEditStart(CharSequence s);

    protected abstract void onEditEnd();

    public abstract E getEntry();

    @Override
    protected void onDetachedFromWindow() {
        // Dropping pending work keeps onEditEnd from firing for a row that has left the window.
        debouncer.clear();

        super.onDetachedFromWindow();
    }

    protected int getIndexOfLabel(UserResponse.ContactLabel label) {
        // Null maps to -1. Otherwise this mirrors getLabelForIndex: HOME or any other unlisted
        // label gives 0, INTERNAL 1, PRIVATE 2 and WORK 3, which are positions in the adapter
        // built from contact_type_array.
        if (label == null) return -1;
        switch (label) {
            case WORK:
                return 3;
            case PRIVATE:
                return 2;
            case INTERNAL:
                return 1;
            case HOME:
            default:
                return 0;
        }
    }

    protected UserResponse.ContactLabel getLabelForIndex(int index) {
        // Any other index, including the -1 that getIndexOfLabel returns for null, falls back to
        // HOME.
        switch (index) {
            case 1:
                return UserResponse.ContactLabel.INTERNAL;
            case 2:
                return UserResponse.ContactLabel.PRIVATE;
            case 3:
                return UserResponse.ContactLabel.WORK;
            case 0:
            default:
                return UserResponse.ContactLabel.HOME;
        }
    }

}
