/*
 * Binds the message_bubble_title_view layout, exposing its LinearLayout root and the
 * bubbleTitleTextView inside it. bind performs a single lookup. It either returns a binding whose
 * bubbleTitleLinearLayout field is the root itself, or throws naming bubbleTitleTextView when that
 * view is absent.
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

public final class MessageBubbleTitleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so setting properties through either field changes the same view.
   */
  @NonNull
  public final LinearLayout bubbleTitleLinearLayout;

  @NonNull
  public final TextView bubbleTitleTextView;

  private MessageBubbleTitleViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bubbleTitleLinearLayout, @NonNull TextView bubbleTitleTextView) {
    this.rootView = rootView;
    this.bubbleTitleLinearLayout = bubbleTitleLinearLayout;
    this.bubbleTitleTextView = bubbleTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageBubbleTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageBubbleTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params, and attaching is handled by the branch below.
    View root = inflater.inflate(R.layout.message_bubble_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageBubbleTitleViewBinding bind(@NonNull View rootView) {
    int id;
    // The text view is the only id checked; the layout's root is taken as given.
    missingId: {
      id = R.id.bubbleTitleTextView;
      TextView bubbleTitleTextView = rootView.findViewById(id);
      if (bubbleTitleTextView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as bubbleTitleLinearLayout.
      return new MessageBubbleTitleViewBinding((LinearLayout) rootView, (LinearLayout) rootView, bubbleTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
