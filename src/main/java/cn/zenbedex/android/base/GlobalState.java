/*
 * Static fields hold the partner code, channel and server URL, which every thread in the process
 * shares.
 */
package cn.zenbedex.android.base;

/**
 * The SDK's process-wide state.
 */
public class GlobalState {
    public static String partnerCode;
    public static String tdChannel;
    public static String serverUrl;
}
