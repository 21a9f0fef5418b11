/*
 * Wraps the listener of a position config request so that each successful config is cached before
 * the original listener hears about it. A config goes to the persistent cache or to the
 * memory-only cache, depending on flags in the bean and on whether the request carried prices.
 * Failures pass straight through.
 */
package unnamed;

import com.yao.guang.adcore.ad.controller.PositionConfigController;
import com.yao.guang.adcore.ad.controller.PositionConfigRequest;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.listener.IPositionConfigListener;
import com.yao.guang.adcore.ad.loader.cache.AdConfigCache;
import com.yao.guang.base.utils.log.LogUtils;

import java.util.Map;

public class PositionConfigCacheListener implements IPositionConfigListener {
    /**
     * The request: its positionId keys the cache, its priceMap decides bid caching, and its
     * optional listener receives the forwarded results.
     */
    public final PositionConfigRequest config;
    public final PositionConfigController controller;

    public PositionConfigCacheListener(PositionConfigController controller, PositionConfigRequest config) {
        this.config = config;
        this.controller = controller;
    }

    @Override
    public void onGetConfigFail(int code, String message) {
        // 原始的请求配置失败的回调结果
        if (config.listener != null) {
            config.listener.onGetConfigFail(code, message);
        }
    }

    @Override
    public void onGetConfigSuccess(PositionConfigBean configBean) {
        if (configBean != null) {
            // 实时Bid策略且没有价格数据时，返回的配置只保存在内存中
            boolean skipBidCache;
            if (configBean.isBidStrategy()) {
                Map<String, Double> priceMap = config.priceMap;
                // Example: with isBidStrategy true and an empty priceMap, skipBidCache is true;
                // with one price entry it stays false.
                skipBidCache = priceMap == null || priceMap.size() == 0;
            } else {
                skipBidCache = false;
            }
            boolean usePreStg = configBean.isUsePreStg();
            boolean usePresetCache = configBean.isUsePresetCache();
            // Any one of the three flags sends the bean to memory only, so persistent caching
            // happens only when all three are false.
            boolean saveToCache = !(usePreStg || skipBidCache || usePresetCache);
            // A reason is logged only for usePreStg or bid skipping; a skip caused by
            // usePresetCache alone logs nothing here.
            if (LogUtils.isLogEnable() && !saveToCache) {
                if (usePreStg) {
                    LogHelper.appendAndLog(StringBuilderFactory.newBuilder("广告位["), config.positionId,
                            "]返回isUsePreStg:true，使用上一次的缓存配置", "ygsdk_AD_LOAD");
                } else if (skipBidCache) {
                    LogHelper.appendAndLog(StringBuilderFactory.newBuilder("广告位["), config.positionId,
                            "]实时Bid算法策略，第一段返回的Bid配置不需要缓存", "ygsdk_AD_LOAD");
                }
            }
            if (saveToCache) {
                LogHelper.appendAndLog(StringBuilderFactory.newBuilder("缓存广告位["), config.positionId,
                        "]配置", "ygsdk_AD_LOAD");
                AdConfigCache.putAdRule(config.positionId, configBean);
            } else {
                AdConfigCache.putAdRuleOnlyMemory(config.positionId, configBean);
            }
        }
        // 原始的请求配置成功的回调结果
        if (config.listener != null) {
            // A null bean skips caching but is still forwarded to the original listener.
            config.listener.onGetConfigSuccess(configBean);
        }
    }
}
