/*
 * Binds the item_search_header_with_query layout, exposing its LinearLayout root and its one
 * TextView, queryHeaderTextView. Inflation runs first, then binding, and bind throws naming the
 * text view when the layout lacks it.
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

public final class ItemSearchHeaderWithQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView queryHeaderTextView;

  private ItemSearchHeaderWithQueryBinding(@NonNull LinearLayout rootView, @NonNull TextView queryHeaderTextView) {
    this.rootView = rootView;
    this.queryHeaderTextView = queryHeaderTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHeaderWithQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a view with no parent; the caller must add getRoot() to a container before it
    // shows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHeaderWithQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since addView below is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_search_header_with_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHeaderWithQueryBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only name the exception can report is queryHeaderTextView.
    missingId: {
      id = R.id.queryHeaderTextView;
      TextView queryHeaderTextView = rootView.findViewById(id);
      if (queryHeaderTextView == null) {
        break missingId;
      }

      return new ItemSearchHeaderWithQueryBinding((LinearLayout) rootView, queryHeaderTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
