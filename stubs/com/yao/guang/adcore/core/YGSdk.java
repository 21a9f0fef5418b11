package com.yao.guang.adcore.core;

import android.content.Context;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ad SDK com.yao.guang (not served): only what the app and its unnamed/ pieces call.
 * No ad is loaded; the ids and channel are those of this device and build.
 */
public class YGSdk {

    /** The app's channel; "64" is the natural (non-promoted) install channel. */
    public static String channel = "";

    public static JSONObject getRequestHeader() {
        JSONObject header = new JSONObject();
        try {
            header.put("channel", channel);
        } catch (JSONException e) {
            // not reached
        }
        return header;
    }

    public static int getLogoutUiStyle() {
        return 0;
    }

    public static void preLoadAd() {
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** No phone is signed in to the ad SDK. */
    public static String getLoginPhone() {
        return "";
    }

    public static String getCurChannel() {
        return channel;
    }
}
