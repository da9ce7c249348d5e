/*
 * Inflates the alerts layout and holds direct references to its empty-state text, list, progress
 * bar and swipe-refresh container under a FrameLayout root. Both inflate overloads end in bind,
 * which is also the entry point when the view already exists. bind resolves each child once, so
 * callers read the public fields instead of repeating findViewById lookups. bind either returns a
 * fully populated binding or throws, so no field is null.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import nl.vallelix.mytao.R;

public final class FragmentAlertsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alertsEmpty;

  @NonNull
  public final RecyclerView alertsList;

  @NonNull
  public final ProgressBar alertsProgress;

  @NonNull
  public final SwipeRefreshLayout alertsSwipeRefresh;

  private FragmentAlertsBinding(@NonNull FrameLayout rootView, @NonNull TextView alertsEmpty,
      @NonNull RecyclerView alertsList, @NonNull ProgressBar alertsProgress,
      @NonNull SwipeRefreshLayout alertsSwipeRefresh) {
    this.rootView = rootView;
    this.alertsEmpty = alertsEmpty;
    this.alertsList = alertsList;
    this.alertsProgress = alertsProgress;
    this.alertsSwipeRefresh = alertsSwipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply; the addView below does the attach and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertsBinding bind(@NonNull View rootView) {
    // id holds the last ID looked up, so after a break it names the missing view. If alerts_list
    // is absent, alerts_progress and alerts_swipe_refresh are never searched and the message names
    // alerts_list.
    int id;
    missingId: {
      id = R.id.alerts_empty;
      TextView alertsEmpty = rootView.findViewById(id);
      if (alertsEmpty == null) {
        break missingId;
      }

      id = R.id.alerts_list;
      RecyclerView alertsList = rootView.findViewById(id);
      if (alertsList == null) {
        break missingId;
      }

      id = R.id.alerts_progress;
      ProgressBar alertsProgress = rootView.findViewById(id);
      if (alertsProgress == null) {
        break missingId;
      }

      id = R.id.alerts_swipe_refresh;
      SwipeRefreshLayout alertsSwipeRefresh = rootView.findViewById(id);
      if (alertsSwipeRefresh == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout; any other root type throws ClassCastException here.
      return new FragmentAlertsBinding((FrameLayout) rootView, alertsEmpty, alertsList,
          alertsProgress, alertsSwipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
