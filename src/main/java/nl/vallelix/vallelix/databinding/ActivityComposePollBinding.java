/*
 * Wraps the compose-poll layout, rooted at a ScrollView, in an object with one final field per
 * child view. inflate builds the tree, optionally adds it to a parent, and then calls bind. bind
 * resolves the nine child views in the order the fields are declared, and builds the binding only
 * when all are present. Otherwise it throws, with the resource name of the missing id.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.vallelix.mytao.R;

public final class ActivityComposePollBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button addAnswerButton;

  @NonNull
  public final LinearLayout answersContainer;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final EditText pollBodyEditText;

  @NonNull
  public final EditText pollTitleEditText;

  @NonNull
  public final Button postButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView recipientTextView;

  @NonNull
  public final ImageView removeRecipientButton;

  /**
   * Only bind calls this, and only with views it has already checked for null.
   */
  private ActivityComposePollBinding(@NonNull ScrollView rootView, @NonNull Button addAnswerButton, @NonNull LinearLayout answersContainer, @NonNull TextView errorTextView, @NonNull EditText pollBodyEditText, @NonNull EditText pollTitleEditText, @NonNull Button postButton, @NonNull ProgressBar progressBar, @NonNull TextView recipientTextView, @NonNull ImageView removeRecipientButton) {
    this.rootView = rootView;
    this.addAnswerButton = addAnswerButton;
    this.answersContainer = answersContainer;
    this.errorTextView = errorTextView;
    this.pollBodyEditText = pollBodyEditText;
    this.pollTitleEditText = pollTitleEditText;
    this.postButton = postButton;
    this.progressBar = progressBar;
    this.recipientTextView = recipientTextView;
    this.removeRecipientButton = removeRecipientButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComposePollBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComposePollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own here. A non-null parent is used only so the root keeps
    // layout params that match that parent.
    View root = inflater.inflate(R.layout.activity_compose_poll, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true reaches this call and throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComposePollBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id takes the id about to be looked up. That way the code after the block
    // can report exactly which view was missing, e.g. progressBar if the first six are found but
    // it is not.
    missingId: {
      id = R.id.addAnswerButton;
      Button addAnswerButton = rootView.findViewById(id);
      if (addAnswerButton == null) {
        break missingId;
      }

      id = R.id.answersContainer;
      LinearLayout answersContainer = rootView.findViewById(id);
      if (answersContainer == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = rootView.findViewById(id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.pollBodyEditText;
      EditText pollBodyEditText = rootView.findViewById(id);
      if (pollBodyEditText == null) {
        break missingId;
      }

      id = R.id.pollTitleEditText;
      EditText pollTitleEditText = rootView.findViewById(id);
      if (pollTitleEditText == null) {
        break missingId;
      }

      id = R.id.postButton;
      Button postButton = rootView.findViewById(id);
      if (postButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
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

      // The ScrollView cast throws ClassCastException if bind is handed a root of another type.
      return new ActivityComposePollBinding((ScrollView) rootView, addAnswerButton, answersContainer, errorTextView, pollBodyEditText, pollTitleEditText, postButton, progressBar, recipientTextView, removeRecipientButton);
    }
    // The resource name of the failed id is built only on this error path, after the labeled block
    // was left by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
