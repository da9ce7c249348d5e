/*
 * Inflates the event reminder settings layout and holds its reminders container, save button and
 * title under a LinearLayout root. Callers get a binding from inflate, which delegates to bind, or
 * call bind on an existing view. bind checks the three children in order and throws on the first
 * absent one, so every public field is non-null.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.vallelix.mytao.R;

public final class FragmentEventReminderSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout remindersContainer;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView titleTextView;

  private FragmentEventReminderSettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout remindersContainer, @NonNull Button saveButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.remindersContainer = remindersContainer;
    this.saveButton = saveButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventReminderSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventReminderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; the explicit addView below does the attach and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_event_reminder_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventReminderSettingsBinding bind(@NonNull View rootView) {
    // Holds the ID being searched, and break leaves the labeled block at the first miss. If
    // saveButton is absent, titleTextView is never looked up and the message names saveButton.
    int id;
    missingId: {
      id = R.id.remindersContainer;
      LinearLayout remindersContainer = rootView.findViewById(id);
      if (remindersContainer == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      return new FragmentEventReminderSettingsBinding((LinearLayout) rootView, remindersContainer, saveButton, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
