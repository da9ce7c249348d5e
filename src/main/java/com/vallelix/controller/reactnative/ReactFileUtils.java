/*
 * Exposes file downloading to JavaScript as the SAFileUtils module by passing the URL and MIME
 * type, together with the current activity, to FileUtils.downloadFile; no result or error is
 * returned to JavaScript.
 */
package com.vallelix.controller.reactnative;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.vallelix.util.FileUtils;

@ReactModule(name = "SAFileUtils")
public class ReactFileUtils extends ReactContextBaseJavaModule {

    public ReactFileUtils(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SAFileUtils";
    }

    @ReactMethod
    public void downloadFile(String url, String mimeType) {
        FileUtils.downloadFile(getCurrentActivity(), url, mimeType);
    }
}
