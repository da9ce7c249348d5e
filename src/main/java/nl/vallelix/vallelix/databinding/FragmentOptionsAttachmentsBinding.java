/*
 * Wraps the fragment_options_attachments layout, a LinearLayout root holding five TextView
 * options: take photo, pick image, pick video, a disabled pick-video variant and add attachment.
 * Both inflate overloads inflate the layout and then delegate to bind. bind resolves each option
 * by id in a fixed order and fails fast if any is absent. The enabled and disabled video options
 * are both required fields, so the layout must contain both views.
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

public final class FragmentOptionsAttachmentsBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView takePhotoOption;

  @NonNull
  public final TextView pickImageFromGalleryOption;

  @NonNull
  public final TextView pickVideoFromGalleryOption;

  @NonNull
  public final TextView pickVideoFromGalleryOptionDisabled;

  @NonNull
  public final TextView addAttachmentOption;

  private FragmentOptionsAttachmentsBinding(@NonNull LinearLayout rootView, @NonNull TextView takePhotoOption, @NonNull TextView pickImageFromGalleryOption, @NonNull TextView pickVideoFromGalleryOption, @NonNull TextView pickVideoFromGalleryOptionDisabled, @NonNull TextView addAttachmentOption) {
    this.rootView = rootView;
    this.takePhotoOption = takePhotoOption;
    this.pickImageFromGalleryOption = pickImageFromGalleryOption;
    this.pickVideoFromGalleryOption = pickVideoFromGalleryOption;
    this.pickVideoFromGalleryOptionDisabled = pickVideoFromGalleryOptionDisabled;
    this.addAttachmentOption = addAttachmentOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attach is hard-coded false, so the view is
    // added by the explicit branch below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_options_attachments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsAttachmentsBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so on a break it still holds the id of the first
    // missing view. For example, if takePhotoOption is present but pickImageFromGalleryOption is
    // not, the error names pickImageFromGalleryOption and the remaining three are never looked up.
    missingId: {
      id = R.id.takePhotoOption;
      TextView takePhotoOption = rootView.findViewById(id);
      if (takePhotoOption == null) {
        break missingId;
      }
      id = R.id.pickImageFromGalleryOption;
      TextView pickImageFromGalleryOption = rootView.findViewById(id);
      if (pickImageFromGalleryOption == null) {
        break missingId;
      }
      id = R.id.pickVideoFromGalleryOption;
      TextView pickVideoFromGalleryOption = rootView.findViewById(id);
      if (pickVideoFromGalleryOption == null) {
        break missingId;
      }
      id = R.id.pickVideoFromGalleryOptionDisabled;
      TextView pickVideoFromGalleryOptionDisabled = rootView.findViewById(id);
      if (pickVideoFromGalleryOptionDisabled == null) {
        break missingId;
      }
      id = R.id.addAttachmentOption;
      TextView addAttachmentOption = rootView.findViewById(id);
      if (addAttachmentOption == null) {
        break missingId;
      }
      // Reached only when all five lookups returned non-null; the root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new FragmentOptionsAttachmentsBinding((LinearLayout) rootView, takePhotoOption, pickImageFromGalleryOption, pickVideoFromGalleryOption, pickVideoFromGalleryOptionDisabled, addAttachmentOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name of the missing view rather than the raw
    // integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
