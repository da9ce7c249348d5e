/*
 * Shows web content inside an Activity and turns the page's file-upload requests into an Android
 * chooser that offers image pickers plus a photo-capture intent when a camera app resolves. When
 * the page asks for files, the callback is stored, camera permission is checked, and the chooser
 * is started with INPUT_FILE_REQUEST_CODE. The hosting activity must forward onActivityResult and
 * onRequestPermissionsResult to this view so the stored callback gets an answer. The callbacks and
 * the temporary photo path are state shared across those calls and are reset once a result is
 * processed. New-window requests go to a WebViewWindowListener that the host sets.
 */
package com.vallelix.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vallelix.util.ImageUtils;
import com.vallelix.util.PermissionUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import nl.vallelix.mytao.R;

public class AppWebView extends WebView {

    private static final String TAG = AppWebView.class.getSimpleName();

    /**
     * Held weakly so the view does not by itself keep the Activity reachable, which means get()
     * can return null once the Activity is gone.
     */
    private WeakReference<Activity> activityWeakReference;

    /**
     * onActivityResult ignores its requestCode, so the host is expected to forward only results
     * carrying this value.
     */
    public static final int INPUT_FILE_REQUEST_CODE = 602;
    /**
     * Holds the page's pending multi-file callback. Only one is kept at a time, and a replaced one
     * is answered with null first.
     */
    private ValueCallback<Uri[]> filePathCallbackArray;
    /**
     * Single-value callback; processFilePathCallbacks answers it in preference to the array
     * callback when both are set.
     */
    private ValueCallback<Uri> filePathCallback;
    /**
     * The temporary photo file as a string of the form "file:" + absolute path, e.g. /x/y.jpg
     * becomes file:/x/y.jpg. It is used when the activity result carries no data string.
     */
    private String cameraPhotoPath;
    private WebViewWindowListener webViewWindowListener;

    public AppWebView(Context context) {
        super(context);
        init(context);
    }

    public AppWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AppWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // In the layout editor preview there is no real Activity, so all setup is skipped.
        if (isInEditMode()) return;

        // Any non-Activity context, such as the application context, makes construction throw.
        if (context instanceof Activity) {
            activityWeakReference = new WeakReference<>((Activity) context);
        } else {
            // throw an exception to avoid usage other than activity (for now)
            throw new IllegalStateException(
                    "External webview can only be used in an activity. (For now)");
        }

