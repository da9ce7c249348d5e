/*
 * Binds fragment_options_task, a LinearLayout with two TextView options to hide or show completed
 * tasks. inflate creates the layout and hands it to bind. bind finds both options by id and either
 * returns a binding whose fields are non-null or throws naming the first absent view.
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

public final class FragmentOptionsTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hideCompletedTasksOption;

  @NonNull
  public final TextView showCompletedTasksOption;

  private FragmentOptionsTaskBinding(@NonNull LinearLayout rootView, @NonNull TextView hideCompletedTasksOption, @NonNull TextView showCompletedTasksOption) {
    this.rootView = rootView;
    this.hideCompletedTasksOption = hideCompletedTasksOption;
    this.showCompletedTasksOption = showCompletedTasksOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, the view a caller places into its container.
    return rootView;
  }

  @NonNull
  public static FragmentOptionsTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false in the inflater call, so parent only shapes layout params; addView below
    // performs the attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_options_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsTaskBinding bind(@NonNull View rootView) {
    int id;
    // Hide is checked before show; id is set before each search, so if both are missing only
    // hideCompletedTasksOption is named.
    missingId: {
      id = R.id.hideCompletedTasksOption;
      TextView hideCompletedTasksOption = rootView.findViewById(id);
      if (hideCompletedTasksOption == null) {
        break missingId;
      }

      id = R.id.showCompletedTasksOption;
      TextView showCompletedTasksOption = rootView.findViewById(id);
      if (showCompletedTasksOption == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast requires a LinearLayout root and otherwise throws
      // ClassCastException.
      return new FragmentOptionsTaskBinding((LinearLayout) rootView, hideCompletedTasksOption, showCompletedTasksOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
