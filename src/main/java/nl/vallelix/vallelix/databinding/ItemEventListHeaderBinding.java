/*
 * Wraps the item_event_list_header layout, a FrameLayout root with one header text view. bind
 * resolves that single view and fails with a NullPointerException naming its ID if it is absent;
 * the inflate overloads inflate the layout and pass its root to bind.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import nl.vallelix.mytao.R;

public final class ItemEventListHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView eventHeaderTextView;

  private ItemEventListHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView eventHeaderTextView) {
    this.rootView = rootView;
    this.eventHeaderTextView = eventHeaderTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_event_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventListHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error code below, while a found
    // view returns from inside the block. With only one view there is a single break, and id can
    // only name eventHeaderTextView.
    missingId: {
      id = R.id.eventHeaderTextView;
      TextView eventHeaderTextView = rootView.findViewById(id);
      if (eventHeaderTextView == null) {
        break missingId;
      }

      return new ItemEventListHeaderBinding((FrameLayout) rootView, eventHeaderTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
