/*
 * Binds the view_pinner_info layout, a LinearLayout root holding a TextView and an ImageView.
 * inflate creates the tree and hands it to bind. bind finds the two children by ID and throws,
 * naming the first one that is absent.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import nl.vallelix.mytao.R;

public final class ViewPinnerInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is not looked up by ID. bind stores the root LinearLayout here, so this field and
   * getRoot return the same view.
   */
  @NonNull
  public final LinearLayout pinInfoContainer;

  @NonNull
  public final TextView pinnerNameTextView;

  @NonNull
  public final ImageView pinMoreIcon;

  private ViewPinnerInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout pinInfoContainer, @NonNull TextView pinnerNameTextView, @NonNull ImageView pinMoreIcon) {
    this.rootView = rootView;
    this.pinInfoContainer = pinInfoContainer;
    this.pinnerNameTextView = pinnerNameTextView;
    this.pinMoreIcon = pinMoreIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPinnerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPinnerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation. The view is attached by hand
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pinner_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPinnerInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pinnerNameTextView;
      TextView pinnerNameTextView = rootView.findViewById(id);
      if (pinnerNameTextView == null) {
        break missingId;
      }

      id = R.id.pinMoreIcon;
      ImageView pinMoreIcon = rootView.findViewById(id);
      if (pinMoreIcon == null) {
        break missingId;
      }

      // The root is cast twice, once as rootView and once as pinInfoContainer. Only the text and
      // the icon needed checking, and a root of another type throws ClassCastException.
      return new ViewPinnerInfoBinding((LinearLayout) rootView, (LinearLayout) rootView, pinnerNameTextView, pinMoreIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
