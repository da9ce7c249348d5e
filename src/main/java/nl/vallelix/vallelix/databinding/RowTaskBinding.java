/*
 * Binds a task row: the LinearLayout root with an assignee avatar binding, a completion checkbox
 * and its FrameLayout container, due date and title texts, attachment, shared, split and more
 * icons, and a task container layout. bind finds each child by ID in alphabetical field order and
 * builds the avatar's nested binding as soon as its view is found. It throws naming the first
 * missing ID. The inflate overloads only load row_task and hand the root to bind.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.vallelix.mytao.R;

public final class RowTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding produced by ViewAvatarBinding.bind on the view with ID assigneeAvatar, so
   * avatar sub-views are reached through this field.
   */
  @NonNull
  public final ViewAvatarBinding assigneeAvatar;

  @NonNull
  public final ImageView attachmentsImageViewNew;

  @NonNull
  public final CheckBox completedCheckBox;

  @NonNull
  public final FrameLayout completedCheckBoxContainer;

  @NonNull
  public final TextView dueDateTextView;

  @NonNull
  public final ImageView sharedTaskIcon;

  @NonNull
  public final ImageView splitTaskIcon;

  /**
   * Looked up by ID like the other children; bind does not assume it is the root.
   */
  @NonNull
  public final LinearLayout taskContainerLayout;

  @NonNull
  public final ImageView taskMoreIcon;

  @NonNull
  public final TextView titleTextView;

  private RowTaskBinding(@NonNull LinearLayout rootView, @NonNull ViewAvatarBinding assigneeAvatar, @NonNull ImageView attachmentsImageViewNew, @NonNull CheckBox completedCheckBox, @NonNull FrameLayout completedCheckBoxContainer, @NonNull TextView dueDateTextView, @NonNull ImageView sharedTaskIcon, @NonNull ImageView splitTaskIcon, @NonNull LinearLayout taskContainerLayout, @NonNull ImageView taskMoreIcon, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.assigneeAvatar = assigneeAvatar;
    this.attachmentsImageViewNew = attachmentsImageViewNew;
    this.completedCheckBox = completedCheckBox;
    this.completedCheckBoxContainer = completedCheckBoxContainer;
    this.dueDateTextView = dueDateTextView;
    this.sharedTaskIcon = sharedTaskIcon;
    this.splitTaskIcon = splitTaskIcon;
    this.taskContainerLayout = taskContainerLayout;
    this.taskMoreIcon = taskMoreIcon;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here. With attachToParent true, the root is added by
    // addView, which fails if parent is null.
    View root = inflater.inflate(R.layout.row_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTaskBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a view is missing, the code after the labeled block can
    // report that view's ID.
    int id;
    missingId: {
      id = R.id.assigneeAvatar;
      View assigneeAvatar = rootView.findViewById(id);
      if (assigneeAvatar == null) {
        break missingId;
      }
      // The avatar is bound right after it is found. Anything thrown by ViewAvatarBinding.bind
      // therefore stops the binding before the remaining nine views are looked up.
      ViewAvatarBinding binding_assigneeAvatar = ViewAvatarBinding.bind(assigneeAvatar);

      id = R.id.attachmentsImageViewNew;
      ImageView attachmentsImageViewNew = rootView.findViewById(id);
      if (attachmentsImageViewNew == null) {
        break missingId;
      }

      id = R.id.completedCheckBox;
      CheckBox completedCheckBox = rootView.findViewById(id);
      if (completedCheckBox == null) {
        break missingId;
      }

      id = R.id.completedCheckBoxContainer;
      // Typed as FrameLayout, so a view with this ID of another type fails with ClassCastException
      // at this assignment, not at the null check.
      FrameLayout completedCheckBoxContainer = rootView.findViewById(id);
      if (completedCheckBoxContainer == null) {
        break missingId;
      }

      id = R.id.dueDateTextView;
      TextView dueDateTextView = rootView.findViewById(id);
      if (dueDateTextView == null) {
        break missingId;
      }

      id = R.id.sharedTaskIcon;
      ImageView sharedTaskIcon = rootView.findViewById(id);
      if (sharedTaskIcon == null) {
        break missingId;
      }

      id = R.id.splitTaskIcon;
      ImageView splitTaskIcon = rootView.findViewById(id);
      if (splitTaskIcon == null) {
        break missingId;
      }

      id = R.id.taskContainerLayout;
      LinearLayout taskContainerLayout = rootView.findViewById(id);
      if (taskContainerLayout == null) {
        break missingId;
      }

      id = R.id.taskMoreIcon;
      ImageView taskMoreIcon = rootView.findViewById(id);
      if (taskMoreIcon == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // All ten children are in place. The root is cast to LinearLayout, and the avatar binding
      // takes the place of the raw avatar view in the constructor call.
      return new RowTaskBinding((LinearLayout) rootView, binding_assigneeAvatar, attachmentsImageViewNew, completedCheckBox, completedCheckBoxContainer, dueDateTextView, sharedTaskIcon, splitTaskIcon, taskContainerLayout, taskMoreIcon, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
