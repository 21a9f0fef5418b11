package com.yao.guang.adcore.ad.listener;

import com.yao.guang.adcore.ad.data.PositionConfigBean;

/**
 * Stand-in for the ad SDK com.yao.guang (not served): only what the app and its unnamed/ pieces call.
 */
public interface IPositionConfigListener {
    void onGetConfigFail(int code, String message);

    void onGetConfigSuccess(PositionConfigBean configBean);
}
