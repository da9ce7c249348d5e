/*
 * Wraps the item_journey_card layout, a ConstraintLayout root holding a hero image, a new badge
 * label with its Group, title and info labels, a progress image and a continue button. bind looks
 * up all seven views in a fixed order and builds the binding only when each is found, so every
 * public field is non-null. The inflate overloads create the layout and pass its root to bind.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import nl.vallelix.mytao.R;

public final class ItemJourneyCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageHero;

  @NonNull
  public final TextView labelNewBadge;

  /**
   * A ConstraintLayout Group is a helper that references other views so their visibility can be
   * set together. Here it is required and checked like any other view.
   */
  @NonNull
  public final Group groupNewBadge;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextView labelInfo;

  @NonNull
  public final ImageView imageProgress;

  @NonNull
  public final Button buttonContinue;

  private ItemJourneyCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageHero, @NonNull TextView labelNewBadge, @NonNull Group groupNewBadge, @NonNull TextView labelTitle, @NonNull TextView labelInfo, @NonNull ImageView imageProgress, @NonNull Button buttonContinue) {
    this.rootView = rootView;
    this.imageHero = imageHero;
    this.labelNewBadge = labelNewBadge;
    this.groupNewBadge = groupNewBadge;
    this.labelTitle = labelTitle;
    this.labelInfo = labelInfo;
    this.imageProgress = imageProgress;
    this.buttonContinue = buttonContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout type rather than a plain View, so callers can use constraint
    // APIs without casting.
    return rootView;
  }

  @NonNull
  public static ItemJourneyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJourneyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_journey_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJourneyCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Seven lookups run from imageHero to buttonContinue, and the first null ends the block.
      // With labelInfo missing, the checks for imageHero through labelTitle pass, labelInfo is
      // named, and the last two views are never looked up.
      id = R.id.imageHero;
      ImageView imageHero = rootView.findViewById(id);
      if (imageHero == null) {
        break missingId;
      }

      id = R.id.labelNewBadge;
      TextView labelNewBadge = rootView.findViewById(id);
      if (labelNewBadge == null) {
        break missingId;
      }

      id = R.id.groupNewBadge;
      Group groupNewBadge = rootView.findViewById(id);
      if (groupNewBadge == null) {
        break missingId;
      }

      id = R.id.labelTitle;
      TextView labelTitle = rootView.findViewById(id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.labelInfo;
      TextView labelInfo = rootView.findViewById(id);
      if (labelInfo == null) {
        break missingId;
      }

      id = R.id.imageProgress;
      ImageView imageProgress = rootView.findViewById(id);
      if (imageProgress == null) {
        break missingId;
      }

      id = R.id.buttonContinue;
      Button buttonContinue = rootView.findViewById(id);
      if (buttonContinue == null) {
        break missingId;
      }

      // The cast needs the root of item_journey_card to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ItemJourneyCardBinding((ConstraintLayout) rootView, imageHero, labelNewBadge, groupNewBadge, labelTitle, labelInfo, imageProgress, buttonContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
