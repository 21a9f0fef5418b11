package com.yao.guang.adcore.ad.loader;

/**
 * Stand-in for the ad SDK com.yao.guang (not served): only what the app and its unnamed/ pieces call.
 * A loaded ad's price.
 */
public class AdLoader {
    private final double ecpm;

    public AdLoader(double ecpm) {
        this.ecpm = ecpm;
    }

    public double getEcpm() {
        return ecpm;
    }
}
