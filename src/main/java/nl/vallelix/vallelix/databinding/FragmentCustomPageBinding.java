/*
 * Inflates a custom page layout, a ScrollView wrapping a single AztecText rich-text view, and
 * keeps a reference to that view. bind resolves the one child and throws naming it when it is
 * absent; both inflate overloads end in bind.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import org.wordpress.aztec.AztecText;

import nl.vallelix.mytao.R;

public final class FragmentCustomPageBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AztecText page;

  private FragmentCustomPageBinding(@NonNull ScrollView rootView, @NonNull AztecText page) {
    this.rootView = rootView;
    this.page = page;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; the addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_custom_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.page;
      AztecText page = rootView.findViewById(id);
      if (page == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other root type throws ClassCastException here, even
      // though page was found.
      return new FragmentCustomPageBinding((ScrollView) rootView, page);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
