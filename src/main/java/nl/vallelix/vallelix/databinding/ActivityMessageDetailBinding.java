/*
 * Binds the message-detail layout, whose ScrollView root holds two containers, five text views and
 * a progress bar. inflate produces the view tree and delegates to bind. bind resolves all eight
 * children, in the order the fields are declared. A missing child stops the search and raises an
 * exception with that view's resource name, so a binding exists only when all eight were found.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.vallelix.mytao.R;

public final class ActivityMessageDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, and used only by bind after each lookup has returned a non-null view.
   */
  private ActivityMessageDetailBinding(@NonNull ScrollView rootView, @NonNull LinearLayout actionsContainer, @NonNull TextView bodyTextView, @NonNull TextView errorTextView, @NonNull TextView infoTextView, @NonNull LinearLayout optionsContainer, @NonNull ProgressBar progressBar, @NonNull TextView subtitleTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.bodyTextView = bodyTextView;
    this.errorTextView = errorTextView;
    this.infoTextView = infoTextView;
    this.optionsContainer = optionsContainer;
    this.progressBar = progressBar;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root is detached and has no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false third argument keeps the inflater from attaching. The parent, when present, only
    // lets the root's layout_ attributes become layout params.
    View root = inflater.inflate(R.layout.activity_message_detail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its id. A failure then breaks straight to the error path, e.g. a
    // missing infoTextView is reported even if the later containers and text views are missing
    // too.
    missingId: {
      id = R.id.actionsContainer;
      // findViewById returns null when neither the root nor any descendant has this id, which
      // sends control to the break.
      LinearLayout actionsContainer = rootView.findViewById(id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.bodyTextView;
      TextView bodyTextView = rootView.findViewById(id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = rootView.findViewById(id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      TextView infoTextView = rootView.findViewById(id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.optionsContainer;
      LinearLayout optionsContainer = rootView.findViewById(id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = rootView.findViewById(id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a ScrollView.
      return new ActivityMessageDetailBinding((ScrollView) rootView, actionsContainer, bodyTextView, errorTextView, infoTextView, optionsContainer, progressBar, subtitleTextView, titleTextView);
    }
    // Turns the numeric id into its readable resource name so the thrown message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
