/*
 * Binds the message counters layout: it inflates the layout or takes an existing root, finds the
 * likes, comments and extras text views plus two separator views, and holds them in final fields.
 * Both inflate overloads end in bind. bind either returns a binding with every field set or
 * throws, naming the first view it could not find.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import nl.vallelix.mytao.R;

public final class MessageCountersViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout countersLinearLayout;

  @NonNull
  public final TextView countersLikesTextView;

  @NonNull
  public final View counterLikesSeparatorView;

  @NonNull
  public final TextView countersCommentsTextView;

  @NonNull
  public final View counterExtrasSeparatorView;

  @NonNull
  public final TextView countersExtrasTextView;

  private MessageCountersViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout countersLinearLayout, @NonNull TextView countersLikesTextView, @NonNull View counterLikesSeparatorView, @NonNull TextView countersCommentsTextView, @NonNull View counterExtrasSeparatorView, @NonNull TextView countersExtrasTextView) {
    this.rootView = rootView;
    this.countersLinearLayout = countersLinearLayout;
    this.countersLikesTextView = countersLikesTextView;
    this.counterLikesSeparatorView = counterLikesSeparatorView;
    this.countersCommentsTextView = countersCommentsTextView;
    this.counterExtrasSeparatorView = counterExtrasSeparatorView;
    this.countersExtrasTextView = countersExtrasTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCountersViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageCountersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only lends layout parameters. The explicit addView
    // then does the attaching, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.message_counters_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCountersViewBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. A failed lookup breaks out with it still set, so the exception
    // names that view. Lookups run in field order and stop at the first miss.
    int id;
    missingId: {
      id = R.id.countersLikesTextView;
      TextView countersLikesTextView = rootView.findViewById(id);
      if (countersLikesTextView == null) {
        break missingId;
      }

      id = R.id.counterLikesSeparatorView;
      View counterLikesSeparatorView = rootView.findViewById(id);
      if (counterLikesSeparatorView == null) {
        break missingId;
      }

      id = R.id.countersCommentsTextView;
      TextView countersCommentsTextView = rootView.findViewById(id);
      if (countersCommentsTextView == null) {
        break missingId;
      }

      id = R.id.counterExtrasSeparatorView;
      View counterExtrasSeparatorView = rootView.findViewById(id);
      if (counterExtrasSeparatorView == null) {
        break missingId;
      }

      id = R.id.countersExtrasTextView;
      TextView countersExtrasTextView = rootView.findViewById(id);
      if (countersExtrasTextView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException for any other root type.
      // The root is passed twice because countersLinearLayout is the root itself.
      return new MessageCountersViewBinding((LinearLayout) rootView, (LinearLayout) rootView, countersLikesTextView, counterLikesSeparatorView, countersCommentsTextView, counterExtrasSeparatorView, countersExtrasTextView);
    }
    // Reached only through a break. The resource name makes the message show the view's XML name
    // instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
