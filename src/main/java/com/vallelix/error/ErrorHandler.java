/*
 * Turns errors raised in the app into feedback for the user: toasts, a no-connection snackbar, a
 * terms-of-service dialog, or a forced logout. handleError first offers the error to
 * handleCommonErrors, which consumes expired-session cases by showing a toast and logging out.
 * Remaining ApiErrors are routed by their code, and any other throwable gets a generic message.
 * All state is static and shared: the one live snackbar, and the last toast shown, which is kept
 * only while setIsKeepingLastToast(true) is in effect. The synchronized methods share the class
 * lock, so concurrent calls run one at a time.
 */
package com.vallelix.error;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.vallelix.VallelixApplication;
import com.vallelix.dagger.components.AppComponent;
import com.vallelix.feature.legaldocuments.TosDialogFragment;
import com.vallelix.module.data.model.api.response.NetworkResponse;
import com.vallelix.module.data.model.error.ApiError;
import com.vallelix.module.data.model.error.AuthenticationError;
import com.vallelix.ui.fragments.ContentHiderDialogFragment;
import com.vallelix.util.Logger;
import com.vallelix.util.NetworkUtils;
import com.vallelix.util.SharedStorageUtils;

import kotlin.Unit;

import nl.vallelix.mytao.R;

public class ErrorHandler {
    private static final String TAG = ErrorHandler.class.getSimpleName();

    /**
     * Kept so that handleNoConnectionError can skip showing a second snackbar while one is still
     * visible or queued.
     */
    private static Snackbar noConnectionSnackbar;

    /**
     * Last toast shown by handleError or onAuthenticationError, recorded only while
     * isKeepingLastToast is true; turning the flag off does not clear it.
     */
    private static Toast lastToast;
    private static boolean isKeepingLastToast;

    /**
     * Shows feedback for one error. NO_CONNECTION and TOS_NOT_ACCEPTED create no toast, so toast
     * stays null and nothing is shown or recorded at the end. SERVER_DOWN, GENERIC_ERROR, the
     * default case and non-ApiError throwables are also reported as warnings.
     */
    @SuppressLint("ShowToast")
    public static synchronized void handleError(final FragmentActivity activity, final Throwable throwable) {
        if (ErrorHandler.handleCommonErrors(activity, throwable)) {
            return;
        }

        Toast toast = null;
        if (throwable instanceof ApiError) {
            ApiError error = (ApiError) throwable;
            switch (error.getCode()) {
                case NO_CONNECTION:
                    ErrorHandler.handleNoConnectionError(activity, null);
                    break;
                case SOCKET_TIMEOUT:
                    toast = Toast.makeText(VallelixApplication.getApplication(), R.string.ERROR_SERVER_TIMEOUT, Toast.LENGTH_LONG);
                    break;
                case SERVER_DOWN:
                    Logger.reportWarning(TAG, null, throwable);
                    toast = Toast.makeText(VallelixApplication.getApplication(), activity.getString(R.string.ERROR_SENDING_REQUEST), Toast.LENGTH_LONG);
                    break;
                case UNEXPECTED_REPLY:
                    toast = Toast.makeText(VallelixApplication.getApplication(), R.string.ERROR_PARSING_DATA, Toast.LENGTH_LONG);
                    break;
                case TOS_NOT_ACCEPTED:
                    ErrorHandler.displayAcceptTosDialog(activity);
                    break;
                case GENERIC_ERROR:
                    Logger.reportWarning(TAG, null, throwable);
                    // Uses the error's own friendly message when there is one, and otherwise falls
                    // back to the generic sending-error text.
                    String message = error.getFriendlyMessage();
                    if (message == null) {
                        message = activity.getString(R.string.ERROR_SENDING_REQUEST);
                    }
                    toast = Toast.makeText(VallelixApplication.getApplication(), message, Toast.LENGTH_LONG);
                    break;
                default:
                    Logger.reportWarning(TAG, null, throwable);
                    // With no friendly message, the text comes from the numeric code through
                    // findMessageForErrorCode.
                    String customMessage = error.getFriendlyMessage();
                    if (customMessage == null) {
                        customMessage = ErrorHandler.findMessageForErrorCode(activity, error.getCode().value());
                    }
                    toast = Toast.makeText(VallelixApplication.getApplication(), customMessage, Toast.LENGTH_LONG);
                    break;
            }
        } else {
            // This branch also receives AuthenticationErrors other than INVALID_GRANT, which
            // handleCommonErrors declined.
            Logger.reportWarning(TAG, null, throwable);
            toast = Toast.makeText(VallelixApplication.getApplication(), R.string.GENERAL_ERROR_DESCRIPTION, Toast.LENGTH_LONG);
        }

        if (toast != null) {
            toast.show();
            trySetLastToast(toast);
        }
    }

