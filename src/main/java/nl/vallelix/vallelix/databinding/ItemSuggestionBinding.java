/*
 * Binds the item_suggestion layout: a suggestion icon and two text lines under a LinearLayout
 * root. Both inflating and binding an existing tree go through bind, which finds the icon, then
 * the primary text, then the secondary text, and throws naming the first one absent. The text
 * fields share the ids primaryTextView and secondaryTextView with ItemSearchResultBinding. The
 * icon uses its own id, suggestionIconImageView.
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

public final class ItemSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by suggestionIconImageView, not by the iconImageView id the search-result row uses.
   */
  @NonNull
  public final ImageView suggestionIconImageView;

  @NonNull
  public final TextView primaryTextView;

  @NonNull
  public final TextView secondaryTextView;

  private ItemSuggestionBinding(@NonNull LinearLayout rootView, @NonNull ImageView suggestionIconImageView, @NonNull TextView primaryTextView, @NonNull TextView secondaryTextView) {
    this.rootView = rootView;
    this.suggestionIconImageView = suggestionIconImageView;
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the branch below adds the root, so the view
    // is never attached twice.
    View root = inflater.inflate(R.layout.item_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before each lookup, a break always leaves it on the view just found
    // to be null.
    missingId: {
      id = R.id.suggestionIconImageView;
      ImageView suggestionIconImageView = rootView.findViewById(id);
      if (suggestionIconImageView == null) {
        break missingId;
      }

      id = R.id.primaryTextView;
      TextView primaryTextView = rootView.findViewById(id);
      if (primaryTextView == null) {
        break missingId;
      }

      id = R.id.secondaryTextView;
      TextView secondaryTextView = rootView.findViewById(id);
      if (secondaryTextView == null) {
        break missingId;
      }

      // Casting the root here means a layout whose top element is not a LinearLayout fails with
      // ClassCastException rather than the missing-view message.
      return new ItemSuggestionBinding((LinearLayout) rootView, suggestionIconImageView, primaryTextView, secondaryTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
