/*
 * Binds fragment_task_create, whose root is a NestedScrollView holding eleven required views. They
 * are title and description EditTexts, an assignee container, image and text, due-date and tags
 * TextViews, separate RecyclerViews for files and images, an add-attachment button and a
 * ProgressBar. Either inflate overload inflates the layout and passes the root to bind. bind looks
 * the views up one by one and builds the binding only after all eleven are found. The first
 * missing id stops the search and is reported by resource name in a NullPointerException.
 * findViewById searches the whole subtree, so these views may sit at any depth below the root.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nl.vallelix.mytao.R;

public final class FragmentTaskCreateBinding implements ViewBinding {
  /**
   * Returned by getRoot as a NestedScrollView, so callers can use scroll-view methods without
   * casting.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button addAttachmentButton;

  /**
   * This is a LinearLayout in its own right; assigneeImageView and assigneeTextView are bound
   * separately, and nothing in bind requires them to be its children.
   */
  @NonNull
  public final LinearLayout assigneeContainer;

  @NonNull
  public final ImageView assigneeImageView;

  @NonNull
  public final TextView assigneeTextView;

  @NonNull
  public final EditText descriptionEditText;

  @NonNull
  public final TextView dueDateTextView;

  /**
   * filesRecyclerView and imagesRecyclerView share a type but have distinct ids, so swapping them
   * compiles without error and only shows up at run time.
   */
  @NonNull
  public final RecyclerView filesRecyclerView;

  @NonNull
  public final RecyclerView imagesRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tagsTextView;

  @NonNull
  public final EditText titleEditText;

  /**
   * Private: instances come only from bind, which has already null-checked all eleven views.
   */
  private FragmentTaskCreateBinding(@NonNull NestedScrollView rootView, @NonNull Button addAttachmentButton, @NonNull LinearLayout assigneeContainer, @NonNull ImageView assigneeImageView, @NonNull TextView assigneeTextView, @NonNull EditText descriptionEditText, @NonNull TextView dueDateTextView, @NonNull RecyclerView filesRecyclerView, @NonNull RecyclerView imagesRecyclerView, @NonNull ProgressBar progressBar, @NonNull TextView tagsTextView, @NonNull EditText titleEditText) {
    this.rootView = rootView;
    this.addAttachmentButton = addAttachmentButton;
    this.assigneeContainer = assigneeContainer;
    this.assigneeImageView = assigneeImageView;
    this.assigneeTextView = assigneeTextView;
    this.descriptionEditText = descriptionEditText;
    this.dueDateTextView = dueDateTextView;
    this.filesRecyclerView = filesRecyclerView;
    this.imagesRecyclerView = imagesRecyclerView;
    this.progressBar = progressBar;
    this.tagsTextView = tagsTextView;
    this.titleEditText = titleEditText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): a detached root with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only shapes the root's layout params; attachment is left to the branch
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_task_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskCreateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run alphabetically by field name, from addAttachmentButton to titleEditText, and id
    // is set before each, so a break leaves id on the first missing view. For example, a layout
    // without progressBar passes eight checks and reports progressBar; tagsTextView and
    // titleEditText are then never searched.
    missingId: {
      id = R.id.addAttachmentButton;
      Button addAttachmentButton = rootView.findViewById(id);
      if (addAttachmentButton == null) {
        break missingId;
      }

      id = R.id.assigneeContainer;
      LinearLayout assigneeContainer = rootView.findViewById(id);
      if (assigneeContainer == null) {
        break missingId;
      }

      id = R.id.assigneeImageView;
      ImageView assigneeImageView = rootView.findViewById(id);
      if (assigneeImageView == null) {
        break missingId;
      }

      id = R.id.assigneeTextView;
      TextView assigneeTextView = rootView.findViewById(id);
      if (assigneeTextView == null) {
        break missingId;
      }

      id = R.id.descriptionEditText;
      // An element with this id that is not an EditText fails here with ClassCastException instead
      // of taking the null branch, because the found view is cast to the variable's type.
      EditText descriptionEditText = rootView.findViewById(id);
      if (descriptionEditText == null) {
        break missingId;
      }

      id = R.id.dueDateTextView;
      TextView dueDateTextView = rootView.findViewById(id);
      if (dueDateTextView == null) {
        break missingId;
      }

      id = R.id.filesRecyclerView;
      RecyclerView filesRecyclerView = rootView.findViewById(id);
      if (filesRecyclerView == null) {
        break missingId;
      }

      id = R.id.imagesRecyclerView;
      RecyclerView imagesRecyclerView = rootView.findViewById(id);
      if (imagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tagsTextView;
      TextView tagsTextView = rootView.findViewById(id);
      if (tagsTextView == null) {
        break missingId;
      }

      id = R.id.titleEditText;
      EditText titleEditText = rootView.findViewById(id);
      if (titleEditText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView.
      return new FragmentTaskCreateBinding((NestedScrollView) rootView, addAttachmentButton, assigneeContainer, assigneeImageView, assigneeTextView, descriptionEditText, dueDateTextView, filesRecyclerView, imagesRecyclerView, progressBar, tagsTextView, titleEditText);
    }
    // Builds the error text from the resource name, not the raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
