/*
 * Binds the event-filter layout, a ScrollView root holding an apply button and two radio groups.
 * inflate creates the layout and hands the root to bind. bind finds the three children by id in a
 * fixed order, so the binding exists only when all three are present.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.vallelix.mytao.R;

public final class ActivityEventFilterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final RadioGroup presenceRadioGroup;

  @NonNull
  public final RadioGroup sortingRadioGroup;

  /**
   * Called only from bind, with three views already known to be non-null.
   */
  private ActivityEventFilterBinding(@NonNull ScrollView rootView, @NonNull Button applyButton, @NonNull RadioGroup presenceRadioGroup, @NonNull RadioGroup sortingRadioGroup) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.presenceRadioGroup = presenceRadioGroup;
    this.sortingRadioGroup = sortingRadioGroup;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching is controlled solely by attachToParent below.
    View root = inflater.inflate(R.layout.activity_event_filter, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventFilterBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block with id set to the failed lookup sends control to the exception
    // below. If applyButton is absent, the radio groups are never searched.
    missingId: {
      id = R.id.applyButton;
      Button applyButton = rootView.findViewById(id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.presenceRadioGroup;
      RadioGroup presenceRadioGroup = rootView.findViewById(id);
      if (presenceRadioGroup == null) {
        break missingId;
      }

      id = R.id.sortingRadioGroup;
      RadioGroup sortingRadioGroup = rootView.findViewById(id);
      if (sortingRadioGroup == null) {
        break missingId;
      }

      // The root must itself be a ScrollView, or this cast throws ClassCastException.
      return new ActivityEventFilterBinding((ScrollView) rootView, applyButton, presenceRadioGroup, sortingRadioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
