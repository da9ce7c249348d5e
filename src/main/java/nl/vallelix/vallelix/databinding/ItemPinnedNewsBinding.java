/*
 * Wraps the item_pinned_news layout so callers reach its button and four nested sections through
 * typed fields instead of repeated lookups. Either inflate overload builds the view tree and hands
 * it to bind. bind finds each child by id, wraps the nested sections in their own bindings, and
 * fails on the first id it cannot find. The root LinearLayout serves both as getRoot() and as
 * pinnedNewsItemContainer.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import nl.vallelix.mytao.R;

/**
 * Instances are built only through bind, which reaches the constructor only after every lookup has
 * returned a view, so no field is ever null.
 */
public final class ItemPinnedNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind passes the root for both, so changes to this container
   * affect the view getRoot() returns.
   */
  @NonNull
  public final LinearLayout pinnedNewsItemContainer;

  @NonNull
  public final ViewPinnerInfoBinding viewPinnerInfo;

  @NonNull
  public final ViewChildNewsCoverBinding viewChildNewsCover;

  @NonNull
  public final MessageNewsTitleViewBinding messageNewsTitleView;

  @NonNull
  public final ViewChildNewsAuthorBinding viewChildNewsAuthor;

  @NonNull
  public final Button readFullButton;

  private ItemPinnedNewsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout pinnedNewsItemContainer, @NonNull ViewPinnerInfoBinding viewPinnerInfo, @NonNull ViewChildNewsCoverBinding viewChildNewsCover, @NonNull MessageNewsTitleViewBinding messageNewsTitleView, @NonNull ViewChildNewsAuthorBinding viewChildNewsAuthor, @NonNull Button readFullButton) {
    this.rootView = rootView;
    this.pinnedNewsItemContainer = pinnedNewsItemContainer;
    this.viewPinnerInfo = viewPinnerInfo;
    this.viewChildNewsCover = viewChildNewsCover;
    this.messageNewsTitleView = messageNewsTitleView;
    this.viewChildNewsAuthor = viewChildNewsAuthor;
    this.readFullButton = readFullButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPinnedNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller gets a detached tree and must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinnedNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attach fixed at false and uses parent only to build layout params. The
    // explicit addView below does the attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pinned_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinnedNewsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so when a lookup breaks out of the block the id names
    // the view that was missing.
    int id;
    missingId: {
      id = R.id.viewPinnerInfo;
      View viewPinnerInfo = rootView.findViewById(id);
      if (viewPinnerInfo == null) {
        break missingId;
      }
      // The nested bind calls run in order, so a view missing inside this section throws from
      // there before any later id is checked.
      ViewPinnerInfoBinding binding_viewPinnerInfo = ViewPinnerInfoBinding.bind(viewPinnerInfo);

      id = R.id.viewChildNewsCover;
      View viewChildNewsCover = rootView.findViewById(id);
      if (viewChildNewsCover == null) {
        break missingId;
      }
      ViewChildNewsCoverBinding binding_viewChildNewsCover = ViewChildNewsCoverBinding.bind(viewChildNewsCover);

      id = R.id.messageNewsTitleView;
      View messageNewsTitleView = rootView.findViewById(id);
      if (messageNewsTitleView == null) {
        break missingId;
      }
      MessageNewsTitleViewBinding binding_messageNewsTitleView = MessageNewsTitleViewBinding.bind(messageNewsTitleView);

      id = R.id.viewChildNewsAuthor;
      View viewChildNewsAuthor = rootView.findViewById(id);
      if (viewChildNewsAuthor == null) {
        break missingId;
      }
      ViewChildNewsAuthorBinding binding_viewChildNewsAuthor = ViewChildNewsAuthorBinding.bind(viewChildNewsAuthor);

      id = R.id.readFullButton;
      Button readFullButton = rootView.findViewById(id);
      if (readFullButton == null) {
        break missingId;
      }

      // The casts assume the layout root is a LinearLayout; any other root type throws
      // ClassCastException instead of the missing-view message.
      return new ItemPinnedNewsBinding((LinearLayout) rootView, (LinearLayout) rootView, binding_viewPinnerInfo, binding_viewChildNewsCover, binding_messageNewsTitleView, binding_viewChildNewsAuthor, readFullButton);
    }
    // Example: if viewChildNewsCover is absent, id still holds R.id.viewChildNewsCover and the
    // message ends with its package-qualified name, of the form package:id/viewChildNewsCover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
