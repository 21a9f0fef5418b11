package com.imuxuan.floatingview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for FloatingView's magnet view (FloatingView is not served): a frame whose tap is
 * reported to its listener; it does not snap to the screen's edges.
 */
public class FloatingMagnetView extends FrameLayout {

    private MagnetViewListener listener;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(this);
            }
        });
    }

    public void setMagnetViewListener(MagnetViewListener listener) {
        this.listener = listener;
    }
}
