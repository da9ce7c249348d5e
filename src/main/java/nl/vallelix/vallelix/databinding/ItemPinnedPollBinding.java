/*
 * Gives typed access to the item_pinned_poll layout: a poll title and status text, an open button,
 * and two nested sections bound through their own bindings. Callers either use one of the two
 * inflate methods or pass an existing tree to bind. Both routes end in bind, which looks up five
 * ids in a fixed order and throws naming the first one absent. The root LinearLayout is exposed
 * twice, as getRoot() and as pinnedPollItemContainer.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import nl.vallelix.mytao.R;

public final class ItemPinnedPollBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view as rootView; no separate lookup happens for it.
   */
  @NonNull
  public final LinearLayout pinnedPollItemContainer;

  @NonNull
  public final ViewPinnerInfoBinding viewPinnerInfo;

  @NonNull
  public final MessageHeaderViewBinding messageHeaderView;

  @NonNull
  public final TextView pollTitleTextView;

  @NonNull
  public final TextView pollStatusTextView;

  @NonNull
  public final Button openPollButton;

  private ItemPinnedPollBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout pinnedPollItemContainer, @NonNull ViewPinnerInfoBinding viewPinnerInfo, @NonNull MessageHeaderViewBinding messageHeaderView, @NonNull TextView pollTitleTextView, @NonNull TextView pollStatusTextView, @NonNull Button openPollButton) {
    this.rootView = rootView;
    this.pinnedPollItemContainer = pinnedPollItemContainer;
    this.viewPinnerInfo = viewPinnerInfo;
    this.messageHeaderView = messageHeaderView;
    this.pollTitleTextView = pollTitleTextView;
    this.pollStatusTextView = pollStatusTextView;
    this.openPollButton = openPollButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPinnedPollBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinnedPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater pick up the parent's layout
    // params without adding the view. addView below adds it only when asked, and needs a non-null
    // parent then.
    View root = inflater.inflate(R.layout.item_pinned_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinnedPollBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break as soon as one view is null. That skips the constructor
    // and reaches the throw with id still set to that view's id.
    missingId: {
      id = R.id.viewPinnerInfo;
      View viewPinnerInfo = rootView.findViewById(id);
      if (viewPinnerInfo == null) {
        break missingId;
      }
      // ViewPinnerInfoBinding.bind is applied to the found child, so the nested section's own
      // required views are checked at this point too.
      ViewPinnerInfoBinding binding_viewPinnerInfo = ViewPinnerInfoBinding.bind(viewPinnerInfo);

      id = R.id.messageHeaderView;
      View messageHeaderView = rootView.findViewById(id);
      if (messageHeaderView == null) {
        break missingId;
      }
      MessageHeaderViewBinding binding_messageHeaderView = MessageHeaderViewBinding.bind(messageHeaderView);

      id = R.id.pollTitleTextView;
      TextView pollTitleTextView = rootView.findViewById(id);
      if (pollTitleTextView == null) {
        break missingId;
      }

      id = R.id.pollStatusTextView;
      TextView pollStatusTextView = rootView.findViewById(id);
      if (pollStatusTextView == null) {
        break missingId;
      }

      id = R.id.openPollButton;
      Button openPollButton = rootView.findViewById(id);
      if (openPollButton == null) {
        break missingId;
      }

      return new ItemPinnedPollBinding((LinearLayout) rootView, (LinearLayout) rootView, binding_viewPinnerInfo, binding_messageHeaderView, pollTitleTextView, pollStatusTextView, openPollButton);
    }
    // getResourceName turns the int id into a readable name for the message; for example, a
    // missing openPollButton gives a message ending in :id/openPollButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
