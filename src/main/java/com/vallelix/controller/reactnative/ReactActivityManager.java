/*
 * Exposes navigation and screen actions to JavaScript as the SAActivityManager module: dismissing
 * or finishing the current screen, logging out, resetting the network, setting the title and
 * opening conversation, fullscreen image and user-selection screens. Most methods hop onto the UI
 * queue thread and report failures through Logger instead of throwing back to JavaScript. User
 * selection is a two-step flow: startSelectUsersActivity stores a promise and a selection mode,
 * and onSelectUsersResult, called later with the picker's result Intent, settles that promise. The
 * constructor fills the injected SharedStorageUtils and NavigationService before any bridge call
 * can use them.
 */
package com.vallelix.controller.reactnative;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.vallelix.VallelixApplication;
import com.vallelix.feature.file.detail.FullscreenImageActivity;
import com.vallelix.service.NavigationService;
import com.vallelix.ui.activities.ConversationActivity;
import com.vallelix.ui.activities.ReactNativeActivity;
import com.vallelix.util.Logger;
import com.vallelix.util.SharedStorageUtils;

import java.util.ArrayList;

import javax.inject.Inject;

@ReactModule(name = "SAActivityManager")
public class ReactActivityManager extends ReactContextBaseJavaModule {
    public static final String TAG = "ReactActivityManager";
    /**
     * Error code handed to JavaScript when the user picker closes without returning a result.
     */
    private static final String LIGHTBOX_REJECTED_CODE = "LightboxRejected";

    /**
     * Set by startSelectUsersActivity and settled by onSelectUsersResult; only the latest request
     * is held, so a second start before a result replaces the earlier promise.
     */
    private Promise selectUsersPromise;
    private boolean selectMultiple;

    @Inject
    SharedStorageUtils sharedStorageUtils;

    @Inject
    NavigationService navigationService;

    public ReactActivityManager(ReactApplicationContext reactContext) {
        super(reactContext);
        // Fills the @Inject fields from the application component; the bridge methods below rely
        // on them being set here.
        VallelixApplication.getAppComponent().inject(this);
    }

    @Override
    public String getName() {
        return "SAActivityManager";
    }

    @ReactMethod
    public void dismissActivity() {
        // Runs on the UI queue thread; a missing current activity surfaces as an exception here
        // and is logged rather than passed back to JavaScript.
        getReactApplicationContext().runOnUiQueueThread(() -> {
            try {
                getCurrentActivity().onBackPressed();
            } catch (Exception e) {
                Logger.reportWarning(TAG, "Cannot dismiss current React activity", e);
            }
        });
    }

    @ReactMethod
    public void logout() {
        getReactApplicationContext().runOnUiQueueThread(() -> {
            try {
                navigationService.logOut();
            } catch (Exception e) {
                Logger.reportWarning(TAG, "Cannot logout via current React activity", e);
            }
        });
    }

    @ReactMethod
    public void resetNetwork() {
        getReactApplicationContext().runOnUiQueueThread(() -> {
            try {
                // After the navigation service has handled the reset, the current screen, if any,
                // is finished as well.
                navigationService.resetNetwork(getReactApplicationContext());
                Activity currentActivity = getCurrentActivity();
                if(currentActivity != null) {
                    currentActivity.finish();
                }
            } catch (Exception e) {
                Logger.reportWarning(TAG, "Cannot logout via current React activity", e);
            }
        });
    }

    @ReactMethod
    public void finishActivity(ReadableMap props) {
        // Runs on the calling thread rather than the UI queue; the current activity has to be a
        // ReactNativeActivity, which turns the props into the result Intent returned with
        // RESULT_OK. Any other activity, or none, ends in the logged exception.
        try {
            ReactNativeActivity activity = (ReactNativeActivity) getCurrentActivity();
            Intent result = activity.translateResult(props);
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        } catch (Exception e) {
            Logger.reportWarning(TAG, "Cannot finish current React activity", e);
        }
    }

    /**
     * Copies each element as a string into a list pre-sized to the array length; an empty array
     * gives an empty list.
     */
    public static ArrayList<String> readableArrayToStringList(ReadableArray readableArray) {
        ArrayList<String> list = new ArrayList<>(readableArray.size());
        for (int i = 0; i < readableArray.size(); i++) {
            list.add(readableArray.getString(i));
        }
        return list;
    }

