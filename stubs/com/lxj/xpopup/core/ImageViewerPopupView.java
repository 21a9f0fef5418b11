package com.lxj.xpopup.core;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for XPopup's image viewer popup (XPopup is not served): the container whose background fades.
 */
public class ImageViewerPopupView extends FrameLayout {
    public final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    public final FrameLayout photoViewContainer;

    public ImageViewerPopupView(Context context) {
        super(context);
        photoViewContainer = new FrameLayout(context);
        addView(photoViewContainer);
    }
}
