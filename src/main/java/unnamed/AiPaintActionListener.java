/*
 * Routes the AI paint tab's clicks by the action number fixed at construction. Action 0 opens the
 * subscribe screen and action 1 opens the My works list. Any other action opens the subscribe
 * screen again, but only when the global config grants the pay-credit permission.
 */
package unnamed;

import android.view.View;

import com.garsafen.chat.bean.SubscribeEntryEnum;
import com.garsafen.chat.config.GlobalConfig;
import com.garsafen.chat.ui.aipaint.AiPaintFragment;
import com.garsafen.chat.ui.aipaint.AiPaintMyWorksActivity;
import com.garsafen.chat.ui.subscribe.ChatSubscribeActivity;

/**
 * The AI paint tab's actions: 0 subscribe, 1 My works, 2 the credits (buying more, for users who
 * may).
 */
public final class AiPaintActionListener implements View.OnClickListener {

    private final AiPaintFragment fragment;
    private final int action;

    public AiPaintActionListener(AiPaintFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            // Request code 101 marks the plain subscription start; the credits path below uses
            // 102, so the two starts stay apart by request code.
            case 0:
                ChatSubscribeActivity.Companion.startActivity(fragment.requireActivity(), 101, SubscribeEntryEnum.VIDEO);
                break;
            case 1:
                AiPaintMyWorksActivity.Companion.start(fragment.getContext(), 0);
                break;
            // Every action other than 0 and 1 lands here, and without the permission the click
            // does nothing.
            default:
                if (GlobalConfig.Companion.getGetInstance().checkHasPayIntegralPermission()) {
                    ChatSubscribeActivity.Companion.startActivity(fragment.requireActivity(), 102, SubscribeEntryEnum.VIDEO);
                }
                break;
        }
    }
}
