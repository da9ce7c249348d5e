/*
 * Binds the item_settings_group_notification layout: an avatar image, an indicator image, a name
 * text, a Space and a ViewSwitcher under a LinearLayout root. Both inflate overloads end in bind,
 * which fetches the five children by id in declaration order. It returns a binding only when every
 * one is present. A missing child stops the search at once and raises a NullPointerException
 * carrying that child's resource name.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.vallelix.mytao.R;

public final class ItemSettingsGroupNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView groupNotificationAvatar;

  @NonNull
  public final ImageView groupNotificationIndicator;

  @NonNull
  public final TextView groupNotificationName;

  /**
   * A Space draws nothing, so its only effect on the row is the room it takes up.
   */
  @NonNull
  public final Space groupNotificationSpace;

  /**
   * A ViewSwitcher shows one of its children at a time; which children it holds comes from the
   * layout, not from this class.
   */
  @NonNull
  public final ViewSwitcher groupNotificationViewSwitcher;

  private ItemSettingsGroupNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView groupNotificationAvatar, @NonNull ImageView groupNotificationIndicator,
      @NonNull TextView groupNotificationName, @NonNull Space groupNotificationSpace,
      @NonNull ViewSwitcher groupNotificationViewSwitcher) {
    this.rootView = rootView;
    this.groupNotificationAvatar = groupNotificationAvatar;
    this.groupNotificationIndicator = groupNotificationIndicator;
    this.groupNotificationName = groupNotificationName;
    this.groupNotificationSpace = groupNotificationSpace;
    this.groupNotificationViewSwitcher = groupNotificationViewSwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsGroupNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row; the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsGroupNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. The attach flag is honoured by the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_settings_group_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsGroupNotificationBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run avatar, indicator, name, space, switcher. If the avatar and the switcher
    // were both absent, the message would name only groupNotificationAvatar.
    missingId: {
      id = R.id.groupNotificationAvatar;
      ImageView groupNotificationAvatar = rootView.findViewById(id);
      if (groupNotificationAvatar == null) {
        break missingId;
      }

      id = R.id.groupNotificationIndicator;
      ImageView groupNotificationIndicator = rootView.findViewById(id);
      if (groupNotificationIndicator == null) {
        break missingId;
      }

      id = R.id.groupNotificationName;
      TextView groupNotificationName = rootView.findViewById(id);
      if (groupNotificationName == null) {
        break missingId;
      }

      id = R.id.groupNotificationSpace;
      Space groupNotificationSpace = rootView.findViewById(id);
      if (groupNotificationSpace == null) {
        break missingId;
      }

      id = R.id.groupNotificationViewSwitcher;
      // findViewById is generic, so its result is assigned straight to ViewSwitcher. A view with
      // this id but another type would throw ClassCastException here.
      ViewSwitcher groupNotificationViewSwitcher = rootView.findViewById(id);
      if (groupNotificationViewSwitcher == null) {
        break missingId;
      }

      // This is reached only once all five lookups have returned non-null views, which matches the
      // @NonNull fields.
      return new ItemSettingsGroupNotificationBinding((LinearLayout) rootView, groupNotificationAvatar,
          groupNotificationIndicator, groupNotificationName, groupNotificationSpace,
          groupNotificationViewSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
