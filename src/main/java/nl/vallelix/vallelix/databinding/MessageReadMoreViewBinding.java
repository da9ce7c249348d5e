/*
 * Binds the read-more layout, a FrameLayout root with a single messageReadMoreText view, using the
 * same inflate-then-bind path as the other message parts.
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

public final class MessageReadMoreViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView messageReadMoreText;

  private MessageReadMoreViewBinding(@NonNull FrameLayout rootView, @NonNull TextView messageReadMoreText) {
    this.rootView = rootView;
    this.messageReadMoreText = messageReadMoreText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageReadMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageReadMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attaching happens during inflation; the addView below does it when requested.
    View root = inflater.inflate(R.layout.message_read_more_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageReadMoreViewBinding bind(@NonNull View rootView) {
    // Set before the lookup so the thrown message can name the view if it is missing.
    int id;
    missingId: {
      id = R.id.messageReadMoreText;
      TextView messageReadMoreText = rootView.findViewById(id);
      if (messageReadMoreText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout. A root of another type throws ClassCastException before
      // any binding is returned.
      return new MessageReadMoreViewBinding((FrameLayout) rootView, messageReadMoreText);
    }
    // The ID name, in package:type/entry form, is appended to a fixed prefix to build the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