        // Every navigated link is loaded in this same view, and returning true tells WebView the
        // load has been handled.
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(final WebView view,
                                          boolean isDialog,
                                          boolean isUserGesture,
                                          Message resultMsg) {
                Log.d(TAG, "WebChromeClient - onCreateWindow()");
                // The listener's boolean goes back to WebView as whether a new window will be
                // supplied through resultMsg.
                return webViewWindowListener.createWindow(resultMsg);
            }
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // An earlier request still waiting gets null, so it finishes as cancelled before
                // the new callback replaces it.
                if (filePathCallbackArray != null) {
                    filePathCallbackArray.onReceiveValue(null);
                }
                filePathCallbackArray = filePathCallback;
                showFileChooser();
                // Returning true tells WebView this class will answer the callback later.
                return true;
            }
        });
        setFocusable(true);
        setFocusableInTouchMode(true);

        setSaveEnabled(true);

        WebSettings webSettings = this.getSettings();

        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        webSettings.setBuiltInZoomControls(false);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        // This setting is what lets onCreateWindow above be called.
        webSettings.setSupportMultipleWindows(true);

        // Compatibility mode lets some HTTP subresources load on HTTPS pages.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);

    }

    private void showFileChooser() {
        Activity activity = activityWeakReference.get();
        try {
            // When this returns false the chooser is not started here, and the flow resumes when
            // the host calls onRequestPermissionsResult.
            boolean hasPermission = PermissionUtil.ensureCameraPermission(activity);
            if (hasPermission) {
                activity.startActivityForResult(createChooserIntent(), INPUT_FILE_REQUEST_CODE);
            }
        } catch (IOException e) {
            e.printStackTrace();

            // Creating the photo file failed, so the page's request is answered with null and
            // dropped rather than left waiting.
            filePathCallbackArray.onReceiveValue(null);
            filePathCallbackArray = null;
        }
    }

    private Intent createChooserIntent() throws IOException {
        Activity activity = activityWeakReference.get();
        // Create the File where the photo should go
        File photoFile = ImageUtils.createEmptyPrivateImageFile(activity);
        Intent takePictureIntent = ImageUtils.getCaptureImageIntent(activity, photoFile);
        // Recorded before the chooser starts because a camera result usually arrives without a
        // data URI, and this path is then the only record of where the photo went.
        cameraPhotoPath = "file:" + photoFile.getAbsolutePath();

        Intent fileChooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
        fileChooserIntent.addCategory(Intent.CATEGORY_OPENABLE);
        fileChooserIntent.setType("image/*");

        // Add camera intent if available otherwise not camera intent
        Intent[] intentArray = new Intent[]{};
        // The capture intent is offered only if some activity can handle it; otherwise
        // EXTRA_INITIAL_INTENTS gets an empty array.
        if(takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            intentArray = new Intent[]{takePictureIntent};
        }

        // The chooser shows the image picker as its main target, the camera as an extra option,
        // and a localized title.
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INTENT, fileChooserIntent);
        chooser.putExtra(Intent.EXTRA_TITLE, activity.getString(R.string.IMAGE_PICKER_TITLE));
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        return chooser;
    }

    private void processFilePathCallbacks(int resultCode, Intent data) {
        // There are three outcomes. A RESULT_OK with data uses the picked URI or the photo path. A
        // RESULT_OK without data uses the photo path if one exists. Anything else answers every
        // stored callback with null.
        if( resultCode == Activity.RESULT_OK ) {
            if (data != null) {
                // Get selected files from data
                if (filePathCallback != null) {
                    // single value callback takes precedence over the array callback
                    Uri result = data.getData();
                    filePathCallback.onReceiveValue(result);
                } else if (filePathCallbackArray != null){
                    Uri[] result = null; // use null as default, which is used in case of error
                    if (data.getDataString() == null) {
                        // get selected files from camera
                        if (!TextUtils.isEmpty(cameraPhotoPath)) {
                            result = new Uri[]{Uri.parse(cameraPhotoPath)};
                        }
                    } else {
                        // get selected files from choooser
                        String dataString = data.getDataString();
                        if (!TextUtils.isEmpty(dataString)) {
                            result = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                    // The result stays null when both the photo path and the data string are
                    // empty, and the page treats that as a cancel.
                    filePathCallbackArray.onReceiveValue(result);
                }
            } else if (!TextUtils.isEmpty(cameraPhotoPath)) {
                // if the resultCode is ok, but no data is returned the photo taken
                // with the camera was used. The result is in the temporary file.
                if (filePathCallback != null) {
                    Uri result = Uri.parse(cameraPhotoPath);
                    filePathCallback.onReceiveValue(result);
                } else if (filePathCallbackArray != null) {
                    filePathCallbackArray.onReceiveValue(new Uri[]{Uri.parse(cameraPhotoPath)});
                }
            } else {
                // An OK result with neither data nor a photo path has nothing to deliver, so it is
                // handled like a cancel.
                clearFilePathCallbacks();
            }
        }
        else {
            clearFilePathCallbacks();
        }
        // This runs on every outcome, so the next chooser request starts with no stale callback or
        // photo path.
        nullifyPaths();
    }

    /**
     * This only answers the callbacks; clearing the fields is left to nullifyPaths.
     */
    private void clearFilePathCallbacks() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        if (filePathCallbackArray != null) {
            filePathCallbackArray.onReceiveValue(null);
        }
    }

    private void nullifyPaths() {
        filePathCallback = null;
        filePathCallbackArray = null;
        cameraPhotoPath = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        processFilePathCallbacks(resultCode, data);
    }

    /**
     * After the camera permission dialog, a grant retries showFileChooser, which checks the
     * permission again, and a denial cancels the page's request with null.
     */
    public void onRequestPermissionsResult() {
        Activity activity = activityWeakReference.get();
        if (PermissionUtil.hasCameraPermission(activity)) {
            PermissionUtil.showMessagePermissionGranted();
            showFileChooser();
        } else {
            PermissionUtil.showMessagePermissionDenied();

            filePathCallbackArray.onReceiveValue(null);
            filePathCallbackArray = null;
        }
    }

    public void setWebViewWindowListener(WebViewWindowListener webViewWindowListener) {
        this.webViewWindowListener = webViewWindowListener;
    }

    /**
     * Implemented by the host to supply a new WebView for window requests; its return value is
     * passed to WebView as is.
     */
    public interface WebViewWindowListener {
        boolean createWindow(Message resultMsg);
    }


}
