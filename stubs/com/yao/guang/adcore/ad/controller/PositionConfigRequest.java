package com.yao.guang.adcore.ad.controller;

import com.yao.guang.adcore.ad.listener.IPositionConfigListener;

import java.util.Map;

/**
 * Stand-in for the ad SDK com.yao.guang (not served): only what the app and its unnamed/ pieces call.
 * A request for an ad position's config.
 */
public class PositionConfigRequest {
    public String positionId;
    public Map<String, Double> priceMap;
    public IPositionConfigListener listener;
}
