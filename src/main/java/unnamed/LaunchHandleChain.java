/*
 * Builds a fixed chain of launch handles once, at class load, in the order first, second, third,
 * last, and exposes its start as head.
 */
package unnamed;

import com.yao.guang.adcore.core.launch.strategy.BaseLaunchHandle;
import com.yao.guang.adcore.core.launch.strategy.FirstLaunchHandle;
import com.yao.guang.adcore.core.launch.strategy.LastLaunchHandle;
import com.yao.guang.adcore.core.launch.strategy.SecondLaunchHandle;
import com.yao.guang.adcore.core.launch.strategy.ThirdLaunchHandle;

public class LaunchHandleChain {

    public static BaseLaunchHandle head;

    static {
        head = new FirstLaunchHandle();
        BaseLaunchHandle second = new SecondLaunchHandle();
        // Each handle is linked to its successor, and the chain ends at LastLaunchHandle.
        head.setNextLaunchHandle(second);
        BaseLaunchHandle third = new ThirdLaunchHandle();
        second.setNextLaunchHandle(third);
        third.setNextLaunchHandle(new LastLaunchHandle());
    }

}
