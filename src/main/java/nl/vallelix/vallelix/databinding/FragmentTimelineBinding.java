/*
 * Wraps the fragment_timeline layout, whose FrameLayout root holds a swipe-to-refresh container, a
 * timeline recycler view and a message text view. An instance comes from bind, called directly or
 * through either inflate overload, and exists only if all three views were found.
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

public final class FragmentTimelineBinding implements ViewBinding {
  /**
   * This is the root given to bind. The cast there throws ClassCastException if the layout's top
   * view is not a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView timelineRecyclerView;

  @NonNull
  public final TextView timelineMessageTextView;

  private FragmentTimelineBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout pullToRefreshLayout, @NonNull RecyclerView timelineRecyclerView, @NonNull TextView timelineMessageTextView) {
    this.rootView = rootView;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.timelineRecyclerView = timelineRecyclerView;
    this.timelineMessageTextView = timelineMessageTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent nothing can be attached, so this overload fixes attachToParent to false and
    // the caller adds the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pullToRefreshLayout;
      SwipeRefreshLayout pullToRefreshLayout = rootView.findViewById(id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.timelineRecyclerView;
      RecyclerView timelineRecyclerView = rootView.findViewById(id);
      if (timelineRecyclerView == null) {
        break missingId;
      }

      id = R.id.timelineMessageTextView;
      TextView timelineMessageTextView = rootView.findViewById(id);
      if (timelineMessageTextView == null) {
        break missingId;
      }

      return new FragmentTimelineBinding((FrameLayout) rootView, pullToRefreshLayout, timelineRecyclerView, timelineMessageTextView);
    }
    // getResourceName turns the numeric ID into its full resource name, so the
    // NullPointerException text ends with a readable name, such as the timelineRecyclerView entry,
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
