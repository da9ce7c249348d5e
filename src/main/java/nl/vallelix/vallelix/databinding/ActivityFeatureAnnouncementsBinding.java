/*
 * Binds the feature-announcements layout, a LinearLayout root holding a RecyclerView of slides and
 * a done button. inflate builds the layout and calls bind. bind looks up slidesList first and
 * buttonDone second, and throws naming the first id it cannot find.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nl.vallelix.mytao.R;

public final class ActivityFeatureAnnouncementsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView slidesList;

  @NonNull
  public final Button buttonDone;

  /**
   * Reached only through bind, after both lookups have returned a view.
   */
  private ActivityFeatureAnnouncementsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView slidesList, @NonNull Button buttonDone) {
    this.rootView = rootView;
    this.slidesList = slidesList;
    this.buttonDone = buttonDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeatureAnnouncementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeatureAnnouncementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to build layout params for the root; the root is attached, if at
    // all, by the next check.
    View root = inflater.inflate(R.layout.activity_feature_announcements, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeatureAnnouncementsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so the exception below names slidesList or
    // buttonDone according to which one failed.
    missingId: {
      id = R.id.slidesList;
      RecyclerView slidesList = rootView.findViewById(id);
      if (slidesList == null) {
        break missingId;
      }

      id = R.id.buttonDone;
      Button buttonDone = rootView.findViewById(id);
      if (buttonDone == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new ActivityFeatureAnnouncementsBinding((LinearLayout) rootView, slidesList, buttonDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
