package com.yao.guang.adcore.core.launch.strategy;

/**
 * Stand-in for the ad SDK com.yao.guang (not served): only what the app and its unnamed/ pieces call.
 * One step of the launch strategy chain.
 */
public abstract class BaseLaunchHandle {
    private BaseLaunchHandle next;

    public void setNextLaunchHandle(BaseLaunchHandle next) {
        this.next = next;
    }

    public BaseLaunchHandle getNextLaunchHandle() {
        return next;
    }
}
