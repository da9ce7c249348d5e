/*
 * Binds the message footer layout with its like and comment image buttons, reusing the
 * LinearLayout root as messageFooterLinearLayout. Inflation and binding form one path: inflate
 * loads the layout detached, optionally adds it to the parent, and bind fills the fields or
 * throws.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import nl.vallelix.mytao.R;

public final class MessageFooterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout messageFooterLinearLayout;

  @NonNull
  public final ImageButton likeImageButton;

  @NonNull
  public final ImageButton commentImageButton;

  private MessageFooterViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout messageFooterLinearLayout, @NonNull ImageButton likeImageButton, @NonNull ImageButton commentImageButton) {
    this.rootView = rootView;
    this.messageFooterLinearLayout = messageFooterLinearLayout;
    this.likeImageButton = likeImageButton;
    this.commentImageButton = commentImageButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the root is added at most once, by the
    // addView below.
    View root = inflater.inflate(R.layout.message_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageFooterViewBinding bind(@NonNull View rootView) {
    // Tracks the current lookup. The like button is checked before the comment button, so if both
    // are absent the exception names the like button.
    int id;
    missingId: {
      id = R.id.likeImageButton;
      ImageButton likeImageButton = rootView.findViewById(id);
      if (likeImageButton == null) {
        break missingId;
      }

      id = R.id.commentImageButton;
      ImageButton commentImageButton = rootView.findViewById(id);
      if (commentImageButton == null) {
        break missingId;
      }

      // Both buttons were found by this point. The root is cast to LinearLayout and used for two
      // fields.
      return new MessageFooterViewBinding((LinearLayout) rootView, (LinearLayout) rootView, likeImageButton, commentImageButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
