/*
 * Static Android view helpers: dp and pixel conversion, showing and hiding the soft keyboard,
 * expanding a bottom sheet, tinting text input underlines by API level, enlarging touch areas,
 * popup menus, a list separator and a sliding show/hide animation. The helpers hold no shared
 * state beyond the TAG and alpha constants. Several of them defer their work with post or
 * postDelayed so it runs after layout. Their effects are therefore not yet applied when the call
 * returns.
 */
package com.vallelix.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.vallelix.feature.settings.profile.ProfileSettingsActivity;
import com.vallelix.ui.view.SeparatingItemDecoration;

import java.lang.reflect.Field;

import nl.vallelix.mytao.R;

public class UiUtils {
    public static final String TAG = UiUtils.class.getName();

    public static final float SELECTED_COLOR_ALPHA = 0.7f;

    public static int convertDpsToPixels(Context context, float dpValue) {
        return convertDpsToPixels(context.getResources(), dpValue);
    }

    public static int convertDpsToPixels(Resources resources, float dpValue) {
        final float scale = resources.getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for non-negative input. For
        // example, 4 dp at density 2.625 is 10.5, plus 0.5 truncates to 11 pixels instead of 10.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int convertPixelsToDps(Context context, float pixels) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Uses the same rounding in reverse: 11 pixels at density 2.625 is about 4.19, which plus
        // 0.5 truncates to 4 dp.
        return (int) (pixels / scale + 0.5f);
    }

    /**
     * Puts the {@link BottomSheetBehavior} of the given view's parent, if it has one, into the expanded state.
     *
     * @param bottomSheetFragment the view hosted in the bottom sheet
     */
    public static void expandBottomSheetFragment(View bottomSheetFragment) {
        // A null view, or one not yet attached to a parent, makes this a no-op.
        if (bottomSheetFragment == null || bottomSheetFragment.getParent() == null) {
            return;
        }
        final View parent = (View) bottomSheetFragment.getParent();
        // The parent's layout params are cast, so a parent outside a CoordinatorLayout throws
        // ClassCastException. A parent with another behavior, or none, is left unchanged.
        final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public static int getThemeAttributeDimensionSize(Context context, int attr) {
        TypedArray a = null;
        try {
            // Resolves a single attribute against the current theme. Index 0 refers to that
            // attribute, and 0 is returned when the theme does not define it.
            a = context.getTheme().obtainStyledAttributes(new int[]{attr});
            return a.getDimensionPixelSize(0, 0);
        } finally {
            if (a != null) {
                // Recycling in finally returns the TypedArray even when reading the dimension
                // throws.
                a.recycle();
            }
        }
    }

    public static int generateViewId() {
        return View.generateViewId();
    }

    public static int getTabTextSelectedColor(int color) {
        // 70% alpha (SELECTED_COLOR_ALPHA)
        return ColorUtils.setAlphaComponent(color, 178);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Returns the amount of the devices soft buttons bar size in pixels. If soft buttons are off or the device does not have soft buttons, the result will be 0.
     */
    public static int getSoftButtonsBarSizeInPixels(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics gives the height usable by the app, while getRealMetrics gives the full
        // display height. Their positive difference is taken as the button bar, so 2340 real
        // against 2214 usable returns 126.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        // This call overwrites the same DisplayMetrics object, which is why usableHeight is copied
        // into a local first.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    public static void showSoftKeyboard(final Context context, final View view) {
        // Focus and the keyboard request run 100 ms later on the view's handler, so this method
        // returns before either happens.
        view.postDelayed(() -> {
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }, 100);
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) return;

        View v = activity.getCurrentFocus();
        if (v == null) {
            // When nothing has focus, a new View created from the activity is used so the calls
            // below still have a view to act on.
            v = new View(activity);
        }

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        v.clearFocus();
    }

    public static void hideSoftKeyboard(Context context, View view) {
        // A null context returns at once, and a null view is also a no-op, unlike the Activity
        // overload, which falls back to a new View.
        if (context == null) return;

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            view.clearFocus();
        }
    }

    /**
     * Sets the toolbar elevation to 4dp.
     */
    public static void setToolbarElevation(Toolbar toolbar) {
        // The 4 dp value goes through convertDpsToPixels, so it is rounded to whole pixels for the
        // current density.
        toolbar.setElevation(convertDpsToPixels(toolbar.getContext(), 4));
    }

