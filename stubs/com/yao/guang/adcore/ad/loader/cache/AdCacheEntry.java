package com.yao.guang.adcore.ad.loader.cache;

import com.yao.guang.adcore.ad.loader.AdLoader;

/**
 * Stand-in for the ad SDK com.yao.guang (not served): only what the app and its unnamed/ pieces call.
 * A cached ad with its priority.
 */
public class AdCacheEntry {
    public final AdLoader adLoader;
    private final int priority;

    public AdCacheEntry(AdLoader adLoader, int priority) {
        this.adLoader = adLoader;
        this.priority = priority;
    }

    public int priority() {
        return priority;
    }
}
