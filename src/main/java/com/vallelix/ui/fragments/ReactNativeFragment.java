/*
 * Hosts a React Native root view inside a fragment and drives the shared ReactInstanceManager from
 * the fragment lifecycle, so the JS app resumes, pauses and is destroyed along with the host
 * activity. The root view is created and started in onCreateView, with the fragment arguments as
 * initial props, and unmounted in onDestroyView; onAttach and onDetach attach or detach any root
 * view still held. The fragment publishes its screen configuration to a registered receiver and to
 * an activity-scoped view model, and it reacts to FAB and key-up events relayed through that view
 * model. A conversation FAB click opens a user picker with request code 8, and a successful result
 * is sent to JS as a "startConversation" device event. A locale change rebuilds the React context.
 */
package com.vallelix.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.vallelix.VallelixApplication;
import com.vallelix.controller.reactnative.VallelixReactPackage;
import com.vallelix.ui.activities.ActivityConfiguration;
import com.vallelix.ui.activities.ActivityConfigurationReceiver;
import com.vallelix.ui.activities.FragmentContainerActionListener;
import com.vallelix.ui.activities.ReactNativeActivity;
import com.vallelix.ui.activities.SelectUsersActivity;
import com.vallelix.ui.view.FabAction;
import com.vallelix.ui.view.FabState;
import com.vallelix.util.Logger;
import com.vallelix.viewmodel.BridgeViewModel;
import com.vallelix.viewmodel.FragmentBridgeViewModel;

import org.jetbrains.annotations.NotNull;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;

import javax.inject.Inject;

import nl.vallelix.mytao.R;

public class ReactNativeFragment extends Fragment implements FragmentContainerActionListener {

    /**
     * Request code for the overlay-permission result; if drawing over other apps is still refused,
     * the only reaction is a toast.
     */
    private static final int OVERLAY_PERMISSION_REQ_CODE = 1;

    /**
     * Simple class name, used as the log tag for the missing-props warning; FULL_TAG below is the
     * fully qualified name.
     */
    public static final String TAG = ReactNativeFragment.class.getSimpleName();
    public static final String FULL_TAG = ReactNativeFragment.class.getName();

    /**
     * Set by injection at the start of onAttach; onBackPressed and onKeyUp can run from the
     * activity at any time, so they null-check it.
     */
    @Inject
    ReactInstanceManager reactInstanceManager;

    @Inject
    ViewModelProvider.Factory viewModelsFactory;

    /**
     * Non-null only between onCreateView and onDestroyView, which clears it after unmounting.
     */
    protected ReactRootView reactRootView;

    /**
     * Obtained only when the host activity implements BridgeViewModel; while it is null,
     * configuration pushes and activity-event observation are skipped.
     */
    @Nullable
    private FragmentBridgeViewModel fragmentBridgeViewModel;

    /**
     * Stays null until the container calls onUpdateRequired(receiver); until then the
     * configuration goes only to the view model.
     */
    @Nullable
    private ActivityConfigurationReceiver activityConfigurationReceiver;

    /**
     * Locale string last applied, compared in onConfigurationChanged to decide whether the React
     * context must be rebuilt.
     */
    private String currentLocale;

    public ReactNativeFragment() {
    }

    /**
     * The bundle becomes the initial props in onCreateView; with no bundle the React app is never
     * started and only a warning is logged.
     */
    public static ReactNativeFragment newInstance(Bundle props) {
        ReactNativeFragment fragment = new ReactNativeFragment();
        fragment.setArguments(props);
        return fragment;
    }

