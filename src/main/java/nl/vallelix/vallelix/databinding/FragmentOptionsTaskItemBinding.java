/*
 * Binds fragment_options_task_item, a LinearLayout with three TextView actions for deleting,
 * duplicating and editing a task. Either inflate overload ends in bind, which looks the three
 * views up by id in that order and returns a binding only when none is null. Otherwise it throws a
 * NullPointerException whose message holds the missing view's resource name, so the layout and
 * this class must keep these ids in step.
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

public final class FragmentOptionsTaskItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteTaskTextView;

  @NonNull
  public final TextView duplicateTaskTextView;

  @NonNull
  public final TextView editTaskTextView;

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private FragmentOptionsTaskItemBinding(@NonNull LinearLayout rootView, @NonNull TextView deleteTaskTextView, @NonNull TextView duplicateTaskTextView, @NonNull TextView editTaskTextView) {
    this.rootView = rootView;
    this.deleteTaskTextView = deleteTaskTextView;
    this.duplicateTaskTextView = duplicateTaskTextView;
    this.editTaskTextView = editTaskTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; the conditional below adds the root to parent itself, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_options_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsTaskItemBinding bind(@NonNull View rootView) {
    int id;
    // The order is delete, duplicate, edit. Because id is updated just before each search, the
    // first failing lookup in this order is the one reported.
    missingId: {
      id = R.id.deleteTaskTextView;
      TextView deleteTaskTextView = rootView.findViewById(id);
      if (deleteTaskTextView == null) {
        break missingId;
      }

      id = R.id.duplicateTaskTextView;
      TextView duplicateTaskTextView = rootView.findViewById(id);
      if (duplicateTaskTextView == null) {
        break missingId;
      }

      id = R.id.editTaskTextView;
      TextView editTaskTextView = rootView.findViewById(id);
      if (editTaskTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentOptionsTaskItemBinding((LinearLayout) rootView, deleteTaskTextView, duplicateTaskTextView, editTaskTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
