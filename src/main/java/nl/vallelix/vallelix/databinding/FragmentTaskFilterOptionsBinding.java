/*
 * Binds the fragment_task_filter_options layout, rooted in a ConstraintLayout, to typed fields:
 * two switches with two text views, three filter-option views, two dividers and a clear-filters
 * view. inflate builds the view tree and passes it to bind. bind looks up each id in order, wraps
 * each of the six included views in its own binding, and gives the results to the private
 * constructor. Lookup stops at the first id that is not found and throws a NullPointerException
 * that names it, so a returned binding always has every field set.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.vallelix.mytao.R;

public final class FragmentTaskFilterOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding over the view with id btnClearFilters. The due-date filter layout uses the
   * same id, but each layout's bind creates its own instance.
   */
  @NonNull
  public final ViewMergedClearFiltersButtonBinding btnClearFilters;

  @NonNull
  public final DividerBlack10Binding dividerAssignedByMe;

  @NonNull
  public final DividerBlack10Binding dividerShowCompleted;

  /**
   * The three filter options share one binding type, IncludeFilterOptionBinding, but each is bound
   * to a different view id, giving three separate instances.
   */
  @NonNull
  public final IncludeFilterOptionBinding filterOptionAssignee;

  @NonNull
  public final IncludeFilterOptionBinding filterOptionDueDate;

  @NonNull
  public final IncludeFilterOptionBinding filterOptionTag;

  @NonNull
  public final SwitchCompat switchAssignedByMe;

  @NonNull
  public final SwitchCompat switchShowCompletedTasks;

  @NonNull
  public final TextView txtAssignedByMe;

  @NonNull
  public final TextView txtShowCompletedTasks;

  /**
   * Private, so instances exist only after bind has checked every view. It stores the references
   * and does nothing else.
   */
  private FragmentTaskFilterOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewMergedClearFiltersButtonBinding btnClearFilters,
      @NonNull DividerBlack10Binding dividerAssignedByMe,
      @NonNull DividerBlack10Binding dividerShowCompleted,
      @NonNull IncludeFilterOptionBinding filterOptionAssignee,
      @NonNull IncludeFilterOptionBinding filterOptionDueDate,
      @NonNull IncludeFilterOptionBinding filterOptionTag,
      @NonNull SwitchCompat switchAssignedByMe,
      @NonNull SwitchCompat switchShowCompletedTasks, @NonNull TextView txtAssignedByMe,
      @NonNull TextView txtShowCompletedTasks) {
    this.rootView = rootView;
    this.btnClearFilters = btnClearFilters;
    this.dividerAssignedByMe = dividerAssignedByMe;
    this.dividerShowCompleted = dividerShowCompleted;
    this.filterOptionAssignee = filterOptionAssignee;
    this.filterOptionDueDate = filterOptionDueDate;
    this.filterOptionTag = filterOptionTag;
    this.switchAssignedByMe = switchAssignedByMe;
    this.switchShowCompletedTasks = switchShowCompletedTasks;
    this.txtAssignedByMe = txtAssignedByMe;
    this.txtShowCompletedTasks = txtShowCompletedTasks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskFilterOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent is required when attachToParent is true. Inflating with false and then adding returns
   * the root view itself, not the parent, which is what bind needs, while the root's layout params
   * still come from the parent.
   */
  @NonNull
  public static FragmentTaskFilterOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_task_filter_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskFilterOptionsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it naming the first view not found. The
    // normal path returns from inside this block.
    missingId: {
      id = R.id.btnClearFilters;
      View btnClearFilters = rootView.findViewById(id);
      if (btnClearFilters == null) {
        break missingId;
      }
      // Wrapped straight after the null check, so anything the nested bind throws surfaces before
      // later ids are looked up.
      ViewMergedClearFiltersButtonBinding binding_btnClearFilters = ViewMergedClearFiltersButtonBinding.bind(btnClearFilters);

      id = R.id.dividerAssignedByMe;
      View dividerAssignedByMe = rootView.findViewById(id);
      if (dividerAssignedByMe == null) {
        break missingId;
      }
      DividerBlack10Binding binding_dividerAssignedByMe = DividerBlack10Binding.bind(dividerAssignedByMe);

      id = R.id.dividerShowCompleted;
      View dividerShowCompleted = rootView.findViewById(id);
      if (dividerShowCompleted == null) {
        break missingId;
      }
      DividerBlack10Binding binding_dividerShowCompleted = DividerBlack10Binding.bind(dividerShowCompleted);

      id = R.id.filterOptionAssignee;
      View filterOptionAssignee = rootView.findViewById(id);
      if (filterOptionAssignee == null) {
        break missingId;
      }
      // Each filter option follows the same pattern: find the view, stop if it is absent, then
      // wrap it. The wrappers are built in the order assignee, due date, tag.
      IncludeFilterOptionBinding binding_filterOptionAssignee = IncludeFilterOptionBinding.bind(filterOptionAssignee);

      id = R.id.filterOptionDueDate;
      View filterOptionDueDate = rootView.findViewById(id);
      if (filterOptionDueDate == null) {
        break missingId;
      }
      IncludeFilterOptionBinding binding_filterOptionDueDate = IncludeFilterOptionBinding.bind(filterOptionDueDate);

      id = R.id.filterOptionTag;
      View filterOptionTag = rootView.findViewById(id);
      if (filterOptionTag == null) {
        break missingId;
      }
      IncludeFilterOptionBinding binding_filterOptionTag = IncludeFilterOptionBinding.bind(filterOptionTag);

      id = R.id.switchAssignedByMe;
      // Assigning to SwitchCompat relies on the found view being one. Any other view type at this
      // id gives a ClassCastException rather than the missing-view error.
      SwitchCompat switchAssignedByMe = rootView.findViewById(id);
      if (switchAssignedByMe == null) {
        break missingId;
      }

      id = R.id.switchShowCompletedTasks;
      SwitchCompat switchShowCompletedTasks = rootView.findViewById(id);
      if (switchShowCompletedTasks == null) {
        break missingId;
      }

      id = R.id.txtAssignedByMe;
      TextView txtAssignedByMe = rootView.findViewById(id);
      if (txtAssignedByMe == null) {
        break missingId;
      }

      id = R.id.txtShowCompletedTasks;
      TextView txtShowCompletedTasks = rootView.findViewById(id);
      if (txtShowCompletedTasks == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The six nested bindings are passed in place of
      // their raw views, and rootView must be a ConstraintLayout.
      return new FragmentTaskFilterOptionsBinding((ConstraintLayout) rootView,
          binding_btnClearFilters, binding_dividerAssignedByMe, binding_dividerShowCompleted,
          binding_filterOptionAssignee, binding_filterOptionDueDate, binding_filterOptionTag,
          switchAssignedByMe, switchShowCompletedTasks, txtAssignedByMe, txtShowCompletedTasks);
    }
    // getResourceName yields package:id/entryName. For example, a missing txtShowCompletedTasks
    // produces a message ending in id/txtShowCompletedTasks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
