/*
 * Binds the layout_pinned_items layout: a ViewPager2 paired with a TabLayout under a LinearLayout
 * root. Either inflate overload builds the tree and calls bind. bind finds the pager first and
 * then the tab layout, and throws with the resource name of whichever is missing first. This class
 * neither links the tabs to the pager's pages nor fills the pager; it only hands both views to the
 * caller.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import nl.vallelix.mytao.R;

public final class LayoutPinnedItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the pager only; no adapter is set in this class.
   */
  @NonNull
  public final ViewPager2 pinnedItemsViewPager;

  @NonNull
  public final TabLayout indicatorTabLayout;

  private LayoutPinnedItemsBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 pinnedItemsViewPager, @NonNull TabLayout indicatorTabLayout) {
    this.rootView = rootView;
    this.pinnedItemsViewPager = pinnedItemsViewPager;
    this.indicatorTabLayout = indicatorTabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPinnedItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPinnedItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent feeds layout params; attaching waits for the check below.
    View root = inflater.inflate(R.layout.layout_pinned_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPinnedItemsBinding bind(@NonNull View rootView) {
    int id;
    // If the pager is missing, the tab layout is never looked up, so a layout lacking both reports
    // pinnedItemsViewPager.
    missingId: {
      id = R.id.pinnedItemsViewPager;
      ViewPager2 pinnedItemsViewPager = rootView.findViewById(id);
      if (pinnedItemsViewPager == null) {
        break missingId;
      }

      id = R.id.indicatorTabLayout;
      TabLayout indicatorTabLayout = rootView.findViewById(id);
      if (indicatorTabLayout == null) {
        break missingId;
      }

      return new LayoutPinnedItemsBinding((LinearLayout) rootView, pinnedItemsViewPager, indicatorTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
