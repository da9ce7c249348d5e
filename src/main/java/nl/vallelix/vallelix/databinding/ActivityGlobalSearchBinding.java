package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.vallelix.mytao.R;

/**
 * Binds the global-search layout: a LinearLayout root with a toolbar and a FrameLayout. inflate
 * creates the tree, optionally attaches it, and delegates to bind. bind finds both children by id,
 * and throws if either is absent.
 */
public final class ActivityGlobalSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout globalSearchFrameLayout;

  /**
   * Invoked only by bind once the toolbar and frame layout have been found.
   */
  private ActivityGlobalSearchBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout globalSearchFrameLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.globalSearchFrameLayout = globalSearchFrameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlobalSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlobalSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; a given parent only contributes layout params for
    // the root.
    View root = inflater.inflate(R.layout.activity_global_search, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlobalSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // The result is assigned to an androidx Toolbar, so a view of any other class with this id
      // causes a ClassCastException.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.globalSearchFrameLayout;
      FrameLayout globalSearchFrameLayout = rootView.findViewById(id);
      if (globalSearchFrameLayout == null) {
        break missingId;
      }

      return new ActivityGlobalSearchBinding((LinearLayout) rootView, toolbar, globalSearchFrameLayout);
    }
    // Reached only after a break, with id still set to the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
