/*
 * Binds the message header layout: avatar and timestamp image views, header and timestamp texts,
 * edited and ended labels each with a divider text view, and an options image button. The inflate
 * overloads load message_header_view and pass the root to bind. bind finds all nine children in
 * order and either builds the binding or throws, naming the first one absent. Unlike the footer
 * and counters bindings, the root is exposed only through getRoot.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import nl.vallelix.mytao.R;

public final class MessageHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView messageAvatarImageView;

  @NonNull
  public final TextView messageHeaderTextView;

  @NonNull
  public final ImageView messageTimestampImageView;

  @NonNull
  public final TextView messageTimestampTextView;

  @NonNull
  public final TextView isEditedDividerTextView;

  @NonNull
  public final TextView isEditedTextView;

  @NonNull
  public final TextView isEndedDividerTextView;

  @NonNull
  public final TextView isEndedTextView;

  @NonNull
  public final ImageButton headerOptionsCompatImageButton;

  /**
   * Stores references only. The constructor is private, so instances come from bind, which has
   * already checked every view.
   */
  private MessageHeaderViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView messageAvatarImageView, @NonNull TextView messageHeaderTextView, @NonNull ImageView messageTimestampImageView, @NonNull TextView messageTimestampTextView, @NonNull TextView isEditedDividerTextView, @NonNull TextView isEditedTextView, @NonNull TextView isEndedDividerTextView, @NonNull TextView isEndedTextView, @NonNull ImageButton headerOptionsCompatImageButton) {
    this.rootView = rootView;
    this.messageAvatarImageView = messageAvatarImageView;
    this.messageHeaderTextView = messageHeaderTextView;
    this.messageTimestampImageView = messageTimestampImageView;
    this.messageTimestampTextView = messageTimestampTextView;
    this.isEditedDividerTextView = isEditedDividerTextView;
    this.isEditedTextView = isEditedTextView;
    this.isEndedDividerTextView = isEndedDividerTextView;
    this.isEndedTextView = isEndedTextView;
    this.headerOptionsCompatImageButton = headerOptionsCompatImageButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout attributes that depend on a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. The root is attached afterwards by
    // addView if asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.message_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageHeaderViewBinding bind(@NonNull View rootView) {
    // Records each ID before its lookup. findViewById searches the root and its descendants, so a
    // child nested at any depth counts as present. The first null ends the block with id naming
    // that view.
    int id;
    missingId: {
      id = R.id.messageAvatarImageView;
      ImageView messageAvatarImageView = rootView.findViewById(id);
      if (messageAvatarImageView == null) {
        break missingId;
      }

      id = R.id.messageHeaderTextView;
      TextView messageHeaderTextView = rootView.findViewById(id);
      if (messageHeaderTextView == null) {
        break missingId;
      }

      id = R.id.messageTimestampImageView;
      ImageView messageTimestampImageView = rootView.findViewById(id);
      if (messageTimestampImageView == null) {
        break missingId;
      }

      id = R.id.messageTimestampTextView;
      TextView messageTimestampTextView = rootView.findViewById(id);
      if (messageTimestampTextView == null) {
        break missingId;
      }

      id = R.id.isEditedDividerTextView;
      TextView isEditedDividerTextView = rootView.findViewById(id);
      if (isEditedDividerTextView == null) {
        break missingId;
      }

      id = R.id.isEditedTextView;
      TextView isEditedTextView = rootView.findViewById(id);
      if (isEditedTextView == null) {
        break missingId;
      }

      id = R.id.isEndedDividerTextView;
      TextView isEndedDividerTextView = rootView.findViewById(id);
      if (isEndedDividerTextView == null) {
        break missingId;
      }

      id = R.id.isEndedTextView;
      TextView isEndedTextView = rootView.findViewById(id);
      if (isEndedTextView == null) {
        break missingId;
      }

      id = R.id.headerOptionsCompatImageButton;
      ImageButton headerOptionsCompatImageButton = rootView.findViewById(id);
      if (headerOptionsCompatImageButton == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast fails with ClassCastException if the root is not a
      // LinearLayout, and that also holds when this layout is bound as an included view inside
      // another layout.
      return new MessageHeaderViewBinding((LinearLayout) rootView, messageAvatarImageView, messageHeaderTextView, messageTimestampImageView, messageTimestampTextView, isEditedDividerTextView, isEditedTextView, isEndedDividerTextView, isEndedTextView, headerOptionsCompatImageButton);
    }
    // Reached only through break, with id set to the missing view. getResourceName turns the ID
    // into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
