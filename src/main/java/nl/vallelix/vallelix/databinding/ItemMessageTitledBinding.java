/*
 * Binds the item_message_titled layout, a LinearLayout root that mixes plain views with seven
 * sub-layouts: header, bubble title, body, read-more, counters, footer and locked footer. bind
 * finds all twelve entries by ID in a fixed order. For each sub-layout, it passes the found view
 * to that sub-layout's own binding class and stores the result, so callers reach nested views
 * through fields such as messageHeaderView. The instance is built only after every entry is
 * resolved, and the first missing ID ends the process with a NullPointerException.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import nl.vallelix.mytao.R;

public final class ItemMessageTitledBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a MessageHeaderViewBinding rather than a View, so the sub-layout's own views are reached
   * through it.
   */
  @NonNull
  public final MessageHeaderViewBinding messageHeaderView;

  @NonNull
  public final MessageBubbleTitleViewBinding messageBubbleTitleView;

  @NonNull
  public final ImageView headerImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final MessageBodyViewBinding messageBodyView;

  @NonNull
  public final MessageReadMoreViewBinding messageReadMoreView;

  /**
   * No adapter or layout manager is set on this recycler view here, so the code that uses the
   * binding has to attach them.
   */
  @NonNull
  public final RecyclerView answersRecyclerView;

  @NonNull
  public final Button openPollDetailsButton;

  @NonNull
  public final MessageCountersViewBinding messageCountersView;

  @NonNull
  public final MessageFooterViewBinding messageFooterView;

  @NonNull
  public final MessageFooterLockedViewBinding messageFooterLockedView;

  private ItemMessageTitledBinding(@NonNull LinearLayout rootView, @NonNull MessageHeaderViewBinding messageHeaderView, @NonNull MessageBubbleTitleViewBinding messageBubbleTitleView, @NonNull ImageView headerImageView, @NonNull TextView titleTextView, @NonNull TextView subtitleTextView, @NonNull MessageBodyViewBinding messageBodyView, @NonNull MessageReadMoreViewBinding messageReadMoreView, @NonNull RecyclerView answersRecyclerView, @NonNull Button openPollDetailsButton, @NonNull MessageCountersViewBinding messageCountersView, @NonNull MessageFooterViewBinding messageFooterView, @NonNull MessageFooterLockedViewBinding messageFooterLockedView) {
    this.rootView = rootView;
    this.messageHeaderView = messageHeaderView;
    this.messageBubbleTitleView = messageBubbleTitleView;
    this.headerImageView = headerImageView;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
    this.messageBodyView = messageBodyView;
    this.messageReadMoreView = messageReadMoreView;
    this.answersRecyclerView = answersRecyclerView;
    this.openPollDetailsButton = openPollDetailsButton;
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
  public static ItemMessageTitledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageTitledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the root is attached to parent; bind then searches what this inflation produced and
    // inflates nothing itself.
    View root = inflater.inflate(R.layout.item_message_titled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageTitledBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.messageHeaderView;
      // Looked up as a plain View because only its presence is checked here; typed access comes
      // from wrapping it in the next step.
      View messageHeaderView = rootView.findViewById(id);
      if (messageHeaderView == null) {
        break missingId;
      }
      // The sub-binding is created right after its view is found and before the next lookup, so
      // its bind runs even if a later view in this layout turns out to be missing.
      MessageHeaderViewBinding binding_messageHeaderView = MessageHeaderViewBinding.bind(messageHeaderView);

      id = R.id.messageBubbleTitleView;
      View messageBubbleTitleView = rootView.findViewById(id);
      if (messageBubbleTitleView == null) {
        break missingId;
      }
      MessageBubbleTitleViewBinding binding_messageBubbleTitleView = MessageBubbleTitleViewBinding.bind(messageBubbleTitleView);

      id = R.id.headerImageView;
      ImageView headerImageView = rootView.findViewById(id);
      if (headerImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = rootView.findViewById(id);
      if (subtitleTextView == null) {
        break missingId;
      }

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
      MessageReadMoreViewBinding binding_messageReadMoreView = MessageReadMoreViewBinding.bind(messageReadMoreView);

      // After the body and read-more sub-layouts, lookups return to plain views, which the
      // assignment types directly.
      id = R.id.answersRecyclerView;
      RecyclerView answersRecyclerView = rootView.findViewById(id);
      if (answersRecyclerView == null) {
        break missingId;
      }

      id = R.id.openPollDetailsButton;
      Button openPollDetailsButton = rootView.findViewById(id);
      if (openPollDetailsButton == null) {
        break missingId;
      }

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

      // messageFooterLockedView is checked last, so the error names it only when all eleven
      // earlier entries were found.
      id = R.id.messageFooterLockedView;
      View messageFooterLockedView = rootView.findViewById(id);
      if (messageFooterLockedView == null) {
        break missingId;
      }
      MessageFooterLockedViewBinding binding_messageFooterLockedView = MessageFooterLockedViewBinding.bind(messageFooterLockedView);

      // Passes the wrapper bindings, not the raw views, for the seven sub-layouts, in the
      // constructor's parameter order.
      return new ItemMessageTitledBinding((LinearLayout) rootView, binding_messageHeaderView, binding_messageBubbleTitleView, headerImageView, titleTextView, subtitleTextView, binding_messageBodyView, binding_messageReadMoreView, answersRecyclerView, openPollDetailsButton, binding_messageCountersView, binding_messageFooterView, binding_messageFooterLockedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
