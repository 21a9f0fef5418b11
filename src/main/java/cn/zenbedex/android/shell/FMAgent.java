/*
 * Keeps the callback in a public static field, so one callback serves the whole process and
 * setting it replaces the previous one.
 */
package cn.zenbedex.android.shell;

/**
 * The black-box agent's entry: the caller's callback for black-box result codes.
 */
public class FMAgent {

    /** Hears a black-box result code with its message. */
    public interface FMGetBlackBoxCodeCallback {
        void onResult(int code, String message);
    }

    public static FMGetBlackBoxCodeCallback mFMGetBlackBoxCodeCallback;
}
