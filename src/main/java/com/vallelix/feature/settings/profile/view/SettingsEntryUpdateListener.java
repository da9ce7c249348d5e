/*
 * Callbacks through which a settings input row reports edit start, edit end and clear-icon taps.
 */
package com.vallelix.feature.settings.profile.view;

import android.view.View;

public interface SettingsEntryUpdateListener<E, V extends View> {

    void onEntryEditStart(V view, E editedItem);

    void onEntryEditEnd(V view);

    void onEntryCleared(V view, E cleared);

}