    @ReactMethod
    public void setActivityTitle(final String title) {
        getReactApplicationContext().runOnUiQueueThread(() -> {
            try {
                ((ReactNativeActivity)getCurrentActivity()).setTitle(title);
            } catch (Exception e) {
                Logger.reportWarning(TAG, "Cannot set activity title", e);
            }
        });
    }

    @ReactMethod
    public void startConversationActivity(ReadableMap props) {
        Activity activity = getCurrentActivity();
        String networkEid = sharedStorageUtils.getNetworkEid();
        if (networkEid != null && activity != null) {
            Intent intent = getConversationIntent(props, networkEid);
            if (intent != null) {
                activity.startActivity(intent);
            }
        }
    }

    private Intent getConversationIntent(ReadableMap props, String networkEid) {
        // Optional props default to null or false; without a conversationId no intent is built and
        // nothing is started.
        String conversationEid = props.hasKey("conversationId") ? props.getString("conversationId") : null;
        boolean isNewConversation = props.hasKey("isNewConversation") ? props.getBoolean("isNewConversation") : false;
        String title = props.hasKey("title") ? props.getString("title") : null;
        boolean isOneOnOneConversation;
        String userEid = null;
        String avatarUrl = null;

        if (conversationEid == null) {
            return null;
        }

        if (props.hasKey("isOneOnOneConversation")) {
            isOneOnOneConversation = props.getBoolean("isOneOnOneConversation");

            // For one-on-one chats, a present otherParticipant map must carry an id, while its
            // avatar URL is optional; a one-on-one flag with no otherParticipant key leaves
            // userEid and avatarUrl null.
            if (isOneOnOneConversation && props.hasKey("otherParticipant")) {
                ReadableNativeMap otherMember = (ReadableNativeMap) props.getMap("otherParticipant");
                if (otherMember == null || !otherMember.hasKey("id")) {
                    return null;
                } else {
                    userEid = otherMember.getString("id");
                    if (otherMember.hasKey("avatarThumbnailUrl")) {
                        avatarUrl = otherMember.getString("avatarThumbnailUrl");
                    }
                }
            }
        } else {
            isOneOnOneConversation = false;
        }

        // Read again here because the start intent needs a Context; with no activity no intent is
        // returned.
        Activity activity = getCurrentActivity();

        if (activity == null) {
            return null;
        }

        return ConversationActivity.getStartIntentForReactNative(activity, networkEid, conversationEid, isOneOnOneConversation, isNewConversation, userEid, avatarUrl, title);
    }

    @ReactMethod
    public void startFullscreenImageActivity(ReadableMap props) {
        Activity activity = getCurrentActivity();
        String imageUrl = props.getString("url");
        String fileName = props.getString("fileName");

        // Only the URL and an activity are required; fileName is passed on even when null.
        if (activity != null && imageUrl != null) {
            activity.startActivity(FullscreenImageActivity.getStartIntent(activity, imageUrl, fileName));
        }
    }

    @ReactMethod
    public void startSelectUsersActivity(ReadableMap props, Promise promise) {
        // Multiple selection is the default when the prop is absent.
        if (props.hasKey("selectMultiple")) {
            this.selectMultiple = props.getBoolean("selectMultiple");
        } else {
            this.selectMultiple = true;
        }

        this.selectUsersPromise = promise;
        ReactNativeActivity activity = (ReactNativeActivity) getCurrentActivity();
        if (activity != null) {
            activity.startSelectUsersActivity(props);
        }
    }

    public void onSelectUsersResult(Intent data) {
        if (data != null) {
            // A null Intent means the picker closed without a result, so the promise is rejected
            // instead of resolved.
            this.selectUsersPromise.resolve(createSelectUsersResult(selectMultiple, data));
        } else {
            this.selectUsersPromise.reject(LIGHTBOX_REJECTED_CODE, "Activity closed");
        }
    }

    private static WritableMap createSelectUsersResult(boolean selectMultiple, Intent data) {
        final ArrayList<String> resultEids = data.getStringArrayListExtra("SELECTED_USERS_EIDS");
        final WritableMap map = new WritableNativeMap();

        // Multiple mode resolves to a map whose userIds array holds every selected id; single mode
        // resolves to a map whose userId is the first id only.
        if (selectMultiple) {
            WritableArray eids = new WritableNativeArray();
            for (String eid : resultEids) {
                eids.pushString(eid);
            }

            map.putArray("userIds", eids);
        } else {
            map.putString("userId", resultEids.get(0));
        }

        return map;
    }
}
