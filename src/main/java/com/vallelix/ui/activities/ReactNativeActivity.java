/*
 * Hosts a React Native screen in a fragment that is found again by its tag, and passes back
 * presses, key releases and the user picker's result between Android and the JS side. A subclass
 * supplies the React instance and calls setReactNativeContent from onCreate; until then
 * getReactNativeFragment returns null. translateResult turns a JS props map into Intent extras
 * through toBundle, which walks the map recursively and turns nested maps into bundles and arrays
 * into string lists. The picker's result goes to the ReactActivityManager native module of the
 * current React context, not to the superclass.
 */
package com.vallelix.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.vallelix.VallelixApplication;
import com.vallelix.controller.reactnative.ReactActivityManager;
import com.vallelix.ui.fragments.ReactNativeFragment;
import com.vallelix.util.NetworkColorUtils;

import java.util.ArrayList;

import nl.vallelix.mytao.R;

/**
 * An activity that shows a screen of the React Native app in a {@link ReactNativeFragment}. The native modules
 * reach it as the current activity: SAActivityManager sets its title, finishes it with a result and lets it pick
 * users. Back presses go to the JS side first.
 */
public abstract class ReactNativeActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler {

    /**
     * onActivityResult uses this code to send the picker's result to the JS side instead of to the
     * superclass.
     */
    private static final int REQUEST_SELECT_USERS = 9;

    /** The React instance the hosted screen runs in. */
    protected abstract ReactInstanceManager getReactInstanceManager();

    /** Shows the React Native screen with these initial props, under a toolbar with an up button. */
    protected void setReactNativeContent(@Nullable Bundle savedInstanceState, Bundle props) {
        setContentView(R.layout.activity_react_native);

        Toolbar toolbar = findViewById(R.id.react_native_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, toolbar);

        // The fragment retains itself across configuration changes
        if (savedInstanceState == null) {
            // Only on a fresh start: on recreation the fragment manager brings back the fragment
            // under its tag, so replacing it again would drop the restored instance; commitNow
            // makes the fragment findable as soon as this method returns, as InboxActivity's
            // button listener expects.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.react_native_fragment_container, ReactNativeFragment.newInstance(props),
                            ReactNativeFragment.TAG)
                    .commitNow();
        }
    }

    @Nullable
    protected ReactNativeFragment getReactNativeFragment() {
        // Null before setReactNativeContent has run, or if the tag holds a fragment of another
        // type.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ReactNativeFragment.TAG);
        return fragment instanceof ReactNativeFragment ? (ReactNativeFragment) fragment : null;
    }

    /** The result of this activity built from the props the JS side finishes it with. */
    public Intent translateResult(ReadableMap props) {
        Intent result = new Intent();
        result.putExtras(toBundle(props));
        return result;
    }

    /** Opens the user picker for the JS side; the picked users go back through SAActivityManager. */
    public void startSelectUsersActivity(ReadableMap props) {
        // The network is read from shared storage, not from this activity's intent.
        String networkEid = VallelixApplication.getAppComponent().getSharedStorageUtils().getNetworkEid();
        Intent intent = SelectUsersActivity.Companion.newIntent(this, networkEid, props);
        startActivityForResult(intent, REQUEST_SELECT_USERS);
        overridePendingTransition(R.anim.activity_slide_in, R.anim.activity_slide_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_SELECT_USERS) {
            // If no React context exists yet, the result is dropped; a pick that did not return
            // RESULT_OK reaches the module as null instead of its data.
            ReactContext reactContext = getReactInstanceManager().getCurrentReactContext();
            if (reactContext != null) {
                reactContext.getNativeModule(ReactActivityManager.class)
                        .onSelectUsersResult(resultCode == RESULT_OK ? data : null);
            }
            // Returning here keeps the superclass from handling the same request code as well.
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        ReactNativeFragment fragment = getReactNativeFragment();
        // The JS side gets the back press first; only without a fragment, or when it does not take
        // the press, does the activity go back as usual.
        if (fragment == null || !fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /** The JS side did not handle the back press: leave as usual. */
    @Override
    public void invokeDefaultOnBackPressed() {
        // Calls the superclass directly rather than this class's onBackPressed, so the press does
        // not loop back to the JS side.
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up button acts as back, so it also passes through the JS side first.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        ReactNativeFragment fragment = getReactNativeFragment();
        // A key release the fragment consumes stops here and never reaches the superclass.
        if (fragment != null && fragment.onKeyUp(keyCode)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    static Bundle toBundle(ReadableMap map) {
        Bundle bundle = new Bundle();
        ReadableMapKeySetIterator iterator = map.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            switch (map.getType(key)) {
                case Null:
                    // A JS null keeps its key in the bundle, stored as a null string.
                    bundle.putString(key, null);
                    break;
                case Boolean:
                    bundle.putBoolean(key, map.getBoolean(key));
                    break;
                case Number:
                    double number = map.getDouble(key);
                    // Whole numbers within int range become ints and all others doubles: 3.0
                    // becomes the int 3, while 2.5 and 3e10 (above 2147483647) stay doubles.
                    if (number == Math.rint(number) && number >= Integer.MIN_VALUE && number <= Integer.MAX_VALUE) {
                        bundle.putInt(key, (int) number);
                    } else {
                        bundle.putDouble(key, number);
                    }
                    break;
                case String:
                    bundle.putString(key, map.getString(key));
                    break;
                case Map:
                    bundle.putBundle(key, toBundle(map.getMap(key)));
                    break;
                case Array:
                    // Arrays can only be string lists; toStringList throws on any other element,
                    // which fails the whole translation.
                    bundle.putStringArrayList(key, toStringList(key, map.getArray(key)));
                    break;
            }
        }
        return bundle;
    }

    private static ArrayList<String> toStringList(String key, ReadableArray array) {
        ArrayList<String> list = new ArrayList<>(array.size());
        for (int i = 0; i < array.size(); i++) {
            switch (array.getType(i)) {
                case String:
                    list.add(array.getString(i));
                    break;
                case Number:
                    double number = array.getDouble(i);
                    // A whole number goes through long so it loses its fraction: 7.0 becomes "7",
                    // while 1.5 stays "1.5".
                    list.add(number == Math.rint(number) ? String.valueOf((long) number) : String.valueOf(number));
                    break;
                default:
                    // Booleans, nulls, maps and nested arrays all end here.
                    throw new IllegalArgumentException("Result '" + key + "' holds a " + array.getType(i)
                            + "; only arrays of strings and numbers can be returned");
            }
        }
        return list;
    }
}
