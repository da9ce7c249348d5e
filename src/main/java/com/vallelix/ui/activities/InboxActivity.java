package com.vallelix.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.facebook.react.ReactInstanceManager;
import com.vallelix.ui.fragments.ReactNativeFragment;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import nl.vallelix.mytao.R;

/** The list of the user's chats in a network, shown by the React Native app ("Inbox" screen). */
public class InboxActivity extends ReactNativeActivity {

    static final String SCREEN_NAME = "Inbox";

    @Inject
    ReactInstanceManager reactInstanceManager;

    public static Intent getStartIntent(Context context, String networkEid) {
        return new Intent(context, InboxActivity.class).putExtra(Extra.NETWORK_EID, networkEid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        Bundle props = new Bundle();
        props.putString("screen", SCREEN_NAME);
        props.putString("networkId", getIntent().getStringExtra(Extra.NETWORK_EID));
        setReactNativeContent(savedInstanceState, props);
        setTitle(R.string.MENU_ITEM_PRIVATE_MESSAGES);

        // A new chat starts with picking its participants; the JS side gets them as a "startConversation" event
        View newConversationButton = findViewById(R.id.react_native_fab);
        newConversationButton.setVisibility(View.VISIBLE);
        newConversationButton.setOnClickListener(v -> {
            ReactNativeFragment fragment = getReactNativeFragment();
            if (fragment != null) {
                fragment.openStartConversationActivity();
            }
        });
    }

    @Override
    protected ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }
}
