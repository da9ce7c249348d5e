/*
 * Inflates the comment composer layout, a LinearLayout holding the text field, the files and
 * mentions lists and the send button, and keeps a typed reference to each. bind resolves the four
 * children in a fixed order. It either returns a complete binding or throws naming the first
 * absent ID, so once a binding is constructed none of its fields is null.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nl.vallelix.mytao.R;

public final class FragmentComposeCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText commentEditText;

  @NonNull
  public final RecyclerView filesRecyclerView;

  @NonNull
  public final RecyclerView mentionsRecyclerView;

  @NonNull
  public final Button sendCommentButton;

  private FragmentComposeCommentBinding(@NonNull LinearLayout rootView, @NonNull EditText commentEditText, @NonNull RecyclerView filesRecyclerView, @NonNull RecyclerView mentionsRecyclerView, @NonNull Button sendCommentButton) {
    this.rootView = rootView;
    this.commentEditText = commentEditText;
    this.filesRecyclerView = filesRecyclerView;
    this.mentionsRecyclerView = mentionsRecyclerView;
    this.sendCommentButton = sendCommentButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComposeCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComposeCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done afterwards by addView, so a
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_compose_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComposeCommentBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, and a break leaves it on the missing one. If
    // mentionsRecyclerView is absent, sendCommentButton is never searched and the error names
    // mentionsRecyclerView.
    int id;
    missingId: {
      id = R.id.commentEditText;
      EditText commentEditText = rootView.findViewById(id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.filesRecyclerView;
      RecyclerView filesRecyclerView = rootView.findViewById(id);
      if (filesRecyclerView == null) {
        break missingId;
      }

      id = R.id.mentionsRecyclerView;
      RecyclerView mentionsRecyclerView = rootView.findViewById(id);
      if (mentionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.sendCommentButton;
      Button sendCommentButton = rootView.findViewById(id);
      if (sendCommentButton == null) {
        break missingId;
      }

      return new FragmentComposeCommentBinding((LinearLayout) rootView, commentEditText, filesRecyclerView, mentionsRecyclerView, sendCommentButton);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, so the message
    // reads as a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
