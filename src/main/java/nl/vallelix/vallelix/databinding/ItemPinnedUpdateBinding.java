/*
 * Binds the item_pinned_update layout, which holds no plain widgets of its own, only four nested
 * sections: pinner info, header, body and read-more. bind finds each section by id in that order
 * and wraps it in its own binding before the next lookup. A failure in an earlier section
 * therefore stops later ones from being checked. The finished binding keeps the root LinearLayout
 * both as getRoot() and as pinnedUpdateItemContainer.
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

public final class ItemPinnedUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of rootView, set from the same cast in bind.
   */
  @NonNull
  public final LinearLayout pinnedUpdateItemContainer;

  @NonNull
  public final ViewPinnerInfoBinding viewPinnerInfo;

  @NonNull
  public final MessageHeaderViewBinding messageHeaderView;

  /**
   * Holds a MessageBodyViewBinding, whose FrameLayout root wraps messageBodyText; that binding's
   * bind throws if the text view is missing.
   */
  @NonNull
  public final MessageBodyViewBinding messageBodyView;

  @NonNull
  public final MessageReadMoreViewBinding messageReadMoreView;

  private ItemPinnedUpdateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout pinnedUpdateItemContainer, @NonNull ViewPinnerInfoBinding viewPinnerInfo, @NonNull MessageHeaderViewBinding messageHeaderView, @NonNull MessageBodyViewBinding messageBodyView, @NonNull MessageReadMoreViewBinding messageReadMoreView) {
    this.rootView = rootView;
    this.pinnedUpdateItemContainer = pinnedUpdateItemContainer;
    this.viewPinnerInfo = viewPinnerInfo;
    this.messageHeaderView = messageHeaderView;
    this.messageBodyView = messageBodyView;
    this.messageReadMoreView = messageReadMoreView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPinnedUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the layout_* attributes of the XML root, so the
    // container the caller later adds it to decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinnedUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false so the view is added once, by the addView call below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_pinned_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinnedUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups run in the order pinner info, header, body, read-more. id always holds the one
    // being tried, so the throw after the block reports the first absent section.
    missingId: {
      id = R.id.viewPinnerInfo;
      View viewPinnerInfo = rootView.findViewById(id);
      if (viewPinnerInfo == null) {
        break missingId;
      }
      ViewPinnerInfoBinding binding_viewPinnerInfo = ViewPinnerInfoBinding.bind(viewPinnerInfo);

      id = R.id.messageHeaderView;
      View messageHeaderView = rootView.findViewById(id);
      if (messageHeaderView == null) {
        break missingId;
      }
      MessageHeaderViewBinding binding_messageHeaderView = MessageHeaderViewBinding.bind(messageHeaderView);

      id = R.id.messageBodyView;
      View messageBodyView = rootView.findViewById(id);
      if (messageBodyView == null) {
        break missingId;
      }
      // Example: if messageBodyView exists but lacks messageBodyText, the exception comes from
      // MessageBodyViewBinding.bind and names messageBodyText, not messageBodyView.
      MessageBodyViewBinding binding_messageBodyView = MessageBodyViewBinding.bind(messageBodyView);

      id = R.id.messageReadMoreView;
      View messageReadMoreView = rootView.findViewById(id);
      if (messageReadMoreView == null) {
        break missingId;
      }
      MessageReadMoreViewBinding binding_messageReadMoreView = MessageReadMoreViewBinding.bind(messageReadMoreView);

      // The root is passed both as rootView and as the container field.
      return new ItemPinnedUpdateBinding((LinearLayout) rootView, (LinearLayout) rootView, binding_viewPinnerInfo, binding_messageHeaderView, binding_messageBodyView, binding_messageReadMoreView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
