/*
 * Fades the photo container background of the image viewer popup from one color to another while a
 * ValueAnimator runs.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.lxj.xpopup.core.ImageViewerPopupView;

public class PhotoViewBackgroundUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final ImageViewerPopupView popupView;
    public final int startColor;
    public final int endColor;

    public PhotoViewBackgroundUpdater(ImageViewerPopupView popupView,
                                      int startColor, int endColor) {
        this.popupView = popupView;
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The popup's shared ArgbEvaluator blends the two colors by the animated fraction:
        // fraction 0 gives startColor, 1 gives endColor, and 0.5 puts each channel about halfway
        // between them.
        int color = (int) popupView.argbEvaluator.evaluate(animation.getAnimatedFraction(), startColor, endColor);
        popupView.photoViewContainer.setBackgroundColor(color);
    }
}
