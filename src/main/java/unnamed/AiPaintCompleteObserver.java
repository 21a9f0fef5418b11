/*
 * Rewrites the My works label each time the observed count changes, adding the count in brackets
 * when it is above zero.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.garsafen.chat.ui.aipaint.AiPaintFragment;
import com.obrovan.yinghuoo.R;

/**
 * Shows on the AI paint tab's My works how many paintings finished unseen.
 */
public final class AiPaintCompleteObserver implements Observer<Integer> {

    private final AiPaintFragment fragment;

    public AiPaintCompleteObserver(AiPaintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer count) {
        String label = fragment.getString(R.string.my_works);
        // A null or zero count shows the bare label, while a count of 3 shows the label followed
        // by (3).
        fragment.getMDataBinding().tvMyWorks.setText(count != null && count > 0 ? label + "(" + count + ")" : label);
    }
}
