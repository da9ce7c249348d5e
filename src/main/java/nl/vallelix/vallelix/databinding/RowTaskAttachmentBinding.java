/*
 * Binds one task attachment row: a LinearLayout root, an attachmentContainerLayout found by ID, a
 * file name text view and a file type image view. The inflate overloads load row_task_attachment
 * and pass its root to bind. bind returns a full binding or throws for the first view not found.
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

public final class RowTaskAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by its own ID in bind rather than taken from the root, unlike the message bindings,
   * where the layout field is the root itself.
   */
  @NonNull
  public final LinearLayout attachmentContainerLayout;

  @NonNull
  public final TextView fileNameTextView;

  @NonNull
  public final ImageView fileTypeImageView;

  private RowTaskAttachmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout attachmentContainerLayout, @NonNull TextView fileNameTextView, @NonNull ImageView fileTypeImageView) {
    this.rootView = rootView;
    this.attachmentContainerLayout = attachmentContainerLayout;
    this.fileNameTextView = fileNameTextView;
    this.fileTypeImageView = fileTypeImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTaskAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTaskAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout parameters. Attaching is left to the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_task_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTaskAttachmentBinding bind(@NonNull View rootView) {
    // Lookup order is container, file name, then file type icon. id holds whichever one is being
    // checked, so the exception can name it.
    int id;
    missingId: {
      id = R.id.attachmentContainerLayout;
      LinearLayout attachmentContainerLayout = rootView.findViewById(id);
      if (attachmentContainerLayout == null) {
        break missingId;
      }

      id = R.id.fileNameTextView;
      TextView fileNameTextView = rootView.findViewById(id);
      if (fileNameTextView == null) {
        break missingId;
      }

      id = R.id.fileTypeImageView;
      ImageView fileTypeImageView = rootView.findViewById(id);
      if (fileTypeImageView == null) {
        break missingId;
      }

      return new RowTaskAttachmentBinding((LinearLayout) rootView, attachmentContainerLayout, fileNameTextView, fileTypeImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
