/*
 * Opens one chat in the React Native screen named "Conversation". The start intents write the
 * network, conversation and optional participant extras. onCreate reports and finishes when no
 * conversation id is present; otherwise it turns the extras into props for setReactNativeContent.
 * The options menu opens ConversationOptionsFragment. The chosen action starts chat settings,
 * opens the other user's profile, or sends a leaveConversation event to the JS side and closes the
 * screen.
 */
package com.vallelix.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.vallelix.Environment;
import com.vallelix.feature.options.ConversationOptionsFragment;
import com.vallelix.ui.navigation.IntentFactory;
import com.vallelix.usecase.kvi.AnalyticsWrapper;
import com.vallelix.usecase.kvi.Event;
import com.vallelix.util.DateUtil;
import com.vallelix.util.Logger;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

/** One chat, shown by the React Native app ("Conversation" screen) with the props it was opened with. */
public class ConversationActivity extends ReactNativeBaseActivity {

    public static final String TAG = ConversationActivity.class.getSimpleName();
    private static final int MENU_OPTIONS = 1;
    /**
     * Sent to the JS side as the "screen" prop and also used as the analytics screen name.
     */
    static final String SCREEN_NAME = "Conversation";
    private static final String EXTRA_IS_NEW_CONVERSATION = "CONVERSATION_IS_NEW";

    @Inject
    ReactInstanceManager reactInstanceManager;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    Logger logger;

    @Inject
    Environment environment;

    @Inject
    AnalyticsWrapper analyticsWrapper;

    @Inject
    DateUtil dateUtil;

    /** Opens an existing conversation (from search, links and pushes); the JS side loads the rest. */
    public static Intent getStartIntent(Context context, String networkEid, String conversationEid) {
        // Not one-on-one, not new, and no user, avatar or title. The props therefore carry no
        // otherParticipant, and the title starts empty.
        return getStartIntentForReactNative(context, networkEid, conversationEid, false, false, null, null, null);
    }

    /** Opens a conversation with what the JS side already knows of it. */
    public static Intent getStartIntentForReactNative(Context context, String networkEid, String conversationEid,
                                                      boolean isOneOnOneConversation, boolean isNewConversation,
                                                      @Nullable String userEid, @Nullable String avatarUrl,
                                                      @Nullable String title) {
        // Null user, avatar and title values are stored as null and read back as null in
        // createProps and onCreate.
        return new Intent(context, ConversationActivity.class)
                .putExtra(Extra.NETWORK_EID, networkEid)
                .putExtra(Extra.CONVERSATION_ID, conversationEid)
                .putExtra(Extra.CONVERSATION_IS_ONE_ON_ONE, isOneOnOneConversation)
                .putExtra(EXTRA_IS_NEW_CONVERSATION, isNewConversation)
                .putExtra(Extra.CONVERSATION_USER_EID, userEid)
                .putExtra(Extra.CONVERSATION_AVATAR, avatarUrl)
                .putExtra(Extra.CONVERSATION_TITLE, title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection precedes super.onCreate, so logger, environment and analyticsWrapper are set
        // before this method uses them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String conversationEid = intent.getStringExtra(Extra.CONVERSATION_ID);
        // Without an id nothing is rendered: the problem is reported and the activity closes.
        if (conversationEid == null) {
            logger.report("ConversationActivity started without a conversation id");
            finish();
            return;
        }
        logger.logBreadcrumbs("Opened conversation " + conversationEid);

        String title = intent.getStringExtra(Extra.CONVERSATION_TITLE);
        // Props are built on every creation, including recreation from saved state.
        setReactNativeContent(savedInstanceState, createProps(intent, conversationEid));
        // A missing title becomes an empty title instead of the activity's label.
        setTitle(title != null ? title : "");

        // Logged only on first creation, not on recreation.
        if (savedInstanceState == null) {
            analyticsWrapper.logEvent(new Event.Screen(this, SCREEN_NAME), false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // A single item with id MENU_OPTIONS; returning true makes the menu show.
        menu.add(android.view.Menu.NONE, MENU_OPTIONS, android.view.Menu.NONE, nl.vallelix.mytao.R.string.TASK_ACTION_OPTIONS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Every other item, such as Up, goes to the superclass.
        if (item.getItemId() != MENU_OPTIONS) return super.onOptionsItemSelected(item);
        // The one-on-one flag from the intent, false when absent, is passed to the options
        // fragment.
        ConversationOptionsFragment options = ConversationOptionsFragment.newInstance(getIntent().getBooleanExtra(Extra.CONVERSATION_IS_ONE_ON_ONE, false));
        options.setListener(this::onConversationActionSelected);
        options.show(getSupportFragmentManager(), ConversationOptionsFragment.TAG);
        return true;
    }

    private void onConversationActionSelected(ConversationOptionsFragment.ConversationOptionListener.Action action) {
        String networkEid = getIntent().getStringExtra(Extra.NETWORK_EID);
        String conversationEid = getIntent().getStringExtra(Extra.CONVERSATION_ID);
        switch (action) {
            case SETTINGS:
                startActivity(ChatSettingsActivity.getStartIntent(this, networkEid, conversationEid));
                break;
            case VIEW_PROFILE:
                // Uses the other participant's id from the start intent, which is null when the
                // conversation was opened without one.
                startActivity(IntentFactory.INSTANCE.user(this, networkEid, getIntent().getStringExtra(Extra.CONVERSATION_USER_EID)));
                break;
            case LEAVE:
                // The chat itself lives on the JS side, which leaves it
                ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
                if (reactContext != null) {
                    WritableMap params = Arguments.createMap();
                    params.putString("conversationId", conversationEid);
                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("leaveConversation", params);
                }
                finish();
                break;
        }
    }

    private Bundle createProps(Intent intent, String conversationEid) {
        Bundle props = new Bundle();
        props.putString("screen", SCREEN_NAME);
        // apiBaseUrl comes from the injected Environment, not from the intent.
        props.putString("networkId", intent.getStringExtra(Extra.NETWORK_EID));
        props.putString("apiBaseUrl", environment.getApiBaseUrl());
        props.putString("conversationId", conversationEid);
        props.putBoolean("isNewConversation", intent.getBooleanExtra(EXTRA_IS_NEW_CONVERSATION, false));
        props.putBoolean("isOneOnOneConversation", intent.getBooleanExtra(Extra.CONVERSATION_IS_ONE_ON_ONE, false));
        props.putString("title", intent.getStringExtra(Extra.CONVERSATION_TITLE));

        // otherParticipant is added only when a user id was given; its avatar URL may still be
        // null.
        String userEid = intent.getStringExtra(Extra.CONVERSATION_USER_EID);
        if (userEid != null) {
            Bundle otherParticipant = new Bundle();
            otherParticipant.putString("id", userEid);
            otherParticipant.putString("avatarThumbnailUrl", intent.getStringExtra(Extra.CONVERSATION_AVATAR));
            props.putBundle("otherParticipant", otherParticipant);
        }
        return props;
    }
}
