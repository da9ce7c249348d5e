/*
 * Binds the item_feedback layout, a LinearLayout root holding an inner LinearLayout container and
 * an information text view. Both inflate overloads end in bind, which returns a wrapper only when
 * both views are found by ID.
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

public final class ItemFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found by ID inside the root and kept separate from rootView, so callers can
   * reach it without walking the hierarchy.
   */
  @NonNull
  public final LinearLayout feedbackContainer;

  @NonNull
  public final TextView informationTextView;

  private ItemFeedbackBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout feedbackContainer, @NonNull TextView informationTextView) {
    this.rootView = rootView;
    this.feedbackContainer = feedbackContainer;
    this.informationTextView = informationTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // feedbackContainer is looked up first, so when both views are absent the error reports
      // feedbackContainer.
      id = R.id.feedbackContainer;
      LinearLayout feedbackContainer = rootView.findViewById(id);
      if (feedbackContainer == null) {
        break missingId;
      }

      id = R.id.informationTextView;
      TextView informationTextView = rootView.findViewById(id);
      if (informationTextView == null) {
        break missingId;
      }

      return new ItemFeedbackBinding((LinearLayout) rootView, feedbackContainer, informationTextView);
    }
    // Runs only after a break, when id holds the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
