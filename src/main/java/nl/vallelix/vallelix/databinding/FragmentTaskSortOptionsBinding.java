/*
 * Binds fragment_task_sort_options, a LinearLayout with two RadioGroups named for sort field and
 * sort order. It also holds six RadioButtons: ascending, descending, and sort by assignee,
 * creation date, due date and task name. Both inflate overloads inflate the layout and defer to
 * bind, which looks up all eight views by id and returns a binding only when every one exists. The
 * binding keeps every widget as a separate field and does not record which button sits in which
 * group; that comes from the layout's nesting.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.vallelix.mytao.R;

public final class FragmentTaskSortOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * RadioGroup makes only its direct RadioButton children mutually exclusive, and binding them as
   * separate fields does not change which group a button belongs to.
   */
  @NonNull
  public final RadioGroup radioGrpSortBy;

  @NonNull
  public final RadioGroup radioGrpSortOrder;

  @NonNull
  public final RadioButton radioSortAscending;

  @NonNull
  public final RadioButton radioSortByAssignee;

  @NonNull
  public final RadioButton radioSortByCreationDate;

  @NonNull
  public final RadioButton radioSortByDueDate;

  @NonNull
  public final RadioButton radioSortByTaskName;

  @NonNull
  public final RadioButton radioSortDescending;

  /**
   * Private; only bind calls it, and only with all eight views already checked for null.
   */
  private FragmentTaskSortOptionsBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup radioGrpSortBy, @NonNull RadioGroup radioGrpSortOrder, @NonNull RadioButton radioSortAscending, @NonNull RadioButton radioSortByAssignee, @NonNull RadioButton radioSortByCreationDate, @NonNull RadioButton radioSortByDueDate, @NonNull RadioButton radioSortByTaskName, @NonNull RadioButton radioSortDescending) {
    this.rootView = rootView;
    this.radioGrpSortBy = radioGrpSortBy;
    this.radioGrpSortOrder = radioGrpSortOrder;
    this.radioSortAscending = radioSortAscending;
    this.radioSortByAssignee = radioSortByAssignee;
    this.radioSortByCreationDate = radioSortByCreationDate;
    this.radioSortByDueDate = radioSortByDueDate;
    this.radioSortByTaskName = radioSortByTaskName;
    this.radioSortDescending = radioSortDescending;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskSortOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskSortOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false, so the parent contributes only layout params; the branch below
    // attaches and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_task_sort_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskSortOptionsBinding bind(@NonNull View rootView) {
    int id;
    // The two groups are checked first, then the six buttons, all in alphabetical order, and id
    // holds the view being searched, so on failure it names the first missing one. For example, a
    // layout missing both radioSortByDueDate and radioSortDescending reports radioSortByDueDate.
    missingId: {
      id = R.id.radioGrpSortBy;
      RadioGroup radioGrpSortBy = rootView.findViewById(id);
      if (radioGrpSortBy == null) {
        break missingId;
      }

      id = R.id.radioGrpSortOrder;
      RadioGroup radioGrpSortOrder = rootView.findViewById(id);
      if (radioGrpSortOrder == null) {
        break missingId;
      }

      id = R.id.radioSortAscending;
      // A view with this id that is not a RadioButton throws ClassCastException at this assignment
      // instead of taking the null branch.
      RadioButton radioSortAscending = rootView.findViewById(id);
      if (radioSortAscending == null) {
        break missingId;
      }

      id = R.id.radioSortByAssignee;
      RadioButton radioSortByAssignee = rootView.findViewById(id);
      if (radioSortByAssignee == null) {
        break missingId;
      }

      id = R.id.radioSortByCreationDate;
      RadioButton radioSortByCreationDate = rootView.findViewById(id);
      if (radioSortByCreationDate == null) {
        break missingId;
      }

      id = R.id.radioSortByDueDate;
      RadioButton radioSortByDueDate = rootView.findViewById(id);
      if (radioSortByDueDate == null) {
        break missingId;
      }

      id = R.id.radioSortByTaskName;
      RadioButton radioSortByTaskName = rootView.findViewById(id);
      if (radioSortByTaskName == null) {
        break missingId;
      }

      id = R.id.radioSortDescending;
      RadioButton radioSortDescending = rootView.findViewById(id);
      if (radioSortDescending == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentTaskSortOptionsBinding((LinearLayout) rootView, radioGrpSortBy, radioGrpSortOrder, radioSortAscending, radioSortByAssignee, radioSortByCreationDate, radioSortByDueDate, radioSortByTaskName, radioSortDescending);
    }
    // The message names the missing view's resource rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
