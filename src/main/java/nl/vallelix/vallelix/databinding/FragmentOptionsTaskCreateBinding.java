/*
 * Binds fragment_options_task_create, a LinearLayout whose three TextView entries are named
 * individualGroupTaskContainer, personalTaskContainer and sharedGroupTaskContainer. The inflate
 * overloads inflate the layout and funnel into bind. bind resolves the three views by id in that
 * order and builds the binding only when every one is found. A failed lookup ends in a
 * NullPointerException carrying the missing resource name, so no field is ever left null.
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

public final class FragmentOptionsTaskCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView: the findViewById result is assigned to a TextView, so a layout element of
   * another class with this id fails with ClassCastException in bind.
   */
  @NonNull
  public final TextView individualGroupTaskContainer;

  @NonNull
  public final TextView personalTaskContainer;

  @NonNull
  public final TextView sharedGroupTaskContainer;

  private FragmentOptionsTaskCreateBinding(@NonNull LinearLayout rootView, @NonNull TextView individualGroupTaskContainer, @NonNull TextView personalTaskContainer, @NonNull TextView sharedGroupTaskContainer) {
    this.rootView = rootView;
    this.individualGroupTaskContainer = individualGroupTaskContainer;
    this.personalTaskContainer = personalTaskContainer;
    this.sharedGroupTaskContainer = sharedGroupTaskContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsTaskCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsTaskCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachment, when requested, happens through addView and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_options_task_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsTaskCreateBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports exactly which view was missing. For
    // example, a layout lacking only sharedGroupTaskContainer passes two checks and fails on the
    // third.
    missingId: {
      id = R.id.individualGroupTaskContainer;
      TextView individualGroupTaskContainer = rootView.findViewById(id);
      if (individualGroupTaskContainer == null) {
        break missingId;
      }

      id = R.id.personalTaskContainer;
      TextView personalTaskContainer = rootView.findViewById(id);
      if (personalTaskContainer == null) {
        break missingId;
      }

      id = R.id.sharedGroupTaskContainer;
      TextView sharedGroupTaskContainer = rootView.findViewById(id);
      if (sharedGroupTaskContainer == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException otherwise.
      return new FragmentOptionsTaskCreateBinding((LinearLayout) rootView, individualGroupTaskContainer, personalTaskContainer, sharedGroupTaskContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
