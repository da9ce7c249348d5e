/*
 * Binds the locked message footer layout: the LinearLayout root, which also serves as
 * messageFooterLockedLayout, and its messageFooterLockedText view. The inflate overloads load the
 * layout and hand the root to bind, which checks that the text view exists.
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

public final class MessageFooterLockedViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout messageFooterLockedLayout;

  @NonNull
  public final TextView messageFooterLockedText;

  private MessageFooterLockedViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout messageFooterLockedLayout, @NonNull TextView messageFooterLockedText) {
    this.rootView = rootView;
    this.messageFooterLockedLayout = messageFooterLockedLayout;
    this.messageFooterLockedText = messageFooterLockedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageFooterLockedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageFooterLockedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call and done by addView afterwards. addView throws if
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.message_footer_locked_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageFooterLockedViewBinding bind(@NonNull View rootView) {
    // Set before the lookup so that, on a miss, the code after the labeled block can name the
    // missing ID.
    int id;
    missingId: {
      id = R.id.messageFooterLockedText;
      TextView messageFooterLockedText = rootView.findViewById(id);
      if (messageFooterLockedText == null) {
        break missingId;
      }

      // Passes the root twice, since the layout field and the root are one object. A root of
      // another type fails the cast.
      return new MessageFooterLockedViewBinding((LinearLayout) rootView, (LinearLayout) rootView, messageFooterLockedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
