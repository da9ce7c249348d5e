/*
 * Binds the message_body_view layout, a FrameLayout root holding one TextView, messageBodyText.
 * ItemPinnedUpdateBinding calls this bind on one of its children, so a missing text view there
 * surfaces as an error from inside its own bind.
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

/**
 * Unlike the other bindings here, this root is a FrameLayout, and getRoot() returns that type.
 */
public final class MessageBodyViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView messageBodyText;

  private MessageBodyViewBinding(@NonNull FrameLayout rootView, @NonNull TextView messageBodyText) {
    this.rootView = rootView;
    this.messageBodyText = messageBodyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageBodyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageBodyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is added below when attachToParent is set,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.message_body_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageBodyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.messageBodyText;
      TextView messageBodyText = rootView.findViewById(id);
      if (messageBodyText == null) {
        break missingId;
      }

      // bind therefore accepts only a FrameLayout root, including when another binding passes in
      // one of its children.
      return new MessageBodyViewBinding((FrameLayout) rootView, messageBodyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
