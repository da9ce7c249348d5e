/*
 * Binds the view_merged_clear_filters_button layout, whose root is itself the Button, so the
 * binding holds only that root.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.vallelix.mytao.R;

public final class ViewMergedClearFiltersButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private ViewMergedClearFiltersButtonBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMergedClearFiltersButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMergedClearFiltersButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because the view is added to it by hand.
    View root = inflater.inflate(R.layout.view_merged_clear_filters_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMergedClearFiltersButtonBinding bind(@NonNull View rootView) {
    // There are no child IDs to check, so bind never throws the missing-view error. A root that is
    // not a Button fails the cast with ClassCastException instead.
    return new ViewMergedClearFiltersButtonBinding((Button) rootView);
  }
}