    /**
     * Returns true only when the error means the session is no longer valid (an ApiError with
     * INVALID_TOKEN or an AuthenticationError with INVALID_GRANT); in that case the user sees a
     * session-expired toast and is logged out. Any other throwable, including null, returns false
     * and leaves handling to the caller.
     */
    public static synchronized boolean handleCommonErrors(final Activity activity, final Throwable throwable) {
        if (throwable instanceof ApiError) {
            ApiError error = (ApiError) throwable;
            switch (error.getCode()) {
                case INVALID_TOKEN:
                    onAuthenticationError(activity);
                    return true;
                default:
                    return false;
            }
        } else if (throwable instanceof AuthenticationError) {
            AuthenticationError error = (AuthenticationError) throwable;
            switch (error.getError()) {
                case INVALID_GRANT:
                    onAuthenticationError(activity);
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * Looks up a string resource named ERROR_CODE_ followed by the code's absolute value, so -403
     * and 403 both look for ERROR_CODE_403. getIdentifier returns 0 when no such resource exists,
     * and the method then formats ERROR_WITH_CODE with the signed code, giving "-403" for -403.
     */
    public static String findMessageForErrorCode(final Activity activity, int errorCode) {
        Resources resources = activity.getResources();
        int stringID = resources.getIdentifier("ERROR_CODE_" + Math.abs(errorCode), "string", VallelixApplication.getApplication().getPackageName());
        if (stringID > 0) {
            return resources.getString(stringID);
        } else {
            return resources.getString(R.string.ERROR_WITH_CODE, String.valueOf(errorCode));
        }
    }

    /**
     * Shows a snackbar only when none exists yet or the previous one is gone; while one is
     * showing, later calls do nothing and their retry listener is dropped.
     */
    public static synchronized void handleNoConnectionError(final Activity activity, final View.OnClickListener retryClickListener) {
        if (noConnectionSnackbar == null || !noConnectionSnackbar.isShownOrQueued()) {
            noConnectionSnackbar = NetworkUtils.showNoConnectionSnackbar(activity, retryClickListener);
        }
    }

    /**
     * Does nothing if a fragment tagged TosDialogFragment.TAG is already present, so repeated
     * errors don't stack dialogs. Otherwise it marks the terms as pending and then needs both a
     * stored network id and that network's record in the local database; if either is missing, the
     * user is logged out instead.
     */
    public static void displayAcceptTosDialog(final FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(TosDialogFragment.TAG) != null) {
            return;
        }

        AppComponent appComponent = VallelixApplication.getAppComponent();
        SharedStorageUtils sharedStorageUtils = appComponent.getSharedStorageUtils();
        String networkEid = sharedStorageUtils.getNetworkEid();
        // Set before the network checks, so the flag stays true even when the path ends in a
        // logout.
        sharedStorageUtils.storeIsTermsPending(true);
        if (networkEid != null) {
            NetworkResponse networkResponse = appComponent.dbHandler().getNetwork(networkEid);
            if (networkResponse != null) {
                // The content hider is shown first and cannot be cancelled; the TOS dialog closes
                // it through its dismiss listener.
                ContentHiderDialogFragment contentHiderDialog = ContentHiderDialogFragment.getInstance(networkResponse.getName());
                contentHiderDialog.setCancelable(false);
                contentHiderDialog.show(fragmentManager, ContentHiderDialogFragment.TAG);

                TosDialogFragment dialog = TosDialogFragment.getInstance(networkEid, networkResponse.getName());
                dialog.setTosDialogDismissListener(() -> {
                    // Skips the dismiss when the hider is no longer attached to a fragment
                    // manager.
                    if (contentHiderDialog.isAdded()) {
                        contentHiderDialog.dismiss();
                    }
                    // The listener is a Kotlin function type, so it must return Unit.
                    return Unit.INSTANCE;
                });
                // Not cancelable, so the back button or a tap outside cannot dismiss it.
                dialog.setCancelable(false);
                dialog.show(fragmentManager, TosDialogFragment.TAG);
            } else {
                forceLogout(activity);
            }
        } else {
            forceLogout(activity);
        }
    }

    /**
     * Returns null if no toast was ever recorded; otherwise it may return an old toast, since the
     * value is never cleared.
     */
    public static Toast getLastToast() {
        return lastToast;
    }

    private static void trySetLastToast(Toast toast) {
        if (isKeepingLastToast) {
            lastToast = toast;
        }
    }

    public static void setIsKeepingLastToast(boolean status) {
        isKeepingLastToast = status;
    }

    /**
     * Shows the session-expired toast before logging out; handleCommonErrors uses this for both
     * token and grant failures.
     */
    private static void onAuthenticationError(final Activity activity) {
        Toast toast = Toast.makeText(VallelixApplication.getApplication(), activity.getString(R.string.ERROR_SESSION_EXPIRED), Toast.LENGTH_LONG);
        toast.show();
        trySetLastToast(toast);
        forceLogout(activity);
    }

    private static void forceLogout(final Activity activity) {
        VallelixApplication.getNavigationService().logOut();
    }
}
