/*
 * Starts an activity of the given class from any context, adding a new-task flag only when the
 * context is not itself an activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts an activity by its class, from an activity or any other context.
 */
public final class ActivityStarter {

    public static void start(Context context, Class<? extends Activity> activityClass) {
        Intent intent = new Intent(context, activityClass);
        // A context that is not an activity has no task for the new activity to join, and the
        // platform refuses such a start without this flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
