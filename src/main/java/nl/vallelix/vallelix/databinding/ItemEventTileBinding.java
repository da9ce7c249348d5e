/*
 * Holds the four text views of the item_event_tile layout, for an event's title, date, location
 * and status, under a LinearLayout root. bind checks them in that order and builds the binding
 * only once every one is present. inflate creates the layout, optionally adds it to a parent and
 * then calls bind.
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

public final class ItemEventTileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These fields are public and final: callers work with the views directly, and the references
   * stay fixed for the binding's lifetime.
   */
  @NonNull
  public final TextView eventTitleTextView;

  @NonNull
  public final TextView eventDateTextView;

  @NonNull
  public final TextView eventLocationTextView;

  @NonNull
  public final TextView eventStatusTextView;

  private ItemEventTileBinding(@NonNull LinearLayout rootView, @NonNull TextView eventTitleTextView, @NonNull TextView eventDateTextView, @NonNull TextView eventLocationTextView, @NonNull TextView eventStatusTextView) {
    this.rootView = rootView;
    this.eventTitleTextView = eventTitleTextView;
    this.eventDateTextView = eventDateTextView;
    this.eventLocationTextView = eventLocationTextView;
    this.eventStatusTextView = eventStatusTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's own layout
   * attributes are not applied here.
   */
  @NonNull
  public static ItemEventTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_event_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventTileBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error text: the first view found missing, counting from
    // eventTitleTextView to eventStatusTextView, is the one reported. For example, with date and
    // status both missing, eventDateTextView is named.
    missingId: {
      id = R.id.eventTitleTextView;
      TextView eventTitleTextView = rootView.findViewById(id);
      if (eventTitleTextView == null) {
        break missingId;
      }

      id = R.id.eventDateTextView;
      TextView eventDateTextView = rootView.findViewById(id);
      if (eventDateTextView == null) {
        break missingId;
      }

      id = R.id.eventLocationTextView;
      TextView eventLocationTextView = rootView.findViewById(id);
      if (eventLocationTextView == null) {
        break missingId;
      }

      id = R.id.eventStatusTextView;
      TextView eventStatusTextView = rootView.findViewById(id);
      if (eventStatusTextView == null) {
        break missingId;
      }

      return new ItemEventTileBinding((LinearLayout) rootView, eventTitleTextView, eventDateTextView, eventLocationTextView, eventStatusTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
