/*
 * Binds the view_child_news_cover layout: a FrameLayout root with an ImageView, a TextView and an
 * ImageButton, each exposed as a final field. Both inflate overloads go through bind, which can
 * also be called on a tree inflated elsewhere. It fails at once when any of the three views is
 * missing.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import nl.vallelix.mytao.R;

public final class ViewChildNewsCoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView headerImageView;

  @NonNull
  public final TextView recipientLabelTextView;

  @NonNull
  public final ImageButton headerOptionsCompatImageButton;

  private ViewChildNewsCoverBinding(@NonNull FrameLayout rootView, @NonNull ImageView headerImageView, @NonNull TextView recipientLabelTextView, @NonNull ImageButton headerOptionsCompatImageButton) {
    this.rootView = rootView;
    this.headerImageView = headerImageView;
    this.recipientLabelTextView = recipientLabelTextView;
    this.headerOptionsCompatImageButton = headerOptionsCompatImageButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChildNewsCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChildNewsCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params while inflating. The view joins it by hand below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_child_news_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChildNewsCoverBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order image, label, button. The first one that comes back null leaves its
    // ID in id and jumps past the constructor to the error below. If only the button is missing,
    // the first two are found and the message names the headerOptionsCompatImageButton resource.
    missingId: {
      id = R.id.headerImageView;
      ImageView headerImageView = rootView.findViewById(id);
      if (headerImageView == null) {
        break missingId;
      }

      id = R.id.recipientLabelTextView;
      TextView recipientLabelTextView = rootView.findViewById(id);
      if (recipientLabelTextView == null) {
        break missingId;
      }

      id = R.id.headerOptionsCompatImageButton;
      ImageButton headerOptionsCompatImageButton = rootView.findViewById(id);
      if (headerOptionsCompatImageButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a FrameLayout.
      return new ViewChildNewsCoverBinding((FrameLayout) rootView, headerImageView, recipientLabelTextView, headerOptionsCompatImageButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
