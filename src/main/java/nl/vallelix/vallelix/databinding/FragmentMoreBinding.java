/*
 * Inflates the More screen layout and keeps a typed reference to each of nine views under a
 * FrameLayout root: a menu container, a profile header, a background image and an avatar, three
 * text labels, a NavigationView and a FrameLayout host. Both inflate overloads call bind, which
 * searches the tree for each ID in a fixed order and stops at the first miss. The result is
 * all-or-nothing: either a binding with every field non-null, or a NullPointerException naming the
 * absent view.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

import nl.vallelix.mytao.R;

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout menuContainer;

  @NonNull
  public final FrameLayout profileHeader;

  @NonNull
  public final ImageView imageHeaderBackground;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final TextView labelFullName;

  @NonNull
  public final TextView labelJobTitle;

  @NonNull
  public final TextView labelNetworkName;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final FrameLayout moreNavHost;

  private FragmentMoreBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout menuContainer,
      @NonNull FrameLayout profileHeader, @NonNull ImageView imageHeaderBackground,
      @NonNull ImageView imageAvatar, @NonNull TextView labelFullName, @NonNull TextView labelJobTitle,
      @NonNull TextView labelNetworkName, @NonNull NavigationView navigationView,
      @NonNull FrameLayout moreNavHost) {
    this.rootView = rootView;
    this.menuContainer = menuContainer;
    this.profileHeader = profileHeader;
    this.imageHeaderBackground = imageHeaderBackground;
    this.imageAvatar = imageAvatar;
    this.labelFullName = labelFullName;
    this.labelJobTitle = labelJobTitle;
    this.labelNetworkName = labelNetworkName;
    this.navigationView = navigationView;
    this.moreNavHost = moreNavHost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes layout params; the addView below does the
    // attach and requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the missing ID. If labelJobTitle is
    // absent, the lookups for labelNetworkName, navigationView and moreNavHost never run, and the
    // message names labelJobTitle.
    int id;
    missingId: {
      id = R.id.menuContainer;
      LinearLayout menuContainer = rootView.findViewById(id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.profileHeader;
      FrameLayout profileHeader = rootView.findViewById(id);
      if (profileHeader == null) {
        break missingId;
      }

      id = R.id.imageHeaderBackground;
      ImageView imageHeaderBackground = rootView.findViewById(id);
      if (imageHeaderBackground == null) {
        break missingId;
      }

      id = R.id.imageAvatar;
      ImageView imageAvatar = rootView.findViewById(id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.labelFullName;
      TextView labelFullName = rootView.findViewById(id);
      if (labelFullName == null) {
        break missingId;
      }

      id = R.id.labelJobTitle;
      TextView labelJobTitle = rootView.findViewById(id);
      if (labelJobTitle == null) {
        break missingId;
      }

      id = R.id.labelNetworkName;
      TextView labelNetworkName = rootView.findViewById(id);
      if (labelNetworkName == null) {
        break missingId;
      }

      id = R.id.navigationView;
      // NavigationView comes from the Material Components library; like the other children it is
      // found by ID anywhere under the root, not only among the direct children.
      NavigationView navigationView = rootView.findViewById(id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.moreNavHost;
      FrameLayout moreNavHost = rootView.findViewById(id);
      if (moreNavHost == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all nine
      // lookups have succeeded.
      return new FragmentMoreBinding((FrameLayout) rootView, menuContainer, profileHeader,
          imageHeaderBackground, imageAvatar, labelFullName, labelJobTitle, labelNetworkName,
          navigationView, moreNavHost);
    }
    // getResourceName maps the integer ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
