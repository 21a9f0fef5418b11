package com.imuxuan.floatingview;

/**
 * Stand-in for FloatingView's listener (FloatingView is not served): a tap on the floating view,
 * or its removal.
 */
public interface MagnetViewListener {
    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);
}
