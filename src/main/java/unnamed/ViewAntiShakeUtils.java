/*
 * Runs the anti-shake check for a view, keyed only by its id.
 */
package unnamed;

import android.view.View;

import com.garsafen.base.utils.ViewShakeUtilKt;

public final class ViewAntiShakeUtils {
    public static boolean isAntiShake(View view) {
        return ViewShakeUtilKt.checkAntiShake(view.getId());
    }
}
