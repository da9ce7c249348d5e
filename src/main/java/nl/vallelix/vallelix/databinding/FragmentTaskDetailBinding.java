/*
 * Binds the fragment_task_detail layout to typed, non-null references so a fragment can reach its
 * task detail widgets without repeated lookups. Callers either use inflate, which builds the view
 * tree and then delegates to bind, or call bind directly on a tree they already have. bind looks
 * up every id in a fixed order and, once all are found, passes them to the private constructor,
 * which stores each one in a final field. The first id that cannot be found stops the chain and is
 * reported by name in a NullPointerException, so a partly filled binding is never returned.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import nl.vallelix.mytao.R;

/**
 * Instances hold only the view references passed in at construction and have no mutable state.
 * Because every field is final, a binding always reflects the single view tree it was built from,
 * and a new tree needs a new bind call.
 */
public final class FragmentTaskDetailBinding implements ViewBinding {
  /**
   * The top of the layout, kept private and exposed through getRoot. bind casts the given view to
   * LinearLayout, so the layout's outermost element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView assignedToLabelTextView;

  @NonNull
  public final ImageView assigneeChevronImageView;

  /**
   * Declared as plain View, so bind accepts any widget type at this id and callers get only View
   * methods, such as click listeners.
   */
  @NonNull
  public final View assigneeClickContainer;

  @NonNull
  public final ImageView assigneeImageView;

  @NonNull
  public final TextView assigneeNameTextView;

  @NonNull
  public final View assigneesClickContainer;

  @NonNull
  public final TextView assigneesCompletedByTextView;

  @NonNull
  public final RecyclerView attachmentsRecyclerView;

  @NonNull
  public final TextView authorTextView;

  @NonNull
  public final FrameLayout commentListFrameLayout;

  @NonNull
  public final View completedByClickContainer;

  @NonNull
  public final ImageView completedByImageView;

  @NonNull
  public final TextView completedByLabelTextView;

  @NonNull
  public final TextView completedByNameTextView;

  /**
   * A ConstraintLayout Barrier is a layout helper that takes its position from the edge of the
   * views it references and draws nothing itself.
   */
  @NonNull
  public final Barrier completedByTopBarrier;

  @NonNull
  public final FrameLayout composeCommentContainer;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView dateCreatedTextView;

  @NonNull
  public final ImageView dueDateImageView;

  @NonNull
  public final TextView dueDateLabelTextView;

  @NonNull
  public final TextView dueDateTextView;

  /**
   * Holds a nested binding rather than a view. bind wraps the view found at this id with
   * MessageBodyViewBinding.bind, and that result is stored here.
   */
  @NonNull
  public final MessageBodyViewBinding messageBodyView;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final ImageView tagImageView;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to every view it references in
   * one call.
   */
  @NonNull
  public final Group tagsGroup;

  @NonNull
  public final TextView tagsLabelTextView;

  @NonNull
  public final TextView tagsTextView;

  @NonNull
  public final CheckBox taskStatusCheckBox;

