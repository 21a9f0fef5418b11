/*
 * Gets one JSON string per event, with no separate error method.
 */
package cn.zenbedex.mobrisk;

/**
 * Hears the SDK's risk events, or the failure to reach it, as JSON.
 */
public interface TDRiskCallback {
    void onEvent(String json);
}
