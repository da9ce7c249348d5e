/*
 * Gives typed access to the compose-message layout, whose root must be a ScrollView. Either
 * inflate overload creates the layout and passes its root to bind. bind looks up eight child views
 * by id and throws if any is absent, so a built instance holds only non-null views. Callers read
 * the views from the public final fields and the root from getRoot.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.vallelix.mytao.R;

public final class ActivityComposeMessageBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button attachButton;

  @NonNull
  public final TextView attachmentsTextView;

  @NonNull
  public final EditText bodyEditText;

  @NonNull
  public final TextView embedUrlTextView;

  @NonNull
  public final TextView recipientTextView;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final ProgressBar sendingProgressBar;

  @NonNull
  public final LinearLayout suggestionsLayout;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private ActivityComposeMessageBinding(@NonNull ScrollView rootView, @NonNull Button attachButton, @NonNull TextView attachmentsTextView, @NonNull EditText bodyEditText, @NonNull TextView embedUrlTextView, @NonNull TextView recipientTextView, @NonNull Button sendButton, @NonNull ProgressBar sendingProgressBar, @NonNull LinearLayout suggestionsLayout) {
    this.rootView = rootView;
    this.attachButton = attachButton;
    this.attachmentsTextView = attachmentsTextView;
    this.bodyEditText = bodyEditText;
    this.embedUrlTextView = embedUrlTextView;
    this.recipientTextView = recipientTextView;
    this.sendButton = sendButton;
    this.sendingProgressBar = sendingProgressBar;
    this.suggestionsLayout = suggestionsLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComposeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComposeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false every time. The parent is still supplied so the inflater can
    // build the root's layout params from it, and attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_compose_message, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComposeMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so a break leaves id naming the first view
    // not found. For example, if both bodyEditText and sendButton are absent, the error names
    // bodyEditText.
    missingId: {
      id = R.id.attachButton;
      // findViewById checks rootView itself and then its descendants, returning null when no view
      // has the id.
      Button attachButton = rootView.findViewById(id);
      if (attachButton == null) {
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

      id = R.id.embedUrlTextView;
      TextView embedUrlTextView = rootView.findViewById(id);
      if (embedUrlTextView == null) {
        break missingId;
      }

      id = R.id.recipientTextView;
      TextView recipientTextView = rootView.findViewById(id);
      if (recipientTextView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sendingProgressBar;
      ProgressBar sendingProgressBar = rootView.findViewById(id);
      if (sendingProgressBar == null) {
        break missingId;
      }

      id = R.id.suggestionsLayout;
      LinearLayout suggestionsLayout = rootView.findViewById(id);
      if (suggestionsLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a ScrollView, even if all
      // eight children were found.
      return new ActivityComposeMessageBinding((ScrollView) rootView, attachButton, attachmentsTextView, bodyEditText, embedUrlTextView, recipientTextView, sendButton, sendingProgressBar, suggestionsLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
