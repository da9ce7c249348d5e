/*
 * Wraps the item_message_update layout, a LinearLayout root whose one required child has the ID
 * messageUpdateView. bind finds that child, hands it to MessageUpdateViewBinding.bind and stores
 * the resulting binding. The inflate overloads inflate the layout and then call bind.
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

public final class ItemMessageUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the nested binding, so the sub-layout's views are reached as fields of
   * messageUpdateView instead of by more lookups.
   */
  @NonNull
  public final MessageUpdateViewBinding messageUpdateView;

  private ItemMessageUpdateBinding(@NonNull LinearLayout rootView, @NonNull MessageUpdateViewBinding messageUpdateView) {
    this.rootView = rootView;
    this.messageUpdateView = messageUpdateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.messageUpdateView;
      View messageUpdateView = rootView.findViewById(id);
      if (messageUpdateView == null) {
        break missingId;
      }
      MessageUpdateViewBinding binding_messageUpdateView = MessageUpdateViewBinding.bind(messageUpdateView);

      // Built only after the nested binding exists. If messageUpdateView is missing, control goes
      // instead to the error below, which names that ID.
      return new ItemMessageUpdateBinding((LinearLayout) rootView, binding_messageUpdateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
