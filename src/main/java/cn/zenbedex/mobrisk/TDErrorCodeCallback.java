/*
 * Same shape as the other code callbacks: an int code and a message.
 */
package cn.zenbedex.mobrisk;

/**
 * Hears the SDK's error codes.
 */
public interface TDErrorCodeCallback {
    void onResult(int code, String message);
}
