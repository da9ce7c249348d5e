/*
 * Binds the item_poll_answer layout, a LinearLayout root holding one CheckBox, which bind finds by
 * its id. Both inflate overloads create the tree and pass it to bind, which throws a
 * NullPointerException naming answerCheckBox if it is absent.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import nl.vallelix.mytao.R;

public final class ItemPollAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox answerCheckBox;

  private ItemPollAnswerBinding(@NonNull LinearLayout rootView, @NonNull CheckBox answerCheckBox) {
    this.rootView = rootView;
    this.answerCheckBox = answerCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPollAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPollAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The addView below attaches the view when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_poll_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPollAnswerBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a break here always reports answerCheckBox.
    missingId: {
      id = R.id.answerCheckBox;
      CheckBox answerCheckBox = rootView.findViewById(id);
      if (answerCheckBox == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a LinearLayout.
      return new ItemPollAnswerBinding((LinearLayout) rootView, answerCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
