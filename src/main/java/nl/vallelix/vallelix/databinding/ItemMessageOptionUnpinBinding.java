/*
 * Binds the item_message_option_unpin layout: a LinearLayout root containing an inner container,
 * an icon, primary and secondary texts and an image button. bind resolves the five views in that
 * order and returns the wrapper only when all of them exist; otherwise it throws a
 * NullPointerException naming the first missing ID. Both inflate overloads reach the same bind
 * after optionally attaching the root to a parent.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.vallelix.mytao.R;

public final class ItemMessageOptionUnpinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An inner LinearLayout found by its own ID, separate from rootView even though both have the
   * same type.
   */
  @NonNull
  public final LinearLayout unpinOptionContainer;

  @NonNull
  public final ImageView messageOptionIcon;

  @NonNull
  public final TextView messageOptionText;

  @NonNull
  public final TextView messageOptionTextSecondary;

  /**
   * Typed as ImageButton, so if the view with this ID is of another type, the assignment in bind
   * throws ClassCastException instead of giving null.
   */
  @NonNull
  public final ImageButton messageOptionConfiguration;

  private ItemMessageOptionUnpinBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout unpinOptionContainer,
      @NonNull ImageView messageOptionIcon, @NonNull TextView messageOptionText,
      @NonNull TextView messageOptionTextSecondary, @NonNull ImageButton messageOptionConfiguration) {
    this.rootView = rootView;
    this.unpinOptionContainer = unpinOptionContainer;
    this.messageOptionIcon = messageOptionIcon;
    this.messageOptionText = messageOptionText;
    this.messageOptionTextSecondary = messageOptionTextSecondary;
    this.messageOptionConfiguration = messageOptionConfiguration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageOptionUnpinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageOptionUnpinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but not attached, so the returned View is the new
    // LinearLayout that bind expects. When attachToParent is true, addView then places it as the
    // parent's last child.
    View root = inflater.inflate(R.layout.item_message_option_unpin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageOptionUnpinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.unpinOptionContainer;
      LinearLayout unpinOptionContainer = rootView.findViewById(id);
      if (unpinOptionContainer == null) {
        break missingId;
      }
      id = R.id.messageOptionIcon;
      ImageView messageOptionIcon = rootView.findViewById(id);
      if (messageOptionIcon == null) {
        break missingId;
      }
      id = R.id.messageOptionText;
      TextView messageOptionText = rootView.findViewById(id);
      if (messageOptionText == null) {
        break missingId;
      }
      id = R.id.messageOptionTextSecondary;
      TextView messageOptionTextSecondary = rootView.findViewById(id);
      if (messageOptionTextSecondary == null) {
        break missingId;
      }
      id = R.id.messageOptionConfiguration;
      ImageButton messageOptionConfiguration = rootView.findViewById(id);
      if (messageOptionConfiguration == null) {
        break missingId;
      }
      return new ItemMessageOptionUnpinBinding((LinearLayout) rootView, unpinOptionContainer, messageOptionIcon,
          messageOptionText, messageOptionTextSecondary, messageOptionConfiguration);
    }
    // Only reached through a break, when id names the lookup that returned null. For example, it
    // holds R.id.messageOptionTextSecondary when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
