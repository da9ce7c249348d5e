/*
 * Binds the news title layout, a FrameLayout root holding messageNewsTitleTextView. inflate loads
 * it, and bind checks that the text view exists.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import nl.vallelix.mytao.R;

public final class MessageNewsTitleViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView messageNewsTitleTextView;

  private MessageNewsTitleViewBinding(@NonNull FrameLayout rootView, @NonNull TextView messageNewsTitleTextView) {
    this.rootView = rootView;
    this.messageNewsTitleTextView = messageNewsTitleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageNewsTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageNewsTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps attaching in one place.
    // When attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.message_news_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageNewsTitleViewBinding bind(@NonNull View rootView) {
    // Only one lookup is made, so a missing-view exception from this method always names the title
    // text view.
    int id;
    missingId: {
      id = R.id.messageNewsTitleTextView;
      TextView messageNewsTitleTextView = rootView.findViewById(id);
      if (messageNewsTitleTextView == null) {
        break missingId;
      }

      // The root must be a FrameLayout here, not a LinearLayout as in the counters, header and
      // footer bindings.
      return new MessageNewsTitleViewBinding((FrameLayout) rootView, messageNewsTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
