/*
 * Binds the item_poll_answer_votes layout: two text views and a progress bar under a LinearLayout
 * root. Either inflate overload builds the tree and calls bind. bind looks the three children up
 * in the order title, votes, progress bar, and at the first one missing it throws with that view's
 * resource name. Callers read and update the children through the public fields; the binding holds
 * no other state.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import nl.vallelix.mytao.R;

public final class ItemPollAnswerVotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answerTitleTextView;

  @NonNull
  public final TextView answerVotesTextView;

  /**
   * Only found and stored here; bind sets neither its progress nor its maximum.
   */
  @NonNull
  public final ProgressBar answerProgressBar;

  private ItemPollAnswerVotesBinding(@NonNull LinearLayout rootView, @NonNull TextView answerTitleTextView, @NonNull TextView answerVotesTextView, @NonNull ProgressBar answerProgressBar) {
    this.rootView = rootView;
    this.answerTitleTextView = answerTitleTextView;
    this.answerVotesTextView = answerVotesTextView;
    this.answerProgressBar = answerProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPollAnswerVotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPollAnswerVotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params while attach stays false; attaching happens in the
    // branch below.
    View root = inflater.inflate(R.layout.item_poll_answer_votes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPollAnswerVotesBinding bind(@NonNull View rootView) {
    int id;
    // The id is updated before every lookup. When the votes view is absent, for example, id equals
    // R.id.answerVotesTextView at the break and the message ends in :id/answerVotesTextView.
    missingId: {
      id = R.id.answerTitleTextView;
      TextView answerTitleTextView = rootView.findViewById(id);
      if (answerTitleTextView == null) {
        break missingId;
      }

      id = R.id.answerVotesTextView;
      TextView answerVotesTextView = rootView.findViewById(id);
      if (answerVotesTextView == null) {
        break missingId;
      }

      id = R.id.answerProgressBar;
      ProgressBar answerProgressBar = rootView.findViewById(id);
      if (answerProgressBar == null) {
        break missingId;
      }

      return new ItemPollAnswerVotesBinding((LinearLayout) rootView, answerTitleTextView, answerVotesTextView, answerProgressBar);
    }
    // Resolving the name needs a resource lookup, but it runs only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
