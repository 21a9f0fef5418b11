package com.yao.guang.adcore.ad.loader.cache;

import com.yao.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK com.yao.guang (not served): only what the app and its unnamed/ pieces call.
 * Position configs kept in memory, and those that would also be written to disk.
 */
public class AdConfigCache {
    public static final Map<String, PositionConfigBean> memory = new HashMap<>();
    public static final Map<String, PositionConfigBean> persisted = new HashMap<>();

    public static void putAdRule(String positionId, PositionConfigBean bean) {
        memory.put(positionId, bean);
        persisted.put(positionId, bean);
    }

    public static void putAdRuleOnlyMemory(String positionId, PositionConfigBean bean) {
        memory.put(positionId, bean);
    }
}
