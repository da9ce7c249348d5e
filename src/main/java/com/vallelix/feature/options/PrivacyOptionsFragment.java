/*
 * Shows a bottom sheet with a radio group for the three notification privacy levels. The group
 * starts on the level passed to newInstance, and a later choice is sent to a
 * PrivacyOptionsListener before the sheet closes. The listener is taken from the parent fragment
 * when the fragment attaches, if the parent implements the interface. It can also be set
 * explicitly and is cleared on detach. onStart forces the sheet fully open by reaching the
 * BottomSheetBehavior of the view's parent.
 */
package com.vallelix.feature.options;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.vallelix.usecase.model.notification.NotificationSettings;

import nl.vallelix.mytao.R;

public class PrivacyOptionsFragment extends BottomSheetDialogFragment {
    public static final String TAG = "PrivacyOptionsFragment";
    private static final String PRIVACY_LEVEL = "privacy_level";
    private PrivacyOptionsListener listener;
    /**
     * Read from the arguments each time the view is created and used only to preselect a radio
     * button.
     */
    private NotificationSettings.PrivacyLevel privacylevel;
    private RadioGroup privacyLevelGroup;

    public PrivacyOptionsFragment() {
    }

    /**
     * The level travels as a Serializable argument, so the preselection survives recreation.
     * Passing null makes the switch in onViewCreated throw a NullPointerException, as switching on
     * a null enum does in Java.
     */
    public static PrivacyOptionsFragment newInstance(NotificationSettings.PrivacyLevel privacyLevel) {
        Bundle args = new Bundle();
        args.putSerializable(PRIVACY_LEVEL, privacyLevel);
        PrivacyOptionsFragment fragment = new PrivacyOptionsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_options_privacy_level, container);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        privacylevel = (NotificationSettings.PrivacyLevel) getArguments().getSerializable(PRIVACY_LEVEL);

        privacyLevelGroup = view.findViewById(R.id.privacy_level_group);
        // The mapping runs in reverse: SHOW_NOTHING checks the "high" button, SHOW_AUTHOR the
        // "medium" one and SHOW_ALL the "low" one, so higher privacy means less content shown.
        switch (privacylevel) {
            case SHOW_NOTHING:
                privacyLevelGroup.check(R.id.privacy_level_high);
                break;
            case SHOW_AUTHOR:
                privacyLevelGroup.check(R.id.privacy_level_medium);
                break;
            case SHOW_ALL:
                privacyLevelGroup.check(R.id.privacy_level_low);
                break;
            default:
                break;
        }
        // The change listener is added only after the preselection. RadioGroup.check fires
        // OnCheckedChangeListener, so adding it earlier would report the current level back and
        // close the sheet at once.
        privacyLevelGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.privacy_level_high) {
                listener.onPrivacyLevelSelected(NotificationSettings.PrivacyLevel.SHOW_NOTHING);

            } else if (checkedId == R.id.privacy_level_medium) {
                listener.onPrivacyLevelSelected(NotificationSettings.PrivacyLevel.SHOW_AUTHOR);
            } else if (checkedId == R.id.privacy_level_low) {
                listener.onPrivacyLevelSelected(NotificationSettings.PrivacyLevel.SHOW_ALL);
            }
            // The sheet closes after any checked change, including an id that matched none of the
            // three branches and so reported nothing.
            dismiss();
        });
    }

    @Override public void onStart() {
        super.onStart();
        expand();
    }

    /**
     * An explicitly set listener is replaced here if the parent fragment implements
     * PrivacyOptionsListener, because onAttach runs after the fragment has been added.
     */
    @Override public void onAttach(Context context) {
        super.onAttach(context);
        final Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PrivacyOptionsListener) {
            setListener((PrivacyOptionsListener) parentFragment);
        }
    }

    @SuppressWarnings("unchecked") @Override public void onDetach() {
        super.onDetach();
        // Dropping the reference on detach keeps the fragment from holding on to a parent or
        // caller that is going away.
        listener = null;
    }

    /**
     * Does nothing when the view is missing or has no parent, or when the parent's behavior is not
     * a BottomSheetBehavior. The cast to CoordinatorLayout.LayoutParams assumes the parent sits in
     * a CoordinatorLayout and throws ClassCastException otherwise.
     */
    private void expand() {
        final View view = getView();
        if (view != null && view.getParent() != null) {
            final View parentView = (View) view.getParent();
            final CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) parentView.getLayoutParams();
            final CoordinatorLayout.Behavior behavior = coordinatorParams.getBehavior();
            if (behavior instanceof BottomSheetBehavior) {
                ((BottomSheetBehavior) behavior).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    /**
     * Can be called before the fragment is shown, but onAttach may replace the value, as noted
     * there.
     */
    public void setListener(PrivacyOptionsListener listener) {
        this.listener = listener;
    }

    public interface PrivacyOptionsListener {
        void onPrivacyLevelSelected(NotificationSettings.PrivacyLevel privacyLevel);
    }
}
