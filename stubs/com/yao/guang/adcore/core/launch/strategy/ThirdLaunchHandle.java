package com.yao.guang.adcore.core.launch.strategy;

/**
 * Stand-in for the ad SDK com.yao.guang (not served): only what the app and its unnamed/ pieces call.
 */
public class ThirdLaunchHandle extends BaseLaunchHandle {
}
