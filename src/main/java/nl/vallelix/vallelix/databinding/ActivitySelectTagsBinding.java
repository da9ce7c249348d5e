/*
 * Binds the tag-selection layout: a LinearLayout root with a progress bar, a search field, a
 * RecyclerView of tags and a toolbar. inflate creates the view tree and delegates to bind. bind
 * looks up the four children in field order and constructs the binding only when every one is
 * found. Otherwise it throws, with the resource name of the first id that failed.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nl.vallelix.mytao.R;

public final class ActivitySelectTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final RecyclerView tagsRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, and reached only from bind after all four lookups returned views.
   */
  private ActivitySelectTagsBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar, @NonNull EditText searchEditText, @NonNull RecyclerView tagsRecyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.searchEditText = searchEditText;
    this.tagsRecyclerView = tagsRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false each time; attaching depends on attachToParent alone, and the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_select_tags, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTagsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits early on the first missing view. Because id was set just before that
    // lookup, the error message names it; for instance, an absent tagsRecyclerView is reported and
    // the toolbar is never searched.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.tagsRecyclerView;
      RecyclerView tagsRecyclerView = rootView.findViewById(id);
      if (tagsRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Assigning to the androidx Toolbar type throws ClassCastException if the view with this id
      // has another class.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new ActivitySelectTagsBinding((LinearLayout) rootView, progressBar, searchEditText, tagsRecyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
