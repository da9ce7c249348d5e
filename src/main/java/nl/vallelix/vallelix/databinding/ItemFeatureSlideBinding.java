/*
 * Gives typed access to the item_feature_slide layout: an image plus a title text view and a body
 * text view inside a LinearLayout root. The inflate overloads build the layout and hand it to
 * bind, which finds all three views by ID or throws, naming the first one it could not find.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.vallelix.mytao.R;

public final class ItemFeatureSlideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView slideImage;

  @NonNull
  public final TextView slideTitle;

  @NonNull
  public final TextView slideBody;

  private ItemFeatureSlideBinding(@NonNull LinearLayout rootView, @NonNull ImageView slideImage, @NonNull TextView slideTitle, @NonNull TextView slideBody) {
    this.rootView = rootView;
    this.slideImage = slideImage;
    this.slideTitle = slideTitle;
    this.slideBody = slideBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeatureSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeatureSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feature_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeatureSlideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth under the root, not only as direct children.
      id = R.id.slideImage;
      ImageView slideImage = rootView.findViewById(id);
      if (slideImage == null) {
        break missingId;
      }

      id = R.id.slideTitle;
      TextView slideTitle = rootView.findViewById(id);
      if (slideTitle == null) {
        break missingId;
      }

      id = R.id.slideBody;
      TextView slideBody = rootView.findViewById(id);
      if (slideBody == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast requires the passed view to be a
      // LinearLayout.
      return new ItemFeatureSlideBinding((LinearLayout) rootView, slideImage, slideTitle, slideBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
