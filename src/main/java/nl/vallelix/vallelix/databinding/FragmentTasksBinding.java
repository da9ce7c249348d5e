/*
 * Binds fragment_tasks, a FrameLayout root holding a FabView named for creating tasks, an inner
 * FrameLayout container, a LinearLayout of group task tabs, a TabLayout and a ViewPager. Both
 * inflate overloads inflate the layout and delegate to bind. bind resolves the five children by id
 * and constructs the binding only when every one is present. Any absent view ends in a
 * NullPointerException naming it. The binding only exposes the TabLayout and ViewPager; any link
 * between them is made elsewhere.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.vallelix.ui.view.FabView;

import nl.vallelix.mytao.R;

public final class FragmentTasksBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The element with this id in the layout must be a FabView or subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final FabView createTaskFab;

  /**
   * A second FrameLayout inside the root and a separate view from rootView, so content added here
   * does not go directly into getRoot().
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout groupTaskTabs;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentTasksBinding(@NonNull FrameLayout rootView, @NonNull FabView createTaskFab, @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout groupTaskTabs, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.createTaskFab = createTaskFab;
    this.fragmentContainer = fragmentContainer;
    this.groupTaskTabs = groupTaskTabs;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTasksBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is detached and lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the branch below attaches, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTasksBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the five lookups, so after a break it names the first
    // missing view. For example, a layout lacking only viewPager passes four checks and is
    // reported as viewPager.
    missingId: {
      id = R.id.createTaskFab;
      FabView createTaskFab = rootView.findViewById(id);
      if (createTaskFab == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.groupTaskTabs;
      LinearLayout groupTaskTabs = rootView.findViewById(id);
      if (groupTaskTabs == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a FrameLayout; otherwise it throws
      // ClassCastException.
      return new FragmentTasksBinding((FrameLayout) rootView, createTaskFab, fragmentContainer, groupTaskTabs, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
