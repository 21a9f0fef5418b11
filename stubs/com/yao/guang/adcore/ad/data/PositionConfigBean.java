package com.yao.guang.adcore.ad.data;

/**
 * Stand-in for the ad SDK com.yao.guang (not served): only what the app and its unnamed/ pieces call.
 * An ad position's config flags.
 */
public class PositionConfigBean {
    public boolean bidStrategy;
    public boolean usePreStg;
    public boolean usePresetCache;

    public boolean isBidStrategy() {
        return bidStrategy;
    }

    public boolean isUsePreStg() {
        return usePreStg;
    }

    public boolean isUsePresetCache() {
        return usePresetCache;
    }
}
