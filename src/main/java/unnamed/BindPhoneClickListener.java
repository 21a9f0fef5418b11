/*
 * Handles both buttons of the bind-phone screen, chosen by the code given at construction. Both
 * branches read the phone field and hand the work to the activity's view model.
 */
package unnamed;

import android.view.View;

import com.garsafen.chat.BindPhoneActivity;
import com.garsafen.chat.viewmodel.UserInfoViewModelKt;
import com.obrovan.yinghuoo.databinding.ActivityBindPhoneBinding;

/**
 * The bind-phone screen's buttons: 0 binds the phone with its code, 1 asks for a code and counts
 * down.
 */
public final class BindPhoneClickListener implements View.OnClickListener {

    private final BindPhoneActivity activity;
    private final int code;

    public BindPhoneClickListener(BindPhoneActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        ActivityBindPhoneBinding binding = activity.getMDataBinding();
        String phone = binding.etPhone.getText().toString();
        // Code 0 sends the phone together with the typed verification code; any other code asks
        // for a new code instead.
        if (code == 0) {
            activity.getMViewModel().bindPhone(activity, phone, binding.etVerifyCode.getText().toString());
        } else {
            activity.getMViewModel().sendVerifyCode(phone);
            // The countdown runs on the get-code text view, and the timer it returns is kept on
            // the activity.
            activity.setCountDownTimer(UserInfoViewModelKt.startVerifyCodeCountdown(binding.tvGetVerifyCode));
        }
    }
}
