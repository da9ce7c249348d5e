/*
 * Exposes a native horizontal progress bar to React Native under the name returned by getName;
 * each instance inflates a layout, colours the progress bar inside it and hands the whole inflated
 * root, not the bar alone, to React.
 */
package com.vallelix.controller.reactnative;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.vallelix.util.NetworkColorUtils;

import nl.vallelix.mytao.R;

public class HorizontalProgressBarManager extends SimpleViewManager<View> {
    @Override
    public String getName() {
        return "RCTHorizontalProgressBar";
    }

    @Override
    public View createViewInstance(ThemedReactContext reactContext) {
        LayoutInflater  inflater = (LayoutInflater) reactContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and not attached, so React's layout system attaches and sizes
        // the returned root itself.
        View linearLayout = inflater.inflate(R.layout.view_horizontal_progress_bar, null, false);
        ProgressBar progressBar = linearLayout.findViewById(R.id.horizontalProgressBar);
        NetworkColorUtils.setDefaultProgressBarColor(progressBar);
        return linearLayout;
    }
}
