/*
 * Inflates the featured-content layout, a FrameLayout with a swipe-refresh container, a list and
 * an empty-state text, and keeps typed references to all three. Both inflate overloads route
 * through bind. bind resolves the children in order and either returns a complete binding or
 * throws naming the first missing ID.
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

public final class FragmentFeaturedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout featuredRefresh;

  @NonNull
  public final RecyclerView featuredList;

  @NonNull
  public final TextView featuredEmpty;

  private FragmentFeaturedBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout featuredRefresh, @NonNull RecyclerView featuredList, @NonNull TextView featuredEmpty) {
    this.rootView = rootView;
    this.featuredRefresh = featuredRefresh;
    this.featuredList = featuredList;
    this.featuredEmpty = featuredEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes layout params; attaching is left to the
    // addView below, which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeaturedBinding bind(@NonNull View rootView) {
    // The last assigned ID survives the break. For example, a missing featuredList stops the
    // search before featuredEmpty, and the message names featuredList.
    int id;
    missingId: {
      id = R.id.featuredRefresh;
      SwipeRefreshLayout featuredRefresh = rootView.findViewById(id);
      if (featuredRefresh == null) {
        break missingId;
      }

      id = R.id.featuredList;
      RecyclerView featuredList = rootView.findViewById(id);
      if (featuredList == null) {
        break missingId;
      }

      id = R.id.featuredEmpty;
      TextView featuredEmpty = rootView.findViewById(id);
      if (featuredEmpty == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentFeaturedBinding((FrameLayout) rootView, featuredRefresh, featuredList, featuredEmpty);
    }
    // getResourceName converts the integer ID into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
