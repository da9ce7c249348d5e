/*
 * Binds a layout whose root view is itself the comments RecyclerView, so getRoot and
 * commentsRecyclerView return the same object. bind checks the root type before building the
 * binding, and both inflate overloads go through it.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nl.vallelix.mytao.R;

public final class FragmentCommentsListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView commentsRecyclerView;

  private FragmentCommentsListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView commentsRecyclerView) {
    this.rootView = rootView;
    this.commentsRecyclerView = commentsRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only lends layout params; attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_comments_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentsListBinding bind(@NonNull View rootView) {
    // A root that is not a RecyclerView, including a null one, is reported as a
    // NullPointerException with the message rootView rather than as a ClassCastException.
    if (!(rootView instanceof RecyclerView)) {
      throw new NullPointerException("rootView");
    }
    RecyclerView commentsRecyclerView = (RecyclerView) rootView;
    return new FragmentCommentsListBinding(commentsRecyclerView, commentsRecyclerView);
  }
}
