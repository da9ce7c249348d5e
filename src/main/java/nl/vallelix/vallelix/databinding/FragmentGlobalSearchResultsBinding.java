/*
 * Inflates the search results layout, a LinearLayout with a filters list, progress bar, empty
 * text, results list and feedback button, and keeps a typed reference to each. Both inflate
 * overloads call bind, which resolves the five children in order. It either returns a binding
 * whose fields are all non-null or throws naming the first absent ID. The two RecyclerViews are
 * looked up by separate IDs and kept in separate fields.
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

public final class FragmentGlobalSearchResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView filtersRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final RecyclerView resultsRecyclerView;

  @NonNull
  public final Button feedbackButton;

  private FragmentGlobalSearchResultsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView filtersRecyclerView, @NonNull ProgressBar progressBar, @NonNull TextView emptyTextView, @NonNull RecyclerView resultsRecyclerView, @NonNull Button feedbackButton) {
    this.rootView = rootView;
    this.filtersRecyclerView = filtersRecyclerView;
    this.progressBar = progressBar;
    this.emptyTextView = emptyTextView;
    this.resultsRecyclerView = resultsRecyclerView;
    this.feedbackButton = feedbackButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlobalSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlobalSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout params; the addView below then
    // attaches the view, which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_global_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGlobalSearchResultsBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup. If progressBar is missing, the labeled block is exited before
    // emptyTextView, resultsRecyclerView and feedbackButton are searched, and the message names
    // progressBar.
    int id;
    missingId: {
      id = R.id.filtersRecyclerView;
      RecyclerView filtersRecyclerView = rootView.findViewById(id);
      if (filtersRecyclerView == null) {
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

      id = R.id.feedbackButton;
      Button feedbackButton = rootView.findViewById(id);
      if (feedbackButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new FragmentGlobalSearchResultsBinding((LinearLayout) rootView, filtersRecyclerView, progressBar, emptyTextView, resultsRecyclerView, feedbackButton);
    }
    // The integer ID is converted to its package:type/entry name so the error reads as a resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