    /**
     * True only when the manager exists, has a live React context, and that context has a current
     * activity; pause and destroy are forwarded only then.
     */
    private boolean hasRegisteredReactActivity() {
        if (reactInstanceManager == null) {
            return false;
        }
        ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
        if (reactContext == null) {
            return false;
        }
        return reactContext.getCurrentActivity() != null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            // Settings.canDrawOverlays exists only from API 23, so on older devices no check or
            // toast happens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(getActivity())) {
                    // SYSTEM_ALERT_WINDOW permission not granted
                    Toast.makeText(getActivity(), "React Native debugging blocked", Toast.LENGTH_LONG).show();
                }
            }
        } else if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            // Code 8 matches startActivityForResult in openStartConversationActivity; the picked
            // ids arrive under "SELECTED_USERS_EIDS", and a missing list is ignored downstream.
            emitStartConversationEvent(data.getStringArrayListExtra("SELECTED_USERS_EIDS"));
        }
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so reactInstanceManager is set before the
        // root-view attach below; any host other than ReactNativeActivity fails hard with an
        // Error.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        if (!(context instanceof ReactNativeActivity)) {
            throw new Error(
                    "ReactNativeFragment can only be attached to activities implementing ReactNativeActivity");
        }
        // On a first attach the field is still null, so this attaches only a root view that is
        // still held.
        if (reactRootView != null) {
            reactInstanceManager.attachRootView(reactRootView);
        }
    }

    /**
     * Whenever the manager exists, the press goes to React Native and is reported as consumed;
     * false is returned only before injection.
     */
    public boolean onBackPressed() {
        if (reactInstanceManager == null) {
            return false;
        }
        reactInstanceManager.onBackPressed();
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Compares locale strings, e.g. "en_US" becoming "nl_NL" rebuilds the React context;
        // storing the new value afterwards stops a later change with the same locale from
        // rebuilding again.
        String localeString = newConfig.locale.toString();
        boolean localeUpdated = !localeString.equals(currentLocale);

        if (localeUpdated) {
            VallelixReactPackage.recreateReactContext(reactInstanceManager);
            currentLocale = localeString;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps its injected fields and currentLocale across activity
        // recreation.
        setRetainInstance(true);

        // Baseline for the first onConfigurationChanged comparison.
        currentLocale = getResources().getConfiguration().locale.toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh root view each time the view is created, sized to fill its parent.
        reactRootView = new ReactRootView(getActivity());
        reactRootView.setLayoutParams(
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        final Bundle bundle = getArguments();
        if (bundle != null) {
            // The module name must match the name the JS bundle registers; the arguments bundle is
            // passed as initial props.
            reactRootView.startReactApplication(reactInstanceManager, "VallelixReactNativeApp", bundle);
        } else {
            Logger.reportWarning(TAG, "No props available; don't know how to start React Native view. You might've forgot to call setProps() inside your activity.");
        }
        return reactRootView;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model must exist before onUpdateRequired runs, or the configuration would not
        // reach it.
        initViewModel();
        onUpdateRequired();
        if (fragmentBridgeViewModel != null) {
            // Tied to the view lifecycle, so the callback stops when the view is destroyed; one
            // event can carry both a FAB action and a key code, and both are handled.
            fragmentBridgeViewModel.observeActivityCalls(getViewLifecycleOwner(), activityEvent -> {
                FabAction fabAction = activityEvent.getFabAction().get(activityEvent);
                if (fabAction == FabAction.CONVERSATION) {
                    onFabClicked(fabAction);
                }
                Integer keyCode = activityEvent.getKeyUp().get(activityEvent);
                if (keyCode != null) {
                    onKeyUp(keyCode);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when the React context has no current activity, matching the guard used in
        // onPause.
        if (hasRegisteredReactActivity()) {
            reactInstanceManager.onHostDestroy(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (reactRootView != null) {
            // Unmounting stops the JS app for this view; clearing the field keeps onDetach and a
            // later onAttach from touching the dead view.
            reactRootView.unmountReactApplication();
            reactRootView = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Runs only if a root view is still held at detach time.
        if (reactRootView != null) {
            reactInstanceManager.detachRootView(reactRootView);
        }
    }

    /**
     * The action value is ignored; every click opens the participant picker.
     */
    @Override
    public void onFabClicked(FabAction action) {
        openStartConversationActivity();
    }

    @Override
    public boolean onKeyUp(int keyCode) {
        if (reactInstanceManager == null) {
            return false;
        }

        // Only Tab opens the React Native developer menu; any other key returns false so the
        // caller can handle it.
        switch (keyCode) {
            case KeyEvent.KEYCODE_TAB:
                reactInstanceManager.showDevOptionsDialog();
                return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (hasRegisteredReactActivity()) {
            reactInstanceManager.onHostPause(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Unlike pause and destroy, resume needs only the manager; the cast is backed by the
        // onAttach check, and the activity is also passed as the back-button handler.
        if (reactInstanceManager != null) {
            FragmentActivity activity = getActivity();
            reactInstanceManager.onHostResume(activity, (ReactNativeActivity) activity);
        }
    }

    @Override
    public void onReshown() {
    }

    @Override
    public void onShown() {

    }

    /**
     * Scoped to the activity, so this fragment shares one instance with the activity and its other
     * fragments.
     */
    private void initViewModel() {
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity(), viewModelsFactory);
        if (requireActivity() instanceof BridgeViewModel) {
            fragmentBridgeViewModel = viewModelProvider.get(FragmentBridgeViewModel.class);
        }
    }

    /**
     * Builds the inbox configuration (private-messages title, single conversation FAB) and pushes
     * it to every target present; runs on view creation and whenever a receiver registers.
     */
    public void onUpdateRequired() {
        ActivityConfiguration configuration = new ActivityConfiguration(
                getString(R.string.MENU_ITEM_PRIVATE_MESSAGES),
                4.0f,
                new FabState.SINGLE(FabAction.CONVERSATION),
                false
        );
        if (activityConfigurationReceiver != null) {
            activityConfigurationReceiver.update(configuration);
        }
        if (fragmentBridgeViewModel != null) {
            fragmentBridgeViewModel.updateActivityConfiguration(R.id.inboxScreen,configuration);
        }
    }

    @Override
    public void onUpdateRequired(ActivityConfigurationReceiver receiver) {
        // Keeps the receiver so later no-argument calls also reach it.
        activityConfigurationReceiver = receiver;
        onUpdateRequired();
    }

    public void openStartConversationActivity() {
        // Returns silently when the fragment is not attached to an activity.
        if (getActivity() == null) return;

        // Picker options: allow multiple selection, with a localized title.
        JavaOnlyMap params = new JavaOnlyMap();
        params.putBoolean("selectMultiple", true);
        params.putString("title", getString(R.string.CONVERSATION_SELECT_PARTICIPANTS));

        String eid = VallelixApplication.getAppComponent().getSharedStorageUtils().getNetworkEid();

        Intent intent = SelectUsersActivity.Companion.newIntent(requireActivity(), eid, params);
        // Code 8 routes the result back to the second branch of onActivityResult.
        startActivityForResult(intent, 8);
        requireActivity().overridePendingTransition(R.anim.activity_slide_in, R.anim.activity_slide_out);
    }

    public void emitStartConversationEvent(@Nullable final ArrayList<String> resultIds) {
        // A result without the extra yields null, and nothing is emitted.
        if (resultIds == null) {
            return;
        }

        // Converts to a React Native array, e.g. ["a","b"] becomes {participantIds: ["a","b"]}.
        final WritableArray ids = new WritableNativeArray();
        for (String id: resultIds) {
            ids.pushString(id);
        }

        final WritableMap result = new WritableNativeMap();
        result.putArray("participantIds", ids);

        ReactContext reactContext = reactInstanceManager.getCurrentReactContext();

        // If no React context exists at this point, for instance while it is being rebuilt, the
        // event is dropped.
        if (reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("startConversation", result);
        }

    }
}
