/*
 * Inflates the new features layout, a FrameLayout with a swipe-refresh container, a list and an
 * empty-state text, and keeps typed references to them. Both inflate overloads route through bind,
 * which looks up the three children in order. It either returns a binding with all fields non-null
 * or throws naming the first missing ID.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import nl.vallelix.mytao.R;

public final class FragmentNewFeaturesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout newFeaturesRefresh;

  @NonNull
  public final RecyclerView newFeaturesList;

  @NonNull
  public final TextView newFeaturesEmpty;

  private FragmentNewFeaturesBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout newFeaturesRefresh, @NonNull RecyclerView newFeaturesList, @NonNull TextView newFeaturesEmpty) {
    this.rootView = rootView;
    this.newFeaturesRefresh = newFeaturesRefresh;
    this.newFeaturesList = newFeaturesList;
    this.newFeaturesEmpty = newFeaturesEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params; attaching happens in the addView below, which
    // needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewFeaturesBinding bind(@NonNull View rootView) {
    // Holds the ID being searched. If newFeaturesRefresh is missing, neither of the other two
    // lookups runs and the message names newFeaturesRefresh.
    int id;
    missingId: {
      id = R.id.newFeaturesRefresh;
      SwipeRefreshLayout newFeaturesRefresh = rootView.findViewById(id);
      if (newFeaturesRefresh == null) {
        break missingId;
      }

      id = R.id.newFeaturesList;
      RecyclerView newFeaturesList = rootView.findViewById(id);
      if (newFeaturesList == null) {
        break missingId;
      }

      id = R.id.newFeaturesEmpty;
      TextView newFeaturesEmpty = rootView.findViewById(id);
      if (newFeaturesEmpty == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentNewFeaturesBinding((FrameLayout) rootView, newFeaturesRefresh, newFeaturesList, newFeaturesEmpty);
    }
    // The integer ID is turned into its package:type/entry name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
