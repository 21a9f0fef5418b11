/*
 * Ties the login button's state to the agreement box: checked gives an enabled, opaque button, and
 * cleared gives a disabled one at 40% alpha.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import com.obrovan.yinghuoo.R;

/**
 * The login screens' agreement box: ticked, it enables the login button at full strength;
 * cleared, the button is dim and disabled.
 */
public final class AccountAgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final Activity activity;

    public AccountAgreementCheckListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Looked up from the activity on each change, so no view is held between calls.
        View button = activity.findViewById(R.id.tv_btn);
        button.setEnabled(isChecked);
        button.setAlpha(isChecked ? 1f : 0.4f);
    }
}
