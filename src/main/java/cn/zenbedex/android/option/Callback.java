/*
 * Receives start's outcome once, on the thread that called start.
 */
package cn.zenbedex.android.option;

/**
 * Hears how starting the black box ended: 0 with the partner code, or an error code with its message.
 */
public interface Callback {
    void onResult(int code, String message);
}