    public static void updateTextInputLayoutColors(TextInputLayout textInputLayout, int color) {
        try {
            // Writes TextInputLayout's private focusedTextColor field by reflection. If the lookup
            // or the write fails, the exception is only logged and the EditText colors below are
            // still updated.
            Field fieldCurrTextColor = TextInputLayout.class.getDeclaredField("focusedTextColor");
            fieldCurrTextColor.setAccessible(true);
            fieldCurrTextColor.set(textInputLayout, ColorStateList.valueOf(color));
        } catch (Exception e) {
            // The warning is tagged with ProfileSettingsActivity's simple name, not with this
            // class's TAG.
            Logger.reportWarning(ProfileSettingsActivity.class.getSimpleName(), "Exception when styling input field", e);
        }

        EditText editText = textInputLayout.getEditText();
        if (editText != null) {
            updateEditTextColors(editText, color);
        }
    }

    public static void updateEditTextColors(final EditText editText, final int color) {
        // API 23 and above replace the whole background with a state list, while older versions
        // only tint the existing background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            updateEditTextColorsPostMarshmallow(editText, color);
        } else {
            updateEditTextColorsPreMarshmallow(editText, color);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static void updateEditTextColorsPostMarshmallow(final EditText editText, final int color) {
        Context context = editText.getContext();
        Drawable shapeUnderlineAccent = ContextCompat.getDrawable(context, R.drawable.shape_underline_accent);
        Drawable shapeUnderlineDefault = ContextCompat.getDrawable(context, R.drawable.shape_underline_default);
        // If either drawable resource fails to load, the EditText background is left as it was.
        if (shapeUnderlineAccent != null && shapeUnderlineDefault != null) {
            final Drawable drawable = DrawableCompat.wrap(shapeUnderlineAccent);
            // mutate gives the wrapped drawable its own state, so the tint does not reach other
            // users of the same resource.
            drawable.mutate();
            DrawableCompat.setTint(drawable, color);
            StateListDrawable stateListDrawable = new StateListDrawable();
            // Order matters here. The empty state set matches every state, so it must come after
            // the focused entry, or the accent underline would never be picked.
            stateListDrawable.addState(new int[]{android.R.attr.state_focused}, drawable);
            stateListDrawable.addState(new int[]{}, shapeUnderlineDefault);
            ViewCompat.setBackground(editText, stateListDrawable);
        }
    }

    private static void updateEditTextColorsPreMarshmallow(final EditText editText, final int color) {
        Context context = editText.getContext();
        // Unfocused fields use grey_light and focused ones use the given color. The empty set
        // again goes last as the catch-all.
        int defaultActiveColor = ContextCompat.getColor(context, R.color.grey_light);

        ViewCompat.setBackgroundTintList(editText, new ColorStateList(
            new int[][]{
                new int[]{android.R.attr.state_focused},
                new int[]{}
            },
            new int[]{
                color,
                defaultActiveColor
            }
        ));
    }

    /**
     * By default, the touchable area of a component is determined by the size of the view. By increasing the touchable area you can expand the region of which touches can be detected for a
     * component to increase user-friendliness.
     *
     * @param context      is the context used to convert the dp values to pixels
     * @param targetView   is the view for which the touchable area will be increased
     * @param widthAreaDp  is the minimum width of the touchable area, centered on the view
     * @param heightAreaDp is the minimum height of the touchable area, centered on the view
     */
    public static void increaseTouchableArea(final Context context, final View targetView, final int widthAreaDp, final int heightAreaDp) {
        // Only values below 1 are rejected, so 1 dp is accepted.
        if (widthAreaDp < 1 || heightAreaDp < 1) {
            throw new IllegalArgumentException("Width and height must be higher than 1!");
        }
        // The TouchDelegate is installed on the parent. A parent that is not a View, such as the
        // view root, ends the call with only a log entry.
        if (!(targetView.getParent() instanceof View)) {
            Log.e(TAG, "Could not increase the touchable are of view with id: " + targetView.getId() + " because its parent is not a View");
            return;
        }
        final View parentView = (View) targetView.getParent();
        // Posting to the parent runs after layout, so getHitRect returns the laid-out bounds. A
        // view that is still 0 wide or 0 high at that point is skipped.
        parentView.post(() -> {
            Rect bounds = new Rect();
            targetView.getHitRect(bounds);
            int width = bounds.right - bounds.left;
            int height = bounds.bottom - bounds.top;
            if (width == 0 || height == 0) return;

            int expandWidth = convertDpsToPixels(context, widthAreaDp);
            int expandHeight = convertDpsToPixels(context, heightAreaDp);

            if (width < expandWidth) {
                // Half the shortfall goes to each side. A 20 px wide view with a 48 dp target at
                // density 2 needs 96 px, so each side grows by 38 px. An odd shortfall loses one
                // pixel to integer division.
                int widthExpansion = (expandWidth - width) / 2;
                bounds.right = bounds.right + widthExpansion;
                bounds.left = bounds.left - widthExpansion;
            }
            if (height < expandHeight) {
                int heightExpansion = (expandHeight - height) / 2;
                bounds.bottom = bounds.bottom + heightExpansion;
                bounds.top = bounds.top - heightExpansion;
            }
            TouchDelegate touchDelegate = new TouchDelegate(bounds, targetView);
            // A view holds a single TouchDelegate, so this replaces any delegate set earlier for
            // another child of the same parent.
            parentView.setTouchDelegate(touchDelegate);
        });
    }

    /**
     * Clears a touchable area set using {@link #increaseTouchableArea(Context, View, int, int)}.
     *
     * @param targetView is the view for which the touchable area will be cleared
     */
    public static void clearTouchableArea(final View targetView) {
        if (!(targetView.getParent() instanceof View)) {
            Log.e(TAG, "Could not clear the touchable are of view with id: " + targetView.getId() + " because its parent is not a View");
            return;
        }
        final View parentView = (View) targetView.getParent();
        // Clears whatever delegate the parent has, even one set for a sibling. Posting to the same
        // handler queues this after any pending increaseTouchableArea post for that parent.
        parentView.post(() -> parentView.setTouchDelegate(null));
    }

    public static void createPopupMenu(final Activity activity, int menuRes, View anchorView, PopupMenu.OnMenuItemClickListener onMenuItemClickListener) {
        final PopupMenu popupMenu = getPopupMenu(activity, menuRes, anchorView, onMenuItemClickListener);
        // The menu is built once and shown on every click. This replaces any click listener the
        // anchor already had.
        anchorView.setOnClickListener(v -> popupMenu.show());
    }

    public static PopupMenu getPopupMenu(final Activity activity, int menuRes, View anchorView, PopupMenu.OnMenuItemClickListener onMenuItemClickListener) {
        final PopupMenu popupMenu = new PopupMenu(activity, anchorView);
        popupMenu.inflate(menuRes);
        popupMenu.setOnMenuItemClickListener(onMenuItemClickListener);
        return popupMenu;
    }

    public static SeparatingItemDecoration getThinItemSeparator(Context context) {
        SeparatingItemDecoration itemDecoration = new SeparatingItemDecoration(context, 1);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.thin_list_item_separator);
        // The separator drawable is inset 16 dp on the left and 0 on the other sides.
        itemDecoration.setDrawable(new InsetDrawable(drawable, convertDpsToPixels(context, 16), 0, 0, 0));

        return itemDecoration;
    }