  /**
   * Private, so instances come only from bind after each argument has been checked for null. It
   * only stores the references and does no other work.
   */
  private FragmentTaskDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView assignedToLabelTextView, @NonNull ImageView assigneeChevronImageView,
      @NonNull View assigneeClickContainer, @NonNull ImageView assigneeImageView,
      @NonNull TextView assigneeNameTextView, @NonNull View assigneesClickContainer,
      @NonNull TextView assigneesCompletedByTextView, @NonNull RecyclerView attachmentsRecyclerView,
      @NonNull TextView authorTextView, @NonNull FrameLayout commentListFrameLayout,
      @NonNull View completedByClickContainer, @NonNull ImageView completedByImageView,
      @NonNull TextView completedByLabelTextView, @NonNull TextView completedByNameTextView,
      @NonNull Barrier completedByTopBarrier, @NonNull FrameLayout composeCommentContainer,
      @NonNull ConstraintLayout containerLayout, @NonNull TextView dateCreatedTextView,
      @NonNull ImageView dueDateImageView, @NonNull TextView dueDateLabelTextView,
      @NonNull TextView dueDateTextView, @NonNull MessageBodyViewBinding messageBodyView,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull SwipeRefreshLayout pullToRefreshLayout,
      @NonNull ImageView tagImageView, @NonNull Group tagsGroup, @NonNull TextView tagsLabelTextView,
      @NonNull TextView tagsTextView, @NonNull CheckBox taskStatusCheckBox) {
    this.rootView = rootView;
    this.assignedToLabelTextView = assignedToLabelTextView;
    this.assigneeChevronImageView = assigneeChevronImageView;
    this.assigneeClickContainer = assigneeClickContainer;
    this.assigneeImageView = assigneeImageView;
    this.assigneeNameTextView = assigneeNameTextView;
    this.assigneesClickContainer = assigneesClickContainer;
    this.assigneesCompletedByTextView = assigneesCompletedByTextView;
    this.attachmentsRecyclerView = attachmentsRecyclerView;
    this.authorTextView = authorTextView;
    this.commentListFrameLayout = commentListFrameLayout;
    this.completedByClickContainer = completedByClickContainer;
    this.completedByImageView = completedByImageView;
    this.completedByLabelTextView = completedByLabelTextView;
    this.completedByNameTextView = completedByNameTextView;
    this.completedByTopBarrier = completedByTopBarrier;
    this.composeCommentContainer = composeCommentContainer;
    this.containerLayout = containerLayout;
    this.dateCreatedTextView = dateCreatedTextView;
    this.dueDateImageView = dueDateImageView;
    this.dueDateLabelTextView = dueDateLabelTextView;
    this.dueDateTextView = dueDateTextView;
    this.messageBodyView = messageBodyView;
    this.progressBar = progressBar;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.tagImageView = tagImageView;
    this.tagsGroup = tagsGroup;
    this.tagsLabelTextView = tagsLabelTextView;
    this.tagsTextView = tagsTextView;
    this.taskStatusCheckBox = taskStatusCheckBox;
  }

  /**
   * Returns the same LinearLayout that bind received, narrowing the ViewBinding return type so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root is inflated without parent layout params, and the caller must
   * attach getRoot() itself.
   */
  @NonNull
  public static FragmentTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. A given parent supplies the layout params for the root's
   * layout_ attributes, and a parent is required when attachToParent is true.
   */
  @NonNull
  public static FragmentTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching the view itself, so it returns the
    // inflated root rather than the parent, while still using the parent to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_task_detail, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation gives the same tree as attaching during inflation, but
      // it is the root, not the parent, that reaches bind.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, whether it was inflated here or elsewhere, and
   * searches the whole subtree under rootView. For example, if the first three ids are found and
   * assigneeImageView is not, id still holds R.id.assigneeImageView when the block is left, so the
   * exception names that id and no later id is checked.
   */
  @NonNull
  public static FragmentTaskDetailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. Each step assigns it before the lookup so that, after any
    // break, it names the view that was not found.
    int id;
    // The labeled block is the only way into the error path. Every null check breaks out of it,
    // and the normal path returns from inside it.
    missingId: {
      id = R.id.assignedToLabelTextView;
      // findViewById returns null when no view with this id is under rootView. The assignment to
      // TextView also relies on the found view being a TextView, and any other type throws a
      // ClassCastException instead of taking the null path.
      TextView assignedToLabelTextView = rootView.findViewById(id);
      if (assignedToLabelTextView == null) {
        break missingId;
      }

      id = R.id.assigneeChevronImageView;
      ImageView assigneeChevronImageView = rootView.findViewById(id);
      if (assigneeChevronImageView == null) {
        break missingId;
      }

      id = R.id.assigneeClickContainer;
      View assigneeClickContainer = rootView.findViewById(id);
      if (assigneeClickContainer == null) {
        break missingId;
      }

      id = R.id.assigneeImageView;
      ImageView assigneeImageView = rootView.findViewById(id);
      if (assigneeImageView == null) {
        break missingId;
      }

      id = R.id.assigneeNameTextView;
      TextView assigneeNameTextView = rootView.findViewById(id);
      if (assigneeNameTextView == null) {
        break missingId;
      }

      id = R.id.assigneesClickContainer;
      View assigneesClickContainer = rootView.findViewById(id);
      if (assigneesClickContainer == null) {
        break missingId;
      }

      id = R.id.assigneesCompletedByTextView;
      TextView assigneesCompletedByTextView = rootView.findViewById(id);
      if (assigneesCompletedByTextView == null) {
        break missingId;
      }

      id = R.id.attachmentsRecyclerView;
      RecyclerView attachmentsRecyclerView = rootView.findViewById(id);
      if (attachmentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.authorTextView;
      TextView authorTextView = rootView.findViewById(id);
      if (authorTextView == null) {
        break missingId;
      }

      id = R.id.commentListFrameLayout;
      FrameLayout commentListFrameLayout = rootView.findViewById(id);
      if (commentListFrameLayout == null) {
        break missingId;
      }

      id = R.id.completedByClickContainer;
      View completedByClickContainer = rootView.findViewById(id);
      if (completedByClickContainer == null) {
        break missingId;
      }

      id = R.id.completedByImageView;
      ImageView completedByImageView = rootView.findViewById(id);
      if (completedByImageView == null) {
        break missingId;
      }

      id = R.id.completedByLabelTextView;
      TextView completedByLabelTextView = rootView.findViewById(id);
      if (completedByLabelTextView == null) {
        break missingId;
      }

      id = R.id.completedByNameTextView;
      TextView completedByNameTextView = rootView.findViewById(id);
      if (completedByNameTextView == null) {
        break missingId;
      }

      id = R.id.completedByTopBarrier;
      Barrier completedByTopBarrier = rootView.findViewById(id);
      if (completedByTopBarrier == null) {
        break missingId;
      }

      id = R.id.composeCommentContainer;
      FrameLayout composeCommentContainer = rootView.findViewById(id);
      if (composeCommentContainer == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      ConstraintLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.dateCreatedTextView;
      TextView dateCreatedTextView = rootView.findViewById(id);
      if (dateCreatedTextView == null) {
        break missingId;
      }

      id = R.id.dueDateImageView;
      ImageView dueDateImageView = rootView.findViewById(id);
      if (dueDateImageView == null) {
        break missingId;
      }

      id = R.id.dueDateLabelTextView;
      TextView dueDateLabelTextView = rootView.findViewById(id);
      if (dueDateLabelTextView == null) {
        break missingId;
      }

      id = R.id.dueDateTextView;
      TextView dueDateTextView = rootView.findViewById(id);
      if (dueDateTextView == null) {
        break missingId;
      }

      id = R.id.messageBodyView;
      // Found as a plain View and then wrapped at once by MessageBodyViewBinding.bind, so anything
      // that call throws surfaces before the ids after this one are checked.
      View messageBodyView = rootView.findViewById(id);
      if (messageBodyView == null) {
        break missingId;
      }
      MessageBodyViewBinding binding_messageBodyView = MessageBodyViewBinding.bind(messageBodyView);

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pullToRefreshLayout;
      SwipeRefreshLayout pullToRefreshLayout = rootView.findViewById(id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tagImageView;
      ImageView tagImageView = rootView.findViewById(id);
      if (tagImageView == null) {
        break missingId;
      }

      id = R.id.tagsGroup;
      Group tagsGroup = rootView.findViewById(id);
      if (tagsGroup == null) {
        break missingId;
      }

      id = R.id.tagsLabelTextView;
      TextView tagsLabelTextView = rootView.findViewById(id);
      if (tagsLabelTextView == null) {
        break missingId;
      }

      id = R.id.tagsTextView;
      TextView tagsTextView = rootView.findViewById(id);
      if (tagsTextView == null) {
        break missingId;
      }

      id = R.id.taskStatusCheckBox;
      CheckBox taskStatusCheckBox = rootView.findViewById(id);
      if (taskStatusCheckBox == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The cast requires rootView to be a
      // LinearLayout and throws ClassCastException otherwise, and the nested binding, not the raw
      // view, is passed for messageBodyView.
      return new FragmentTaskDetailBinding((LinearLayout) rootView, assignedToLabelTextView,
          assigneeChevronImageView, assigneeClickContainer, assigneeImageView, assigneeNameTextView,
          assigneesClickContainer, assigneesCompletedByTextView, attachmentsRecyclerView,
          authorTextView, commentListFrameLayout, completedByClickContainer, completedByImageView,
          completedByLabelTextView, completedByNameTextView, completedByTopBarrier,
          composeCommentContainer, containerLayout, dateCreatedTextView, dueDateImageView,
          dueDateLabelTextView, dueDateTextView, binding_messageBodyView, progressBar,
          pullToRefreshLayout, tagImageView, tagsGroup, tagsLabelTextView, tagsTextView,
          taskStatusCheckBox);
    }
    // Turns the numeric id into its resource name, in the form package:id/entryName, so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The name is appended to a fixed prefix. For example, a missing tagsGroup gives a message
    // ending in id/tagsGroup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
