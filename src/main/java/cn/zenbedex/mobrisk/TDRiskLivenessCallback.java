/*
 * Unlike the other callbacks, onError gives its code as a String, together with a sequence id.
 */
package cn.zenbedex.mobrisk;

/**
 * Hears how a liveness check ends.
 */
public interface TDRiskLivenessCallback {
    void onSuccess(String result);

    void onError(String code, String message, String sequenceId);
}
