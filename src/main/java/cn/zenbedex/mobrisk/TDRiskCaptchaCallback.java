/*
 * Success delivers a token; failure delivers an int code and a message.
 */
package cn.zenbedex.mobrisk;

/**
 * Hears how a captcha ends.
 */
public interface TDRiskCaptchaCallback {
    void onReady();

    void onSuccess(String token);

    void onFailed(int code, String message);
}
