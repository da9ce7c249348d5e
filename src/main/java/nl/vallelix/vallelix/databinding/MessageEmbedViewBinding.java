/*
 * Wraps the message embed layout, whose LinearLayout root is exposed both by getRoot and as
 * messageEmbedLayout. bind looks up no children, so it cannot fail on a missing view.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import nl.vallelix.mytao.R;

public final class MessageEmbedViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout messageEmbedLayout;

  private MessageEmbedViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout messageEmbedLayout) {
    this.rootView = rootView;
    this.messageEmbedLayout = messageEmbedLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageEmbedViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageEmbedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens in the addView below.
    View root = inflater.inflate(R.layout.message_embed_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageEmbedViewBinding bind(@NonNull View rootView) {
    // Only the cast can fail: a root that is not a LinearLayout throws ClassCastException.
    return new MessageEmbedViewBinding((LinearLayout) rootView, (LinearLayout) rootView);
  }
}
