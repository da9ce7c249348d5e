/*
 * Shows a bottom sheet with three conversation actions: leave, settings and view profile. The
 * one-on-one flag is stored in the fragment arguments, so it survives the fragment being
 * recreated. The flag decides which of settings or profile is visible. A click maps the tapped
 * view's id to an Action, passes it to the listener if one is set, and then always closes the
 * sheet. The listener is a plain field set through setListener and is not kept across recreation.
 */
package com.vallelix.feature.options;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.vallelix.util.UiUtils;

import nl.vallelix.mytao.R;

public class ConversationOptionsFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    public static final String TAG = ConversationOptionsFragment.class.getSimpleName();

    /**
     * Only set through setListener and never saved in state, so after the fragment is recreated it
     * is null until set again; onClick allows for that.
     */
    private ConversationOptionListener listener;

    private static final String ARG_IS_ONE_ON_ONE = "ARG_IS_ONE_ON_ONE";

    /**
     * Create the fragment through this method: onViewCreated reads the flag from getArguments,
     * which would be null with the no-argument constructor.
     */
    public static ConversationOptionsFragment newInstance(boolean isOneOnOneChat) {
        ConversationOptionsFragment conversationOptionsFragment = new ConversationOptionsFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_ONE_ON_ONE, isOneOnOneChat);
        conversationOptionsFragment.setArguments(args);
        return conversationOptionsFragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_options_conversation, container);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final boolean isOneOnOneChat = getArguments().getBoolean(ARG_IS_ONE_ON_ONE);

        final View leaveOption = view.findViewById(R.id.conversationOptionLeave);
        final View settingsOption = view.findViewById(R.id.conversationOptionSettings);
        final View userProfileOption = view.findViewById(R.id.conversationOptionUserProfile);

        leaveOption.setOnClickListener(this);
        settingsOption.setOnClickListener(this);
        userProfileOption.setOnClickListener(this);

        // Exactly one of the two rows is shown. Group chats get settings, one-on-one chats get the
        // other user's profile, and leave is always visible.
        settingsOption.setVisibility(isOneOnOneChat ? View.GONE : View.VISIBLE);
        userProfileOption.setVisibility(isOneOnOneChat ? View.VISIBLE : View.GONE);
    }

    @Override public void onStart() {
        super.onStart();
        // Expanding happens in onStart, when the view is in place inside the dialog, so the whole
        // sheet opens instead of a partial peek height.
        UiUtils.expandBottomSheetFragment(getView());
    }

    public void setListener(ConversationOptionListener listener) {
        this.listener = listener;
    }

    /**
     * For example, a tap on conversationOptionSettings maps to SETTINGS and is reported. A view
     * with any other id maps to null and is not reported, but dismiss still runs in every case.
     */
    @Override public void onClick(View v) {
        final ConversationOptionListener.Action optionValue = getRespectiveAction(v.getId());
        if (optionValue != null && listener != null) {
            listener.onConversationActionSelected(optionValue);
        }
        dismiss();
    }

    /**
     * Plain if/else chains are used because resource ids are compared as ordinary ints here; an
     * unknown id returns null, not an exception.
     */
    private ConversationOptionListener.Action getRespectiveAction(int resId) {
        if (resId == R.id.conversationOptionLeave) {
            return ConversationOptionListener.Action.LEAVE;
        } else if (resId == R.id.conversationOptionSettings) {
            return ConversationOptionListener.Action.SETTINGS;
        } else if (resId == R.id.conversationOptionUserProfile) {
            return ConversationOptionListener.Action.VIEW_PROFILE;
        }
        return null;
    }

    public interface ConversationOptionListener {

        enum Action {
            LEAVE, SETTINGS, VIEW_PROFILE
        }

        void onConversationActionSelected(Action action);
    }
}
