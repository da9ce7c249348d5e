/*
 * Inflates the search drilldown layout, a LinearLayout with a title, progress bar, empty text,
 * results list and two buttons, and keeps a typed reference to each. bind is the single place
 * where views are resolved, and both inflate overloads call it. It looks up the six children in
 * declaration order. It either returns a binding whose fields are all non-null or throws naming
 * the first absent ID.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.vallelix.mytao.R;

public final class FragmentGlobalSearchDrilldownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final RecyclerView resultsRecyclerView;

  @NonNull
  public final Button loadMoreButton;

  @NonNull
  public final Button feedbackButton;

  private FragmentGlobalSearchDrilldownBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTextView, @NonNull ProgressBar progressBar, @NonNull TextView emptyTextView, @NonNull RecyclerView resultsRecyclerView, @NonNull Button loadMoreButton, @NonNull Button feedbackButton) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.progressBar = progressBar;
    this.emptyTextView = emptyTextView;
    this.resultsRecyclerView = resultsRecyclerView;
    this.loadMoreButton = loadMoreButton;
    this.feedbackButton = feedbackButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlobalSearchDrilldownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlobalSearchDrilldownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is attached afterwards by addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_global_search_drilldown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGlobalSearchDrilldownBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so at the break it names the missing view. If
    // resultsRecyclerView is absent, loadMoreButton and feedbackButton are skipped and the message
    // names resultsRecyclerView.
    int id;
    missingId: {
      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.emptyTextView;
      TextView emptyTextView = rootView.findViewById(id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.resultsRecyclerView;
      RecyclerView resultsRecyclerView = rootView.findViewById(id);
      if (resultsRecyclerView == null) {
        break missingId;
      }

      id = R.id.loadMoreButton;
      Button loadMoreButton = rootView.findViewById(id);
      if (loadMoreButton == null) {
        break missingId;
      }

      id = R.id.feedbackButton;
      Button feedbackButton = rootView.findViewById(id);
      if (feedbackButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here, after
      // all six children were found.
      return new FragmentGlobalSearchDrilldownBinding((LinearLayout) rootView, titleTextView, progressBar, emptyTextView, resultsRecyclerView, loadMoreButton, feedbackButton);
    }
    // getResourceName gives the ID's package:type/entry name, so the message identifies the view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
