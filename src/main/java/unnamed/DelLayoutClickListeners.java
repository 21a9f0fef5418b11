/*
 * Holds shared listeners for the delete bar. Cancel posts false and delete posts true to the bar's
 * action value, and then both post false to hide the bar.
 */
package unnamed;

import android.view.View;

import com.garsafen.chat.view.ChatFunction;

/**
 * The home delete bar's two buttons: each passes its answer on and closes the bar.
 */
public final class DelLayoutClickListeners {

    public static final View.OnClickListener cancelClickListener = view -> answer(false);

    public static final View.OnClickListener delClickListener = view -> answer(true);

    /**
     * The answer is posted before the bar is hidden, so the action value is already set when the
     * visibility changes.
     */
    private static void answer(boolean delete) {
        ChatFunction.INSTANCE.getDelLayoutAction().setValue(delete);
        ChatFunction.INSTANCE.getDelLayoutListener().setValue(false);
    }
}
