/*
 * Binds the message update layout by composing nine child bindings: pinner info, bubble title,
 * header, body, read-more, embed, counters, footer and locked footer. For each child, bind finds
 * the included root by ID and then delegates to that child's own bind, so missing views are
 * checked at two levels. Callers reach sub-views through the child binding fields, for example
 * messageHeaderView.isEditedTextView. getRoot returns the LinearLayout that holds them all.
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

public final class MessageUpdateViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the result of the child's bind on the view with the matching ID.
   */
  @NonNull
  public final ViewPinnerInfoBinding viewPinnerInfo;

  @NonNull
  public final MessageBubbleTitleViewBinding messageBubbleTitleView;

  @NonNull
  public final MessageHeaderViewBinding messageHeaderView;

  @NonNull
  public final MessageBodyViewBinding messageBodyView;

  @NonNull
  public final MessageReadMoreViewBinding messageReadMoreView;

  @NonNull
  public final MessageEmbedViewBinding messageEmbedView;

  @NonNull
  public final MessageCountersViewBinding messageCountersView;

  @NonNull
  public final MessageFooterViewBinding messageFooterView;

  @NonNull
  public final MessageFooterLockedViewBinding messageFooterLockedView;

  private MessageUpdateViewBinding(@NonNull LinearLayout rootView, @NonNull ViewPinnerInfoBinding viewPinnerInfo, @NonNull MessageBubbleTitleViewBinding messageBubbleTitleView, @NonNull MessageHeaderViewBinding messageHeaderView, @NonNull MessageBodyViewBinding messageBodyView, @NonNull MessageReadMoreViewBinding messageReadMoreView, @NonNull MessageEmbedViewBinding messageEmbedView, @NonNull MessageCountersViewBinding messageCountersView, @NonNull MessageFooterViewBinding messageFooterView, @NonNull MessageFooterLockedViewBinding messageFooterLockedView) {
    this.rootView = rootView;
    this.viewPinnerInfo = viewPinnerInfo;
    this.messageBubbleTitleView = messageBubbleTitleView;
    this.messageHeaderView = messageHeaderView;
    this.messageBodyView = messageBodyView;
    this.messageReadMoreView = messageReadMoreView;
    this.messageEmbedView = messageEmbedView;
    this.messageCountersView = messageCountersView;
    this.messageFooterView = messageFooterView;
    this.messageFooterLockedView = messageFooterLockedView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageUpdateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageUpdateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching via addView means the root is added to the parent at most
    // once. If attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.message_update_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageUpdateViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the child currently being looked up, so a missing include is reported by its
    // ID in this layout.
    int id;
    missingId: {
      id = R.id.viewPinnerInfo;
      View viewPinnerInfo = rootView.findViewById(id);
      if (viewPinnerInfo == null) {
        break missingId;
      }
      // Each child is bound right after its lookup. Any exception from a child's bind therefore
      // stops the process before later children are looked up.
      ViewPinnerInfoBinding binding_viewPinnerInfo = ViewPinnerInfoBinding.bind(viewPinnerInfo);

      id = R.id.messageBubbleTitleView;
      View messageBubbleTitleView = rootView.findViewById(id);
      if (messageBubbleTitleView == null) {
        break missingId;
      }
      MessageBubbleTitleViewBinding binding_messageBubbleTitleView = MessageBubbleTitleViewBinding.bind(messageBubbleTitleView);

      id = R.id.messageHeaderView;
      View messageHeaderView = rootView.findViewById(id);
      if (messageHeaderView == null) {
        break missingId;
      }
      // MessageHeaderViewBinding.bind casts the found view to LinearLayout and checks nine inner
      // IDs, so the included header must be a LinearLayout containing all of them.
      MessageHeaderViewBinding binding_messageHeaderView = MessageHeaderViewBinding.bind(messageHeaderView);

      id = R.id.messageBodyView;
      View messageBodyView = rootView.findViewById(id);
      if (messageBodyView == null) {
        break missingId;
      }
      MessageBodyViewBinding binding_messageBodyView = MessageBodyViewBinding.bind(messageBodyView);

      id = R.id.messageReadMoreView;
      View messageReadMoreView = rootView.findViewById(id);
      if (messageReadMoreView == null) {
        break missingId;
      }
      // MessageReadMoreViewBinding.bind requires a FrameLayout here, whereas the header, embed,
      // counters and footer children must be LinearLayouts.
      MessageReadMoreViewBinding binding_messageReadMoreView = MessageReadMoreViewBinding.bind(messageReadMoreView);

      id = R.id.messageEmbedView;
      View messageEmbedView = rootView.findViewById(id);
      if (messageEmbedView == null) {
        break missingId;
      }
      // The embed child has no inner lookups, so only a missing messageEmbedView ID or a
      // non-LinearLayout root can fail here.
      MessageEmbedViewBinding binding_messageEmbedView = MessageEmbedViewBinding.bind(messageEmbedView);

      id = R.id.messageCountersView;
      View messageCountersView = rootView.findViewById(id);
      if (messageCountersView == null) {
        break missingId;
      }
      MessageCountersViewBinding binding_messageCountersView = MessageCountersViewBinding.bind(messageCountersView);

      id = R.id.messageFooterView;
      View messageFooterView = rootView.findViewById(id);
      if (messageFooterView == null) {
        break missingId;
      }
      MessageFooterViewBinding binding_messageFooterView = MessageFooterViewBinding.bind(messageFooterView);

      id = R.id.messageFooterLockedView;
      View messageFooterLockedView = rootView.findViewById(id);
      if (messageFooterLockedView == null) {
        break missingId;
      }
      MessageFooterLockedViewBinding binding_messageFooterLockedView = MessageFooterLockedViewBinding.bind(messageFooterLockedView);

      // Reached only when all nine children were found and bound. The root itself is cast to
      // LinearLayout.
      return new MessageUpdateViewBinding((LinearLayout) rootView, binding_viewPinnerInfo, binding_messageBubbleTitleView, binding_messageHeaderView, binding_messageBodyView, binding_messageReadMoreView, binding_messageEmbedView, binding_messageCountersView, binding_messageFooterView, binding_messageFooterLockedView);
    }
    // The name here is always an include ID from this layout, because exceptions raised inside a
    // child's bind leave through that call instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
