/*
 * Binds the compose-news layout, whose root is a ScrollView, to ten typed fields. The inflate
 * overloads create the view tree and pass its root to bind. bind finds each child by id, and the
 * first missing one aborts with an exception naming it. A finished binding therefore always
 * carries ten non-null views plus the root that getRoot returns.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.vallelix.mytao.R;

public final class ActivityComposeNewsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox acknowledgeableCheckBox;

  @NonNull
  public final TextView attachmentsTextView;

  @NonNull
  public final EditText bodyEditText;

  @NonNull
  public final CheckBox commentableCheckBox;

  @NonNull
  public final Button coverButton;

  @NonNull
  public final ImageView coverImageView;

  @NonNull
  public final TextView recipientTextView;

  @NonNull
  public final ImageView removeRecipientButton;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final EditText titleEditText;

  /**
   * Reached only from bind, once each of the ten lookups has returned a view.
   */
  private ActivityComposeNewsBinding(@NonNull ScrollView rootView, @NonNull CheckBox acknowledgeableCheckBox, @NonNull TextView attachmentsTextView, @NonNull EditText bodyEditText, @NonNull CheckBox commentableCheckBox, @NonNull Button coverButton, @NonNull ImageView coverImageView, @NonNull TextView recipientTextView, @NonNull ImageView removeRecipientButton, @NonNull Button sendButton, @NonNull EditText titleEditText) {
    this.rootView = rootView;
    this.acknowledgeableCheckBox = acknowledgeableCheckBox;
    this.attachmentsTextView = attachmentsTextView;
    this.bodyEditText = bodyEditText;
    this.commentableCheckBox = commentableCheckBox;
    this.coverButton = coverButton;
    this.coverImageView = coverImageView;
    this.recipientTextView = recipientTextView;
    this.removeRecipientButton = removeRecipientButton;
    this.sendButton = sendButton;
    this.titleEditText = titleEditText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComposeNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComposeNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater never adds the root itself. The parent, if
    // given, only supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_compose_news, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, so the root is added to the parent before bind
      // runs. A true flag with a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComposeNewsBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for a chain of nested ifs. Any failed lookup breaks out with id
    // still set to that view's id, skipping the constructor call.
    missingId: {
      id = R.id.acknowledgeableCheckBox;
      // Assigning the result to a CheckBox local throws ClassCastException if the view with this
      // id is of another type.
      CheckBox acknowledgeableCheckBox = rootView.findViewById(id);
      if (acknowledgeableCheckBox == null) {
        break missingId;
      }

      id = R.id.attachmentsTextView;
      TextView attachmentsTextView = rootView.findViewById(id);
      if (attachmentsTextView == null) {
        break missingId;
      }

      id = R.id.bodyEditText;
      EditText bodyEditText = rootView.findViewById(id);
      if (bodyEditText == null) {
        break missingId;
      }

      id = R.id.commentableCheckBox;
      CheckBox commentableCheckBox = rootView.findViewById(id);
      if (commentableCheckBox == null) {
        break missingId;
      }

      id = R.id.coverButton;
      Button coverButton = rootView.findViewById(id);
      if (coverButton == null) {
        break missingId;
      }

      id = R.id.coverImageView;
      ImageView coverImageView = rootView.findViewById(id);
      if (coverImageView == null) {
        break missingId;
      }

      id = R.id.recipientTextView;
      TextView recipientTextView = rootView.findViewById(id);
      if (recipientTextView == null) {
        break missingId;
      }

      id = R.id.removeRecipientButton;
      ImageView removeRecipientButton = rootView.findViewById(id);
      if (removeRecipientButton == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.titleEditText;
      EditText titleEditText = rootView.findViewById(id);
      if (titleEditText == null) {
        break missingId;
      }

      // The lookups above are done in a fixed order, and a missing view stops the search, so only
      // the first absent id is ever reported.
      return new ActivityComposeNewsBinding((ScrollView) rootView, acknowledgeableCheckBox, attachmentsTextView, bodyEditText, commentableCheckBox, coverButton, coverImageView, recipientTextView, removeRecipientButton, sendButton, titleEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view case surfaces as a NullPointerException rather than a null return, so
    // callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
