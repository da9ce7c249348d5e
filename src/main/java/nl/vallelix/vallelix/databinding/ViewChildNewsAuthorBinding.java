/*
 * Binds the view_child_news_author layout into one object with a final field for each view: a
 * LinearLayout root holding an ImageView and four TextViews. inflate builds the tree and passes it
 * to bind. bind finds every field by ID and throws instead of building a binding when any of the
 * five views is absent.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import nl.vallelix.mytao.R;

public final class ViewChildNewsAuthorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView messageAvatarImageView;

  @NonNull
  public final TextView authorHeader;

  @NonNull
  public final TextView messageTimestampTextView;

  @NonNull
  public final TextView isEditedDividerTextView;

  @NonNull
  public final TextView isEditedTextView;

  private ViewChildNewsAuthorBinding(@NonNull LinearLayout rootView, @NonNull ImageView messageAvatarImageView, @NonNull TextView authorHeader, @NonNull TextView messageTimestampTextView, @NonNull TextView isEditedDividerTextView, @NonNull TextView isEditedTextView) {
    this.rootView = rootView;
    this.messageAvatarImageView = messageAvatarImageView;
    this.authorHeader = authorHeader;
    this.messageTimestampTextView = messageTimestampTextView;
    this.isEditedDividerTextView = isEditedDividerTextView;
    this.isEditedTextView = isEditedTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChildNewsAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChildNewsAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater here. Adding the view is done by hand
    // in the next step, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_child_news_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChildNewsAuthorBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block checks the IDs in field order, and id always holds the one just tried. The
    // first null lookup breaks out with that ID, and the views after it are never searched. For
    // example, if authorHeader is absent, the avatar is found, id becomes R.id.authorHeader, and
    // the exception names that resource.
    missingId: {
      id = R.id.messageAvatarImageView;
      ImageView messageAvatarImageView = rootView.findViewById(id);
      if (messageAvatarImageView == null) {
        break missingId;
      }

      id = R.id.authorHeader;
      TextView authorHeader = rootView.findViewById(id);
      if (authorHeader == null) {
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

      // This line is reached only when all five lookups succeeded. The cast throws
      // ClassCastException if the given root is not a LinearLayout.
      return new ViewChildNewsAuthorBinding((LinearLayout) rootView, messageAvatarImageView, authorHeader, messageTimestampTextView, isEditedDividerTextView, isEditedTextView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