    public static void animateViewVisibilitySliding(final View view, final int visibility) {
        // Returning when already in the target state keeps repeated calls from restarting the
        // animation.
        if (view.getVisibility() == visibility) {
            return;
        }

        if (visibility == View.VISIBLE) {
            // Showing makes the view visible first so the slide back to translationY 0 can be
            // seen. Hiding slides up by the view's own height.
            view.setVisibility(visibility);
        }

        final float offset = visibility == View.VISIBLE ? 0 : -view.getHeight();
        final ObjectAnimator animation = ObjectAnimator.ofFloat(view, "translationY", offset);
        animation.removeAllListeners();
        animation.setDuration(600);

        if (visibility != View.VISIBLE) {
            animation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    // Visibility is only applied once the slide ends. translationY stays at minus
                    // the height afterwards, which is why showing animates back to 0.
                    view.setVisibility(visibility);
                }
            });
        }

        animation.start();
    }

    @SuppressWarnings("deprecation")
    public static void setBackgroundErrorColor(final TextInputEditText textInputEditText) {
        // Replaces the background with a one-entry state list holding an error-tinted copy, so
        // focus no longer changes the background. mutate keeps the tint off other views sharing
        // the drawable.
        Drawable drawable = DrawableCompat.wrap(textInputEditText.getBackground());
        drawable.mutate();
        DrawableCompat.setTint(drawable, ContextCompat.getColor(textInputEditText.getContext(), R.color.error));
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{}, drawable);
        ViewCompat.setBackground(textInputEditText, stateListDrawable);
    }

    public static boolean isKeyboardActionGoOrEnter(int actionId, KeyEvent event) {
        final boolean isActionGo = actionId == EditorInfo.IME_ACTION_GO;
        // Enter can arrive as IME_NULL with a KeyEvent. The event may be null, so it is checked
        // before the key code is read, and both key-down and key-up events match.
        final boolean isEnterKey = actionId == EditorInfo.IME_NULL && event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        return isActionGo || isEnterKey;
    }
}
