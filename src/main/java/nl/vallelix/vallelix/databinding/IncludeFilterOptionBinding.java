/*
 * Binds the include_filter_option layout, a LinearLayout root holding two text views: one for a
 * filter's name and one for its value. bind finds both by ID and returns the wrapper, while the
 * inflate overloads create the layout first and then call bind.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.vallelix.mytao.R;

public final class IncludeFilterOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtFilterName;

  @NonNull
  public final TextView txtFilterValue;

  private IncludeFilterOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView txtFilterName, @NonNull TextView txtFilterValue) {
    this.rootView = rootView;
    this.txtFilterName = txtFilterName;
    this.txtFilterValue = txtFilterValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFilterOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFilterOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView afterwards keeps the return value as
    // the new root, which bind needs. It also means that attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_filter_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFilterOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // txtFilterName is checked before txtFilterValue, so if both are missing the error names
      // txtFilterName.
      id = R.id.txtFilterName;
      TextView txtFilterName = rootView.findViewById(id);
      if (txtFilterName == null) {
        break missingId;
      }

      id = R.id.txtFilterValue;
      TextView txtFilterValue = rootView.findViewById(id);
      if (txtFilterValue == null) {
        break missingId;
      }

      return new IncludeFilterOptionBinding((LinearLayout) rootView, txtFilterName, txtFilterValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
